/*
 * Base node for laid-out rich text: a rectangle tied to one element, with rectangle tests used for
 * hit testing and for deciding whether to draw. drawNode calls draw only when the node meets the
 * requested area. Subclasses override draw and getPrefSize, which here do nothing and return null.
 * Gap and offset values are read through the element from the document.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.common.toolkit.platform.Platform;

public class RichTextLayoutNode {

	public static final int FORMAT_TYPE_PARAGRAPH_START = 0;
	public static final int FORMAT_TYPE_PARAGRAPH_END = 1;
	public static final int FORMAT_TYPE_TEXT = 2;

	public static final int FORMAT_TYPE_IMAGE = 3;
	/**
	 * The positional surround for the element.
	 */
	public int m_x;
	public int m_y;

	public int m_width;
	public int m_height;
	public int m_leftGap;
	public int m_rightGap;
	public int m_topGap;
	public int m_bottomGap;

	RichTextElement m_element;
	protected int m_type;
	protected boolean m_clip;

	protected RichTextLayoutNode(RichTextElement element, int nodeType) {
		m_type = nodeType;
		m_element = element;
	}

	public boolean isClip() {
		return m_clip;
	}

	public void setClip(boolean clip) {
		m_clip = clip;
	}

	public int getHGap() {
		return m_element.getHGap();
	}

	public int getOffset() {
		return m_element.getOffset();
	}

	public int getVGap() {
		return m_element.getVGap();
	}

	/**
	 * Checks that rectangle 1 lies within rectangle 0 by turning widths into right edges; an edge
	 * at or below its start means the sum overflowed. Example: (0,0,10,10) contains (2,2,5,5)
	 * since 7 <= 10 on both axes, while a zero-size inner rectangle gives false.
	 */
	public static boolean contains(int x0, int y0, int w0, int h0, int x1, int y1, int w1, int h1) {
		if ((w0 | h0 | w1 | h1) < 0) {
			// At least one of the dimensions is negative...
			return false;
		}
		// Note: if either dimension is zero, tests below must return false...
		if (x1 < x0 || y1 < y0) {
			return false;
		}
		w0 += x0;
		w1 += x1;
		if (w1 <= x1) {
			if (w0 >= x0 || w1 > w0) {
				return false;
			}
		} else {
			if (w0 >= x0 && w1 > w0) {
				return false;
			}
		}
		h0 += y0;
		h1 += y1;
		if (h1 <= y1) {
			if (h0 >= y0 || h1 > h0) {
				return false;
			}
		} else {
			if (h0 >= y0 && h1 > h0) {
				return false;
			}
		}
		return true;
	}

	public boolean contains(int x, int y, int w, int h) {
		return contains(m_x, m_y, m_width, m_height, x, y, w, h);
	}

	/**
	 * Right and bottom edges are exclusive: for (0,0,10,10), x = 10 gives false while x = 9 gives
	 * true.
	 */
	public static boolean inside(int x0, int y0, int w0, int h0, int x, int y) {
		if ((w0 | h0) < 0) {
			// At least one of the dimensions is negative...
			return false;
		}
		// Note: if w0 or h0 are 0, then there is no inside
		if (x < x0 || y < y0) {
			return false;
		}
		w0 += x0;
		h0 += y0;
		// overflow || intersect
		return ((w0 < x0 || w0 > x) && (h0 < y0 || h0 > y));
	}

	public boolean inside(int x, int y) {
		return inside(m_x, m_y, m_width, m_height, x, y);
	}

	public boolean intersects(int x, int y, int w, int h) {
		return intersects(m_x, m_y, m_width, m_height, x, y, w, h);
	}

	/**
	 * Edges that only touch do not count: (0,0,10,10) and (10,0,5,5) give false because 10 > 10
	 * fails. Any non-positive width or height also gives false.
	 */
	public static boolean intersects(int x0, int y0, int w0, int h0, int x1, int y1, int w1, int h1) {
		if (w1 <= 0 || h1 <= 0 || w0 <= 0 || h0 <= 0) {
			return false;
		}
		w1 += x1;
		h1 += y1;
		w0 += x0;
		h0 += y0;
		return (w1 < x1 || w1 > x0) && (h1 < y1 || h1 > y0) && (w0 < x0 || w0 > x1) && (h0 < y0 || h0 > y1);
	}

	public RichTextElement hitTest(int x, int y) {
		return inside(x, y) ? m_element : null;
	}

	public Dimension getPrefSize(RichTextContainer container, int width) {
		return null;
	}

	public void drawNode(IAdvancedGraphics graphics, int x, int y, int width, int height) {
		if (intersects(x, y, width, height)) {
			draw(graphics, x, y, width, height);
		}
	}

	public void print() {
		Platform.println(toString() + " x:" + m_x + " y:" + m_y + " width:" + m_width + " height:" + m_height);
	}

	protected void draw(IAdvancedGraphics graphics, int x, int y, int width, int height) {
	}

	/**
	 * Disposing a node also disposes its element, and with it that element's ancestors.
	 */
	public void dispose() {

		if (m_element != null) {
			if (!m_element.isDisposed()) {
				m_element.dispose();
			}
			m_element = null;
		}
	}

}
