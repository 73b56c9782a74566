package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Integer  
 *
 */

public interface IInteger {
	/**
	 * Only the primitive int value is exposed.
	 */
	int intValue();
}
