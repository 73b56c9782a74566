package com.telrebex.common.core.bl;

/**
 * Provides the public interface for a class that needs to override 
 * the way it is displayed in textual output.
 */
public interface ToStringable {

    /**
     * Appends a text representation of this object to the specified 
     * <code>StringBuffer</code>, indenting properly by the specified number 
     * of spaces.  Provides basic formatting for this object's 
     * member variables.
     *
     * @param   sb  the <code>StringBuffer</code> object to append 
     *              the String data onto
     * @param   indent  the number of spaces to indent the output
     */
    void appendTo(StringBuffer sb, int indent);


    /**
     * Appends a text representation of this object in a formatted manner 
     * to the specified <code>StringBuffer</code>, indenting properly 
     * by the specified number of spaces, intended to be the one-line 
     * form of the object.  
     * No formating is provided, with no start, end tokens around this 
     * object.  This output is specifically useful for the situation where 
     * this object is included within a collection of other similar 
     * objects which will provide the demarcation.
     *
     * @param   sb  the <code>StringBuffer</code> object to append 
     *              the String data onto
     * @param   indent  the number of spaces to indent the output
     */
    void appendToUndecorated(StringBuffer sb, int indent);
}
