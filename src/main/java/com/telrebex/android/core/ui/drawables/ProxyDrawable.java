package com.telrebex.android.core.ui.drawables;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Drawable that hands drawing, bounds, state and sizes on to another drawable (the proxy).
 * Subclasses change how the proxy is drawn; with no proxy nothing is drawn.
 */
public class ProxyDrawable
	extends Drawable
{

	private final Drawable m_proxy;

	/**
	 * Constructor
	 * 
	 * @param proxy The drawable to draw
	 */
	public ProxyDrawable(Drawable proxy) {
		m_proxy = proxy;
	}

	public Drawable getProxy() {
		return m_proxy;
	}

	@Override
	public void draw(Canvas canvas) {
		if (m_proxy != null)
			m_proxy.draw(canvas);
	}

	@Override
	public void setAlpha(int alpha) {
		if (m_proxy != null)
			m_proxy.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter cf) {
		if (m_proxy != null)
			m_proxy.setColorFilter(cf);
	}

	@Override
	public int getOpacity() {
		return m_proxy != null ? m_proxy.getOpacity() : PixelFormat.TRANSPARENT;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		if (m_proxy != null)
			m_proxy.setBounds(bounds);
	}

	@Override
	public boolean isStateful() {
		return m_proxy != null && m_proxy.isStateful();
	}

	@Override
	protected boolean onStateChange(int[] state) {
		return m_proxy != null && m_proxy.setState(state);
	}

	@Override
	public int getIntrinsicWidth() {
		return m_proxy != null ? m_proxy.getIntrinsicWidth() : -1;
	}

	@Override
	public int getIntrinsicHeight() {
		return m_proxy != null ? m_proxy.getIntrinsicHeight() : -1;
	}

}
