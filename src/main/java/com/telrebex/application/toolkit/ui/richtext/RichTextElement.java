/*
 * Holds one parsed markup element: its tag, class, attributes, accumulated text and the range of
 * document items it spans. It also resolves the element's visual style lazily. Style lookups first
 * resolve this element's own TagStyle from the style sheet given by setStyle. Any property that
 * style leaves null is taken from the parent element, so values inherit down the element tree.
 * open and close bracket the element's content by reading the document's item count, so open must
 * run before the content is added and close after it. dispose tears down this element and, through
 * the parent link, every ancestor.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.common.toolkit.bl.IHashtable;

public class RichTextElement {

	/**
	 * Fallback style with black text in both states and a plain font; it sets no shadow, so
	 * shadows still come from the parent chain.
	 */
	private static final TagStyle DEFAULT_STYLE = new TagStyle();
	private IHashtable m_attributes;
	private StringBuffer m_text;
	private String m_classAttribute;
	protected TagStyle m_style;
	protected RichTextElement m_parent;
	protected boolean m_highlighted;
	/**
	 * Inclusive index range of the document items added while this element was open; both stay -1
	 * until open and close have run.
	 */
	public int m_first = -1;
	public int m_last = -1;
	protected String m_tag;
	RichTextDocument m_document;
	protected StyleSheet m_styleSheet;

	public RichTextElement(RichTextDocument document, RichTextElement parent, String tag, String classAttribute) {
		m_tag = tag;
		m_document = document;
		m_parent = parent;
		m_classAttribute = classAttribute;
		m_text = new StringBuffer();
	}

	public String getText() {
		return m_text.toString();
	}

	public void addText(String text) {
		m_text.append(text);
	}

	public boolean isRegistered() {
		return m_document.isRegistered(m_tag);
	}

	public String getClassAttribute() {
		return m_classAttribute;
	}

	public int getHGap() {
		return m_document.getHGap();
	}

	public int getOffset() {
		return m_document.getOffset();
	}

	public int getVGap() {
		return m_document.getVGap();
	}

	public boolean isDisposed() {
		return (m_document == null);
	}

	public boolean isHighlighted() {
		return m_highlighted;
	}

	public void setHighlighted(boolean highlighted) {
		m_highlighted = highlighted;
	}

	/**
	 * Disposes the parent first while it is still live, so disposing any element disposes the
	 * whole chain above it; isDisposed turns true once m_document is cleared.
	 */
	public void dispose() {

		if (m_parent != null) {
			if (!m_parent.isDisposed()) {
				m_parent.dispose();
			}
			m_parent = null;
		}
		m_attributes = null;

		m_document = null;

		if (null != m_style) {
			m_style = null;
		}
		if (m_attributes != null) {
			m_attributes.clear();
			m_attributes = null;
		}
		m_text = null;
		m_classAttribute = null;
		m_tag = null;
	}

	public TagStyle getStyle() {
		return m_style;
	}

	public void setStyle(StyleSheet styleSheet) {
		m_styleSheet = styleSheet;
	}

	protected TagStyle getDefaultStyle() {
		return DEFAULT_STYLE;
	}

	/**
	 * Resolves the style once: a style registered for the tag wins over one for the class
	 * attribute, and the default style is used when neither exists. Clearing m_styleSheet
	 * afterwards stops later calls from repeating the lookup. If setStyle was never called,
	 * m_style stays null and every getter defers to the parent.
	 */
	private void ensureStyle() {
		if (m_styleSheet != null && m_style == null) {
			if (m_tag != null) {
				m_style = m_styleSheet.getStyle(m_tag);
			}
			if (m_style == null) {
				if (m_classAttribute != null) {
					m_style = m_styleSheet.getStyle(m_classAttribute);
				}
			}
			if (m_style == null) {
				m_style = getDefaultStyle();
			}
			m_styleSheet = null;
		}
	}

	public String getTag() {
		return m_tag;
	}

	public void setTag(String tag) {
		m_tag = tag;
	}

	public String getInfo() {
		return getText();
	}

	public String getTarget() {
		return null;
	}

	/**
	 * Uses this element's style font and climbs to the parent only when it is null; the result is
	 * null when no element up to the root supplies one.
	 */
	public ApplicationFont getFont() {
		ensureStyle();
		ApplicationFont thisFont = (m_style != null) ? m_style.getFont() : null;

		if (thisFont == null && m_parent != null) {
			return m_parent.getFont();
		}
		return thisFont;
	}

	/**
	 * The highlight flag picks which chain is consulted; for example, a highlighted link reports
	 * its selected color.
	 */
	public ApplicationColor getForeColor() {
		return m_highlighted ? getSelectedForeColor() : getUnselectedForeColor();
	}

	public ApplicationColor getUnselectedForeColor() {
		ensureStyle();
		ApplicationColor thisForeColor = (m_style != null) ? m_style.getForeColor() : null;

		if (thisForeColor == null && m_parent != null) {
			return m_parent.getUnselectedForeColor();
		}
		return thisForeColor;
	}

	public ApplicationColor getSelectedForeColor() {
		ensureStyle();
		ApplicationColor thisSelectedForeColor = (m_style != null) ? m_style.getSelectedForeColor() : null;

		if (thisSelectedForeColor == null && m_parent != null) {
			return m_parent.getSelectedForeColor();
		}
		return thisSelectedForeColor;
	}

	public TextShadow getShadow() {
		return m_highlighted ? getSelectedShadow() : getUnselectedShadow();
	}

	public TextShadow getUnselectedShadow() {
		ensureStyle();
		TextShadow thisShadow = (m_style != null) ? m_style.getShadow() : null;

		if (thisShadow == null && m_parent != null) {
			return m_parent.getUnselectedShadow();
		}
		return thisShadow;
	}

	public TextShadow getSelectedShadow() {
		ensureStyle();
		TextShadow thisSelectedShadow = (m_style != null) ? m_style.getSelectedShadow() : null;

		if (thisSelectedShadow == null && m_parent != null) {
			return m_parent.getSelectedShadow();
		}
		return thisSelectedShadow;
	}

	void setAttributes(IHashtable attributes) {
		m_attributes = attributes;
	}

	/**
	 * Returns null both when no attribute table was set and when the name is absent.
	 */
	public String getAttribute(String name) {
		return m_attributes != null ? (String) m_attributes.getItem(name) : null;
	}

	public boolean containsKey(Object key) {
		return (m_attributes != null) ? m_attributes.containsKey(key) : false;
	}

	/**
	 * Example: if the document held 5 items at open and holds 8 now, the element covers items 5 to
	 * 7; with nothing added, m_last ends at m_first - 1.
	 */
	public void close() {
		m_last = m_document.count() - 1;
	}

	public void open() {
		m_first = m_document.count();
	}

	/**
	 * Only sets the child's parent link; no list of children is kept.
	 */
	public void add(RichTextElement element) {
		element.m_parent = this;
	}

	static {
		DEFAULT_STYLE.setForeColor(ApplicationColors.Black);
		DEFAULT_STYLE.setSelectedForeColor(ApplicationColors.Black);
		DEFAULT_STYLE.setFont(new ApplicationFont().setPlain());
	}
}
