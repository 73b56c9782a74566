/*
 * Android backing for a popup, shown as a centered, dimmed, translucent Dialog whose content is a
 * PopupView wrapping a table panel. getDialog must run before showing: it stores the size settings
 * that PopupView.onMeasure reads and loads the enter animation that PopupDialog.onStart plays.
 * hide loads an exit animation and dismisses the dialog when it ends, or at once if there is none.
 * onDismiss detaches the view so it can become the content of a later dialog. Content, size and
 * style calls for the panel are forwarded to it.
 */
package com.telrebex.android.core.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.Animation.AnimationListener;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;

import com.telrebex.android.core.ui.animation.Animator;
import com.telrebex.android.core.ui.panels.TablePanelImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.Popup;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopup;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public class PopupImpl implements IPopup, OnDismissListener, AnimationListener {

	/**
	 * Every animation loaded by getAnimation gets this duration in milliseconds, replacing the one
	 * in its resource.
	 */
	private final static int ANIMATION_DURRATION_OVERRIDE = 600;
	
	private Dialog m_dialog;
	private Animation m_animation;
	private PopupView m_view;
	private TablePanelImpl m_panel;
	private Popup m_popup;
	private int m_width;
	private int m_height;
	private int m_widthType;
	private int m_heightType;
	
	public PopupImpl(Popup owner) {
		m_popup = owner;
		m_panel = new TablePanelImpl(m_popup, false, 0, 0);
		
		m_view = new PopupView(((ApplicationUI)m_popup.getApplication().getUI()).getContext());
		// PopupView is the dialog's content; the panel inside it wraps its content and the final
		// size is set in onMeasure.
		m_view.addView(m_panel.getView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
	}
	
	public Dialog getDialog(Context context, int animType,
			                int heightType, int height,
			                int widthType, int width) {
		m_width = width;
		m_widthType = widthType;
		m_height = height;
		m_heightType = heightType;
		m_animation = getAnimation(context, animType, true);
		// The translucent, title-less theme means only the popup view is drawn over the dimmed
		// screen.
		m_dialog = new PopupDialog(context, android.R.style.Theme_Translucent_NoTitleBar);
		m_dialog.setContentView(m_view);
		m_dialog.setOnDismissListener(this);
		
		Window w = m_dialog.getWindow();
	    WindowManager.LayoutParams lp = w.getAttributes();
	    // A dim amount of 0.3 only takes effect with FLAG_DIM_BEHIND, which is added next.
	    lp.dimAmount = 0.3f;
	    w.setAttributes(lp);
	    w.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
	    // The window wraps its content, so the popup's size comes from PopupView.onMeasure.
	    w.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
	    w.setGravity(Gravity.CENTER);
	    return m_dialog;
	}
	
	private Animation getAnimation(Context context, int animType, boolean enterType) {
		Animation animation = null;
		// Types 1 and 2 pick transition IDs 12 and 13 from Animator, as enter or exit by
		// enterType; any other type returns null, which callers treat as no animation.
		switch (animType) {
		case 1:
			animation = AnimationUtils.loadAnimation(context,
					Animator.getTransitionAnimationResourceId(12, enterType));
			break;
		case 2:
			animation = AnimationUtils.loadAnimation(context,
					Animator.getTransitionAnimationResourceId(13, enterType));
			break;
		default:
			break;
		}
		
		if (null != animation) {
			animation.setDuration(ANIMATION_DURRATION_OVERRIDE);
		}
		return animation;
	}
	
	/**
	 * Updates the sizes without building a new dialog; they take effect on the next measure pass.
	 */
	public void setConfiguration(int heightType, int height, int widthType, int width) {
		m_width = width;
		m_widthType = widthType;
		m_height = height;
		m_heightType = heightType;
	}
	
	public int getWidth() {
		return m_width;
	}

	public int getWidthType() {
		return m_widthType;
	}
	
	public int getHeight() {
		return m_height;
	}

	public int getHeightType() {
		return m_heightType;
	}
	
	public boolean isShowing() {
		// False before getDialog has built a dialog.
		return (null != m_dialog && m_dialog.isShowing());
	}
	
	public void onDismiss(DialogInterface dialog) {
		// A view that still has a parent cannot be added to another, so removing it lets m_view
		// become the content of a later dialog.
		if (null != m_dialog) {
			((ViewGroup)m_view.getParent()).removeView(m_view);
		}
		// Clearing the listener and the field stops a finished animation from dismissing again and
		// stops onStart replaying it until getDialog or hide loads a new one.
		if (null != m_animation) {
			m_animation.setAnimationListener(null);
			m_animation = null;
		}
		
	}

	/**
	 * Only hide sets this listener, so the end of the exit animation dismisses the dialog, which
	 * then runs onDismiss.
	 */
	public void onAnimationEnd(Animation animation) {
		if (null != m_dialog) {
			m_dialog.dismiss();
		}

	}

	public void onAnimationRepeat(Animation animation) {

	}

	public void onAnimationStart(Animation animation) {

	}

	
	public void add(IDrawable drawable, String name) {
		m_panel.add(drawable, name);
	}

	public void hide(int animType) {
		if (null != m_dialog) {
			// Loads the exit variant; with no dialog the call does nothing.
			m_animation = getAnimation(m_dialog.getContext(), animType, false);
			if (null != m_animation) {
			    m_animation.setAnimationListener(this);
			    m_view.startAnimation(m_animation);
			} else {
				m_dialog.dismiss();
			}
		}
	}

	public void setColumnWidth(int column, int type, int value) {
		m_panel.setColumnWidth(column, type, value);

	}

	public void setImage(IImage image) {
	}

	public void setRowHeight(int row, int type, int value) {
		m_panel.setRowHeight(row, type, value);
	}

	public void setTitle(String title) {

	}

	public void setTitleBarStyle(TitleBarStyle style) {
	}

	public int startNewRow() {
		return m_panel.startNewRow();
	}

	
	public void layout() {
		m_panel.layout();
	}

	public void setBackground(Background value) {
		m_panel.setBackground(value);
	}

	public void setOverlay(Overlay value) {
		m_panel.setOverlay(value);
	}

	public void setInsets(Insets value) {
		m_panel.setInsets(value);
	}
	
	public void create(IWidget parent) {
		// nothing to do here.
	}
	public void dispose() {
		// nothing to do here.
	}
	public boolean isDisposed() {
		return false;
	}
	public void repaint() {
		// Invalidates the panel.
		m_panel.invalidate();
	}
	
	private class PopupView extends LinearLayout {
		public PopupView(Context context) {
			super(context);
		}
		@Override
		public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The parent measure runs first so that getMeasuredWidth and getMeasuredHeight are
			// valid for type 0.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			// size type: 0 = measured, 1 = absolute, 2 = percentage of the display
			int width = 0;
			switch (m_widthType) {
			case 0:
				width = getMeasuredWidth();
				break;
			case 1:
				width = m_width;
				break;
			case 2:
				// With m_width 80 on a 480-pixel display this gives (80 * 480) / 100 = 384; an
				// unknown type leaves the size at 0.
				width = (m_width * Display.getWidth()) / 100;
				break;
			}

			int height = 0;
			switch (m_heightType) {

			case 0:
				height = getMeasuredHeight();
				break;
			case 1:
				height = m_height;
				break;
			case 2:
				height = (m_height * Display.getHeight()) / 100;
				break;
			}
        	// Replaces the size the parent measured with the chosen one.
        	setMeasuredDimension(width, height);
		}
	}
    private class PopupDialog extends Dialog {
    	public PopupDialog(Context context, int theme) {
    		super(context, theme);
    	}
		@Override
		protected void onStart() {
			// Plays the enter animation each time the dialog starts, while m_animation is set.
			if (PopupImpl.this.m_animation != null ) {
				PopupImpl.this.m_view.startAnimation(m_animation);
			}
		}
		
		@Override
		public void onWindowFocusChanged(boolean hasFocus) {
			// Regaining focus re-lays out the view but does not call onActivate again.
			if (hasFocus) {
				refresh(false);
			}
		}

		@Override
		public void onAttachedToWindow() {
			// Attaching the window refreshes the view and calls the popup's onActivate.
			refresh(true);
		}
		
		private void refresh(final boolean callOnActivate) {
			// Posting runs the refresh on the UI thread after the current pass, and requestLayout
			// re-runs onMeasure with the current size settings.
			m_view.post(new Runnable() {
				public void run() {
					m_view.invalidate();
					m_view.requestLayout();
					if (callOnActivate) {
					    m_popup.onActivate();
					}
				}
			});
		}
	}
}
