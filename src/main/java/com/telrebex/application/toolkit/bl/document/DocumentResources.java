/*
 * A ContentLibrary subtype that DocumentResource takes as its library, with no behaviour of its
 * own.
 */
package com.telrebex.application.toolkit.bl.document;

import com.telrebex.application.toolkit.bl.content.ContentLibrary;
import com.telrebex.application.toolkit.ui.UIApplication;

public class DocumentResources extends ContentLibrary {

	public DocumentResources(UIApplication application, String name) {
		super(application, name);
	}

}
