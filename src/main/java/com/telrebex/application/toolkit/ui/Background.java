package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * <p><code><b>Background</b></code> is an abstract class representing backgrounds for container widgets.</p>
 * 
 */
public abstract class Background
{
	/**
	 * Instruct those image based backgrounds to be vertically positioned at the top of the alloted space.
	 */
	public static final int ALIGNMENT_Y_TOP = 0;

	/**
	 * Instruct those image based backgrounds to be vertically positioned at the center of the alloted space.
	 */
	public static final int ALIGNMENT_Y_CENTER = 1;

	/**
	 * Instruct those image based backgrounds to be vertically positioned at the bottom of the alloted space.
	 */
	public static final int ALIGNMENT_Y_BOTTOM = 2;

	/**
	 * Instruct those image based backgrounds to be vertically scaled to fit the alloted space.
	 */
	public static final int ALIGNMENT_Y_SCALE_TO_FIT = 3;

	/**
	 * Instruct those image based backgrounds to be horizontally positioned at the left of the alloted space.
	 */
	public static final int ALIGNMENT_X_LEFT = 0;

	/**
	 * Instruct those image based backgrounds to be horizontally positioned at the center of the alloted space.
	 */
	public static final int ALIGNMENT_X_CENTER = 1;

	/**
	 * Instruct those image based backgrounds to be horizontally positioned at the right of the alloted space.
	 */
	public static final int ALIGNMENT_X_RIGHT = 2;

	/**
	 * Instruct those image based backgrounds to be horizontally scaled to fit the alloted space.
	 */
	public static final int ALIGNMENT_X_SCALE_TO_FIT = 3;

	/**
	 * Instruct those image based backgrounds to be displayed without repeating themselves.
	 */
	public static final int REPEAT_NONE = 0;

	/**
	 * Instruct those image based backgrounds to be repeating themselves on the horizontal direction.
	 */
	public static final int REPEAT_HORIZONTAL = 1;

	/**
	 * Instruct those image based backgrounds to be repeating themselves on the vertical direction.
	 */
	public static final int REPEAT_VERTICAL = 2;

	/**
	 * Instruct those image based backgrounds to be repeating themselves on both directions.
	 */
	public static final int REPEAT_BOTH = 3;

	/**	 
	 * Creates a horizontal <code>GradientRectangleBackground</code> that is defined by a start colour and an end colour.
	 *
	 * @param startColor start for gradient
	 * @param endColor end for gradient 
	 * @return new instance of <code>GradientRectangleBackground</code>
	 */
	public static Background createHorizontalGradientRectangleBackground(final ApplicationColor startColor,
			final ApplicationColor endColor) {
		// Both colours go to the factory unchanged, with no null check. The trailing null and -1
		// are the same pair passed by every factory call in this class.
		return CoreClientUIRegistry.getBackgroundFactory().createHorizontalGradientRectangleBackground(startColor, endColor, null, -1);
	}

	/**	 
	 * Creates a vertical <code>GradientRectangleBackground</code> that is defined by a start colour and an end colour.
	 *
	 * @param startColor start for gradient
	 * @param endColor end for gradient 
	 * @return new instance of <code>GradientRectangleBackground</code>
	 */
	public static Background createVerticalGradientRectangleBackground(final ApplicationColor startColor,
			final ApplicationColor endColor) {
		// Same as the horizontal form, but uses the factory's vertical gradient method.
		return CoreClientUIRegistry.getBackgroundFactory().createVerticalGradientRectangleBackground(startColor, endColor, null, -1);
	}

	/**	 
	 * Creates a <code>ColorRectangleBackground</code> that is defined by a solid color. 
	 * 
	 * @param color color to be used to paint the background 	 
	 * @return new instance of the <code>ColorRectangleBackground</code>, or <code>null</code> if no color is given
	 */
	public static Background createColorRectangleBackground(final ApplicationColor color) {
		// A null colour gives a null background rather than a factory call. setBackColor(null)
		// therefore clears the container background.
		return (color == null) ? null : CoreClientUIRegistry.getBackgroundFactory().createColorRectangleBackground(color, null, -1);
	}

