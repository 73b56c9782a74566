/*
 * Holds an outgoing email draft made of three recipient lists, a subject and a body, which
 * MessagingApplicationImpl.showMessage reads to fill a compose intent. Sender, dates and
 * attachments are not kept and come back as null.
 */
package com.telrebex.android.core.ui.messaging;

import com.telrebex.application.toolkit.ui.platform.email.IAttachmentList;
import com.telrebex.application.toolkit.ui.platform.email.IEmail;
import com.telrebex.application.toolkit.ui.platform.email.IRecipientList;
import com.telrebex.common.toolkit.bl.IDate;

public class EmailImpl implements IEmail {

	private RecipientListImpl m_to;
	private RecipientListImpl m_cc;
	private RecipientListImpl m_bcc;
	private String m_subject;
	private String m_body;
	
	/**
	 * The lists are created up front so getTo, getCC and getBCC never return null, which
	 * showMessage relies on when casting them to RecipientListImpl and calling toArray.
	 */
	public EmailImpl() {
		m_to = new RecipientListImpl(); 
		m_cc = new RecipientListImpl(); 
		m_bcc = new RecipientListImpl(); 
	}

	@Override
	public int getType() {
		return 0;
	}

	@Override
	public boolean isOutgoing() {
		return true;
	}

	@Override
	public IRecipientList getTo() {
		return m_to;
	}

	@Override
	public void setBody(String body) {
		m_body = body;
	}

	@Override
	public String getBody() {
		return m_body;
	}

	@Override
	public IRecipientList getCC() {
		return m_cc;
	}

	@Override
	public IRecipientList getBCC() {
		return m_bcc;
	}

	@Override
	public void setSubject(String subject) {
		m_subject = subject;
	}

	@Override
	public String getSubject() {
		return m_subject;
	}

	@Override
	public String getFrom() {
		return null;
	}

	@Override
	public IDate getRecieved() {
		return null;
	}

	@Override
	public IDate getSent() {
		return null;
	}

	@Override
	public IAttachmentList getAttachmentList() {
		return null;
	}

	@Override
	public void updateUi() {
		
	}
	
}
