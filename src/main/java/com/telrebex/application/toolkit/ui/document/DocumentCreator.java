/*
 * Wraps a platform document creator that the application's UI builds when this object is
 * constructed, and forwards page size, page addition, page clearing and PDF retrieval to it.
 */
package com.telrebex.application.toolkit.ui.document;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.platform.IDocumentCreator;
import com.telrebex.application.toolkit.ui.platform.IPDFDocument;

public class DocumentCreator extends UIObject
{
	private IDocumentCreator	m_creator;
	
	public DocumentCreator(UIApplication application, String name)
	{
		super(application, name);
		m_creator = getApplication().getUI().createDocumentCreator(this);
	}

	public void setPageSize(int width, int height)
	{
		m_creator.setPageSize(width, height);
	}
	
	public void addPage(Drawable page)
	{
		// The platform creator receives the Drawable's own platform drawable, not the Drawable
		// wrapper.
		m_creator.addPage(page.getDrawable());
	}
	
	public IPDFDocument getPDFDocument()
	{
		return m_creator.getPDFDocument();
	}

	public void removeAllPages()
	{
		m_creator.removeAllPages();
	}
}
