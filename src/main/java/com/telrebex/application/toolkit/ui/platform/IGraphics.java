/*
 * Extends IFontMetrics, so one graphics context both measures and draws text in its current font.
 * Shapes use float coordinates. drawArc and fillSector take an explicit int colour, while the
 * other shape calls take no colour and leave it to state such as setColor.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;

public interface IGraphics extends IFontMetrics
{
	public void drawArc(float x, float y, float width, float height, float startAngleInDegrees, float arcAngleInDegrees, int color);
	public void drawEllipse(float x, float y, float width, float height);
	public void drawLine(float xStart, float yStart, float xEnd, float yEnd);
	/**
	 * px and py hold the x and y of each vertex at matching indexes, so both arrays describe the
	 * same number of points.
	 */
	public void drawPolygon(float px[], float py[]);
	public void drawRect(float x, float y, float width, float height);
	public void drawRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight);
	public void drawImage(IImage image, float x, float y, float width, float height, boolean keepAspect, boolean clip);
	public void drawString(String text, float x, float y);
	public void fillEllipse(float x, float y, float width, float height);
	public void fillPolygon(float px[], float py[]);
	public void fillRect(float x, float y, float width, float height);
	public void fillRoundRect(float x, float y, float width, float height, float arcWidth, float arcHeight);
	/**
	 * Placed by a centre and a radius, unlike drawArc, which takes a bounding box.
	 */
	public void fillSector(float centerX, float centerY, float radius, float startAngleInDegrees, float arcAngleInDegrees, int color);
	public ApplicationColor getColor();
	public void setColor(ApplicationColor color);
	public void setLineStyle(int style);
	public void setLineWidth(int width);
}
