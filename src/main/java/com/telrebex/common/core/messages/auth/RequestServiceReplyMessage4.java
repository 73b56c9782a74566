/*
 * Extends RequestServiceReplyMessage3 with an application permission and push registration bytes,
 * under message ID 1043. Whether the permission appears in the encoded form depends on the
 * inherited error code. isHasApplicationPermission guards both encode and decode so their layouts
 * agree, and setApplicationPermission rejects any value that disagrees with that test.
 */
package com.telrebex.common.core.messages.auth;

import com.telrebex.common.toolkit.bl.ApplicationPermission;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;

public class RequestServiceReplyMessage4 extends RequestServiceReplyMessage3 {

	public static final int MSG_ID = 1043;
	
	private ApplicationPermission permission;
	private byte[] pushRegistrationParameters;

	@Override
	public int getID() {
		return MSG_ID;
	}

	@Override
	protected void resetThisMessage() {
		super.resetThisMessage();
		permission = null;
		pushRegistrationParameters = null;
	}

	@Override
	public void decode(EncodableInput in) throws IOException {
		super.decode(in);
		// errorCode was just read by super.decode, so this test sees the received value and
		// expects the same layout that encode produced.
		if (isHasApplicationPermission()) {
			permission = new ApplicationPermission(in);
		}
		// Read regardless of the error code, after any permission, matching encode.
		pushRegistrationParameters = in.decodeByteArray();
	}

	@Override
	public void encode(EncodableOutput out) throws IOException {
		super.encode(out);
		if (isHasApplicationPermission()) {
			permission.encode(out);
		}
		out.encodeByteArray(pushRegistrationParameters);
	}

	public ApplicationPermission getApplicationPermission() {
		return permission;
	}

	public void setApplicationPermission(ApplicationPermission permission) {
		// Set the error code through setContents first. With code 0, a null permission throws
		// "Missing app permission". With a code other than 0 or 790535, a non-null permission
		// throws "Unexpected app permission".
		if (isHasApplicationPermission() != (permission != null)) {
			throw new com.telrebex.common.toolkit.bl.IllegalArgumentException((permission == null ? "Missing" : "Unexpected") + " app permission");
		}
		this.permission = permission;
	}

	public boolean isHasApplicationPermission() {
		return errorCode == 0 || errorCode == 790535;
	}

	public byte[] getPushRegistrationParameters() {
		return pushRegistrationParameters;
	}

	public void setPushRegistrationParameters(byte[] pushRegParams) {
		this.pushRegistrationParameters = pushRegParams;
	}

}
