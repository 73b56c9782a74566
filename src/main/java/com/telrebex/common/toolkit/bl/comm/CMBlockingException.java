package com.telrebex.common.toolkit.bl.comm;

/**
 * This exception denotes a point of blocking that could not be avoided.  
 */

@SuppressWarnings("serial")
public class CMBlockingException extends CMException {

	
}
