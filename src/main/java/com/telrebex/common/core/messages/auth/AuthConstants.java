package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.platform.ErrorCodes;

/**
 * Property key constants for the authentication and authorization services
 */
public class AuthConstants extends ErrorCodes
{
	/**
	 * Service name key. ErrorCodes constants are also reachable through this class.
	 */
	public static final String AUTH_SERVICENAME           = "AUTH_SERVICE";
	public static final String JOB_ID = "AuthJob";
}
