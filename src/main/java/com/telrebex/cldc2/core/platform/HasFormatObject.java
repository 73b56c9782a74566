package com.telrebex.cldc2.core.platform;

/**
 * Interface for classes which can supply an object to be used for formatting.
 */
public interface HasFormatObject
{
	/**
	 * Returns the object to format in place of this wrapper.
	 */
	Object getFormatObject();
}
