/*
 * Element that marks its content as a paragraph: open registers the paragraph start after the base
 * open, and close registers the end before the base close.
 */
package com.telrebex.application.toolkit.ui.richtext;

public class RichTextBlock extends RichTextElement
{
	
	public RichTextBlock(RichTextDocument document, RichTextElement parent, String tag, String info)
	{
		super(document, parent, tag, info);
	}
	
	public void close()
	{
		m_document.endParagraph(this);
		super.close();
	}
	
	public void open()
	{
		super.open();
		m_document.startParagraph(this);
	}

}
