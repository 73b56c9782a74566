/*
 * Gives document-style names to ContentDocument: the resource name is the content name. The
 * library is the DocumentResources passed in, which is why the cast below holds.
 */
package com.telrebex.application.toolkit.bl.document;

import com.telrebex.application.toolkit.bl.content.ContentDocument;

public class DocumentResource extends ContentDocument {

	public DocumentResource(DocumentResources resources, String name, String contentName) {
		super(resources, name, contentName);
	}

	public String getResourceName() {
		return super.getContentName();
	}
	
	public DocumentResources getDocumentResources() {
		return (DocumentResources)super.getContentLibrary();
	}
	
}
