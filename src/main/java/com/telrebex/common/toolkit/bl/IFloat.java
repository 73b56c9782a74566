package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Float  
 *
 */
public interface IFloat {
	/**
	 * Exposes the value in both float and double precision.
	 */
	float floatValue();
	double doubleValue();
}