	/**
	 * Unlike the one-colour overload, this has no null check. color, color2 and angle all reach
	 * the factory as given, in that order.
	 */
	public static Background createColorRectangleBackground(final ApplicationColor color, final ApplicationColor color2,
			final int angle) {
		// The angle replaces the -1 that the one-colour form passes in this position.
		return CoreClientUIRegistry.getBackgroundFactory().createColorRectangleBackground(color, color2, angle);
	}

	/**	 
	 * Creates a <code>ColorRoundedBackground</code> that is defined by a solid color. 
     * 
	 * @param color color to be used to paint the background 	 
	 * @return new instance of <code>ColorRoundedBackground</code>, or <code>null</code> if no color is given
	 */
	public static Background createColorRoundedBackground(final ApplicationColor color) {
		// A null colour gives null instead of a background, as in the rectangle form.
		return (color == null) ? null : CoreClientUIRegistry.getBackgroundFactory().createColorRoundedBackground(color, null, -1);
	}

	/**
	 * No null check here; both colours and the angle go straight to the factory.
	 */
	public static Background createColorRoundedBackground(final ApplicationColor color, final ApplicationColor color2,
			final int angle) {
		// color2 and angle take the slots where the one-colour form passes null and -1.
		return CoreClientUIRegistry.getBackgroundFactory().createColorRoundedBackground(color, color2, angle);
	}

