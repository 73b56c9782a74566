package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Long  
 *
 */
public interface ILong {
	/**
	 * Only the primitive long value is exposed.
	 */
	long longValue();
}
