package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * State indexes: 0 normal, 1 focused, 2 selected, 4 disabled.
 */
public class ButtonElement extends Stamp
{

    /**
     * @return NORMAL font
     */
    public ApplicationFont getFont()
    {
        // Font and text carry no state index; these overrides only pass through to Stamp.
        return super.getFont();
    }

    /**
     * Set NORMAL font
     *
     * @param targetFont to set
     */
    public void setFont( ApplicationFont targetFont )
    {
        super.setFont( targetFont );
    }

    /**
     * @return NORMAL text
     */
    public String getText()
    {
        return super.getText();
    }

    /**
     * Set NORMAL text
     *
     * @param text to set
     */
    public void setText( String text )
    {
        super.setText( text );
    }

    /**
     * Set NORMAL text
     *
     * @param text to set
     */
    public void setText( StringResource text )
    {
        super.setText( text );
    }

    /**
     * @return NORMAL foreground color
     */
    public ApplicationColor getForeColor()
    {
        // Index 0 is the normal state. The named accessors fix the index, so callers never pass
        // the raw numbers.
        return getForeColor( 0 );
    }

    /**
     * Set NORMAL foreground color
     *
     * @param appColor to set
     */
    public void setForeColor( ApplicationColor appColor )
    {
        // Writes the same slot that getForeColor() reads, so the two stay paired per index.
        setForeColor( 0, appColor );
    }

    /**
     * @return NORMAL background
     */
    public Background getBackground()
    {
        return getBackground( 0 );
    }

    /**
     * Set NORMAL background
     *
     * @param bg to set
     */
    public void setBackground( Background bg )
    {
        setBackground( 0, bg );
    }

    /**
     * Set NORMAL background
     *
     * @param appColor to set
     */
    public void setBackground( ApplicationColor appColor )
    {
        // The ApplicationColor overloads use Stamp's color form of setBackground, but the getters
        // still return a Background.
        setBackground( 0, appColor );
    }

    /**
     * @return NORMAL image
     */
    public IImage getImage()
    {
        return getImage( 0 );
    }

    /**
     * Set NORMAL image
     *
     * @param image to set
     */
    public void setImage( IImage image )
    {
        setImage( 0, image );
    }

    /**
     * Set NORMAL image
     *
     * @param imageReference to set
     */
    public void setImage( ImageReference imageReference )
    {
        // The ImageReference overloads fill the same slot that getImage reads as an IImage.
        setImage( 0, imageReference );
    }

    /**
     * @return FOCUSED foreground color
     */
    public ApplicationColor getFocusedForeColor()
    {
        // Index 1 is the focused state for colors, backgrounds, images and shadows alike.
        return getForeColor( 1 );
    }

    /**
     * Set FOCUSED foreground color
     *
     * @param appColor to set
     */
    public void setFocusedForeColor( ApplicationColor appColor )
    {
        setForeColor( 1, appColor );
    }

    /**
     * @return FOCUSED background
     */
    public Background getFocusedBackground()
    {
        return getBackground( 1 );
    }

    /**
     * Set FOCUSED background
     *
     * @param bg to set
     */
    public void setFocusedBackground( Background bg )
    {
        setBackground( 1, bg );
    }

    /**
     * Set FOCUSED background
     *
     * @param appColor to set
     */
    public void setFocusedBackground( ApplicationColor appColor )
    {
        setBackground( 1, appColor );
    }

    /**
     * @return FOCUSED image
     */
    public IImage getFocusedImage()
    {
        return getImage( 1 );
    }

    /**
     * Set FOCUSED image
     *
     * @param image to set
     */
    public void setFocusedImage( IImage image )
    {
        setImage( 1, image );
    }

    /**
     * Set FOCUSED image
     *
     * @param imageReference to set
     */
    public void setFocusedImage( ImageReference imageReference )
    {
        setImage( 1, imageReference );
    }

    /**
     * @return SELECTED foreground color
     */
    public ApplicationColor getSelectedForeColor()
    {
        // Index 2 is the selected state.
        return getForeColor( 2 );
    }

