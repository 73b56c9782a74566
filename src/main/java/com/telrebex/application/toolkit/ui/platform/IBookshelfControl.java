/*
 * Declares a repeatable control that lays out items on shelves. Stamps draw the title, each item
 * kind (picture, document or video) and an action. The title and action stamps also take
 * alignments and insets, while the shelf itself has an item count, item spacing, a background,
 * heights and insets.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

public interface IBookshelfControl extends IRepeatableControl
{
	public void setTitleStamp(Stamp stamp);
	public void setTitleStampVerticalAlignment(int alignment);
	public void setTitleStampHorizontalAlignment(int alignment);
	public void setTitleStampInsets(Insets insets);
	public void setPictureItemStamp(Stamp stamp);
	public void setDocumentItemStamp(Stamp stamp);
	public void setVideoItemStamp(Stamp stamp);
	public void setActionStamp(Stamp stamp);
	public void setActionStampVerticalAlignment(int alignment);
	public void setActionStampHorizontalAlignment(int alignment);
	public void setActionStampInsets(Insets insets);
	/**
	 * The number of items per shelf decides when one shelf ends and the next begins.
	 */
	public void setNumberOfItemsPerShelf(int num);
	public void setItemHorizontalSpacing(int spacing);
	public void setShelfBackground(Background background);
	/**
	 * Takes two heights, one for a partly filled shelf and one for a full shelf.
	 */
	public void setShelfHeight(int partialShelfHeight, int fullShelfHeight);
	public void setDefaultThumbnail(IImage image);
	public void setShelfInsets(Insets insets);
}
