package com.telrebex.common.toolkit.bl;

/**
 * Wrapper interface for java.lang.Boolean
 *
 */
public interface IBoolean {
	/**
	 * Only the primitive value is exposed.
	 */
	public boolean booleanValue();
}
