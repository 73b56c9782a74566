package com.telrebex.application.toolkit.ui.styles;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.VisualElement;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * This class stylizes an application's ToolBar. Available styles include:
 * <ul>
 *   <li>navigationType, how the toolbar displays its navigation buttons
 *   <li>buttonSpacing, the spacing between toolbar buttons
 *   <li>backgroundGradient, instructing the toolbar to display a
 *    gradient
 *   <li>backImage, the image that is drawn onto the
 *   host toolbar's drawing region</li>
 *   <li>the stamp used for the toolbar buttons (font, colors, alignments
 *    and spacings)
 * </ul>
 */
public final class ToolBarStyle
    extends ControlStyle
{
    /**
     * Default style name, used by the one-argument constructor.
     */
    public static final String NAME = "ToolBar";
    private IImage m_backImage;
    /**
     * The three Value fields are created up front, so their getters never return null. Each getter
     * returns the same object, which the matching setter updates in place.
     */
    private Value m_navigationType = new Value();
    private Value m_buttonSpacing = new Value();
    private Value m_backgroundGradient = new Value();
    /**
     * One Stamp holds all button settings: the font, colors and backgrounds per state slot, the
     * drawing mode, alignments and spacings. getButtonVisualElement hands out this same object.
     */
    private Stamp m_stamp = new Stamp();

    protected VisualStyle getNativeStyle()
    {
        // Null when the client UI factory supplies no native container style. Otherwise the native
        // toolbar style is that container's ToolBar field, and it may itself be null.
        ContainerStyle ns = loadNativeStyle();
        return ns == null ? null : ns.ToolBar;
    }

    /**
     * Provide a toolBar style for the initializing
     * application
     *
     * @param aApplication -- active uiapplication
     */
    public ToolBarStyle(final UIApplication aApplication)
    {
        this(aApplication, NAME);
    }

    public ToolBarStyle(final UIApplication aApplication, final String aName)
    {
        super(aApplication, aName);
    }

    /**
     * Sets the toolbar's navigation type to the indicated one. An indicator
     * instructing how the toolbar will display the header navigation  buttons.
     *
     * @param type the navigation type
     */
    public void setNavigationType(final int type)
    {
        m_navigationType.setValue(type);
    }

    /**
     * Retrieves the toolbar's currently defined navigation type.
     */
    public Value getNavigationType()
    {
        return m_navigationType;
    }

    /**
     * Sets the spacing of the ToolBar Buttons. Spaces the
     * toolbar buttons when instructed to draw themselves.
     *
     * @param spacing the button spacing
     */
    public void setButtonSpacing(final int spacing)
    {
        m_buttonSpacing.setValue(spacing);
    }

    /**
     * Retrieves the button spacing the ToolBar currently sets.
     */
    public Value getButtonSpacing()
    {
        return m_buttonSpacing;
    }

    //----------------------------ToolButton Cache------------------------------
    /**
     * Retrieves the back image that is drawn onto the toolbar, or null if
     * no image was explicitly set.
     */
    public IImage getBackImage()
    {
        return m_backImage;
    }

    /**
     * Sets the back image for toolbar background.
     */
    public void setBackImage(final IImage image)
    {
        m_backImage = image;
    }

    /**
     * Sets the back image for toolbar background.
     */
    public void setBackImage(final ImageReference imageRef)
    {
       // The image is resolved once, here, and kept. A null imageRef throws NullPointerException.
       m_backImage = imageRef.getImage();
    }

    /**
     * Sets the toolbar to display a gradient.
     * @param usegradient True determines that gradient should be displayed.
     */
    public void setBackgroundGradient(final boolean usegradient)
    {
        m_backgroundGradient.setValue(usegradient);
    }

    /**
     * @return the value telling whether a gradient is displayed in the toolbar
     */
    public Value getBackgroundGradient()
    {
        return m_backgroundGradient;
    }

    //---------------------------------Stamp Cache---------------------------------

    /**
     * Returns the font used to stamp the toolbar buttons.
     */
    public ApplicationFont getButtonFont()
    {
        return m_stamp.getFont();
    }

    /**
     * Sets the font used to stamp the toolbar buttons.
     */
    public void setButtonFont(final ApplicationFont font)
    {
        m_stamp.setFont(font);
    }

    /**
     * Retrieves the buttons foreground color.
    */
    public ApplicationColor getButtonForeColor()
    {
        // Stamp state slots used by this class are 0 for normal, 1 for focused, 2 for selected and
        // 4 for disabled. Slot 3 is never read or written here.
        return m_stamp.getForeColor(0);

    }

    /**
     * Sets the button foreground color.
     *
     */
    public void setButtonForeColor(final ApplicationColor color)
    {
        m_stamp.setForeColor(0, color);
    }

    /**
     * Retrieves the button background.
     *
     */
    public Background getButtonBackground()
    {
        return m_stamp.getBackground(0);
    }

    /**
     * Sets the button background.
     *
     */
    public void setButtonBackground(final Background background)
    {
        m_stamp.setBackground(0, background);
    }

    /**
     * Sets the button background color.
     *
     */
    public void setButtonBackground(final ApplicationColor color)
    {
        // Stores a plain color into the same slot 0 that setButtonBackground(Background) writes.
        // Whichever call comes last decides what the stamp holds.
        m_stamp.setBackground(0, color);
    }

     /**
     * Retrieves the button focused foreground color.
     */
    public ApplicationColor getButtonFocusedForeColor()
    {
        return m_stamp.getForeColor(1);
    }

    /**
     * Sets the button focused foreground color.
     *
     */
    public void setButtonFocusedForeColor(final ApplicationColor color)
    {
        m_stamp.setForeColor(1, color);
    }

    /**
     * Retrieves the button focused background.
     *
     */
    public Background getButtonFocusedBackground()
    {
        return m_stamp.getBackground(1);
    }

    /**
     * Sets the button focused background.
     *
     */
    public void setButtonFocusedBackground(final Background background)
    {
        m_stamp.setBackground (1, background);
    }

    /**
     * Sets the button focused background color.
     *
     */
    public void setButtonFocusedBackground(final ApplicationColor color)
    {
        m_stamp.setBackground (1, color);
    }

    /**
     * Retrieves the button selected foreground color.
     */
    public ApplicationColor getButtonSelectedForeColor()
    {
        return m_stamp.getForeColor(2);
    }

    /**
     * Sets the button selected foreground color.
     *
     */
    public void setButtonSelectedForeColor(final ApplicationColor color)
    {
        m_stamp.setForeColor(2, color);
    }

    /**
     * Retrieves the button selected background.
     *
     */
    public Background getButtonSelectedBackground()
    {
        return m_stamp.getBackground(2);
    }

    /**
     * Sets the button selected background.
     *
     */
    public void setButtonSelectedBackground(final Background background)
    {
        m_stamp.setBackground (2, background);
    }

    /**
     * Sets the button selected background color.
     *
     */
    public void setButtonSelectedBackground(final ApplicationColor color)
    {
        m_stamp.setBackground (2, color);
    }

    /**
     * Retrieves the button disabled foreground color.
     */
    public ApplicationColor getButtonDisabledForeColor()
    {
        // Disabled uses slot 4, not 3. Keep the getter and setter pairs on the same index.
        return m_stamp.getForeColor(4);
    }

    /**
     * Sets the button disabled foreground color. Use this color to display
     * the text in a disabled model (not enabled).
     *
     * @param color -- disabled foreground color
     * */
    public void setButtonDisabledForeColor(final ApplicationColor color)
    {
        m_stamp.setForeColor(4, color);
    }

    /**
     * Retrieves the button disabled background.
     *
     */
    public Background getButtonDisabledBackground()
    {
        return m_stamp.getBackground(4);
    }

    /**
     * Sets the button disabled background.
     *
     */
    public void setButtonDisabledBackground(final Background background)
    {
        m_stamp.setBackground (4, background);
    }

    /**
     * Sets the button disabled background color.
     *
     */
    public void setButtonDisabledBackground(final ApplicationColor color)
    {
        m_stamp.setBackground (4, color);
    }

    /**
     * Returns the buttons drawing mode.
     *
     */
    public int getButtonDrawingMode()
    {
        return m_stamp.getDrawingMode ();
    }

    /**
     * Sets the button drawing mode.
     *
     */
    public void setButtonDrawingMode(final int mode)
    {
       m_stamp.setDrawingMode (mode);
    }

    /**
     * Retrieves the Buttons Horizontal Text alignment.
     */
     public int getButtonTextAlignment()
     {
        // Same stamp property as getButtonHorizontalTextAlignment. The two names are
        // interchangeable.
        return m_stamp.getHorizontalTextAlignment();
     }

    /**
     * Retrieves the Buttons Horizontal Image alignment.
     */
     public int getButtonImageAlignment()
     {
        // Same stamp property as getButtonHorizontalImageAlignment.
        return m_stamp.getHorizontalImageAlignment();
     }

    /**
     * Sets the Button's Text horizontal alignment. Buttons that display
     * text will honor this alignment.
    */
    public void  setButtonTextAlignment (final int alignment)
    {
             // Same effect as setButtonHorizontalTextAlignment. Either call overwrites the other.
             m_stamp.setHorizontalTextAlignment(alignment);
    }

    /**
     * Sets the Button's Image horizontal alignment. Buttons that display
     * an image type will honor this alignment.
    */
    public void  setButtonImageAlignment (final int alignment)
    {
        // Same effect as setButtonHorizontalImageAlignment.
        m_stamp.setHorizontalImageAlignment(alignment);
    }

    /**
     * Retrieves the Button Horizontal Text alignment.
    */
    public int getButtonHorizontalTextAlignment()
    {
        return m_stamp.getHorizontalTextAlignment ();
    }

    /**
     * Retrieves the Button Horizontal Image alignment.
    */
    public int getButtonHorizontalImageAlignment()
    {
        return m_stamp.getHorizontalImageAlignment();
    }

    /**
     * Sets the Buttons Text horizontal alignment. Buttons that display
     * text will honor this alignment.
    */
    public void  setButtonHorizontalTextAlignment (final int alignment)
    {
        m_stamp.setHorizontalTextAlignment(alignment);
    }

    /**
     * Sets the Button's Image horizontal alignment. Buttons that display
     * an image type will honor this alignment.
    */
    public void  setButtonHorizontalImageAlignment (final int alignment)
    {
        m_stamp.setHorizontalImageAlignment (alignment);
    }

    /**
     * Retrieves the Buttons Vertical Text alignment.
    */
    public int getButtonVerticalTextAlignment()
    {
        return m_stamp.getVerticalTextAlignment();
    }

    /**
     * Retrieves the Button Vertical Image alignment.
   */
    public int getButtonVerticalImageAlignment()
    {
        return m_stamp.getVerticalImageAlignment();
    }

    /**
     * Sets the Buttons Text vertical alignment. Buttons that display
     * text will honor this alignment.
    */
    public void  setButtonVerticalTextAlignment (final int alignment)
    {
        m_stamp.setVerticalTextAlignment(alignment);
    }

    /**
     * Sets the buttons Image vertical alignment. Buttons that display
     * an image type will honor this alignment.
   */
    public void  setButtonVerticalImageAlignment (final int alignment)
    {
        m_stamp.setVerticalImageAlignment (alignment);
    }


    /**
     * Retrieves the Button Top spacing.
     *
     */
    public int getButtonTopSpacing()
    {
        return m_stamp.getTopSpacing();
    }

    /**
     * Retrieves the Button Bottom spacing.
     *
     */
     public int getButtonBottomSpacing()
    {
        return m_stamp.getBottomSpacing();
    }

    /**
     * Retrieves the Button Left spacing.
     *
     */
    public int getButtonLeftSpacing()
    {
        return m_stamp.getLeftSpacing();
    }

    /**
     * Retrieves the Button Right spacing.
     *
     */
    public int getButtonRightSpacing()
    {
        return m_stamp.getRightSpacing();
    }

    //-----------------------Widget StampSet Bindings ------------------------
    /**
     * Sets the vertical spacing of the button stamp.
     * @param spacing -- vertical spacing
     */
    public void setVerticalSpacing(final int spacing)
    {
        // These setters have no "Button" prefix, but they still change only the button stamp. They
        // do not change the toolbar's own layout or the buttonSpacing value.
        m_stamp.setVerticalSpacing(spacing);
    }

    /**
     * Sets the horizontal spacing of the button stamp.
     * @param spacing -- horizontal spacing
     */
    public void setHorizontalSpacing(final int spacing)
    {
        m_stamp.setHorizontalSpacing(spacing);
    }
    /**
     * Specifies the horizontal middle spacing of the button stamp.
     *
     * @param spacing -- horizontal middle spacing
     */
    public void setHorizontalMiddleSpacing(final int spacing)
    {
        m_stamp.setHorizontalMiddleSpacing(spacing);
    }

    /**
     * Specifies the vertical middle spacing of the button stamp.
     *
     * @param spacing -- vertical middle spacing
     */
    public void setVerticalMiddleSpacing(final int spacing)
    {
        m_stamp.setVerticalMiddleSpacing(spacing);
    }

    /**
     * Sets the left spacing of the button stamp.
     * @param spacing -- the left spacing
     */
    public void setLeftSpacing(final int spacing)
    {
        m_stamp.setLeftSpacing(spacing);
    }

    /**
     * Sets the right spacing of the button stamp.
     * @param spacing -- the right spacing
     */
    public void setRightSpacing(final int spacing)
    {
        m_stamp.setRightSpacing(spacing);
    }

    /**
     * Sets the top spacing of the button stamp.
     * @param spacing -- the top spacing
     */
    public void setTopSpacing(final int spacing)
    {
        m_stamp.setTopSpacing(spacing);
    }

    /**
     * Sets the bottom spacing of the button stamp.
     * @param spacing -- the bottom spacing
     */
    public void setBottomSpacing(final int spacing)
    {
        m_stamp.setBottomSpacing(spacing);
    }

    /**
     * Sets the four spacings of the button stamp.
     */
    public void setSpacing(final int topSpacing, final int rightSpacing,
                              final int bottomSpacing, final int leftSpacing)
    {
        // Argument order is top, right, bottom, left, and it is passed to the stamp unchanged.
        m_stamp.setSpacing(topSpacing, rightSpacing, bottomSpacing,
                                                leftSpacing);
    }

    /**
     * Sets the four spacings and the middle horizontal
     * and middle vertical spacings of the button stamp.
     */
    public void setSpacing(final int topSpacing, final int rightSpacing,
                             final int bottomSpacing, final int leftSpacing,
                            final int middleHorizontalSpacing, final int middleVerticalSpacing)
    {
        // The two middle spacings come after the four edges, with horizontal before vertical.
        m_stamp.setSpacing(topSpacing, rightSpacing, bottomSpacing,
                                    leftSpacing, middleHorizontalSpacing,
                                             middleVerticalSpacing);
    }

   /** Retrieves the VisualElement instance that is used for Buttons.
     * The VisualElement represents the color, font, spacing and alignment
     * settings of the button Stamp.
     */

    public VisualElement getButtonVisualElement()
    {
        // Returns the live stamp, not a copy. Changes made through it affect every button styled
        // by this toolbar style.
        return m_stamp;
    }
}
