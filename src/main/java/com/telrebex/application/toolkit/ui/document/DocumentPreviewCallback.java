package com.telrebex.application.toolkit.ui.document;

import com.telrebex.application.toolkit.ui.Screen;

/**
 * The callback listener for the UI Document Preview Manager.
 * 
 */
public interface DocumentPreviewCallback
{
	/**
	 * Adds a DocumentPreviewListener to this DocumentPreviewCallback.
	 * 
	 * @param listener
	 * 		   the listener to be added
	 */
    void addListener (DocumentPreviewListener listener);
    
    /**
     * Shows the preview on the specified Screen
     * 
     * @param screen
     * 		  the Screen to show the preview on
     * 
     * @param animated
     * 		  if non-zero, the operation is performed using animation(s)
     * 
     * @return <code>true</code> if preview is shown
     */
    boolean showPreview(Screen screen,boolean animated);

	/**
	 * Removes a DocumentPreviewListener from this DocumentPreviewCallback.
	 * 
	 * @param listener
	 * 		  the listener to be removed
	 */
    void removeListener(DocumentPreviewListener listener);

    /**
     * @return <code>true</code> if this DocumentPreviewCallback has been destroyed; 
     * 		   <code>false</code> otherwise
     */
    boolean isDestroyed();
    
    /**
     * Called to notify the listener that a document load failed.
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadFailed(int type, String resource);

	/**
     * Called to notify the listener that a document load started.
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadStarted(int type, String resource);

	/**
     * Called to notify the listener that a document load finished.
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadFinished(int type, String resource);
	
	/**
	 * Called to notify the listener that the options menu is to be presented to the user..
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     *        
     * @param show
     * 		  if <code>true</code>, then the options menu is shown, otherwise it is hidden
	 */
	void onShowOptionsMenu(int type, String resource, boolean show);	

	/**
	 * Called to notify the listener that the document preview is to be presented to the user..
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     *        
     * @param show
     * 		  if <code>true</code>, then the preview screen is shown, otherwise it is hidden
	 */
	void onShowPreview(int type, String resource, boolean show);	
}
