/*
 * Gathers IDrawable pages at a set page size and returns the result as an IPDFDocument.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IDocumentCreator {
	public void setPageSize(int width, int height);
	public void removeAllPages();
	public void addPage(IDrawable content);
	public IPDFDocument getPDFDocument();
}
