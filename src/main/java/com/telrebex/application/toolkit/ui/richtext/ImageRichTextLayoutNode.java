/*
 * Layout node that places an image in rich text: its preferred size is the image's own width and
 * height, and drawing fits the image into whatever rectangle the document's layout assigned.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class ImageRichTextLayoutNode extends RichTextLayoutNode
{
	
	IImage m_image;
	
	public ImageRichTextLayoutNode(RichTextElement element, IImage image)
	{
		super(element, 3);
		m_image = image;
	}
	
	public IImage getImage()
	{
		return m_image;
	}
	
	public void dispose()
	{
		if(m_image!=null)
			m_image = null;
		super.dispose();
	}
	
	/**
	 * Returns null when maxWidth is 0 or no element or image is attached, so the document's
	 * calculate skips the node and layout gives it an empty rectangle; otherwise maxWidth does not
	 * limit the size.
	 */
	public Dimension getPrefSize(RichTextContainer container, int maxWidth)
	{
		if(maxWidth==0)
		{
			return null;
		}
		else if (m_element==null || m_image==null)
		{
			return null;
		}
		else
		{
			int width = m_image.getWidth();
			int height = m_image.getHeight();
			return new Dimension(width, height);
		}
	}

	protected void draw(IAdvancedGraphics graphics, int xx, int yy, int ww, int hh)
	{
		if (m_element!=null && m_image!=null)
		{
			int imageHeight = m_image.getHeight();
			int imageWidth = m_image.getWidth();
			// Draws into the assigned rectangle (m_x, m_y, m_width, m_height), not at the image
			// size, and passes the inverse of the clip state that layout set.
			graphics.drawImage(m_image, m_x, m_y, m_width, m_height, !m_clip, !m_clip);
		}
	}
}
