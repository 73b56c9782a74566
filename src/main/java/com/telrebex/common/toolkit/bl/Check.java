package com.telrebex.common.toolkit.bl;

/**
 * This class provides helper methods for logic checks
 */

public class Check {

    /**
     * Provides checks for object on null value
     * Throws generic runtime CheckException with specified text message in case of condition violation
     * @param o object to check
     * @param text textual message for exception
     * @return checked object
     * @throws CheckException if objects has null value
     */
    public static Object notNull( Object o, String text ) {
        // Returns the argument, so the check can be used inline in an expression.
        if ( o==null ) {
            throw new CheckException( text );
        }
        return o;
    }

    /**
     * Provides checks for boolean condition
     * Throws generic runtime CheckException with specified text message in case of condition violation
     * @param c condition value
     * @param text textual message for exception
     * @throws CheckException if condition value is wrong
     */
    public static void isTrue( boolean c, String text ) {
        // The message passed here becomes the CheckException message.
        if ( !c ) {
            throw new CheckException( text );
        }
    }

    /**
     * Provides runtime checks for boolean condition
     * Throws generic runtime CheckException in case of condition violation
     * @param c condition value
     * @throws CheckException if condition value is wrong
     */
    public static void isTrue( boolean c ) {
        // Fails with a CheckException that has no message.
        if ( !c ) {
            throw new CheckException();
        }
    }
}
