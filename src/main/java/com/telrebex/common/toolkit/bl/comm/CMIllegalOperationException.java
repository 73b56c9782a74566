package com.telrebex.common.toolkit.bl.comm;

/**
 * An attempt to perform an operation that wouldn't work because of the current state of the CM object (probably)
 */

@SuppressWarnings("serial")
public class CMIllegalOperationException extends CMException {

	/**
	 * The detail becomes the exception message; no cause is carried.
	 */
	public CMIllegalOperationException(String aDetail) {
		super(aDetail);
	}

}
