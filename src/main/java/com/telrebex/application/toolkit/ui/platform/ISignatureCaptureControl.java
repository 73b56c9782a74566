/*
 * A heavyweight signature pad with line width and color settings and a clear operation. The
 * captured drawing comes back either as an IImage or as IImageData.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface ISignatureCaptureControl extends IHeavyweightControl
{
	public void setLineWidth(int width);
	public void setLineColor(ApplicationColor lineColor);
	public void clear();
	public IImage getImage();
	public IImageData getImageData();
}
