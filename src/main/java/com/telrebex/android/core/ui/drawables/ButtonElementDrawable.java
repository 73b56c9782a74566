/*
 * Draws a button face from a Stamp or ButtonElement as three layers: a background drawable, a text
 * string and an image. Each layer is looked up per ControlState, so the look follows the view's
 * state. The constructors pass the stamp's style through the setters into per-state maps,
 * onStateChange picks the current state from the platform state set, and draw renders that state's
 * layers. Intrinsic size and getPreferredSize come from a cached measurement of the text, the
 * largest image and the padding, redone only after a setter marks it stale.
 */
package com.telrebex.android.core.ui.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.controls.ControlState;
import com.telrebex.application.toolkit.bl.utils.Spacing;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.control.ButtonElement;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

import java.util.HashMap;
import java.util.Map;

public class ButtonElementDrawable
	extends Drawable
{

	/**
	 * Holds the font used to measure and draw text; draw points it at the current canvas before
	 * using it.
	 */
	private GraphicsImpl    m_graphics;
	private ControlState	m_currentState;
	private int				m_intrinsicWidth;
	private int				m_intrinsicHeight;
	/**
	 * Set by setters that can change the measured size and cleared by calculateDimensions; while
	 * false, the cached intrinsic size is reused.
	 */
	private boolean			m_recalculateDimensions;
	private String			m_text;
	private Spacing			m_spacing;
	/**
	 * A state with no entry draws no image or background at all; nothing falls back to the ENABLED
	 * entry.
	 */
	private Map<ControlState, ImageImpl>	     m_images;
	private Map<ControlState, BackgroundImpl>    m_backgrounds;
	private Map<ControlState, ApplicationColor>  m_colors;
	private Map<ControlState, TextShadow>		 m_textShadows;
	private int				m_horizontalTextAlign;
	private int				m_horizontalImageAlign;
	private int				m_verticalTextAlign;
	private int				m_verticalImageAlign;
	private int				m_drawingMode;
	
	/**
	 * Constructor
	 */
	public ButtonElementDrawable(Stamp stamp) {
		super();
		
		m_graphics			    = new GraphicsImpl();
		m_text					= null;
		m_spacing				= null;
		m_currentState 		    = ControlState.ENABLED;
		m_images			    = new HashMap<ControlState, ImageImpl>();
		m_backgrounds		    = new HashMap<ControlState, BackgroundImpl>();
		m_colors				= new HashMap<ControlState, ApplicationColor>();
		m_textShadows			= new HashMap<ControlState, TextShadow>();
		m_intrinsicWidth 		= 0;
		m_intrinsicHeight		= 0;
		m_recalculateDimensions = true;
		// These defaults last only until the calls below replace them, since the constructor
		// always applies the stamp's alignments and drawing mode.
		m_horizontalTextAlign 	= 0;
		m_horizontalImageAlign  = 0;
		m_verticalTextAlign		= 1;
		m_verticalImageAlign	= 1;
		m_drawingMode			= 2;
		
		setText(stamp.getText());
		setFont(stamp.getFont());
		setSpacing(stamp.getSpacing());
		setDrawingMode(stamp.getDrawingMode());
		setHorizontalTextAlignment(stamp.getHorizontalTextAlignment());
		setHorizontalImageAlignment(stamp.getHorizontalImageAlignment());
		setVerticalTextAlignment(stamp.getVerticalTextAlignment());
		setVerticalImageAlignment(stamp.getVerticalImageAlignment());
		// PRESSED reuses the focused image and CHECKED the selected one. The setters skip null
		// values, so a state the stamp leaves empty gets no map entry.
		setImage(ControlState.DISABLED, stamp.getDisabledImage());
		setImage(ControlState.ENABLED, stamp.getImage());
		setImage(ControlState.FOCUSED, stamp.getFocusedImage());
		setImage(ControlState.PRESSED, stamp.getFocusedImage());
		setImage(ControlState.SELECTED, stamp.getSelectedImage());
		setImage(ControlState.CHECKED, stamp.getSelectedImage());
		// A Stamp supplies no disabled or selected background or color; those come only from the
		// ButtonElement constructor.
		setBackground(ControlState.ENABLED, stamp.getBackground());
		setBackground(ControlState.FOCUSED, stamp.getFocusedBackground());
		setBackground(ControlState.PRESSED, stamp.getFocusedBackground());
		setColor(ControlState.ENABLED, stamp.getForeColor());
		setColor(ControlState.FOCUSED, stamp.getFocusedForeColor());
		setColor(ControlState.PRESSED, stamp.getFocusedForeColor());
		setTextShadow(ControlState.ENABLED, stamp.getTextShadow());
		setTextShadow(ControlState.FOCUSED, stamp.getFocusedTextShadow());
		setTextShadow(ControlState.PRESSED, stamp.getFocusedTextShadow());
		setTextShadow(ControlState.SELECTED, stamp.getSelectedTextShadow());
		setTextShadow(ControlState.CHECKED, stamp.getSelectedTextShadow());
		
	}
	
	/**
	 * Constructor
	 * 
	 * @param element ButtonElement
	 */
	public ButtonElementDrawable(ButtonElement element) {
		// Runs the Stamp setup first, then fills the states a ButtonElement adds on top of it.
		this((Stamp)element);
		
		setBackground(ControlState.DISABLED, element.getDisabledBackground());
		setBackground(ControlState.SELECTED, element.getSelectedBackground());
		setBackground(ControlState.CHECKED, element.getSelectedBackground());
		setColor(ControlState.DISABLED, element.getDisabledForeColor());
		setColor(ControlState.SELECTED, element.getSelectedForeColor());
		setColor(ControlState.CHECKED, element.getSelectedForeColor());
		setTextShadow(ControlState.DISABLED, element.getDisabledTextShadow());
		
	}
	
	/**
	 * Set the text
	 * 
	 * @param text
	 */
	public void setText(String text) {
		// Text width and line height feed calculateDimensions, so the cache is marked stale.
		m_text = text;
		m_recalculateDimensions = true;
	}
	
	/**
	 * Set drawing mode
	 * 
	 * @param drawingMode
	 */
	public void setDrawingMode(int drawingMode) {
		m_drawingMode = drawingMode;
	}
	
	/**
	 * Set horizontal text alignment
	 * 
	 * @param align
	 */
	public void setHorizontalTextAlignment(int align) {
		m_horizontalTextAlign = align;
	}
	
	/**
	 * Set horizontal image alignment
	 * 
	 * @param align
	 */
	public void setHorizontalImageAlignment(int align) {
		m_horizontalImageAlign = align;
	}
	
	/**
	 * Set vertical text alignment
	 * 
	 * @param align
	 */
	public void setVerticalTextAlignment(int align) {
		m_verticalTextAlign = align;
	}
	
	/**
	 * Set vertical image alignment
	 * 
	 * @param align
	 */
	public void setVerticalImageAlignment(int align) {
		m_verticalImageAlign = align;
	}
	
	/**
	 * Set spacing 
	 * 
	 * @param spacing Spacing
	 */
	public void setSpacing(Spacing spacing) {
		// The spacing is read again on every getPadding call, which draw and both measurement
		// methods make.
		m_spacing = spacing;
	}
	
	/**
	 * Set the font
	 * 
	 * @param font
	 */
	public void setFont(ApplicationFont font) {
		m_graphics.setFont(font);
		m_recalculateDimensions = true;
	}
	
	/**
	 * Set the image for the given state
	 * 
	 * @param state The control state
	 * @param image The image
	 */
	public void setImage(ControlState state, IImage image) {
		if (image != null) {
			// The cast requires an ImageImpl; any other IImage implementation throws
			// ClassCastException here.
			m_images.put(state, (ImageImpl)image);
			m_recalculateDimensions = true;
		}
	}
	
	/**
	 * Set the background for the given state
	 * 
	 * @param state			 The control state
	 * @param background 	 The background
	 */
	public void setBackground(ControlState state, Background background) {
		if (background != null) {
			m_backgrounds.put(state, (BackgroundImpl)background);
			m_recalculateDimensions = true;
		}
	}
	
	/**
	 * Set the color for the given state
	 * 
	 * @param state			The control state
	 * @param color			The color
	 */
	public void setColor(ControlState state, ApplicationColor color) {
		if (color != null) {
			m_colors.put(state, color);
			m_recalculateDimensions = true;
		}
	}
	
	/**
	 * Set the text shadow for the given state
	 * 
	 * @param state			The control state
	 * @param shadow		The text shadow
	 */
	public void setTextShadow(ControlState state, TextShadow shadow) {
		// Shadows play no part in the measured size, so the cache stays valid.
		if (shadow != null)
			m_textShadows.put(state, shadow);
	}
	
	@Override
	public boolean getPadding(Rect padding) {
		// With no spacing it returns false and leaves padding untouched, which is why callers pass
		// a fresh, zeroed Rect.
		boolean success = false;
		
		if (m_spacing != null) {
			
			padding.set(m_spacing.getLeft(), m_spacing.getTop(), 
						m_spacing.getRight(), m_spacing.getBottom());
	
			success = true;
			
		}
		
		return success;
	}
	
	@Override
	public boolean isStateful() {
		// Returning true makes the framework pass state sets to onStateChange.
		return true;
	}
	
	@Override
	protected boolean onStateChange(int[] stateSet) {
		boolean result = false;
		
		// An unmatched state set keeps the current state. Returning true only on a real change
		// asks the framework to redraw.
		ControlState state = ControlState.matchState(stateSet);
		
		if (state != null) {
			if (m_currentState != state) {
				m_currentState = state;
				result = true;
			}
		}
		
		return result;
	}
	
	@Override
	public void draw(Canvas canvas) {
		
		int width  = getBounds().width();
		int height = getBounds().height();
		int y = 0, totalHeight = 0;
		
		m_graphics.setCanvas(canvas); 
		
		// Draw the background
		BackgroundImpl background = m_backgrounds.get(m_currentState);
		
		if (background != null) {
			
			// The background's drawable is resized to these bounds on every draw, and it keeps
			// those bounds afterwards.
			Drawable backDrawable = background.getDrawable();
			
			backDrawable.setBounds(getBounds());
			backDrawable.draw(canvas);
			
		}
		
		Rect padding = new Rect();
		
		getPadding(padding);
		
		// Draw the text
		if (m_text != null) {
			
			// Mode 4 measures the text wrapped to the padded width; every other mode uses a single
			// font line.
			if (m_drawingMode != 4)
				totalHeight = (int)m_graphics.getFontHeight();
			else
				totalHeight = (int)m_graphics.getWrappedTextHeight(m_text, width - padding.left - padding.right);
			
			// 0 is top, 1 centres in the full height without regard to padding, 2 is bottom above
			// the bottom padding, and any other value falls back to top. Example: height 40, line
			// height 16 and align 1 give y = 12.
			if (m_verticalTextAlign == 0)
				y = padding.top;
			else if (m_verticalTextAlign == 1)
				y = (height - totalHeight) / 2;
			else if (m_verticalTextAlign == 2)
				y = height - totalHeight - padding.bottom;
			else
				y = padding.top;
			
			// Color and shadow are looked up for the current state and are null when none was set
			// for it.
			m_graphics.drawString(m_text, padding.left, y, width - (padding.left + padding.right), 
								  			  			   height - (padding.top + padding.bottom), 
								  			  			   m_horizontalTextAlign, m_drawingMode, m_colors.get(m_currentState), 
								  			  			   					   m_textShadows.get(m_currentState));
			
		}
		
		// Draw the image
		ImageImpl image = m_images.get(m_currentState);
		
		if (image != null) {
			
			int x = 0;
			
			int clipWidth  = image.getWidth();
			int clipHeight = image.getHeight();
			
			// Same 0, 1, 2 rule as for text. Example: width 100, image 24 and align 1 give x = 38;
			// align 2 with right padding 4 gives x = 72.
			if (m_horizontalImageAlign == 0)
				x = padding.left;
			else if (m_horizontalImageAlign == 1)
				x = (width - clipWidth) / 2;
			else if (m_horizontalImageAlign == 2)
				x = (width - clipWidth) - padding.right;
			else
				x = padding.left;
			
			if (m_verticalImageAlign == 0)
				y = padding.top;
			else if (m_verticalImageAlign == 1)
				y = (height - clipHeight) / 2;
			else if (m_verticalImageAlign == 2)
				y = (height - clipHeight) - padding.bottom;
			else
				y = padding.top;
			
			// Passes the full drawable size rather than the image's own size.
			m_graphics.drawImage(image, x, y, width, height, false, false);
		
		}

	}

	@Override
	public void setAlpha(int alpha) {
		
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		
	}

	@Override
	public int getOpacity() {
		return PixelFormat.UNKNOWN;
	}
	
	@Override
	public int getIntrinsicWidth() {
		calculateDimensions(); 
		return m_intrinsicWidth;
	}
	
	@Override
	public int getIntrinsicHeight() {
		calculateDimensions(); 
		return m_intrinsicHeight;
	}
	
	/*
	 * Calculate the drawable's dimensions
	 */
	private void calculateDimensions() {
		
		if (m_recalculateDimensions) {
			
			// Width is the text on one line, even in wrapped mode. Images from every state count,
			// so the size does not change with the state. Example: text 80 by 16, largest image 24
			// by 24 and padding 4 on each side give 88 by 32.
			int maxTextWidth    = (m_text != null) ? (int)m_graphics.getStringWidth(m_text)    : 0,
			    maxTextHeight   = (m_text != null) ? (int)m_graphics.getFontHeight() : 0,
			    maxImageWidth   = 0,
			    maxImageHeight  = 0;
			
			for (Map.Entry<ControlState, ImageImpl> pair : m_images.entrySet()) {
				
				ImageImpl image = pair.getValue();
				
				if (image != null) {
				
					maxImageWidth  = Math.max(maxImageWidth, image.getWidth());
					maxImageHeight = Math.max(maxImageHeight, image.getHeight());
				
				}
				
			}
			
			Rect padding = new Rect();
			
			getPadding(padding);
			
			m_intrinsicWidth = Math.max(maxTextWidth, maxImageWidth) + padding.left + padding.right;
			m_intrinsicHeight = Math.max(maxTextHeight, maxImageHeight) + padding.top + 
																		  padding.bottom;
			
			m_recalculateDimensions = false;
			
		}
		
	}
	
	/**
	 * Get preferred size
	 * 
	 * @param width Maximum available width
	 * 
	 * @return Dimension
	 */
	public Dimension getPreferredSize(int width) {
		
		calculateDimensions();
		
		Dimension size = null;
		
		// Outside mode 4 the cached intrinsic size is returned unchanged.
		if (m_drawingMode != 4)
			size = new Dimension(m_intrinsicWidth, m_intrinsicHeight);
		else {
			
			Rect padding = new Rect();
			
			getPadding(padding);
			
			// Height grows to fit the text wrapped into the given width minus padding, and width
			// is capped at the given width. Example: intrinsic 200 by 30, width 120 and wrapped
			// height 48 give 120 by 48.
			int height = Math.max(m_intrinsicHeight, (int)m_graphics.getWrappedTextHeight(m_text, 
															  width - padding.left - padding.right));
			
			width = Math.min(m_intrinsicWidth, width);
			
			size = new Dimension(width, height);
			
		}
		
		return size;
	}

}
