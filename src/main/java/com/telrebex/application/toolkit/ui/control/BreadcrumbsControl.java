/*
 * Keeps an ordered trail of Breadcrumb items and shows it either through a native breadcrumbs
 * widget or, when the platform factory offers none, by painting it on a generic canvas. Adding
 * pushes a crumb onto the end, and navigating to an index removes every crumb after it, detaching
 * each. In native mode changes are forwarded to the widget. In canvas mode the control tracks
 * focus, the first visible crumb and each crumb's right edge itself, repaints, and turns key and
 * pointer input into fireBreadcrumbsChanged, which cuts the trail back and tells each
 * BreadcrumbsControlActionListener the kept index.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.VisualElement;
import com.telrebex.application.toolkit.ui.platform.IBreadcrumbsControl;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.BreadcrumbsStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public final class BreadcrumbsControl extends CanvasControl implements BreadcrumbsControlActionCallback{
	/**
	 * Half the measured width of this string becomes the horizontal text padding in
	 * getPrefferdHeight.
	 */
	private static final String MESSAGE_STRING = "W";
	
	/**
	 * Added to the measured height in getPreferredDimensionsWithoutBorder so the one-pixel outline
	 * fits.
	 */
	private static final int m_PenWidth = 1;

	/**
	 * -1 means not yet measured; getPrefferdHeight fills these three on first use, and paint later
	 * overwrites m_prefHeight with the canvas height.
	 */
	int m_prefHeight = -1;
	int m_xTxtOffset = -1;
	int m_yTxtOffset = -1;

	private ApplicationColor m_arrowColor;
	private Background	  m_background;

	/**
	 * Crumbs in trail order; index 0 is the root and the last element is the current position,
	 * painted with the selected colors.
	 */
	private com.telrebex.common.core.bl.ArrayImpl m_breadcrumbs;

	private boolean m_usesCanvas; //true if drawn on generic canvas.

	/**
	 * Each attached Breadcrumb takes this element as its defaults through setControl, so the
	 * control-level font and color setters below reach every crumb.
	 */
	VisualElement m_breadcrumbVisualElement; 

	/**
	 * processMouseEvent treats presses as scrolling only while this width of the scroll area at
	 * the left is above zero.
	 */
	private int m_buttonEnd;
	
	/**
	 * Canvas-mode state: the crumb moved to by keys, the first crumb drawn, the index just past
	 * the last crumb drawn, and each crumb's arrow-tip x used for hit testing.
	 */
	private int m_idxFocused;
	private int m_idxFirst;
	private int m_idxLast;
	private float[] m_xBounds;

	public BreadcrumbsControl(UIApplication application, String id) {
		super(application, id, false);
		
		m_breadcrumbs = new com.telrebex.common.core.bl.ArrayImpl();
		m_usesCanvas = false;
		m_breadcrumbVisualElement = new VisualElement();
        m_xBounds = null;
        // Before any crumb is added, nothing is focused or drawn.
        m_idxFocused = -1;
        m_idxFirst = 0;
        m_idxLast = -1;

		// The native widget is preferred; a null from the factory switches to canvas mode, and
		// m_usesCanvas then decides each later branch between forwarding and repainting.
		m_widget =  UIPlatform.getControlFactory().createBreadcrumbsControl(this);
		if(m_widget == null) {
			m_widget =  UIPlatform.getControlFactory().createCanvasControl(this);
			m_usesCanvas = true;
		}
		
	}

	/**
	 * Nothing flows back from the widget into a data model.
	 */
	protected void setModelValueFromControl(int row) {
	}

    /**
     * Canvas mode moves key focus to the newest crumb; with an empty trail this gives -1.
     */
    private void setLastIndex() {
        m_idxFocused = getBreadcrumbCount() - 1;
    }

    public void add(Breadcrumb breadcrumb) {
		// A crumb already in the trail is ignored; a new one is attached first so it picks up the
		// shared defaults before it is shown.
		if(m_breadcrumbs.indexOf(breadcrumb) == -1) {
			breadcrumb.setControl(this);
			m_breadcrumbs.add(breadcrumb);
			if(!m_usesCanvas)
				getBreadcrumbsControl().push(breadcrumb);
			else {
			    setLastIndex();
                repaint();
			}
		}
	}
	public void setArrowColor(ApplicationColor color) {
		// Kept locally in both modes so getArrowColor and canvas painting see it; only the native
		// widget needs it pushed.
		m_arrowColor = color;
		if(!m_usesCanvas)
			getBreadcrumbsControl().setArrowColor(m_arrowColor);
	}
	
	public ApplicationColor getArrowColor() {
		return m_arrowColor;
	}
	
	public int getBreadcrumbCount() {
		return m_breadcrumbs.size();
	}
	
	public Breadcrumb getBreadcrumb(int index) {
		return (Breadcrumb) m_breadcrumbs.getElement(index);
	}
	
	public void navigateTo(Breadcrumb breadcrumb) {
		int index = m_breadcrumbs.indexOf(breadcrumb);
		// A crumb that is not in the trail is ignored.
		if(index != -1) {
			navigateTo(index);
		}
	}
	
	/**
	 * Walks from the end down to stopIndex + 1, detaching each crumb so its navigate becomes a
	 * no-op. For example, five crumbs with stopIndex 1 removes indices 4, 3 and 2; stopIndex -1
	 * empties the trail, and a stopIndex at or past the end removes nothing.
	 */
	private void clearTo(int stopIndex) {
		for(int i = m_breadcrumbs.size() - 1; i > stopIndex && i >= 0; i--) {
			Breadcrumb b = getBreadcrumb(i);
			b.setControl(null);
			m_breadcrumbs.remove(i);
		}
	}

	/**
	 * Keeps crumbs 0 to index; the native widget is told to move to the same index, while canvas
	 * mode refocuses the new last crumb.
	 */
	public void navigateTo(int index) {
		clearTo(index);
		if(!m_usesCanvas) {
			getBreadcrumbsControl().moveTo(index);
		} else {
		    setLastIndex();
            repaint();
		}
	}
	
	public void clear() {
		// Index -1 keeps no crumb.
		navigateTo(-1);
	}
	
	public void setBackground(Background background) {
		m_background = background;
		if(!m_usesCanvas)
			getBreadcrumbsControl().setBackground(m_background);
	}
	
	public Background getBackground() {
		return m_background;
	}

	private IBreadcrumbsControl getBreadcrumbsControl() {
		return (IBreadcrumbsControl)m_widget;
	}


    /**
     * Reached from the native widget through the callback and from canvas input; the trail is cut
     * back before listeners run, so they already see it ending at index.
     */
    public void fireBreadcrumbsChanged(int index) {
    	clearTo(index);
		for(ControlActionListener listener: getActionListeners()) {
			if(listener instanceof BreadcrumbsControlActionListener) {
				((BreadcrumbsControlActionListener)listener).onBreadcrumbsChange(BreadcrumbsControl.this, index);
			}
		}
    }
	
	public ApplicationFont getBreadcrumbFont() {
		return m_breadcrumbVisualElement.getFont();
	}

	public void setBreadcrumbFont(ApplicationFont font) {
		m_breadcrumbVisualElement.setFont(font);
	}

	// color state indices: 0 normal, 1 focused, 2 selected
	public ApplicationColor getBreadcrumbForeColor() {
		return m_breadcrumbVisualElement.getForeColor(0);
	}

	public void setBreadcrumbForeColor(ApplicationColor foreColor) {
		m_breadcrumbVisualElement.setForeColor(0, foreColor);
	}

	public ApplicationColor getBreadcrumbBackColor() {
		return m_breadcrumbVisualElement.getBackColor(0);
	}

	public void setBreadcrumbBackColor(ApplicationColor backColor) {
		m_breadcrumbVisualElement.setBackColor(0, backColor);
	}

	public ApplicationColor getBreadcrumbBorderColor() {
		return m_breadcrumbVisualElement.getBorderColor(0);
	}

	public void setBreadcrumbBorderColor(ApplicationColor color) {
		m_breadcrumbVisualElement.setBorderColor(0, color);
	}

	public ApplicationColor getBreadcrumbFocusedForeColor() {
		return m_breadcrumbVisualElement.getForeColor(1);
	}

	public void setBreadcrumbFocusedForeColor(ApplicationColor foreColor) {
		m_breadcrumbVisualElement.setForeColor(1, foreColor);
	}

	public ApplicationColor getBreadcrumbFocusedBackColor() {
		return m_breadcrumbVisualElement.getBackColor(1);
	}

	public void setBreadcrumbFocusedBackColor(ApplicationColor backColor) {
		m_breadcrumbVisualElement.setBackColor(1, backColor);
	}

	public ApplicationColor getBreadcrumbFocusedBorderColor() {
		return m_breadcrumbVisualElement.getBorderColor(1);
	}

	public void setBreadcrumbFocusedBorderColor(ApplicationColor color) {
		m_breadcrumbVisualElement.setBorderColor(1, color);
	}
	
	public ApplicationColor getBreadcrumbSelectedForeColor() {
		return m_breadcrumbVisualElement.getForeColor(2);
	}
	
	public void setBreadcrumbSelectedForeColor(ApplicationColor foreColor) {
		m_breadcrumbVisualElement.setForeColor(2, foreColor);
	}
	
	public ApplicationColor getBreadcrumbSelectedBackColor() {
		return m_breadcrumbVisualElement.getBackColor(2);
	}
	
	public void setBreadcrumbSelectedBackColor(ApplicationColor backColor) {
		m_breadcrumbVisualElement.setBackColor(2, backColor);
	}
	
	public ApplicationColor getBreadcrumbSelectedBorderColor() {
		return m_breadcrumbVisualElement.getBorderColor(2);
	}
	
	public void setBreadcrumbSelectedBorderColor(ApplicationColor color) {
		m_breadcrumbVisualElement.setBorderColor(2, color);
	}
	
	/**
	 * A container style supplies the font and its nested Breadcrumbs style, a BreadcrumbsStyle is
	 * used as it is, and any other style yields null, which applyBreadcrumbsStyle ignores.
	 */
	public void setVisualStyle(VisualStyleHider hider) {
		super.setVisualStyle(hider);
		
		BreadcrumbsStyle breadcrumbsStyle = null;
		
		VisualStyle style = hider.getStyle();
		
		if(style instanceof ContainerStyle) {
			ContainerStyle containerStyle =(ContainerStyle)style;
			applyFont(containerStyle.getFont());
			breadcrumbsStyle  = containerStyle.Breadcrumbs;
		} else if(style instanceof BreadcrumbsStyle) {
			breadcrumbsStyle = (BreadcrumbsStyle)style;
		}
		applyControlStyle(breadcrumbsStyle);
		applyBreadcrumbsStyle(breadcrumbsStyle );
	}

    /**
     * The style's arrow color and background are taken only when none was set yet, so values set
     * earlier through the setters win; the crumb visuals are merged into the shared defaults.
     */
    private void applyBreadcrumbsStyle(BreadcrumbsStyle breadcrumbsStyle) {
        if(breadcrumbsStyle != null) {
			if(breadcrumbsStyle.getArrowColor() != null) {
				if(getArrowColor() == null) {
					setArrowColor(breadcrumbsStyle.getArrowColor());
				}
			}
			
			if(breadcrumbsStyle.getBackground() != null) {
				if(getBackground() == null) {
					setBackground(breadcrumbsStyle.getBackground());
				}
			}

			m_breadcrumbVisualElement.apply(breadcrumbsStyle.getBreadcrumbVisualElement());
		}
    }

    /**
     * Fills and outlines one six-point crumb shape; the caller fixes the left points and every y,
     * and this method computes only the right side from the text width. While the control has
     * focus the focused crumb uses state 1, otherwise the last crumb uses state 2 and the rest
     * state 0; a null entry falls back to the control's back color, or to its fore color for text
     * and border.
     */
    private void drawItem(IGraphics graphics, int index, float xs[], float ys[]) {
        Breadcrumb breadCrumb = getBreadcrumb(index);
        String text = breadCrumb.getText();
        if (text == null)
            text = " ";

        ApplicationColor backColor = getBackColor();
        ApplicationColor foreColor = getForeColor(); 
        ApplicationColor borderColor = getForeColor();
        
        if (index == m_idxFocused && hasFocus()) {
            ApplicationColor color = breadCrumb.getBackColor(1);
            if (color != null)
                backColor = color;
            color = breadCrumb.getForeColor(1);
            if (color != null)
                foreColor = color;
            color = breadCrumb.getBorderColor(1);
            if (color != null)
                borderColor = color;
        } else if (index == getBreadcrumbCount() - 1) {
            ApplicationColor color = breadCrumb.getBackColor(2);
            if (color != null)
                backColor = color;
            color = breadCrumb.getForeColor(2);
            if (color != null)
                foreColor = color;
            color = breadCrumb.getBorderColor(2);
            if (color != null)
                borderColor = color;
        } else {
            ApplicationColor color = breadCrumb.getBackColor(0);
            if (color != null)
                backColor = color;
            color = breadCrumb.getForeColor(0);
            if (color != null)
                foreColor = color;
            color = breadCrumb.getBorderColor(0);
            if (color != null)
                borderColor = color;
        }

        graphics.setFont(getFont());
        // Example: text 40 wide, m_xTxtOffset 5, xs[1] 0 and height 20 give xs[3] = xs[5] = 45 and
        // the arrow tip xs[4] = 55.
        int w = (int) (graphics.getStringWidth(text) + 0.5f);
        xs[3] = (int) (w + m_xTxtOffset + xs[1]);
        xs[5] = xs[3];
        xs[4] = xs[3] + m_prefHeight / 2;
        
        // draw background
        graphics.setColor(backColor);
        graphics.fillPolygon(xs, ys);

        // draw text
        graphics.setColor(foreColor);
        // The extra pixel keeps the text inside the outline.
        graphics.drawString(text, xs[1] + 1 + m_xTxtOffset, m_yTxtOffset + 1);

        // draw border
        graphics.setColor(borderColor);
        graphics.drawPolygon(xs, ys);
        
        // draw arrow
        graphics.setColor(m_arrowColor);
        // Two lines from the bottom-right and top-right corners to the tip draw the arrow, one
        // pixel right of the outline.
        graphics.drawLine(xs[3] + 1, ys[3], xs[4] + 1, ys[4]);
        graphics.drawLine(xs[5] + 1, ys[5], xs[4] + 1, ys[4]);
    }
	
    /**
     * Measures on first use, then lays crumbs out left to right from m_idxFirst. Each crumb's tip
     * x goes into m_xBounds for hit testing and m_idxLast counts the crumbs drawn; drawing stops
     * after the first crumb whose tip passes the width, so that crumb may be clipped.
     */
    public void paint(int width, int height, IGraphics graphics) {
        getPrefferdHeight(graphics);
        m_prefHeight = height;
       
        m_background.paint(graphics, 0, 0, width, height);
        
        m_idxLast = m_idxFirst;
        
        // One slot per crumb plus one; slots before m_idxFirst stay 0 because those crumbs are
        // scrolled out.
        m_xBounds = new float[m_breadcrumbs.size() + 1];
        for (int i = 0; i < m_idxFirst; ++i)
            m_xBounds[i] = 0;
        
        int startPos = 0;
        int numPoints = 6;
        float xs[] = new float[numPoints];
        float ys[] = new float[numPoints];
        
        for(int j=0;j<numPoints; j++) {
            xs[0] = startPos;
            ys[0] = 0;
        }
        // Points 2 and 3 sit on the bottom edge and point 4, the arrow tip, at mid height; ys[1]
        // and ys[5] start at 0.
        ys[2] = ys[3] = height - 1;
        ys[4] = height / 2;
        int count = m_breadcrumbs.size();
        for (int i = m_idxFirst; i < count; ++i) {
            // draw item
            drawItem(graphics, i, xs, ys);
            ++m_idxLast;
            m_xBounds[i] = xs[4];
            if (m_xBounds[i] > width)
                break;

            // store position
            xs[0] = xs[3] + 2;
            if(i <= count) {
                if(i == m_idxFirst)
                    ys[1] = ys[4];
                xs[1] = xs[4] + 2;
                xs[2] = xs[5] + 2;
            }
        }
    }

	/**
	 * Measured only while m_prefHeight is negative. Example: font height 13.4 rounds to 13 and is
	 * made even as 14, m_yTxtOffset = (int)(3.35 + 0.5) = 3, so the result is 14 + 2 * 3 = 20;
	 * m_xTxtOffset is half the width of MESSAGE_STRING, rounded.
	 */
	private int getPrefferdHeight(IFontMetrics fontMetrics) {
		if(m_prefHeight < 0) {
			fontMetrics.setFont(getBreadcrumbFont());
			float height =  fontMetrics.getFontHeight();
			m_prefHeight = (int) (height + 0.5f ) ;
			
			if(m_prefHeight % 2 > 0)
				m_prefHeight++;
			
			m_xTxtOffset = (int) ((fontMetrics.getStringWidth(MESSAGE_STRING))/ 2.0f + 0.5f);
			m_yTxtOffset = (int) (height/4 + 0.5f);
			
			m_prefHeight += 2*m_yTxtOffset;
		}

		return m_prefHeight;
	}

    @Override
    public Dimension getPreferredDimensionsWithoutBorder(IFontMetrics fontMetrics) {
        // Spans the full screen width.
        return new Dimension(ApplicationDevice.getScreenWidth(),  getPrefferdHeight(fontMetrics) + m_PenWidth );
    }

    @Override
    public void processInputEvent(InputEvent event) {
        // Type 1 goes to key handling and type 0 to pointer handling; every event, handled or not,
        // is marked consumed and followed by a refresh.
        if (event.getType() == 1)
            processKeyEvent(event);
        else if (event.getType() == 0)
            processMouseEvent(event);
        else if (event.getType() == 3) {
            // ignored
        }
        event.setConsumed(true);
        super.refresh();
    }

    /**
     * Tokens 4 and 3 move focus one crumb forward or back, staying inside the trail; tokens 7 and
     * 0 commit the focused crumb, removing everything after it.
     */
    private void processKeyEvent(InputEvent event) {
        int idx = m_idxFocused;
        int token = event.getValue();
        if (token == 4) {
            idx += 1;
            if (idx < m_breadcrumbs.size()) {
                event.setConsumed(true);
                m_idxFocused = idx;
                repaint();
            }
        }
        else if (token == 3) {
            idx -= 1;
            if (idx >= 0) {
                event.setConsumed(true);
                m_idxFocused = idx;
                repaint();
            }
        }
        else if (token == 7 || token == 0) {
            if (m_idxFocused >= (getBreadcrumbCount() - 1))
                return; // segment did not change - do not do anything for this

            fireBreadcrumbsChanged(m_idxFocused);
        }

    }

    /**
     * Only presses inside the crumb row, with y below the height plus 2, count. When a scroll area
     * of m_buttonEnd pixels exists, its left half scrolls back one crumb and its right half
     * forward while crumbs remain past m_idxLast; with m_buttonEnd 40, x up to 21 scrolls back.
     */
    private void processMouseEvent(InputEvent event) {
        setFocus();
        int xCoord = event.getX();
        int yCoord = event.getY();
        if (yCoord < m_prefHeight + 2)  {
            if (m_buttonEnd > 0) {
                if (xCoord < m_buttonEnd) {
                    if (xCoord * 2 < 3 + m_buttonEnd) {
                        if (m_idxFirst > 0) {
                            --m_idxFirst;
                            m_widget.repaint();
                            return;
                        }
                    } else if (m_idxLast < getBreadcrumbCount()) {
                        ++m_idxFirst;
                        repaint();
                        return;
                    }
                }
            }            
            // detect item clicked
            int idx = m_idxFirst;
            while (idx < m_xBounds.length)  {
                if (xCoord > m_xBounds[idx])
                    ++idx;
                else
                    break;
            }
            // fire event
            if (idx < (getBreadcrumbCount() - 1)) {
                fireBreadcrumbsChanged(idx);
            }
        }
    }
}
