/*
 * Holds a library name and its owning application, which documents in this package read to resolve
 * their content.
 */
package com.telrebex.application.toolkit.bl.content;

import com.telrebex.application.toolkit.ui.UIApplication;

public class ContentLibrary {

	private final String m_name;
	private final UIApplication m_application;
	
	public ContentLibrary(UIApplication application, String name) {
		m_name = name;
		m_application = application;
	}

	
	/**
	 * Gets name
	 *
	 * @return String
	 */
	public String getName() {
		return m_name;
	}
	
	/**
	 * This is package-private, so only code in this package, such as the document lookup, reaches
	 * the application.
	 */
	UIApplication getApplication() {
		return m_application;
	}

}
