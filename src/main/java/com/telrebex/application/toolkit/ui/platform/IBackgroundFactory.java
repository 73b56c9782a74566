/*
 * Declares a factory that builds Background objects from colors or from images, each in a
 * rectangular or a rounded form. Color variants take a fill and a border color. Gradient variants
 * take a nine-point grid, four corners plus a border color, or three stops along one axis. Image
 * variants take an image with optional border insets, a border width, a color and a tiling int.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;

public interface IBackgroundFactory
{
	/**
	 * A plain fill with a colored edge whose thickness is set by borderWidth.
	 */
	public Background createColorRectangleBackground(ApplicationColor backColor, ApplicationColor borderColor, int borderWidth);
	/**
	 * Nine-color overload: one color per cell of a 3 by 3 grid, read top row to bottom row and
	 * left to right within each row. It takes only a border width and no separate border color.
	 */
	public Background createGradientRectangleBackground(ApplicationColor topLeftColor,
		                                                ApplicationColor topMidColor,
		                                                ApplicationColor topRightColor,
		                                                ApplicationColor midLeftColor,
		                                                ApplicationColor midMidColor,
		                                                ApplicationColor midRightColor,
		                                                ApplicationColor botLeftColor,
		                                                ApplicationColor botMidColor,
		                                                ApplicationColor botRightColor,
		                                                int borderWidth);
	/**
	 * Four-corner overload with its own borderColor. It shares its name with the nine-color form,
	 * so the argument count selects the variant.
	 */
	public Background createGradientRectangleBackground(ApplicationColor topLeftColor,
		                                                ApplicationColor topRightColor,
		                                                ApplicationColor botLeftColor,
		                                                ApplicationColor botRightColor,
		                                                ApplicationColor borderColor,
		                                                int borderWidth);
	/**
	 * Three stops running from top through the middle to the bottom.
	 */
	public Background createVerticalGradientRectangleBackground(ApplicationColor topColor,
		                                                        ApplicationColor midColor,
		                                                        ApplicationColor botColor,
		                                                        int borderWidth);
	/**
	 * Takes the same three color arguments, in the same order, as the vertical form.
	 */
	public Background createHorizontalGradientRectangleBackground(ApplicationColor topColor,
		                                                        ApplicationColor midColor,
		                                                        ApplicationColor botColor,
		                                                        int borderWidth);

	/**
	 * Rounded counterpart of the color rectangle. The int here is a corner radius rather than a
	 * border width, so no edge thickness can be given.
	 */
	public Background createColorRoundedBackground(ApplicationColor backColor, ApplicationColor borderColor, int radius);
	/**
	 * Same nine-color grid as the rectangular form, with radius taking the place of borderWidth.
	 */
	public Background createGradientRoundedBackground(ApplicationColor topLeftColor,
		                                              ApplicationColor topMidColor,
		                                              ApplicationColor topRightColor,
		                                              ApplicationColor midLeftColor,
		                                              ApplicationColor midMidColor,
		                                              ApplicationColor midRightColor,
		                                              ApplicationColor botLeftColor,
		                                              ApplicationColor botMidColor,
		                                              ApplicationColor botRightColor,
		                                              int radius);
	/**
	 * Four corners plus a border color, with radius taking the place of borderWidth.
	 */
	public Background createGradientRoundedBackground(ApplicationColor topLeftColor,
		                                              ApplicationColor topRightColor,
		                                              ApplicationColor botLeftColor,
		                                              ApplicationColor botRightColor,
		                                              ApplicationColor borderColor,
		                                              int radius);
	
	
	/**
	 * The fullest image form, with four border insets, a border width and color, and a
	 * horizontalTiling int.
	 */
	public Background createImageRectangleBackground(IImage image, int borderLeft, int borderTop, int borderRight, int borderBottom, int borderWidth, ApplicationColor borderColor, int horizontalTiling);
	/**
	 * Takes only the left and top insets and no tiling argument. Here borderColor comes before
	 * borderWidth, the reverse of the other image overloads.
	 */
	public Background createImageRectangleBackground(IImage image, int borderLeft, int borderTop, ApplicationColor borderColor, int borderWidth);
	/**
	 * Has no insets, only a border width, a border color and a tiling value.
	 */
	public Background createImageRectangleBackground(IImage image, int borderWidth, ApplicationColor borderColor, int horizontalTiling);
	/**
	 * Rounded counterpart of the full rectangle image form, with the same arguments in the same
	 * positions.
	 */
	public Background createImageRoundedBackground(IImage image, int borderLeft, int borderTop, int borderRight, int borderBottom, int borderWidth, ApplicationColor borderColor, int horizontalTiling);
	/**
	 * Takes the left and top insets, a border color and a tiling value, but no border width,
	 * unlike the matching rectangle overload.
	 */
	public Background createImageRoundedBackground(IImage image, int borderLeft, int borderTop, ApplicationColor borderColor, int horizontalTiling);
	/**
	 * Same argument list as the third rectangle image form.
	 */
	public Background createImageRoundedBackground(IImage image, int borderWidth, ApplicationColor borderColor, int horizontalTiling);
	
}
