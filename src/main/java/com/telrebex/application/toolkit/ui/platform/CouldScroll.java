package com.telrebex.application.toolkit.ui.platform;

/**
 * Capability queries (supports...) are kept apart from state queries (is...Enabled) and the enable
 * setters that change that state.
 */
public interface CouldScroll
{
	
	boolean supportsScroll();
	boolean delayTouches(boolean flag);
	boolean supportsDirectionalScroll();
	boolean enableScroll(boolean flag);
	boolean supportsBounce();
	boolean isScrollEnabled();
	boolean enableDirectionalScroll(boolean flag);
	boolean enableBounce(boolean flag);
	boolean enableFastDeceleration(boolean flag);
	boolean isDirectionalScrollEnabled();
	boolean isFastDecelerationEnabled();
	boolean isBounceEnabled();
	void layout(boolean flag);
}
