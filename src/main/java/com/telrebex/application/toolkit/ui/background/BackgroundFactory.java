/*
 * Builds Background objects for the IBackgroundFactory interface by mapping each request onto one
 * of the three concrete backgrounds in this package. Solid color requests become
 * ColorRectangleBackground or ColorRoundedBackground, and image requests become
 * ImageRectangleBackground. Gradient requests with four or eight colors are not drawn as
 * gradients: getDarkest reduces the colors to one, which fills a plain rectangle. The factory
 * holds no state, so every call returns a new, independent background.
 */
package com.telrebex.application.toolkit.ui.background;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.platform.IBackgroundFactory;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class BackgroundFactory implements IBackgroundFactory
{   
    public Background createColorRectangleBackground(ApplicationColor fillColor, ApplicationColor borderColor, int borderWidth)
    {
        // ColorRectangleBackground fills the whole area with the fill color and reports no border.
        return new ColorRectangleBackground(fillColor);
    }
    
    public Background createColorRoundedBackground(ApplicationColor fillColor, ApplicationColor borderColor, int cornerRadius)
    {
        // The single corner radius is used for both arc width and arc height, so the corners are
        // symmetric, and ColorRoundedBackground also reports it as its border insets.
        return new ColorRoundedBackground(fillColor, cornerRadius, cornerRadius);
    }
    
    public Background createImageRectangleBackground(IImage imageData, int xAlignment, int yAlignment, ApplicationColor borderColor, int borderWidth)
    {
        // Repeat is 0 and the alignments pass through unchanged, so in
        // ImageRectangleBackground.paint 1 centres the image, 2 aligns it right or bottom, and 3
        // tiles it along that axis.
        return new ImageRectangleBackground(imageData, xAlignment, yAlignment, 0);
    }

    public Background createImageRoundedBackground(IImage imageData, int xAlignment, int yAlignment, ApplicationColor borderColor, int cornerRadius) {
        return null;
    }

    public Background createImageRectangleBackground(IImage imageData, int x, int y, int width, int height, int arcwidth, ApplicationColor borderColor, int cornerRadius) {
        return null;
    }

    public Background createImageRoundedBackground(IImage imageData, int x, int y, int width, int height, int arcwidth, ApplicationColor borderColor, int cornerRadius) {
        return null;
    }

    public Background createImageRectangleBackground(IImage imageData, int repeat, ApplicationColor borderColor, int cornerRadius) {
        // An alignment of -1 on both axes matches none of the cases in
        // ImageRectangleBackground.paint, so the image is drawn at its natural size at the
        // top-left corner of the area.
        return new ImageRectangleBackground(imageData, -1, -1, repeat);
    }

    public Background createImageRoundedBackground(IImage imageData, int repeat, ApplicationColor borderColor, int cornerRadius) {
        return null;
    }

    public Background createGradientRectangleBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor color3, ApplicationColor color4, ApplicationColor borderColor, int borderWidth)
    {
        // Example: for (200,50,50), (100,100,100), (30,180,30) and (90,90,90) the strongest
        // channels are 200, 100, 180 and 90, so (90,90,90) becomes the fill.
        ApplicationColor applicationColor = getDarkest(new ApplicationColor[] {color1, color2, color3, color4});
        
        return new ColorRectangleBackground(applicationColor);
    }

    public Background createHorizontalGradientRectangleBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor borderColor, int borderWidth) {
        return null;
    }

    public Background createVerticalGradientRectangleBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor borderColor, int borderWidth) {
        return null;
    }
    
    public Background createGradientRoundedBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor color3, ApplicationColor color4, ApplicationColor colorBorder, int cornerRadius) {
        return null;
    }

    public Background createGradientRectangleBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor color3, ApplicationColor color4, ApplicationColor color5, ApplicationColor color6, ApplicationColor color7, ApplicationColor color8, ApplicationColor borderColor, int borderWidth) {        
        // The same reduction is applied across eight colors.
        ApplicationColor applicationColor = getDarkest(new ApplicationColor[] {color1, color2, color3, color4, color5, color6, color7, color8});
        // This goes through createColorRectangleBackground, so the result is built exactly like a
        // solid rectangle request.
        return createColorRectangleBackground(applicationColor, borderColor, borderWidth);
    }

    public Background createGradientRoundedBackground(ApplicationColor color1, ApplicationColor color2, ApplicationColor color3, ApplicationColor color4, ApplicationColor color5, ApplicationColor color6, ApplicationColor color7, ApplicationColor color8, ApplicationColor colorBorder, int cornerRadius) {
        return null;
    }
    
    /**
     * Returns the colour whose strongest rgb element is the lowest of all
     * the given colours.
     */
    protected ApplicationColor getDarkest(ApplicationColor[] colors)
    {
        // For an empty array this stays null and is returned as null; the first element is taken
        // as the starting value without any comparison.
        ApplicationColor darkest = null;
        
        for(int i=0;i<colors.length;i++)
        {
            ApplicationColor c = colors[i];
            if(darkest == null)
            {
                darkest = c;
            }
            else
            {
                // The candidate's strongest channel is found by starting at 0 and raising the
                // value for each larger channel, so a negative component counts as 0.
                int thisColor = 0;
                
                if( c.getRed() > 0 )
                {
                    thisColor = c.getRed();
                }

                if( c.getGreen() > thisColor )
                {
                    thisColor = c.getGreen();
                }

                if( c.getBlue() > thisColor )
                {
                    thisColor = c.getBlue();
                }
                
                // The current darkest is scored again on every pass with the same max-of-channels
                // rule rather than being cached.
                int darkestColor = 0;
                
                if( darkest.getRed() > 0 )
                {
                    darkestColor = darkest.getRed();
                }

                if( darkest.getGreen() > darkestColor )
                {
                    darkestColor = darkest.getGreen();
                }

                if( darkest.getBlue() > darkestColor )
                {
                    darkestColor = darkest.getBlue();
                }
                
                // The comparison is strict, so on a tie the earlier color is kept; (80,10,10)
                // followed by (10,80,10) both score 80, and the first one stays.
                if( thisColor < darkestColor )
                {
                    darkest = c;
                }
            }
        }
        
        return darkest;
    }
}
