/*
 * Holds a flat list of layout nodes built from parsed rich text, and measures, arranges, hit-tests
 * and paints them for a host container. parse wraps the text in an outer x element and hands it to
 * a new RichTextParser; addString appends one text node per word, and startParagraph and
 * endParagraph, called by elements such as RichTextBlock, append paragraph markers. calculate and
 * layout run the same line-wrapping walk over the nodes: the first only sums the height for
 * getPreferedHeight, the second stores each node's rectangle. Setters raise the recalc and layout
 * flags, and draw lays out lazily before painting.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IAdvancedGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.StringTokenizer;
import com.telrebex.common.toolkit.platform.Platform;

public class RichTextDocument
{

	/**
	 * Bounds set by setSize; layout wraps at m_width, while inside, hitTest and invalidate() use
	 * m_width and m_height from origin 0,0.
	 */
	int m_x;
	int m_y;
	int m_width;
	int m_height;	
	/**
	 * Layout nodes in document order; an element's m_first and m_last index into this list for
	 * partial invalidate and draw.
	 */
	private ArrayImpl m_formats;
	/**
	 * Built lazily by getFocusedCount; null means not yet built, and disposeFormats resets it to
	 * null so it is rebuilt after the next parse.
	 */
	private ArrayImpl m_focused;
	/**
	 * Tag names checked by isRegistered; the constructor adds "a".
	 */
	private ArrayImpl m_registeredTags;
	/**
	 * Element currently highlighted, changed by highlight and cleared by parse.
	 */
	RichTextElement m_highlighted;
	/**
	 * Width and height cached by getPreferedHeight; the height is recomputed only when the width
	 * changes or m_needsRecalc is set.
	 */
	int m_prefWidth;	
	int m_prefHeight;	
	/**
	 * Maximum number of lines; 0 or less means no limit, otherwise calculate stops and layout
	 * empties the nodes past it.
	 */
	int m_numberOfLines;	
	/**
	 * Horizontal gap between words and at the left edge, and vertical gap between lines and at the
	 * top, both 5 by default.
	 */
	int m_hGap;
	int m_vGap;
	/**
	 * Value returned by getOffset; changing it marks both recalc and layout as needed.
	 */
	int m_offset;
	/**
	 * Paragraph elements currently open, newest last.
	 */
	ArrayImpl m_paragraphs;	
	UIApplication m_application;
	RichTextContainer m_container;
	StyleSheet m_styles;
	private boolean m_needsLayout;	
	private boolean m_needsRecalc;	
	RichTextParser m_parser;
	/**
	 * Element returned by hitTest when no node matches, and treated by invalidate(element) as the
	 * whole area; parse and dispose clear it.
	 */
	RichTextElement m_topMost;

	/**
	 * m_focused starts null so the first getFocusedCount builds it, and m_needsLayout starts
	 * false, so nothing is laid out until setSize or parse raises it.
	 */
	public RichTextDocument(UIApplication application, RichTextContainer container)
	{
		m_formats = new ArrayImpl();
		m_focused = null;
		m_registeredTags = new ArrayImpl();
		m_prefWidth = 0;
		m_prefHeight = 0;
		m_numberOfLines = 0;
		m_hGap = 5;
		m_vGap = 5;
		m_offset = 10;
		m_paragraphs = new ArrayImpl();
		m_application = application;
		m_container = container;
		m_styles = new StyleSheet();
		m_registeredTags.add("a");
		m_needsRecalc = true;
	}
	
	public int getHGap()
	{
		return m_hGap;
	}
	
	public void setHGap(int value)
	{
		m_hGap = value;
		setNeedsRecalc(true);
		setNeedsLayout(true);
	}
	
	public int getOffset()
	{
		return m_offset;
	}
	
	public void setOffset(int value)
	{
		m_offset = value;
		setNeedsRecalc(true);
		setNeedsLayout(true);
	}
	
	public int getVGap()
	{
		return m_vGap;
	}
	
	public void setVGap(int value)
	{
		m_vGap = value;
		setNeedsRecalc(true);
		setNeedsLayout(true);
	}

	public void registerTag(String tag)
	{
		m_registeredTags.add(tag);
	}

	public int getNumberOfLines()
	{
		return m_numberOfLines;
	}
	
	/**
	 * Flags are raised only on an actual change, so setting the same value again keeps the cached
	 * height.
	 */
	public void setNumberOfLines(int value)
	{
		if(m_numberOfLines!=value)
		{
			setNeedsRecalc(true);
			setNeedsLayout(true);
			m_numberOfLines = value;
		}
	}
	
	public boolean isRegistered(String tag)
	{
		return m_registeredTags.contains(tag);
	}
	
	public boolean isNeedsLayout()
	{
		return m_needsLayout;
	}
	
	public void setNeedsRecalc(boolean b)
	{
		m_needsRecalc = b;
	}
	
	public void setNeedsLayout(boolean b)
	{
		m_needsLayout = b;
	}
	
	public StyleSheet getStyles()
	{
	    return m_styles;
	}

	public void setParentStyle(StyleSheet styleSheet)
	{
		m_styles.setParent(styleSheet);
	}
	
	/**
	 * A null value is ignored and the current sheet stays.
	 */
	public void setStyles(StyleSheet value)
	{
		if(value!=null)
		    m_styles = value;
	}

	/**
	 * Discards the previous parser and all nodes first, then wraps the text in one x element so
	 * bare text or several top-level elements still parse as a single XML document.
	 */
	public void parse(String text)
	{
		if (m_parser!=null)
		{
			m_parser.dispose();
		}
		m_parser = new RichTextParser(this);
		disposeFormats();
		m_highlighted = null;		
		m_topMost = null;
		if (m_container!=null)
		{
			m_container.started();
		}
		m_parser.parse("<x>"+text+"</x>");
		// Flags are raised after parsing so the nodes just built are measured and laid out on next
		// use.
		setNeedsRecalc(true);
		setNeedsLayout(true);
	}
	
	/**
	 * Forwards the message to the container when one is attached, then repaints the whole area.
	 */
	void error(String message)
	{
		if (m_container!=null)
		{
			m_container.error(message);
		}
		invalidate();
	}
	
	void done()
	{
		if (m_container!=null)
		{
			m_container.done();
		}
		invalidate();
	}
	
	/**
	 * Clears the highlight first, while m_container is still set, because unhighlighting repaints
	 * through the container.
	 */
	public void dispose()
	{
		highlight(null);
		if (m_parser!=null)
		{
			m_parser.dispose();
		}
		disposeFormats();
		m_application = null;
		m_container = null;
		m_topMost = null;
		m_styles = null;
	}
	
	/**
	 * Stores the full text on the element, then appends one text node per token from the tokenizer
	 * and returns how many were added; whitespace gets no node, since layout puts m_hGap between
	 * words.
	 */
	public int addString(String text, RichTextElement element)
	{
		/* a computed string is separated into words */
		element.addText(text);
		int added = 0;
		StringTokenizer st = new StringTokenizer(text);
		added = st.countTokens();
		for(int ii=0; ii<added; ii++)
		{
			RichTextLayoutNode fmt = new TextRichTextLayoutNode(element, st.nextToken());
			m_formats.add(fmt);
		}	
		return added;
	}
	
	public IImage getImage(String imageLink)
	{
		return UIPlatform.createImageFromResource(m_application, imageLink);
	}
	
	/**
	 * If a paragraph is already open, first appends an end node for the newest one so the new
	 * paragraph starts on a fresh line; the outer element stays in the list, and its own
	 * endParagraph adds another end node later.
	 */
	public void startParagraph(RichTextElement element)
	{
		int top = m_paragraphs.size();
		if (top>0)
		{
			RichTextElement pElement = (RichTextElement)m_paragraphs.getElement(top-1);
			ParagraphEndLayoutNode pEnd = new ParagraphEndLayoutNode(pElement);
			m_formats.add(pEnd);
		}
		m_paragraphs.add(element);
		ParagraphStartLayoutNode pStart = new ParagraphStartLayoutNode(element);
		m_formats.add(pStart);
	}
	
	/**
	 * Removes the element wherever it sits in the open list and appends an end node, which forces
	 * a line break in calculate and layout.
	 */
	public void endParagraph(RichTextElement element)
	{
		m_paragraphs.remove(element);
		ParagraphEndLayoutNode pEnd = new ParagraphEndLayoutNode(element);
		m_formats.add(pEnd);	
	}
	
	/**
	 * The word of a text node; paragraph and image nodes hold no string and give null.
	 */
	public String getString(int pos)
	{
		return m_formats.getElement(pos) instanceof TextRichTextLayoutNode ? ((TextRichTextLayoutNode)m_formats.getElement(pos)).getText() : null;
	}

	/* return computed height */
	private int calculate(int max)
	{
		int h = 0;
		if (m_formats==null)
		{
			h = 0;
		}
		else
		{
			/* init */
			int node_count = m_formats.size();
			int rx = m_hGap;
			int ry = m_vGap;
			int lines = 0;
			int lineh = 0;
			/* loop */
			for(int ii=0; ii<node_count; ii++)
			{
				RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
				if (fmt!=null)
				{
					if (fmt instanceof ParagraphEndLayoutNode)
					{
						/* go to next line and reset */
						ry = ry + lineh + m_vGap;
						lineh = 0;
						lines++;
						rx = m_hGap;
					}
					else
					{
						// Nodes that return a null size take no room.
						Dimension size = fmt.getPrefSize(m_container, max);
						if(size!=null)
						{
							int nx = size.m_width;
							int ny = size.m_height;							
							if(nx+rx<=max)
							{
								/* it fits on current line */
								rx = rx + nx;
								lineh = Math.max(lineh, ny);
								if(rx+m_hGap>=max)
								{
									/* go to next line and reset */
									ry = ry + lineh + m_vGap;
									lineh = 0;
									lines++;
									rx = m_hGap;
								}
								else
								{
									rx = rx + m_hGap;
								}
							}
							else
							{
								/* new word not in current line */
								if(lineh>0)
								{
									/* go to new line */
									ry = ry + lineh + m_vGap;
									lines++;
								}
								/* reset x offset */
								rx = m_hGap;
								/* adds word */
								if(rx+nx+m_hGap>=max)
								{
									/* we must clip it */
									ry = ry + ny + m_vGap;
									// With rx reset to m_hGap, this branch is for a word at least
									// max minus two gaps wide: it takes a line to itself at its
									// own height, and the next node starts a new line.
									lineh = 0;
									lines++;
									rx = m_hGap;
								}
								else
								{
									rx = rx + nx;			
									if(rx+m_hGap>=max)
									{
										/* it fits the full line */
										ry = ry + ny + m_vGap;
										lineh = 0;
										lines++;
										rx = m_hGap;
									}
									else
									{
										rx = rx + m_hGap;
										lineh = ny;
									}
								}	
								
							}
						}				
					}
				}
				// The line limit is checked after every node; zeroing lineh makes the final height
				// stop at ry and leave out the unfinished line.
				if(m_numberOfLines>0&&lines>=m_numberOfLines)
				{
					/* we reach specified limits */
					lineh = 0;
					break;
				}
			}
			/* set final computed height, below a last line still open */
			h = lineh>0 ? ry + lineh + m_vGap : ry;
		}
		return h;
	}
	
	/**
	 * Gives every node of the finished line the line's top and its tallest height, then empties
	 * the list for the next line.
	 */
	private void adjustVert(ArrayImpl links, int y, int h)
	{
		int count = links.size();
		for(int ii=0; ii<count; ii++)
		{
			RichTextLayoutNode fmt = (RichTextLayoutNode)links.getElement(ii);
			if(fmt!=null)
			{
				fmt.m_y = y;
				fmt.m_height = h;
			}
		}
		links.clear();
	}
	
	/**
	 * Returns null for an out-of-range index, including before getFocusedCount has built the list.
	 */
	public RichTextElement getFocusedElement(int ii)
	{
		int count  = m_focused==null?0:m_focused.size();
		return ii>=0&&ii<count?(RichTextElement)m_focused.getElement(ii):null;
	}
	
	/**
	 * On first call after parsing, collects the distinct registered elements in document order;
	 * check skips runs of nodes from the same element, and contains catches an element met again
	 * after others.
	 */
	public int getFocusedCount()
	{
		if(m_focused==null)
		{
			if(m_formats==null)
			{
				return 0;
			}
			/* create focusable nodes array */
			m_focused = new ArrayImpl();
			RichTextElement check = null;
			int format_count = m_formats.size();
			for(int ii=0; ii<format_count; ii++)
			{
				RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
				if(fmt!=null&&fmt.m_element!=null&&fmt.m_element.isRegistered())
				{
					if(fmt.m_element!=check)
					{
						if(!m_focused.contains(fmt.m_element))
						{
							m_focused.add(fmt.m_element);
						}
						check = fmt.m_element;
					}
				}
			}
		}
		return m_focused.size();
	}
	
	/**
	 * Same walk as calculate at m_width, but writes x, width and clip into each node as it goes; y
	 * and height for nodes on a line wait in pending_links until the line closes, because only
	 * then is the line height known.
	 */
	private void layout()
	{
		if (m_formats==null)
		{
			return;
		}
		
		/* initial settings */
		int width =  m_width;
		int node_count = m_formats.size();
		int rx = m_hGap;
		int ry = m_vGap;
		int lines = 0;
		int lineh = 0;
		ArrayImpl pending_links = new ArrayImpl();
		/* loop */
		for(int ii=0; ii<node_count; ii++)
		{
			RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
			if (fmt!=null)
			{
				// Nodes past the line limit get an empty rectangle at the origin, so they take no
				// room on screen.
				if (m_numberOfLines>0&&lines>=m_numberOfLines)
				{
					/* over the limits */
					fmt.m_x = 0;
					fmt.m_width = 0;
					fmt.m_height = 0;
					fmt.m_y = 0;				
					continue;
				}
				/* should fit its target rectangle */
				fmt.setClip(false);
				if (fmt instanceof ParagraphEndLayoutNode)
				{
					/* mark all pending links */
					adjustVert(pending_links, ry, lineh);
					/* go to next line and reset */
					ry = ry + lineh + m_vGap;
					lineh = 0;
					lines++;
					rx = m_hGap;
				}
				else
				{
					Dimension size = fmt.getPrefSize(m_container,width);
					if(size!=null)
					{
						int nx = size.m_width;
						int ny = size.m_height;						
						if(nx+rx<=width)
						{
							/* it fits on current line */
							fmt.m_x = rx;
							fmt.m_width = nx;
							fmt.m_y = ry;
							/* set as pending */
							pending_links.add(fmt);
							rx = rx + nx;
							lineh = Math.max(lineh, ny);						
							if(rx+m_hGap>=width)
							{
								/* mark all pending links */
								adjustVert(pending_links, ry, lineh);
								/* go to next line and reset */
								ry = ry + lineh + m_vGap;
								lineh = 0;
								lines++;
								rx = m_hGap;
							}
							else
							{
								rx = rx + m_hGap;
							}
						}
						else
						{
							/* new word not in current line */
							/* mark all pending links */
							if(lineh>0)
							{
								adjustVert(pending_links, ry, lineh);
								/* go to new line */
								ry = ry + lineh + m_vGap;
								lines++;
							}
							/* reset x offset */
							rx = m_hGap;
							/* adds word */
							int off = m_hGap+m_hGap;
							// off is one gap on each side; with width 100 and gaps of 5, a word 90
							// or wider is clipped to at most 95 pixels and set alone on its line,
							// outside pending_links.
							if(nx+off>=width)
							{
								/* we must clip it */
								fmt.m_x = rx;
								fmt.m_width = Math.min(nx, width  - m_hGap);
								fmt.m_y = ry;
								fmt.m_height = ny;
								fmt.setClip(true);
								/* go to new line and reset */	
								ry = ry + ny + m_vGap;
								lines++;
								rx = m_hGap;
								lineh = 0;
							}
							else
							{
								fmt.m_x = rx;
								fmt.m_width = nx;
								fmt.m_y = ry;
								/* set as pending */
								pending_links.add(fmt);
								rx = rx + nx;			
								if(rx+m_hGap>=width)
								{
									/* mark all pending links */
									adjustVert(pending_links, ry, ny);
									/* go to new line and reset */
									ry = ry + ny + m_vGap;
									lines++;
									rx = m_hGap;
									lineh = 0;
								}
								else
								{
									rx = rx + m_hGap;
									lineh = ny;
								}
							}	
							
						}
					}	
					else
					{
						// Nodes with no preferred size, such as an image node with no image, get
						// an empty rectangle.
						fmt.m_x = 0;
						fmt.m_width = 0;
						fmt.m_y = 0;
						fmt.m_height = 0;
					}
				}
			}
		} /* for */
		/* mark all pending links */
		adjustVert(pending_links, ry, lineh);
	}
	
	/**
	 * Disposes every node, forgets open paragraphs, and drops the focus list so getFocusedCount
	 * rebuilds it.
	 */
	public void disposeFormats()
	{
		m_paragraphs.clear();
		if(m_formats!=null)
		{
			int count = m_formats.size();
			for(int ii=0; ii<count; ii++)
			{
				RichTextLayoutNode format = (RichTextLayoutNode)m_formats.getElement(ii);
				if(format!=null)
				{
					format.dispose();
				}
			}
			/* clear formats */
			m_formats.clear();	
		}
		if(m_focused!=null)
		{
			m_focused.clear();
			m_focused = null;
		}
	}
	
	public int count()
	{
		return m_formats!=null?m_formats.size():0;
	}
	
	public RichTextLayoutNode getNode(int ii)
	{
		return m_formats!=null?(RichTextLayoutNode)m_formats.getElement(ii):null;
	}
	
	/**
	 * Returns false and keeps the current highlight when the element is not registered; null
	 * clears the highlight, and both the previous and the new element are repainted.
	 */
	public boolean  highlight(RichTextElement element)
	{
		boolean highlightable = true;
		if(m_highlighted==element)
		{
			/* nothing to do */
		}
		else if (element==null||element.isRegistered())
		{
			if(m_highlighted!=null)
			{
				/* darken the previous one */
				m_highlighted.setHighlighted(false);
				invalidate(m_highlighted);
			}
			/* HIGHLIGHT THIS ONE */
			m_highlighted = element;
			if(m_highlighted!=null)
			{
				m_highlighted.setHighlighted(true);
				invalidate(m_highlighted);
			}
		}
		else 
		{
			highlightable = false;
		}
		return highlightable;
	}
	
	public RichTextElement getHighlighted()
	{
		return m_highlighted;
	}
	
	/**
	 * Unregistered elements are ignored; otherwise the element's tag, info and target go to the
	 * container.
	 */
	public void fireSelection(RichTextElement element)
	{
		if (element.isRegistered())
		{
			String text = element.getTag();
			String info = element.getInfo();
			String target = element.getTarget();
			m_container.onSelection(text, info, target);
		}
	}
	
	/**
	 * Calling twice with 200 computes once; a call with a different width, or after any setter
	 * raised recalc, computes again.
	 */
	public int getPreferedHeight(int width)
	{
		if(width!=m_prefWidth||m_needsRecalc)
		{
			m_prefWidth = width;
			m_needsRecalc = false;
			m_prefHeight = calculate(m_prefWidth);		
		}
		return m_prefHeight;
	}
	
	public boolean inside(int x, int y)
	{
		return RichTextLayoutNode.inside(0, 0, m_width, m_height, x, y);
	}
	
	/**
	 * Returns the first node hit in document order, m_topMost when the point is inside the area
	 * but no node matches, and null outside the area.
	 */
	public RichTextElement hitTest(int x, int y)
	{
		RichTextElement link = null;
		if(!inside(x,y))
		{
			/* not in rectangle */
			link = null;
		}
		else if (m_formats==null)
		{
			/* nothing to check */
			link = null;
		}
		else
		{
			int count = m_formats.size();
			/* look into links */
			for(int ii=0; ii<count; ii++)
			{
				RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
				if(fmt!=null)
				{
					link = fmt.hitTest(x, y);
					if(link!=null)
					{
						break;
					}
				}
			}
			/* nothing found, return hosting link */
			if(link==null)
			{
				link = m_topMost;
			}
		}
		return link;
	}
	
	/**
	 * Repaints only the nodes from element.m_first to m_last, falling back to the whole area for
	 * null or the topmost element.
	 */
	public void invalidate(RichTextElement element)
	{
		if (element==null||element==m_topMost)
		{
			/* falls back to whole panel */
			invalidate();
		}
		else
		{
			invalidate(element.m_first, element.m_last);		
		}
	}
	
	public void invalidate()
	{
		m_container.invalidateRect(0, 0, m_width, m_height);
	}
	
	/**
	 * Clamps the range to valid indices; an inverted range does nothing.
	 */
	public void invalidate(int start, int end)
	{
		if(start>end||m_formats==null)
		{
			return;
		}
		int maxn = m_formats.size() - 1;
		int last = end>maxn?maxn:end;
		start = start<0?0:start;
		/* loop */
		for(int ii=start; ii<=last; ii++)
		{
			RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
			if(fmt!=null)
			{
				m_container.invalidateRect(fmt.m_x, fmt.m_y, fmt.m_width, fmt.m_height);
			}
		}
	}
	
	public void print()
	{
		Platform.println(toString() + " x:" + m_x + " y:" + m_y + " width:" + m_width + " height:" + m_height);		
		// An empty list gives end -1, so the ranged print returns at once.
		print(0, m_formats==null? -1 : m_formats.size()-1);
	}
	
	public void print(int start, int end)
	{
		if(start>end||m_formats==null)
		{
			return;
		}
		int maxn = m_formats.size()-1;
		int last = end>maxn?maxn:end;
		start = start<0?0:start;
		/* loop */
		for(int ii=start; ii<=last; ii++)
		{
			RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
			if(fmt!=null)
			{
				fmt.print();
			}
		}
	}

	/**
	 * Lays out whatever the flag says and then clears the flag.
	 */
	public void forceLayout()
	{
		layout();
		m_needsLayout = false;		
	}
	
	public void layoutIfNeeded()
	{
		if (isNeedsLayout())
		{
			layout();
			m_needsLayout = false;
		}
	}
	
	/**
	 * Layout is marked only when the bounds change; the preferred-height cache stays, since it
	 * depends on the width passed to getPreferedHeight.
	 */
	public void setSize(int x, int y, int w, int h)
	{
		if (m_x!=x||m_y!=y||m_width!=w||m_height!=h)
		{
			m_x = x;
			m_y = y;
			m_width = w;
			m_height = h;
			setNeedsLayout(true);
		}
	}

	/**
	 * Lays out first if flagged, then draws the clamped range of nodes in order, handing every
	 * node the same xx, yy, ww and hh.
	 */
	public void draw(int start, int end, IAdvancedGraphics graphics, int xx, int yy, int ww, int hh)
	{
		if(start>end||m_formats==null)
		{
			return;
		}
		layoutIfNeeded();
		int maxn = m_formats.size()-1;
		int last = end>maxn?maxn:end;
		start = start<0?0:start;
		/* loop */
		for(int ii=start; ii<=last; ii++)
		{
			RichTextLayoutNode fmt = (RichTextLayoutNode)m_formats.getElement(ii);
			if(fmt!=null)
			{
				fmt.drawNode(graphics, xx, yy, ww, hh);
			}
		}
	}
	

	public void draw(IAdvancedGraphics graphics, int xx, int yy, int ww, int hh)
	{
		int end = m_formats==null? -1 : m_formats.size()-1;
		draw(0, end, graphics,  xx,  yy,  ww, hh);
	}
	
	/**
	 * Draws only the element's own node range from m_first to m_last; a null element draws
	 * nothing.
	 */
	public void draw(RichTextElement element, IAdvancedGraphics graphics, int xx, int yy, int ww, int hh)
	{
		if(element!=null)
		{
			int start = element.m_first;
			int end = element.m_last;
			draw(start, end, graphics,  xx,  yy,  ww, hh);
		}
		
	}

}
