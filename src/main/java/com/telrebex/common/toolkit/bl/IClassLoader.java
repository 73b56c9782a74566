package com.telrebex.common.toolkit.bl;

/**
 * Class loader interface
 * The interface provides dynamic Java class handling
 *
 */

public interface IClassLoader {
    /**
     * Throws the toolkit ClassNotFoundException, not the java.lang one.
     */
    IClass findClass( String type ) throws ClassNotFoundException;
    IClass getClass( Object instance );
}
