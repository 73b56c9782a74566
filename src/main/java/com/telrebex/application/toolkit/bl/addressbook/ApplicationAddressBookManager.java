/*
 * Lets an application receive address data the user picks in the device's address book, through
 * the platform address book fetched once in the constructor. Registering passes this object to the
 * platform as the callback, together with a fields string. Each selection then reaches every
 * AddressBookListener added here, with this manager passed as the source. The listener collection
 * is created on the first add and is read and changed only under m_listenersLock.
 */
package com.telrebex.application.toolkit.bl.addressbook;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.collections.List;
import com.telrebex.application.toolkit.ui.platform.addressbook.IAddressBookApplication;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * The object that enables the selection of address data from the device's address book.<br>
 */
public class ApplicationAddressBookManager implements ApplicationAddressBookCallback
{
	public ApplicationAddressBookManager(UIApplication application, String name)
	{
		m_application = application;
		m_name = name;
		m_addressBook = UIPlatform.getAddressBookApplication(application);
	}

	public UIApplication getApplication()
	{
		return m_application;
	}
	
	public String getName()
	{
		return m_name;
	}
	
	public void registerAddressSelectionListener(String fields)
	{
		m_addressBook.registerAddressSelectionListener(this, fields);
	}
	
	public void unregisterAddressSelectionListener()
	{
		m_addressBook.unregisterAddressSelectionListener(this);
	}

	/**
	 * Copies the listeners under the lock so callers can iterate without holding it; before any
	 * add, the shared zero-length EMPTY array is returned instead of allocating one.
	 */
	protected AddressBookListener[] getListeners()
	{
		AddressBookListener[] result;
		synchronized (m_listenersLock)
		{
			if (m_listeners != null)
			{
				result = new AddressBookListener[m_listeners.size()];
				m_listeners.copyTo(result);
			}
			else
			{
				result = EMPTY;
			}
		}
		return result;
	}
	
	public void addListener(AddressBookListener listener)
	{
		synchronized (m_listenersLock)
		{
			if (m_listeners == null)
			{
				m_listeners = new ArrayImpl();
			}
			// A listener added twice is stored once, so it is notified once per selection.
			if (!m_listeners.contains(listener))
			{
				m_listeners.add(listener);
			}
		}
	}

	public void removeListener(AddressBookListener listener)
	{
		synchronized (m_listenersLock)
		{
			if (m_listeners != null)
			{
				m_listeners.remove(listener);
			}
		}
	}

	@Override
	public void onAddressSelected(String name, String value, List subFieldValues)
	{
		// Dispatch iterates a snapshot, so a listener added or removed by a callback takes effect
		// from the next selection, and callbacks run without the lock held.
		AddressBookListener[] listeners = getListeners();
		for (AddressBookListener listener : listeners)
		{
			listener.onAddressSelected(this, name, value, subFieldValues);
		}
	}

	private final UIApplication m_application;
	private final IAddressBookApplication m_addressBook;
	private String m_name;
	private ArrayImpl m_listeners;
	private final Object m_listenersLock = new Object();
	private static final AddressBookListener[] EMPTY = new AddressBookListener[0];
}
