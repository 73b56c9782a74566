/*
 * Builds the base panel that both draws animated alerts over its own view and turns percentage row
 * and column sizes into pixel sizes for a table layout. addAlert registers the panel as the view's
 * alert renderer on the first alert. draw paints each alert's animation frame and invalidates the
 * view until the animation ends. onAnimationEnd(Animation) drops finished alerts and unregisters
 * the renderer once none remain. Percentage sizes from setColumnWidth and setRowHeight are stored
 * by index and resolved against the display size at the start of each measure or layout call, only
 * after an orientation change or a new percentage.
 */
package com.telrebex.android.core.ui.panels;

import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

import com.telrebex.android.core.ui.AlertAnimator;
import com.telrebex.android.core.ui.AlertImpl;
import com.telrebex.android.core.ui.AlertRenderer;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.WindowAttachmentListener;
import com.telrebex.android.core.ui.drawables.AnimateDrawable;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.platform.IPanel;
import com.telrebex.common.toolkit.bl.Array;

import java.util.HashMap;
import java.util.Map;

/**
 * An implementation of the IPanel interface
 */
public abstract class PanelImpl extends ContainerImpl implements IPanel, AlertRenderer {
	
	/**
	 * Alerts currently shown over this panel; null whenever none are registered, which lets
	 * addAlert detect the first alert and draw skip idle panels.
	 */
	private Array						m_alertImpls;
	private Map<Integer,	Integer>	m_colPercentsWidthOverride;
	private Map<Integer,	Integer>	m_rowPercentsHeightOverride;
	/**
	 * Highest column index given a percentage width, -1 when none; it bounds the resolving loop,
	 * and the map lookup skips indices in between that have no percentage.
	 */
	private int							m_maxCol				= -1;
	private int							m_maxRow				= -1;
	/**
	 * Orientation the percentages were last resolved for, starting at -1; when Display reports a
	 * different one, the display size has changed and every percentage is recomputed.
	 */
	private int							m_orientation			= -1;
	/**
	 * Cleared whenever a new percentage is stored, so the next layout query recomputes even if the
	 * orientation is unchanged.
	 */
	private boolean						m_bPercentsValueUnchanged	= true;
	
	/**
	 * The constructor
	 * 
	 * @param container
	 *            the parent
	 * @param autoScrolling
	 *            the auto scrolling flag
	 */
	public PanelImpl(Container container, boolean autoScrolling) {
		super(container, autoScrolling);
	}

	/**
	 * Protected constructor
	 */
	protected PanelImpl() {

	}

	/**
	 * Whether the panel's view is attached to a window
	 */
	public boolean isAttachedToWindow() {
		return ((WindowAttachmentListener) m_view).isAttachedToWindow();
	}
	
	/**
	 * The first alert creates the list and hooks this panel into the view's drawing; adding an
	 * alert already in the list throws IllegalArgumentException. The view must be both an
	 * AlertAnimator and a ViewGroup.
	 */
	public void addAlert(AlertImpl alert) {
		if(m_alertImpls == null) {
			m_alertImpls = new Array();
			((AlertAnimator)m_view).setAlertRenderer(this);
		}
		else if(m_alertImpls.contains(alert))
			throw new IllegalArgumentException();
		m_alertImpls.add(alert);
		((ViewGroup)m_view).addView(alert.getView());
	}	
	
	/**
	 * Throws IllegalArgumentException for an alert that was never added and removes only its child
	 * view; the list entry is dropped in onAnimationEnd(Animation).
	 */
	public void deleteAlert(AlertImpl alert) {
		if(!m_alertImpls.contains(alert))
			throw new IllegalArgumentException();
		((ViewGroup)m_view).removeView(alert.getView());
	}
	
	@Override
	public void draw(Canvas canvas, View view) {
		// Alerts whose drawable is null are skipped; an unfinished animation invalidates the view
		// so this method runs again for the next frame.
		if(m_alertImpls != null) {
			int count = m_alertImpls.size();
			for(int i=0; i<count; i++) {
				AlertImpl alert = getAlertImpl(i);
				AnimateDrawable animationDrawable = alert.getAnimationDrawable();
				if(animationDrawable != null) {
					animationDrawable.draw(canvas);
					if(animationDrawable.hasEnded())
						alert.onAnimationEnd();
					else {
						view.invalidate();
					}
				}
			}
		}		
	}	
	
