package com.telrebex.android.core.ui.factories;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.Display;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.platform.IBorderFactory;

/**
 * Builds BorderImpl instances whose width comes from the style through getBorderWidth. A style of
 * -1 gives width 0 and 0 gives BORDER_WIDTH_DEFAULT; every other value gives BORDER_WIDTH_LINE.
 * Both widths are currently 1, so only -1 changes what is drawn.
 */
public class BorderFactory implements IBorderFactory
{
    /**
     * Default rounded corner radius.
     */
    public static final int CORNER_RADIUS_DEFAULT = 8;

    /**
     * Default border width.
     */
    public static final int BORDER_WIDTH_DEFAULT = 1;

    /**
     * Default line width.
     */
    public static final int BORDER_WIDTH_LINE = 1;

    /**
     * No rounded corners.
     */
    public static final int CORNER_RADIUS_NONE = 0;

    /**
     * No border width.
     */
    public static final int BORDER_WIDTH_NONE = 0;

    /**
     * Return the border width for a given style
     *
     * @param aStyle the style of a border
     * @return the appropriate border width
     */
    public static int getBorderWidth( int aStyle )
    {
        // A style of -1 draws no border
        if( aStyle == -1 )
            return BORDER_WIDTH_NONE;
        else if( aStyle == 0 )
            return BORDER_WIDTH_DEFAULT;
        else
            return BORDER_WIDTH_LINE;
    }

    @Override
    public Border createRoundedBorder( final ApplicationColor borderColor, final int style )
    {
        // The rounded radius is scaled for screen density from CORNER_RADIUS_DEFAULT (8). A simple
        // border uses CORNER_RADIUS_NONE (0), which needs no scaling.
        return new BorderImpl( style, borderColor, BorderFactory.getBorderWidth( style ),
            Display.adjustSizeForDensity( BorderFactory.CORNER_RADIUS_DEFAULT ) );
    }

    @Override
    public Border createSimpleBorder( final ApplicationColor borderColor, final int style )
    {
        return new BorderImpl( style, borderColor, BorderFactory.getBorderWidth( style ),
            BorderFactory.CORNER_RADIUS_NONE );
    }
}
