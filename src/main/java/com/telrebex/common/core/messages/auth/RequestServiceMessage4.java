/*
 * Adds an application version and a push type to the service request of RequestServiceMessage3,
 * under message ID 1042. decode and encode each handle the parent's fields first, then the
 * version, then the push type, so both methods must keep that order for a message to round-trip.
 * setContents fills the parent's fields and the two new ones in one call, and resetThisMessage
 * returns them to null and 0.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.ApplicationVersion;
import com.telrebex.common.toolkit.bl.comm.ClientNodeAddress;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class RequestServiceMessage4 extends RequestServiceMessage3 {

	public static final int MSG_ID = 1042;

	private ApplicationVersion version;
	private int pushType;

	public RequestServiceMessage4() {
		super();
	}

	@Override
	public int getID() {
		return MSG_ID;
	}

	@Override
	protected void resetThisMessage() {
		super.resetThisMessage();
		version = null;
		pushType = 0;
	}
	
	@Override
	public void decode(EncodableInput in) throws IOException {
		super.decode(in);
		version = ApplicationVersion.decode(in);
		pushType = in.decodeInt();
	}

	@Override
	public void encode(EncodableOutput out) throws IOException {
		super.encode(out);
		// version must be non-null here, because a method is called on it directly; after
		// construction or reset it stays null until setApplicationVersion or setContents supplies
		// one.
		version.encode(out);
		out.encodeInt(pushType);
	}

	public ApplicationVersion getApplicationVersion() {
		return version;
	}

	public void setApplicationVersion(ApplicationVersion version) {
		this.version = version;
	}

	public int getPushType() {
		return pushType;
	}

	public void setPushType(int pushType) {
		this.pushType = pushType;
	}

	public void setContents(long requestId, byte[] connectionInfo, String serviceName, ClientNodeAddress clientNodeAddress, ApplicationVersion version, int pushType) {
		super.setContents(requestId, connectionInfo, serviceName, clientNodeAddress);
		this.version = version;
		this.pushType = pushType;
	}

}
