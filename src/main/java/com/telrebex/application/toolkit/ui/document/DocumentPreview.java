/*
 * Lets application code load a document into a platform preview, show or hide it and its menus,
 * and hear about load and menu events. The constructor passes this object as the callback when the
 * UI creates the platform preview manager. Each start method records the source kind and value,
 * clears the loaded flag and forwards both to that manager. Incoming on* events go out to
 * registered listeners from a copy of the list taken under a lock, and the load-finished event
 * sets the loaded flag. Destroying disposes the manager, and a null manager is what marks the
 * object destroyed.
 */
package com.telrebex.application.toolkit.ui.document;

import com.telrebex.application.toolkit.bl.document.DocumentResource;
import com.telrebex.application.toolkit.ui.AnchorPosition;
import com.telrebex.application.toolkit.ui.Screen;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIObject;
import com.telrebex.application.toolkit.ui.platform.IDocumentPreviewManager;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class DocumentPreview extends UIObject implements DocumentPreviewCallback
{
	/**
	 * Source kinds sent to the preview manager with each load. UNKNOWN (0) means no load has been
	 * started, which makes cancelLoadingDocument return false.
	 */
	public static final int UNKNOWN     = 0;

	public static final int URL         = 1;
	
	public static final int FILE        = 2;
	
	public static final int RESOURCE    = 3;
	
    /**
     * Shared zero-length result from getListeners when no listener was ever added, so dispatch
     * loops run zero times without allocating.
     */
    private final static DocumentPreviewListener[] EMPTY = new DocumentPreviewListener[0];
	
	/**
	 * Guards creation, change and copying of m_listeners, which addListener creates on first use.
	 */
	private final Object m_listenersLock = new Object();
	
	private IDocumentPreviewManager m_previewManager;
	private ArrayImpl m_listeners;
	
	private int m_type;
	private String m_value;
	/**
	 * Cleared by each start method and by a forwarded cancel; set only by onLoadFinished.
	 */
	private boolean m_loaded;
	
	public DocumentPreview(UIApplication application, String name)
	{
		super(application,name);
		
		m_type = UNKNOWN;
		
		m_previewManager = getApplication().getUI().createDocumentPreview(this);
	}

 	/**
     * Default Init
     */
	protected DocumentPreview _I_DocumentPreview()
	{
   		return this;
	}

 	/**
     * Default Destroy
     */
	protected DocumentPreview _D_DocumentPreview()
	{
		if (m_listeners != null)
		{
			m_listeners.clear();
		}
		return this;
	}
	
	public boolean startLoadingDocument(int type, String value)
	{
		m_type = type;
		m_value = value;
		m_loaded = false;

		// Type and value go to the manager as given, with no checks, unlike the resource and file
		// variants, which reject bad input first.
		return m_previewManager.startLoadingDocument(m_type,m_value);
	}

	public boolean startLoadingDocumentFromURL(String url)
	{
		m_type = URL;
		m_value = url;
		m_loaded = false;

		return m_previewManager.startLoadingDocument(m_type,m_value);
	}

	public boolean startLoadingDocument(DocumentResource resource)
	{
		// Throws before any field changes, so a rejected resource leaves the previous type, value
		// and loaded flag intact.
		if (resource == null || !resource.isValid())
		{
			throw new VScriptRuntimeException("Invalid document resource", null);
		}
		
		m_type = RESOURCE;
		// Loads by the resource's URL but records the kind as RESOURCE, so getType reports 3
		// rather than 1.
		m_value = resource.getURL();
		m_loaded = false;
		
		return m_previewManager.startLoadingDocument(m_type,m_value);
	}

	public boolean startLoadingFile(String file)
	{
		if (file == null)
		{
			throw new VScriptRuntimeException("Invalid file document", null);
		}
		
		m_type = FILE;
		m_value = file;
		m_loaded = false;
		
		return m_previewManager.startLoadingDocument(m_type,m_value);
	}

	public boolean cancelLoadingDocument()
	{
		boolean canceled = false;
		
		// Cancels only what a start method recorded: on a fresh object (UNKNOWN), or with a null
		// or empty value, it returns false without calling the manager; after
		// startLoadingFile("a.pdf"), type 2 and "a.pdf" are forwarded.
		if (m_type != UNKNOWN && m_value != null && m_value.length() != 0)
		{
			m_loaded = false;
			
			canceled = m_previewManager.cancelLoadingDocument(m_type,m_value);
		}
		
		return canceled;
	}
	
	/**
	 * Returns the type of document loaded into the document preview.
	 * 
	 * @return document type
	 */
	public int getType()
	{
		return m_type;
	}

	/**
	 * Returns the value of the document loaded into the document preview.
	 * 
	 * @return document value
	 */
	public String getValue()
	{
		return m_value;
	}

	private DocumentPreviewListener[] getListeners()
	{
		// Copies the list under the lock so listeners added or removed during a dispatch do not
		// change the loop over the copy.
		synchronized(m_listenersLock) 
		{
			DocumentPreviewListener[] listeners;
			if (m_listeners != null)
			{
				listeners = new DocumentPreviewListener[m_listeners.size()];
				m_listeners.copyTo(listeners);
			}
			else
			{
				listeners = EMPTY;
			}
			return listeners;
		}
	}
	
	public boolean showOptionsMenuFrom(AnchorPosition p, boolean modal)
	{
		return m_previewManager.showOptionsMenuFrom(p,modal);
	}
	
	public void hideOptionsMenu(boolean modal)
	{
		m_previewManager.hideOptionsMenu(modal);
	}
	
	public boolean showOpenInMenuFrom(AnchorPosition anchor, boolean animated)
	{
		return m_previewManager.showOpenInMenuFrom(anchor, animated);
	}
	
	public void hideOpenInMenu(boolean animated)
	{
		m_previewManager.hideOpenInMenu(animated);
	}

	public boolean isLoaded()
	{
		return m_loaded;
	}
	
	@Override
  	public boolean showPreview(Screen screen, boolean modal)
  	{
  		return m_previewManager.showPreview(screen.getUIScreen(),modal);
  	}
  	
  	public void hidePreview(boolean modal)
  	{
  		m_previewManager.hidePreview(modal);
  	}
  	
	@Override
    public void addListener(DocumentPreviewListener listener)
	{
		synchronized(m_listenersLock)
		{
			if (m_listeners == null)
			{
				m_listeners = new ArrayImpl();
			}
			// Creates the list on first use and ignores a listener already present, so each
			// listener is notified once per event.
			if (!m_listeners.contains(listener))
			{
				m_listeners.add(listener);
			}
		}
	}
	
	@Override
    public void removeListener(DocumentPreviewListener listener)
	{
		synchronized(m_listenersLock)
		{
			if (m_listeners != null)
			{
				m_listeners.remove(listener);
			}
		}
	}
	
	@Override
	public void onLoadFailed(int type, String value)
	{
		DocumentPreviewListener[] listeners = getListeners();
		
		// Each call has its own try, so a throwing listener is logged and the rest still receive
		// the event.
		for(DocumentPreviewListener listener : listeners)
		{
			try
			{
				listener.onLoadFailed(this,type,value);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onLoadFailed", e);
			}
		}
	}

	@Override
	public void onLoadStarted(int type, String value)
	{
		DocumentPreviewListener[] listeners = getListeners();

		for(DocumentPreviewListener listener : listeners)
		{
			try
			{
				listener.onLoadStarted(this,type,value);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onLoadStarted", e);
			}
		}
	}

	@Override
	public void onLoadFinished(int type, String value)
	{
		// Set before notifying, so listeners that call isLoaded already see true.
		m_loaded = true;
		
		DocumentPreviewListener[] listeners = getListeners();

		for(DocumentPreviewListener listener : listeners)
		{
			try
			{
				listener.onLoadFinished(this,type,value);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onLoadFinished", e);
			}
		}
	}

	@Override
	public void onShowOptionsMenu(int type,String value, boolean modal)
	{
		DocumentPreviewListener[] listeners = getListeners();
		
		for(DocumentPreviewListener observer : listeners)
		{
			try
			{
				observer.onShowOptionsMenu(this,type,value,modal);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onShowOptionsMenu", e);
			}
		}
	}
	
	public void onShowOpenInMenu(int type,String value, boolean modal)
	{
		DocumentPreviewListener[] listeners = getListeners();
		
		for(DocumentPreviewListener observer : listeners)
		{
			try
			{
				observer.onShowOpenInMenu(this,type,value,modal);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onShowOpenInMenu", e);
			}
		}
	}

	@Override
	public void onShowPreview(int type,String value, boolean modal)
	{
		DocumentPreviewListener[] listeners = getListeners();
		
		for(DocumentPreviewListener observer : listeners)
		{
			try
			{
				observer.onShowPreview(this,type,value,modal);
			}
			catch(Exception e)
			{
				getLog().println(LogConstants.ERROR, "Exception in DocumentPreview.onShowPreview", e);
			}
		}
	}

	public boolean isValid()
	{
		return !isDestroyed();
	}
	
	@Override
	public void destroy()
	{
		if (m_previewManager != null)
		{
			// Nulling the manager is what makes isDestroyed, and so isValid, report this object as
			// destroyed.
			m_previewManager.dispose();
			m_previewManager = null;
		}
		if (m_listeners != null)
		{
			m_listeners.clear();
			m_listeners = null;
		}
		super.destroy();
	}
	
	@Override
	public boolean isDestroyed()
    {
    	return m_previewManager == null;
    }
}
