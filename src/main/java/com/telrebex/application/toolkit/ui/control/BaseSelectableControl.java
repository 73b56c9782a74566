/*
 * Base for heavyweight selectable controls that caches per-state images and fore colors in arrays
 * indexed by the PLAIN, FOCUSED, SELECTED and DISABLED constants. Public IImage setters store the
 * value and push it to the platform widget, while getters only read the cache. The ImageReference
 * overloads resolve the reference and update the cache without forwarding to the widget.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.platform.IBaseSelectableControl;
import com.telrebex.application.toolkit.ui.platform.IControlWithTextShadow;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Base class for selectable controls. 
 * Keeps an image and a fore color for each state: plain, focused, selected, disabled.
 */
public abstract class BaseSelectableControl extends HeavyweightControl { 

	/**
	 * Indices into the two four-slot state arrays; any other value would be out of bounds.
	 */
	protected static int		PLAIN		= 0;
	protected static int		FOCUSED		= 1;
	protected static int		SELECTED	= 2;
	protected static int		DISABLED	= 3;

	private IImage					m_image[];
	private ApplicationColor				m_foreColor[];
	
	/**
	 * Text shadow for the selected state; kept even when the widget cannot show it.
	 */
	protected TextShadow                m_selectedTextShadow;
	
	public BaseSelectableControl(UIApplication appl, String name) {
		super(appl, name);
		m_image			= new IImage[4];
		m_foreColor		= new ApplicationColor[4];
	}

	@Override
	protected void setModelValueFromControl(int complexIndex) {}
		
	private IBaseSelectableControl getSelectableControl() {
		return (IBaseSelectableControl)m_widget;
	}
	
	private IImage getImage(int state) {
		return m_image[state];
	}
	private void setImage(int state, IImage img) {
		m_image[state]	= img;
	}
	private void setImage(int state, ImageReference imgRef) {
		setImage(state, imgRef.getImage());
	}
	private ApplicationColor getForeColor(int state) {
		return m_foreColor[state];
	}
	private void setForeColor(int state, ApplicationColor color) {
		m_foreColor[state] = color;
	}
	public IImage getImage() {
		return getImage(PLAIN);
	}
	public void setImage(IImage value) {
		setImage(PLAIN, value);
		getSelectableControl().setImage(value);
	}
	public void setImage(ImageReference value) {
		// Caches the resolved image only; the widget keeps its previous image until an IImage
		// setter is called.
		setImage(PLAIN, value);
	}
	public IImage getFocusedImage() {
		return getImage(FOCUSED);
	}
	public void setFocusedImage(IImage value) {
		setImage(FOCUSED, value);
		getSelectableControl().setFocusedImage(value);
	}
	public void setFocusedImage(ImageReference value) {
		setImage(FOCUSED, value);
	}
	public ApplicationColor getSelectedForeColor() {
		return getForeColor(SELECTED);
	}
	public void setSelectedForeColor(ApplicationColor value) {
		setForeColor(SELECTED,value);
		// Only the selected state has a fore color setter, so the other three slots stay null.
		getSelectableControl().setSelectedForeColor(value);
	}
	public IImage getSelectedImage() {
		return getImage(SELECTED);
	}
	public void setSelectedImage(IImage value) {
		setImage(SELECTED, value);
		getSelectableControl().setSelectedImage(value);
	}
	public void setSelectedImage(ImageReference value) {
		setImage(SELECTED, value);
	}
	public IImage getDisabledImage() {
		return getImage(DISABLED);
	}
	public void setDisabledImage(IImage value) {
		setImage(DISABLED, value);
		getSelectableControl().setDisabledImage(value);
	}
	public void setDisabledImage(ImageReference value) {
		setImage(DISABLED, value);
	}
    
	public TextShadow getSelectedTextShadow() {
        return m_selectedTextShadow;
    }
    
    public void setSelectedTextShadow(TextShadow shadow){
        m_selectedTextShadow = shadow;
        
        // The shadow is remembered first, then pushed only to a live widget that supports text
        // shadows; otherwise just the stored value changes.
        if(!isDisposed()) {
            if(m_widget instanceof IControlWithTextShadow) {
                ((IControlWithTextShadow)m_widget).setSelectedTextShadow(shadow);
            } 
        }
    }

}
