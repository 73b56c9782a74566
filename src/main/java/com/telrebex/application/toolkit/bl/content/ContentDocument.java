/*
 * Describes a named document inside a content library and resolves it lazily, on the first call to
 * isValid or getURL, into a platform content reference. The reference is built from the library's
 * application, the library name and the content name. The lookup runs at most once, and a null
 * result is kept rather than retried.
 */
package com.telrebex.application.toolkit.bl.content;

import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IContentReference;

public class ContentDocument {
	
	private final ContentLibrary m_library;
	private final String m_name;
	private final String m_contentName;

	IContentReference m_reference;
	private boolean m_initialized;
	
	public ContentDocument(ContentLibrary library, String name, String contentName) {
		m_library = library;
		m_name = name;
		m_contentName = contentName;
	}

	/**
	 * With a null content name no lookup is made and m_initialized stays false, so the document
	 * reports itself invalid and getURL returns null.
	 */
	private void checkIfLoaded() {
		if(!m_initialized && m_contentName != null) {
			m_reference = UIPlatform.resolveContentResourceReference(m_library.getApplication(), m_library.getName(), m_contentName);
			m_initialized = true;
		}
	}

	public boolean isValid() {
		checkIfLoaded();
		return m_reference != null;
	}

	/**
	 * Gets name
	 *
	 * @return String
	 */
	public String getName() {
		return m_name;
	}

	public String getURL() {
		checkIfLoaded();
		return m_reference != null ? m_reference.getURL() : null;
	}

	/**
	 * Gets contentName
	 *
	 * @return String
	 */
	public String getContentName() {
		return m_contentName;
	}
	
	public ContentLibrary getContentLibrary() {
		return m_library;
	}
	
	
}