	/**
	 * Get alert impl
	 * 
	 * @param pos the position in vector
	 * 
	 * @return the alert impl object
	 */
    private AlertImpl getAlertImpl(int pos) {
        return (AlertImpl)m_alertImpls.getElement(pos);
    }
    
	@Override
	public void setMenu(Menu menu) {
		
	}	
	
	/**
	 * Only a TableLayout manager is affected; with any other layout the call is ignored.
	 * Non-percentage sizes go straight to the layout.
	 */
	protected void setColumnWidth(final int col, final int sizeUnit, final int value) {
		if(m_layoutManager instanceof TableLayout) {
			// unit 2 is a percentage, resolved against the display size later
			if(sizeUnit == 2) {
				if(m_colPercentsWidthOverride == null)
					m_colPercentsWidthOverride = new	HashMap<Integer, Integer>();
				if(m_maxCol<=col)
					m_maxCol = col;
				m_colPercentsWidthOverride.put( col, value );
				m_bPercentsValueUnchanged = false;
			}
			else
				((TableLayout)m_layoutManager).setColumnWidth(col, sizeUnit, value);
		}
	}
	
	protected void setRowHeight(final int row, final int sizeUnit, final int value) {
		if(m_layoutManager instanceof TableLayout) {
			// unit 2 is a percentage, resolved against the display size later
			if(sizeUnit == 2) {
				if(m_rowPercentsHeightOverride == null)
					m_rowPercentsHeightOverride = new HashMap<Integer, Integer>();
				if(m_maxRow<=row)
					m_maxRow = row;
				m_rowPercentsHeightOverride.put(row,	value);
				m_bPercentsValueUnchanged	= false;
			}
			else 
				((TableLayout)m_layoutManager).setRowHeight(row, sizeUnit, value);
		}
	}
	
	private void updatePercentOverrides()
	{
		final int	orientation		= Display.getOrientation();
		Integer		percentValue	= null;
		if((orientation !=	m_orientation) || (!m_bPercentsValueUnchanged)) {
			if(m_maxRow>=0) {
				// Example: a 25 percent row on an 800-pixel-high display becomes 25*800/100 = 200
				// pixels, passed with unit 1; integer division truncates, so 33 percent of 1000
				// gives 330.
				final int height	= Display.getHeight();
				for ( int	i	= 0 ; i	<= m_maxRow	; i++ ) {
					percentValue = m_rowPercentsHeightOverride.get( i );
					if(percentValue !=	null)
						((TableLayout)m_layoutManager).setRowHeight(i, 1, percentValue.intValue()*height/100);
				}
			}
			if(m_maxCol>=0) {
				for ( int	j	= 0 ; j	<= m_maxCol	; j++ ) {
					final int width = Display.getWidth();
					percentValue = m_colPercentsWidthOverride.get( j );
					if(percentValue !=	null) 
						((TableLayout)m_layoutManager).setColumnWidth(j, 1, percentValue.intValue()*width/100);
				}
			}
			// Recording the orientation and resetting the flag turn later calls into no-ops until
			// something changes.
			m_orientation				= orientation;
			m_bPercentsValueUnchanged	= true;
		}		
	}
	
	/**
	 * Each measuring entry point resolves percentages first, so the table layout holds pixel sizes
	 * before super computes anything.
	 */
	@Override
	public Dimension getPreferredDimensions() {
		updatePercentOverrides();
		return super.getPreferredDimensions();
	}

	@Override
	public void layoutComponents(int width, int height) {
		updatePercentOverrides();
		super.layoutComponents(width, height);
	}

	@Override
	public Dimension getPrefContentDimensions() {
		updatePercentOverrides();
		return super.getPrefContentDimensions();
	}
	
	/**
	 * Finds alerts by identity of their drawable's animation, calls their onAnimationEnd and
	 * removes them from the list.
	 */
	public void onAnimationEnd(Animation animation) {
		int count = m_alertImpls.size();
		for(int i=0; i<count; i++) {
			AlertImpl alert = getAlertImpl(i);
			if(alert.getAnimationDrawable().getAnimation() == animation) {
				alert.onAnimationEnd();
				m_alertImpls.remove(i);
				// Removal shifts later alerts down one slot. With [A, B] and A matching at i=0, i
				// goes back to -1 and then to 0, and count drops to 1, so B is still checked.
				i--;
				count--;
				// Emptying the list resets it to null and detaches the renderer, so a later
				// addAlert starts fresh.
				if(m_alertImpls.size() == 0) {
					m_alertImpls = null;
					((AlertAnimator)m_view).setAlertRenderer(null);
				}
			}
		}
	}		

}
