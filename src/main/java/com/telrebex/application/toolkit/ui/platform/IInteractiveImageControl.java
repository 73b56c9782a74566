/*
 * An image control with hotspots and one animation. Hotspots are added, with or without a tooltip,
 * and removed. An AnimationInfo is set, positioned by row and column, and started or stopped.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.component.AnimationInfo;
import com.telrebex.application.toolkit.ui.control.HotspotElement;
import com.telrebex.application.toolkit.ui.control.TooltipElement;

public interface IInteractiveImageControl extends IImageControl
{
	public void addHotspot(HotspotElement hotspot);
	public void removeHotspot(HotspotElement hotspot);
	/**
	 * This overload attaches a tooltip with the hotspot, while removeHotspot takes only the
	 * hotspot.
	 */
	public void addHotspot(HotspotElement hotspot,TooltipElement hotspotTooltip);
	public void setAnimation(AnimationInfo animationInfo);
	public void setAnimationPosition(int row,int column);
	public void startAnimating();
	public void stopAnimating();
}
