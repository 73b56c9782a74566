/*
 * Marker node opening a paragraph; its preferred size is the inherited getOffset() in width and
 * zero in height, so content after it on that line is shifted right.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.Dimension;

public class ParagraphStartLayoutNode extends RichTextLayoutNode
{
	public ParagraphStartLayoutNode(RichTextElement element)
	{
		super(element, 0);
	}
	
	public Dimension getPrefSize(RichTextContainer container, int maxWidth)
	{
		if (m_element==null)
		{
			return null;
		}
		else
		{
			return new Dimension(getOffset(), 0);
		}
	}

}
