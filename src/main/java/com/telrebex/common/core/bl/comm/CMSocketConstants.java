/*
 * Fixed text for socket error messages: failures to receive, flush or send, a closed socket, and a
 * close started by the remote side.
 */
package com.telrebex.common.core.bl.comm;

/**
 * Constants for socket error messages.
 */
public class CMSocketConstants {

	public  static final String RECEIVE_ERRMSG					= "System recv";
	public  static final String FLUSH_ERRMSG					= "System flush";
	public  static final String SEND_ERRMSG						= "System send";
	public  static final String CLOSED_ERRMSG					= "Socket closed";
	public  static final String CLOSED_BY_REMOTE_SIDE_ERRMSG	= "Closed by remote side";
}
