/*
 * Host interface the document calls back into: it repaints rectangles, learns when parsing starts,
 * ends or fails, receives link selections, and returns a Dimension for text in a font within
 * maximum bounds.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Dimension;

/**
 * RichText interface
 *  
 */
public interface RichTextContainer
{
	public void invalidateRect(int x, int y, int w, int h);
	public void error(String message);
	public void done();
	public void onSelection(String tag, String info, String target);
	public void started();
	public Dimension size(String text, ApplicationFont f, int maxw, int maxh);
}
