/*
 * Callbacks for phone call events, each given the IPhoneCall involved, and added or removed
 * through IPhoneManager.
 */
package com.telrebex.application.toolkit.ui.platform.phone;

public interface IPhoneListener {

	public void callAnswered(IPhoneCall call);

	public void callConnected(IPhoneCall call);

	public void callDisconnected(IPhoneCall call);

	/**
	 * A failure also passes an ICallError with a code and a description.
	 */
	public void callFailed(IPhoneCall call,ICallError error);

	public void callHeld(IPhoneCall call);

	public void callIncoming(IPhoneCall call);

	public void callInitiated(IPhoneCall call);

	public void callResumed(IPhoneCall call);

	public void callWaiting(IPhoneCall call);

}
