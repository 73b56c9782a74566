package com.telrebex.common.toolkit.bl;

/**
 * Subclass of {@link WrappedException} used to
 * signal a general class loading problem.
 */
public class ClassNotFoundException extends WrappedException {
    /**
     * Creates Class Not Found Exception (CNFE)
     * @param message textual exception message
     */
    public ClassNotFoundException( String message ) {
        // Code in this package that uses the simple name gets this type, not
        // java.lang.ClassNotFoundException.
        super( message );
    }

    /**
     * Creates CNFE
     * @param message textual message
     * @param cause Throwable cause
     */
    public ClassNotFoundException( String message, Throwable cause ) {
        super( message, cause );
    }

    /**
     * Creates CNFE
     * @param cause Throwable cause
     */
    public ClassNotFoundException( Throwable cause ) {
        super( cause );
    }
}
