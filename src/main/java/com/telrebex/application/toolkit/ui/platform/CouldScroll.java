/*
 * Declares the scrolling contract a control can expose, covering scroll, directional scroll,
 * bounce, fast deceleration and delayed touches. Query methods report support or the current
 * state, while each enable or delay method takes a flag and returns a boolean.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface CouldScroll
{
	
	boolean supportsScroll();
	boolean delayTouches(boolean delay);
	boolean supportsDirectionalScroll();
	boolean enableScroll(boolean enable);
	boolean supportsBounce();
	boolean isScrollEnabled();
	boolean enableDirectionalScroll(boolean enable);
	boolean enableBounce(boolean enable);
	boolean enableFastDeceleration(boolean fast);
	boolean isDirectionalScrollEnabled();
	boolean isFastDecelerationEnabled();
	boolean isBounceEnabled();
	void layout(boolean ignoreScrolling);
}