    /**
     * Set SELECTED foreground color
     *
     * @param appColor to set
     */
    public void setSelectedForeColor( ApplicationColor appColor )
    {
        setForeColor( 2, appColor );
    }

    /**
     * @return SELECTED background
     */
    public Background getSelectedBackground()
    {
        return getBackground( 2 );
    }

    /**
     * Set SELECTED background
     *
     * @param bg to set
     */
    public void setSelectedBackground( Background bg )
    {
        setBackground( 2, bg );
    }

    /**
     * Set SELECTED background
     *
     * @param appColor to set
     */
    public void setSelectedBackground( ApplicationColor appColor )
    {
        setBackground( 2, appColor );
    }

    /**
     * @return SELECTED image
     */
    public IImage getSelectedImage()
    {
        return getImage( 2 );
    }

    /**
     * Set SELECTED image
     *
     * @param image to set
     */
    public void setSelectedImage( IImage image )
    {
        setImage( 2, image );
    }

    /**
     * Set SELECTED image
     *
     * @param imageReference to set
     */
    public void setSelectedImage( ImageReference imageReference )
    {
        setImage( 2, imageReference );
    }

    /**
     * @return DISABLED foreground color
     */
    public ApplicationColor getDisabledForeColor()
    {
        // Disabled uses index 4, not 3; nothing in this class reads or writes index 3.
        return getForeColor( 4 );
    }

    /**
     * Set DISABLED foreground color
     *
     * @param appColor to set
     */
    public void setDisabledForeColor( ApplicationColor appColor )
    {
        setForeColor( 4, appColor );
    }

    /**
     * @return DISABLED background
     */
    public Background getDisabledBackground()
    {
        return getBackground( 4 );
    }

    /**
     * Set DISABLED background
     *
     * @param bg to set
     */
    public void setDisabledBackground( Background bg )
    {
        setBackground( 4, bg );
    }

    /**
     * Set DISABLED background
     *
     * @param appColor to set
     */
    public void setDisabledBackground( ApplicationColor appColor )
    {
        setBackground( 4, appColor );
    }

    /**
     * @return DISABLED image
     */
    public IImage getDisabledImage()
    {
        return getImage( 4 );
    }

    /**
     * Set DISABLED image
     *
     * @param image to set
     */
    public void setDisabledImage( IImage image )
    {
        setImage( 4, image );
    }

    /**
     * Set DISABLED image
     *
     * @param imageReference to set
     */
    public void setDisabledImage( ImageReference imageReference )
    {
        setImage( 4, imageReference );
    }

    /**
     * @return NORMAL text shadow
     */
    public TextShadow getTextShadow()
    {
        // Text shadows follow the same indexes: 0, 1, 2 and 4.
        return getTextShadow( 0 );
    }

    /**
     * Set NORMAL text shadow
     *
     * @param ts to set
     */
    public void setTextShadow( TextShadow ts )
    {
        setTextShadow( 0, ts );
    }

    /**
     * @return FOCUSED text shadow
     */
    public TextShadow getFocusedTextShadow()
    {
        return getTextShadow( 1 );
    }

    /**
     * Set FOCUSED text shadow
     *
     * @param ts to set
     */
    public void setFocusedTextShadow( TextShadow ts )
    {
        setTextShadow( 1, ts );
    }

    /**
     * @return SELECTED text shadow
     */
    public TextShadow getSelectedTextShadow()
    {
        return getTextShadow( 2 );
    }

    /**
     * Set SELECTED text shadow
     *
     * @param ts to set
     */
    public void setSelectedTextShadow( TextShadow ts )
    {
        setTextShadow( 2, ts );
    }

    /**
     * @return DISABLED text shadow
     */
    public TextShadow getDisabledTextShadow()
    {
        return getTextShadow( 4 );
    }

    /**
     * Set DISABLED text shadow
     *
     * @param ts to set
     */
    public void setDisabledTextShadow( TextShadow ts )
    {
        setTextShadow( 4, ts );
    }


}
