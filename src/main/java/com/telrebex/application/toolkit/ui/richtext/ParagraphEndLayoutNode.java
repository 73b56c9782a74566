/*
 * Marker node that the document's calculate and layout treat as a forced line break.
 */
package com.telrebex.application.toolkit.ui.richtext;

public class ParagraphEndLayoutNode extends RichTextLayoutNode
{
	public ParagraphEndLayoutNode(RichTextElement element)
	{
		super(element, 1);
	}
}
