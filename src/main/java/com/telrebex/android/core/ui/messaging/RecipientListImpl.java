/*
 * Keeps email addresses in insertion order for EmailImpl and exposes them as a String array for
 * the compose intent extras. Null addresses are skipped, and names are never kept, so getName
 * always returns null.
 */
package com.telrebex.android.core.ui.messaging;

import com.telrebex.application.toolkit.ui.platform.email.IRecipientList;

import java.util.ArrayList;

public class RecipientListImpl implements IRecipientList {

	ArrayList<String> m_recipients;
	
	public RecipientListImpl() {
		m_recipients = new ArrayList<String>();
	}
	
	@Override
	public void addAddress(String address) {
		if(address!=null)
			m_recipients.add(address);
	}

	@Override
	public void addAddress(String address, String name) {
		// The name is not stored, only the address
		addAddress(address);
	}

	@Override
	public String getAddress(int index) {
		// Out-of-range indexes give null instead of throwing, e.g. index 2 on a two-address list.
		return ((index<0 || index>=m_recipients.size()) ? null : m_recipients.get(index));
	}

	@Override
	public String getName(int index) {
		return null;
	}

	@Override
	public void clear() {
		m_recipients.clear();
	}

	@Override
	public int length() {
		return m_recipients.size();
	}
	
	public String[] toArray() {
		// Returns a new array, empty when no address was added.
		return m_recipients.toArray(new String[0]);
	}

}
