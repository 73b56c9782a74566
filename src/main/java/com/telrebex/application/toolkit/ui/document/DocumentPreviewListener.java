package com.telrebex.application.toolkit.ui.document;

/**
 * The UI document preview listener interface.
 * 
 */
public interface DocumentPreviewListener
{
    /**
     * Called to notify the listener that a document load failed.
     * 
     * @param source
     * 		  the DocumentPreview
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadFailed(DocumentPreview source, int type, String resource);

	/**
	 * Called to notify the listener that a document load started.
     * 
     * @param source
     * 		  the DocumentPreview
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadStarted(DocumentPreview source, int type, String resource);

	/**
	 * Called to notify the listener that a document load finished.
     * 
     * @param source
     * 		  the DocumentPreview
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     */
	void onLoadFinished(DocumentPreview source, int type, String resource);
	
	/**
	 * Called to notify the listener that the options menu is to be presented to the user..
     * 
     * @param source
     * 		  the DocumentPreview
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
	void onShowOptionsMenu(DocumentPreview source, int type, String resource,boolean show);	

	/**
	 * Called to notify the listener that the open in menu is to be presented to the user..
     * 
     * @param source
     * 		  the DocumentPreview
     * 
     * @param type
     * 		  the type of document to load (the type is dependent upon the resource being loaded)
     * 
     * @param resource
     * 		  the resource being loaded 
     *        
     * @param show
     * 		  if <code>true</code>, then the open in menu is shown, otherwise it is hidden
	 */
	void onShowOpenInMenu(DocumentPreview source, int type, String resource,boolean show);	

	/**
	 * Called to notify the listener that the document preview is to be presented to the user..
     * 
     * @param source
     * 		  the DocumentPreview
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
	void onShowPreview(DocumentPreview source, int type, String resource, boolean show);	
}
