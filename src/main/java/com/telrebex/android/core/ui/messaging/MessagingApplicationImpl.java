/*
 * Gives the toolkit a single messaging service whose working paths are creating an email draft and
 * handing it to the device's mail app. createEmail yields an EmailImpl only when a Google account
 * exists, and showMessage turns that draft into a mailto compose intent. The remaining methods
 * store nothing and return null or false.
 */
package com.telrebex.android.core.ui.messaging;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.net.Uri;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.application.toolkit.ui.platform.email.IEmail;
import com.telrebex.application.toolkit.ui.platform.email.IMessage;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplication;
import com.telrebex.application.toolkit.ui.platform.email.IMessagingApplicationListener;
import com.telrebex.application.toolkit.ui.platform.email.ISms;

public class MessagingApplicationImpl implements IMessagingApplication {

	private static MessagingApplicationImpl s_instance;
	
	public static MessagingApplicationImpl getInstance() {
		// Created on the first call and reused afterwards.
		if(s_instance==null) {
			s_instance = new MessagingApplicationImpl();
		}
		
		return s_instance;
	}
	
	private MessagingApplicationImpl() {
	}
	
	@Override
	public IEmail createEmail() {
		// Callers get null when no account of type com.google is registered, so they need a null
		// check before filling the draft.
		return (emailAcountExists() ? new EmailImpl() : null);
	}
	
	private boolean emailAcountExists() {
		Account [] accounts = AccountManager.get(AndroidClient.getInstance())
				.getAccountsByType("com.google");

		// True only for a non-null, non-empty account array.
		return (!(accounts==null || accounts.length==0));
	}

	@Override
	public ISms createSms() {
		return null;
	}
	
	@Override
	public boolean supportsSms() {
		return false;
	}

	@Override
	public void setAddFromApplication(String v) {

	}

	@Override
	public String getAddFromApplication() {
		return null;
	}

	@Override
	public void setAddToApplication(String v) {

	}

	@Override
	public String getAddToApplication() {
		return null;
	}

	@Override
	public void setDetailsOf(String v) {

	}

	@Override
	public String getDetailsOf() {
		return null;
	}

	@Override
	public void showMessage(IMessage message) {
		
		// Messages of any other type are ignored. The recipient casts hold because EmailImpl
		// builds RecipientListImpl lists in its constructor.
		if(message instanceof EmailImpl) {
			EmailImpl email = (EmailImpl)message;

			// ACTION_SENDTO with a bare mailto: URI limits the choice to email apps; the addresses
			// travel as String arrays in the extras.
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO,  Uri.parse("mailto:"));
			intent.putExtra(android.content.Intent.EXTRA_EMAIL, ((RecipientListImpl)email.getTo()).toArray());
			intent.putExtra(android.content.Intent.EXTRA_CC, ((RecipientListImpl)email.getCC()).toArray());
			intent.putExtra(android.content.Intent.EXTRA_BCC, ((RecipientListImpl)email.getBCC()).toArray());
			intent.putExtra(android.content.Intent.EXTRA_SUBJECT, email.getSubject());
			intent.putExtra(android.content.Intent.EXTRA_TEXT, email.getBody());
			// Android requires this flag when an activity is started from a context that is not
			// itself an Activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

			AndroidClient.getInstance().startActivity(intent);
		}
	}

	@Override
	public void sendMessage(IMessage message) {

	}
	
	@Override
	public void registerEmailListener(IMessagingApplicationListener listener) {
		
	}
	
	@Override
	public void unregisterEmailListener(IMessagingApplicationListener listener) {
		
	}

}
