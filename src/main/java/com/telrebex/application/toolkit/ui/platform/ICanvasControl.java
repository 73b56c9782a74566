/*
 * Declares a heavyweight canvas that caches ellipse arcs under an int id and can clear that cache.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface ICanvasControl extends IHeavyweightControl
{
	public void cacheEllipseArc(float xleft, float ytop, float width, float height, float startAngle, float sweepAngle, int cacheId);
	public void clearArcCache();
}
