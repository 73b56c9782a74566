/*
 * Builds platform Background objects for the toolkit by pairing a fill, which is a solid color, a
 * color gradient or an image, with a border. The rectangle variants get their border from
 * Border.createSimpleBorder and the rounded ones from Border.createRoundedBorder. Each passes the
 * caller's border color and style straight through and casts the result to BorderImpl before
 * handing it to the concrete background constructor. The class has no fields, so every
 * constructing call builds a new background and the methods may be called in any order.
 */
package com.telrebex.android.core.ui.factories;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.backgrounds.GradientBackgroundImpl;
import com.telrebex.android.core.ui.backgrounds.ImageBackgroundImpl;
import com.telrebex.android.core.ui.backgrounds.TiledImageBackgroundImpl;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.platform.IBackgroundFactory;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Factory for rendering backgrounds.
 */
public class BackgroundFactory implements IBackgroundFactory
{
    @Override
    public Background createColorRectangleBackground( final ApplicationColor color, final ApplicationColor borderColor, final int style )
    {
        // The cast to BorderImpl throws ClassCastException if Border.createSimpleBorder returns
        // another Border type. This package's BorderFactory returns BorderImpl from both of its
        // create methods; there a style of -1 gives a border width of 0 and any other style gives
        // 1.
        return new BackgroundImpl( color, (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * Differs from the rectangle version only in building the border with
     * Border.createRoundedBorder. With this package's BorderFactory that border gets a corner
     * radius of Display.adjustSizeForDensity(8) instead of 0.
     */
    @Override
    public Background createColorRoundedBackground( final ApplicationColor color, final ApplicationColor borderColor, final int style )
    {
        return new BackgroundImpl( color, (BorderImpl) Border.createRoundedBorder( borderColor, style ) );
    }

    /**
     * Three-color gradient with a simple border: the base color comes first and the three gradient
     * colors follow in the order given, so callers must keep that order.
     */
    @Override
    public Background createGradientRectangleBackground( final ApplicationColor color,
                                                        final ApplicationColor gradientColor1,
                                                        final ApplicationColor gradientColor2,
                                                        final ApplicationColor gradientColor3,
                                                        final ApplicationColor borderColor,
                                                        final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, gradientColor2, gradientColor3,
                                           (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * Seven-color overload of the rectangle gradient, feeding the longer GradientBackgroundImpl
     * constructor that takes the base color, seven gradient colors and the border.
     */
    @Override
    public Background createGradientRectangleBackground( final ApplicationColor color,
                                                        final ApplicationColor gradientColor1,
                                                        final ApplicationColor gradientColor2,
                                                        final ApplicationColor gradientColor3,
                                                        final ApplicationColor gradientColor4,
                                                        final ApplicationColor gradientColor5,
                                                        final ApplicationColor gradientColor6,
                                                        final ApplicationColor gradientColor7,
                                                        final ApplicationColor borderColor,
                                                        final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, gradientColor2, gradientColor3,
                                           gradientColor4, gradientColor5, gradientColor6, gradientColor7,
                                           (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * The rounded gradient overloads mirror the rectangle ones exactly, apart from building the
     * border with Border.createRoundedBorder.
     */
    @Override
    public Background createGradientRoundedBackground( final ApplicationColor color,
                                                      final ApplicationColor gradientColor1,
                                                      final ApplicationColor gradientColor2,
                                                      final ApplicationColor gradientColor3,
                                                      final ApplicationColor borderColor,
                                                      final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, gradientColor2, gradientColor3,
                                           (BorderImpl) Border.createRoundedBorder( borderColor, style ) );
    }

    @Override
    public Background createGradientRoundedBackground( final ApplicationColor color,
                                                      final ApplicationColor gradientColor1,
                                                      final ApplicationColor gradientColor2,
                                                      final ApplicationColor gradientColor3,
                                                      final ApplicationColor gradientColor4,
                                                      final ApplicationColor gradientColor5,
                                                      final ApplicationColor gradientColor6,
                                                      final ApplicationColor gradientColor7,
                                                      final ApplicationColor borderColor,
                                                      final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, gradientColor2, gradientColor3,
                                           gradientColor4, gradientColor5, gradientColor6, gradientColor7,
                                           (BorderImpl) Border.createRoundedBorder( borderColor, style ) );
    }
    /**
     * Horizontal and vertical two-color gradients share one GradientBackgroundImpl constructor and
     * differ only in its boolean: false here, true in createVerticalGradientRectangleBackground.
     */
    @Override
    public Background createHorizontalGradientRectangleBackground( final ApplicationColor color,
                                                                  final ApplicationColor gradientColor1,
                                                                  final ApplicationColor borderColor,
                                                                  final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, false,
                                           (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * Two-pitch image background: hPitch and vPitch fill the second and third ImageBackgroundImpl
     * arguments, and the fourth is fixed at 0.
     */
    @Override
    public Background createImageRectangleBackground( final IImage image, final int hPitch, final int vPitch,
                                                      final ApplicationColor borderColor, final int style )
    {
        return new ImageBackgroundImpl( image, hPitch, vPitch, 0, (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * Tiled variant: hTile, vTile, hSpan, vSpan and separator go unchanged, in that order, to
     * TiledImageBackgroundImpl. It is the only image variant here not built on
     * ImageBackgroundImpl.
     */
    @Override
    public Background createImageRectangleBackground( final IImage image, final int hTile, final int vTile,
                                                      final int hSpan, final int vSpan, final int separator,
                                                      final ApplicationColor borderColor, final int style )
    {
        return new TiledImageBackgroundImpl( image, hTile, vTile, hSpan, vSpan, separator, (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    /**
     * Calls the same ImageBackgroundImpl constructor as the two-pitch overload but places the
     * single value in the fourth slot. For hPitch 12 the constructor receives (image, 0, 0, 12,
     * border), not (image, 12, vPitch, 0, border).
     */
    @Override
    public Background createImageRectangleBackground( final IImage image, final int hPitch,
                                                      final ApplicationColor borderColor, final int style )
    {
        return new ImageBackgroundImpl( image, 0, 0, hPitch, (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }

    @Override
    public Background createImageRoundedBackground( final IImage image, final int hPitch, final int vPitch,
                                                    final ApplicationColor borderColor, final int style )
    {
        return null;
    }

    @Override
    public Background createImageRoundedBackground( final IImage image, final int hTile, final int vTile,
                                                    final int hSpan, final int vSpan, final int separator,
                                                    final ApplicationColor borderColor, final int style )
    {
        return null;
    }

    @Override
    public Background createImageRoundedBackground( final IImage image, final int hPitch,
                                                    final ApplicationColor borderColor, final int style )
    {
        return null;
    }

    /**
     * Vertical two-color gradient with a simple border; the true flag is its only difference from
     * the horizontal version.
     */
    @Override
    public Background createVerticalGradientRectangleBackground( final ApplicationColor color,
                                                                final ApplicationColor gradientColor1,
                                                                final ApplicationColor borderColor, final int style )
    {
        return new GradientBackgroundImpl( color, gradientColor1, true, (BorderImpl) Border.createSimpleBorder( borderColor, style ) );
    }
}
