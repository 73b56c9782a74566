/*
 * Manages a document preview: it starts or cancels loading by URL and shows or hides the preview
 * over an IScreen. It also shows two anchored menus. Show calls return a boolean, hide calls
 * return nothing, and dispose ends the manager.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.AnchorPosition;

public interface IDocumentPreviewManager 
{
	public boolean startLoadingDocument(int x, String url);
	public boolean cancelLoadingDocument(int x, String url);
	public boolean showPreview(IScreen screen, boolean animate);
	public void hidePreview(boolean animate);
	public boolean showOpenInMenuFrom(AnchorPosition position, boolean animate);
	public boolean showOptionsMenuFrom(AnchorPosition position, boolean animate);
	public void hideOptionsMenu(boolean animate);
	public void hideOpenInMenu(boolean animate);
	public void dispose();
}