	/**	 
	 * Creates a <code>ImageRectangleBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @param repeatMode indicates repeating mode of the image
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createImageRectangleBackground(final IImage image, final int alignMode, final int repeatMode) {
		// The IImage is passed as is, so a null image reaches the factory.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image, alignMode, repeatMode, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRectangleBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createImageRectangleBackground(final IImage image, final int alignMode) {
		// Without a repeat mode, this calls the factory's four-argument overload rather than
		// passing a default repeat value.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image, alignMode, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRoundedBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @param repeatMode indicates repeating mode of the image
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createImageRoundedBackground(final IImage image, final int alignMode, final int repeatMode) {
		// Rounded counterpart of the IImage rectangle overload with an explicit repeat mode.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image, alignMode, repeatMode, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRoundedBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createImageRoundedBackground(final IImage image, final int alignMode) {
		// Uses the factory overload without a repeat mode, as the rectangle form does.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image, alignMode, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRectangleBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @param repeatMode indicates repeating mode of the image
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createImageRectangleBackground(final ImageReference image, final int alignMode, final int repeatMode) {
		// The image is read from the reference at creation time. A null reference throws
		// NullPointerException before the factory is reached.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image.getImage(), alignMode, repeatMode, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRectangleBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createImageRectangleBackground(final ImageReference image, final int alignMode) {
		// Dereferences the reference immediately, so a null image argument throws here.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image.getImage(), alignMode, null, -1);
	}

	/**	 
	 * Creates a horizontally tiled <code>ImageRectangleBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createHorizontalTiledImageRectangleBackground(final IImage image, final int horizontalInset,
			final int verticalInset) {
		// Repeat is fixed to REPEAT_HORIZONTAL and alignment to left and top, so only the two
		// insets vary.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image, REPEAT_HORIZONTAL, horizontalInset,
				verticalInset, ALIGNMENT_X_LEFT, ALIGNMENT_Y_TOP, null, -1);
	}

	/**	 
	 * Creates a horizontally tiled <code>ImageRoundedBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createHorizontalTiledImageRoundedBackground(final IImage image, final int horizontalInset,
			final int verticalInset) {
		// Same fixed horizontal repeat and left/top alignment, using the rounded factory method.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image, REPEAT_HORIZONTAL, horizontalInset,
				verticalInset, ALIGNMENT_X_LEFT, ALIGNMENT_Y_TOP, null, -1);
	}

	/**	 
	 * Creates a vertically tiled <code>ImageRectangleBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createVerticalTiledImageRectangleBackground(final IImage image, final int horizontalInset,
			final int verticalInset) {
		// Repeat is fixed to REPEAT_VERTICAL, with left and top alignment constants passed
		// alongside the two insets.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image, REPEAT_VERTICAL, ALIGNMENT_X_LEFT,
				ALIGNMENT_Y_TOP, horizontalInset, verticalInset, null, -1);
	}

	/**	 
	 * Creates a vertically tiled <code>ImageRoundedBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createVerticalTiledImageRoundedBackground(final IImage image, final int horizontalInset,
			final int verticalInset) {
		// Rounded counterpart of the vertically tiled rectangle background. Repeat and alignment
		// are fixed in the same way.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image, REPEAT_VERTICAL, ALIGNMENT_X_LEFT,
				ALIGNMENT_Y_TOP, horizontalInset, verticalInset, null, -1);
	}

	/**	 
	 * Creates a horizontally tiled <code>ImageRectangleBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createHorizontalTiledImageRectangleBackground(final ImageReference image, final int horizontalInset,
			final int verticalInset) {
		// The ImageReference is resolved before the call, so a null reference throws
		// NullPointerException.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image.getImage(), REPEAT_HORIZONTAL,
				horizontalInset, verticalInset, ALIGNMENT_X_LEFT, ALIGNMENT_Y_TOP, null, -1);
	}

	/**	 
	 * Creates a horizontally tiled <code>ImageRoundedBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createHorizontalTiledImageRoundedBackground(final ImageReference image, final int horizontalInset,
			final int verticalInset) {
		// Resolves the reference first, then creates the same horizontally tiled rounded
		// background as the IImage overload.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image.getImage(), REPEAT_HORIZONTAL, horizontalInset,
				verticalInset, ALIGNMENT_X_LEFT, ALIGNMENT_Y_TOP, null, -1);
	}

	/**	 
	 * Creates a vertically tiled <code>ImageRectangleBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background createVerticalTiledImageRectangleBackground(final ImageReference image, final int horizontalInset,
			final int verticalInset) {
		// Resolves the reference, then creates the vertically tiled rectangle background with the
		// same argument layout as the IImage overload.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image.getImage(), REPEAT_VERTICAL, ALIGNMENT_X_LEFT,
				ALIGNMENT_Y_TOP, horizontalInset, verticalInset, null, -1);
	}

	/**	 
	 * Creates a vertically tiled <code>ImageRoundedBackground</code> that is defined by an image.
	 * 
	 * @param image image used to fill the background
	 * @param horizontalInset first inset passed to the factory
	 * @param verticalInset second inset passed to the factory
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createVerticalTiledImageRoundedBackground(final ImageReference image, final int horizontalInset,
			final int verticalInset) {
		// A null reference throws before the factory sees any argument.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image.getImage(), REPEAT_VERTICAL, ALIGNMENT_X_LEFT,
				ALIGNMENT_Y_TOP, horizontalInset, verticalInset, null, -1);
	}

	/**	 
	 * Creates a <code>ImageRectangleBackground</code> that paints an image broken in 9 parts (3x3).
	 * 
	 * @param image image used to fill the background
	 * @param xPos first part measure passed to the factory
	 * @param yPos second part measure passed to the factory
	 * @param xWidth third part measure passed to the factory
 	 * @param yWidth fourth part measure passed to the factory
	 * @return new instance of the <code>ImageRectangleBackground</code>
	 */
	public static Background create9PartImageRectangleBackground(final ImageReference image, final int xPos, final int yPos,
			final int xWidth, final int yWidth) {
		// REPEAT_BOTH is fixed, and the four measures follow it in the order xPos, yPos, xWidth,
		// yWidth.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRectangleBackground(image.getImage(), REPEAT_BOTH, xPos, yPos, 
				xWidth, yWidth, null, -1); 
	}

	/**	 
	 * Creates a <code>ImageRoundedBackground</code> that paints an image broken in 9 parts (3x3).
	 * 
	 * @param image image used to fill the background
	 * @param xPos first part measure passed to the factory
	 * @param yPos second part measure passed to the factory
	 * @param xWidth third part measure passed to the factory
 	 * @param yWidth fourth part measure passed to the factory
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background create9PartImageRoundedBackground(final ImageReference image, final int xPos, final int yPos,
			final int xWidth, final int yWidth) {
		// Same fixed REPEAT_BOTH and measure order as the rectangle 9-part form.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image.getImage(), REPEAT_BOTH, xPos, yPos, 
				xWidth, yWidth, null, -1); 
	}

	/**	 
	 * Creates a <code>ImageRoundedBackground</code> that is defined by an image.
	 * This background paints an image on the background area.
	 * 
	 * @param image image used to fill the background
	 * @param alignMode indicates alignment of the image
	 * @param repeatMode indicates repeating mode of the image
	 * @return new instance of the <code>ImageRoundedBackground</code>
	 */
	public static Background createImageRoundedBackground(final ImageReference image, final int alignMode, final int repeatMode) {
		// The image is taken from the reference now, so a null reference throws here.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image.getImage(), alignMode, repeatMode, null, -1);
	}

	/**
	 * Creates a rounded image background from a reference, with only an alignment mode.
	 */
	public static Background createImageRoundedBackground(final ImageReference image, final int alignMode) {
		// Calls the factory overload without a repeat mode. A null reference throws
		// NullPointerException.
		return CoreClientUIRegistry.getBackgroundFactory().createImageRoundedBackground(image.getImage(), alignMode, null, -1);
	}

	/**	 
	 * Creates a <code>GradientRectangleBackground</code> that is defined by four corner colours.
	 *
	 * @param color0 color to be used at the top left corner
	 * @param color5 color to be used at the top right corner
	 * @param color30 color to be used at the bottom left corner
	 * @param color35 color to be used at the bottom right corner
	 * @return new instance of the <code>GradientRectangleBackground</code>
	 */
	public static Background createGradientRectangleBackground(final ApplicationColor color0, final ApplicationColor color5, 
			final ApplicationColor color30, final ApplicationColor color35) {
		// The factory receives color0, color5, color35, color30, so the last two arguments are
		// swapped relative to this method. Reordering them changes which corner gets which colour.
		return CoreClientUIRegistry.getBackgroundFactory().createGradientRectangleBackground(color0, color5, color35, color30, null, -1);
	}

	/**	 
	 * Creates a <code>GradientRectangleBackground</code> that is defined by eight gradient colour values.
	 * The last three colours are handed to the factory in reverse order.
	 *
	 * @return new instance of the <code>GradientRectangleBackground</code>
	 */
	public static Background createGradientRectangleBackground(final ApplicationColor color0, final ApplicationColor color1, 
			final ApplicationColor color2, final ApplicationColor color3, final ApplicationColor color4, 
			final ApplicationColor color5, final ApplicationColor color6, final ApplicationColor color7) {
		// For example, the factory receives color0, color1, color2, color3, color4, color7,
		// color6, color5.
		return CoreClientUIRegistry.getBackgroundFactory().createGradientRectangleBackground(color0, color1, color2,
				color3, color4, color7, color6, color5, null, -1);
	}

	/**	 
	 * Creates a <code>GradientRoundedBackground</code> that is defined by four corner colours.
	 *
	 * @param color0 color to be used at the top left corner
	 * @param color5 color to be used at the top right corner
	 * @param color30 color to be used at the bottom left corner
	 * @param color35 color to be used at the bottom right corner
	 * @return new instance of the <code>GradientRoundedBackground</code>
	 */
	public static Background createGradientRoundedBackground(final ApplicationColor color0, final ApplicationColor color5, 
			final ApplicationColor color30, final ApplicationColor color35) {
		// As in the rectangle form, color35 is passed before color30.
		return CoreClientUIRegistry.getBackgroundFactory().createGradientRoundedBackground(color0, color5, color35, color30, null, -1);
	}

	/**	 
	 * Creates a <code>GradientRoundedBackground</code> that is defined by eight gradient colour values.
	 * The last three colours are handed to the factory in reverse order.
	 *
	 * @return new instance of the <code>GradientRoundedBackground</code>
	 */
	public static Background createGradientRoundedBackground(final ApplicationColor color0, final ApplicationColor color1, 
			final ApplicationColor color2, final ApplicationColor color3, final ApplicationColor color4, 
			final ApplicationColor color5, final ApplicationColor color6, final ApplicationColor color7) {
		// The rounded form reverses the last three colours exactly as the rectangle form does.
		return CoreClientUIRegistry.getBackgroundFactory().createGradientRoundedBackground(color0, color1, color2,
				color3, color4, color7, color6, color5, null, -1);
	}

	/**
	 * Paints the background on the given area.
	 *
	 * @param graphics The graphics surface to paint the background on
	 * @param x The horizontal coordinates of the area to be painted
	 * @param y The vertical coordinates of the area to be painted
	 * @param width The width of the area to be painted
	 * @param height The height of the area to be painted
	 */
	abstract public void paint(final IGraphics graphics, final float x, final float y, final float width, final float height);
}
