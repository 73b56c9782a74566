/*
 * Describes a class by its name, assignability check and instance creation.
 */
package com.telrebex.common.toolkit.bl;

/**
 * Provides class information
 *
 */

public interface IClass {
	String getName();
	boolean isAssignableFrom(IClass cls);
	Object newInstance() throws InstantiationException;
}
