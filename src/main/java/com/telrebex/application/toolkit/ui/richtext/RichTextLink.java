/*
 * Element for link-like tags that carries an href and a target. Its default style (blue, magenta
 * when selected, underlined font) applies when no sheet style matches, and getInfo reports the
 * href instead of the text.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationFont;

public class RichTextLink extends RichTextElement {
	private static final TagStyle LINK_STYLE = new TagStyle();
	protected String m_href;
	protected String m_target;

	public RichTextLink(RichTextDocument document, RichTextElement parent, String tag, String classAttribute, String href, String target) {
		super(document, parent, tag, classAttribute);
		m_href = href;
		m_target = target;
	}

	protected TagStyle getDefaultStyle() {
		return LINK_STYLE;
	}

	public String getHref() {
		return m_href;
	}

	public String getInfo() {
		return m_href;
	}

	public String getTarget() {
		return m_target;
	}

	public void dispose() {
		m_target = null;
		m_href = null;
		super.dispose();
	}

	static {
		LINK_STYLE.setForeColor(ApplicationColors.Blue);
		LINK_STYLE.setSelectedForeColor(ApplicationColors.Magenta);
		LINK_STYLE.setFont(new ApplicationFont().setUnderlined());
	}

}
