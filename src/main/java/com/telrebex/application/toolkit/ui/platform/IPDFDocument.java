/*
 * Exposes a PDF document's bytes as an untyped Object, with its page count and page width and
 * height.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IPDFDocument
{
	public Object getBytes();
	public int getNumberOfPages();
	public int getPageWidth();
	public int getPageHeight();
}
