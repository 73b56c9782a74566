package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Represents application permission
 */
public class ApplicationPermission implements EncodableData {
	/**
	 * No change in access, version check or lease interval
	 */
	public static final int STATUS_NO_CHANGE	 = 0;
	/**
	 * Upgrade required to continue; required and latest versions are included
	 */
	public static final int STATUS_MUST_UPGRADE  = 3;
	/**
	 * Upgrade recommended; access is allowed, required and latest versions are included
	 */	
	public static final int STATUS_CAN_UPGRADE   = 4;
	/**
	 * Deny access at all
	 */	
	public static final int STATUS_DENY          = 5;

	/**
	 * A lease interval of 0 means no lease. The constructor rejects any negative interval.
	 */
	public static final int LEASE_INTERVAL_DISABLED = 0;
	
	private final String m_name;
	private final int m_status;
	private final String m_msg;
	private final ApplicationVersion  m_requiredVer;	
	private final ApplicationVersion  m_latestVer;
	private final String m_latestUrl;
	private final int m_nLeaseInterval;
	
	/**
	 * Creates an instance that specifies how access to the application is allowed
	 * @param name identifier
	 * @param status access mode
	 * @param msg message to display to user
	 * @param requiredVer value for the account required version
	 * @param latestVer value for the account latest version 
	 * @param latestUrl latest version URL
	 * @param nLeaseInterval lease interval, or {@link #LEASE_INTERVAL_DISABLED} if no lease is needed
	 * @throws IllegalArgumentException if the lease interval is negative or the version info
	 * doesn't match the status
	 */
	public ApplicationPermission(String name,
								 int status,
								 String msg,
								 ApplicationVersion requiredVer,	
								 ApplicationVersion latestVer,
								 String latestUrl,
								 int nLeaseInterval)
	{
		if (nLeaseInterval<0) {
			throw new IllegalArgumentException("Invalid lease interval: "+nLeaseInterval);			
		}
		// The status is set before isHasVersion() is called, because that method reads it.
		m_status = status;
		// MUST_UPGRADE, CAN_UPGRADE and any unknown status need both versions. The URL may still
		// be null.
		if (isHasVersion()) {
			if (requiredVer==null || latestVer==null) {
				throw new IllegalArgumentException("Missing version info for "+toStringStatus(status)+
						": ("+Platform.toString(requiredVer)+","+Platform.toString(latestVer)+")");	
			}
		}
		else {
			// NO_CHANGE and DENY must carry no versions and no URL.
			if (requiredVer!=null || latestVer!=null || latestUrl!=null) {
				throw new IllegalArgumentException("Unexpected version info for "+toStringStatus(status)+
						": ("+Platform.toString(requiredVer)+","+Platform.toString(latestVer)+")"+",url="+latestUrl);	
			}
		}
		m_name = name;
		m_msg = msg;
		m_requiredVer = requiredVer;
		m_latestVer = latestVer;
		m_latestUrl = latestUrl;
		m_nLeaseInterval = nLeaseInterval;
	}

	/**
	 * Decoding skips the constructor checks, and it reads fields in the order encode writes them.
	 */
	public ApplicationPermission(EncodableInput input) throws IOException {
		m_name = input.decodeString();
		m_status = input.decodeInt();
		m_msg = input.decodeString();
		// Version fields are on the wire only for statuses that carry them, so the status must be
		// decoded first.
		if (isHasVersion()) {
			m_requiredVer = ApplicationVersion.decode(input);
			m_latestVer   = ApplicationVersion.decode(input);
			m_latestUrl   = input.decodeString();
		}
		else {
			m_requiredVer = null;
			m_latestVer   = null;
			m_latestUrl   = null;
		}
		m_nLeaseInterval = input.decodeInt();
	}

	public String toString() {
		return '['+m_name+' '+toStringStatus(m_status)+
				(isHasVersion() ? 
					(" ("+Platform.toString(m_requiredVer)+
				   	", "+Platform.toString(m_latestVer)+"@"+m_latestUrl+')') : 
				   	"")+
				   	" lease="+(m_nLeaseInterval==LEASE_INTERVAL_DISABLED ? "none" : Platform.toString(m_nLeaseInterval))+
					(m_msg != null ? " msg=\""+m_msg+'\"' : "")+
					']';
	}


	public static String toStringStatus(int status) {
		String res;
		switch (status) {
			case STATUS_NO_CHANGE: 		res = "NO_CHANGE"; 	break;
			case STATUS_MUST_UPGRADE:	res = "MUST_UPGRADE"; 	break;
			case STATUS_CAN_UPGRADE:	res = "CAN_UPGRADE"; 	break;
			case STATUS_DENY: 			res = "DENY"; 		break;
			// Unknown codes still print, with the raw number.
			default:	res = "???("+status+")"; break;
		}
		return res;
	}
	
	/**
	 * Layout is name, status and message. Required version, latest version and URL follow only if
	 * isHasVersion(). The lease interval comes last.
	 */
	public void encode(EncodableOutput output) throws IOException {
		output.encodeString(m_name);
		output.encodeInt(m_status);
		output.encodeString(m_msg);
		if (isHasVersion()) {
			m_requiredVer.encode(output);
			m_latestVer.encode(output);
			output.encodeString(m_latestUrl);
		}
		output.encodeInt(m_nLeaseInterval);
	}

	/**
	 * Nickname or identifier.
	 * @return identifier
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * Gets permission status to tell server allows access or not
	 * @return status, or {@link #STATUS_NO_CHANGE} if no change from current client configuration
	 * @see #isStatusAllowAccess()
	 */
	public int getStatus() {
		return m_status;
	}

	/**
	 * Separate method to verify whether access is permitted.
	 * @return true if the access is permitted
	 * @see #getStatus()
	 */	
	public boolean isStatusAllowAccess() {
		// MUST_UPGRADE, DENY and any unknown status deny access.
		return  m_status == STATUS_NO_CHANGE ||
				m_status == STATUS_CAN_UPGRADE;
	}

	/**
	 * Separate method to verify whether version info is included, which is represented 
	 * by {@link #getRequiredVersion()}, {@link #getLatestVersion()}, {@link #getLatestUrl()}
	 * @return true if version info is included
	 */
	public boolean isHasVersion() {
		// Every status except NO_CHANGE and DENY, unknown values included, counts as carrying
		// version info.
		return m_status != STATUS_NO_CHANGE && m_status != STATUS_DENY;
	}
	
	/**
	 * Gets the message to display to user
	 * @return message, may be null
	 */
	public String getMessage() {
		return m_msg;
	}

	/**
	 * Gets required version to compare with client version.
	 * It's valid only if {@link #isHasVersion()} is true.
	 * @return required version
	 */
	public ApplicationVersion getRequiredVersion() {
		return m_requiredVer;
	}

	/**
	 * Gets latest version to tell client optionally needs upgrading.
	 * It's valid only if {@link #isHasVersion()} is true.
	 * @return latest version
	 */	
	public ApplicationVersion getLatestVersion() {
		return m_latestVer;
	}

	/**
	 * Gets the URL of the latest client version.
	 * @return latest version URL, or null if {@link #isHasVersion()} is false
	 */
	public String getLatestUrl() {
		return m_latestUrl;
	}

	/**
	 * Gets lease interval specifying how often to ping server on regular basis
	 * @return lease interval, or {@link #LEASE_INTERVAL_DISABLED}
	 */
	public int getLeaseInterval() {
		return m_nLeaseInterval;
	}
}
