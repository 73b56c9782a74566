/*
 * Layout node for a run of text: it measures the text through the container with the element's
 * font and draws it in the element's current color and shadow, vertically centered in the node.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;

public class TextRichTextLayoutNode extends RichTextLayoutNode {

	private String m_text;

	public TextRichTextLayoutNode(RichTextElement textElement, String text) {
		super(textElement, RichTextLayoutNode.FORMAT_TYPE_TEXT);
		m_text = text;
	}

	public String getText() {
		return m_text;
	}

	public Dimension getPrefSize(RichTextContainer container, int width) {
		// Returns null for zero width, or once dispose has cleared the element or the text.
		if (width == 0 || (m_element == null) || (m_text == null))
			return null;
		else {
			return container.size(m_text, m_element.getFont(), 4, width);
		}
	}

	protected void draw(IAdvancedGraphics graphics, int x, int y, int width, int height) {
		if ((m_element != null) && (m_text != null)) {
			// The previous font is restored after drawing, so later nodes see the graphics
			// unchanged.
			ApplicationFont savedFont = graphics.getFont();
			graphics.setFont(m_element.getFont());
			float textHeight = graphics.getFontHeight();
			// Example: a 20-pixel node with a 14-pixel font gets textY 3; if the font is taller
			// than the node, the text starts at the top and its height is clamped to the node.
			float textY = (m_height - textHeight) / 2;
			if (textY < 0) {
				textY = 0;
				textHeight = m_height;
			}
			graphics.drawString(getText(), m_x, m_y + textY, m_width, textHeight, 0, m_clip ? 0
					: 4, m_element.getForeColor(), m_element.getShadow());
			graphics.setFont(savedFont);
		}
	}

	public void dispose() {
		m_text = null;
		super.dispose();
	}

}
