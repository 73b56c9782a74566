package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * The Class VisualElement. VisualElements are baseline visual controls that have a border, color(s), font(s) and
 * multiple states. Each VisualElement acts as a defaulting data store for its visual attributes.
 */
public class VisualElement
{
    /**
     * Indicate no states have been set.
     */
    protected static final int NONE = 0;

    /**
     * Indicate a backgrounds state has been set.
     */
    protected static final int HAS_BACKGROUNDS = 2;

    /**
     * Indicate a images state has been set.
     */
    protected static final int HAS_IMAGES = 4;

    /**
     * Indicate a back colors state has been set.
     */
    protected static final int HAS_BACK_COLORS = 8;

    /**
     * Indicate a fore colors state has been set.
     */
    protected static final int HAS_FORE_COLORS = 16;

    /**
     * Indicate a border colors state has been set.
     */
    protected static final int HAS_BORDER_COLORS = 32;

    /**
     * Indicate a shadows effects state has been set.
     */
    protected static final int HAS_SHADOWS = 64;

    /**
     * Indicate a sound effects state has been set.
     */
    protected static final int HAS_SOUND_EFFECTS = 128;

    /**
     * Sound effect index for a click.
     */
    public static final int ON_CLICK = 0;

    /**
     * Sound effect index for a change.
     */
    public static final int ON_CHANGE = 1;

    /**
     * Constant indicating the plain state.
     */
    public static final int PLAIN = 0;

    /**
     * Constant indicating a state should be used that is selected.
     */
    public static final int SELECTED = 2;

    /**
     * Constant indicating a state should be used that is focused.
     */
    public static final int FOCUSED = 1;

    /**
     * Constant indicating a state should be used that is focused and selected..
     */
    public static final int FOCUSED_AND_SELECTED = 3;

    /**
     * Constant indicating a disabled state.
     */
    public static final int DISABLED = 4;

    /**
     * Fallback element consulted by the getters when this element's slot is null. Lookups walk the
     * whole chain, so a cycle would recurse without end.
     */
    private VisualElement m_defaults;

    /**
     * One slot per state, PLAIN (0) to DISABLED (4). Any other index throws
     * ArrayIndexOutOfBoundsException. The same layout applies to the other five-slot arrays.
     */
    private ApplicationColor[] m_foreColor = new ApplicationColor[5];

    private ApplicationColor[] m_backColor = new ApplicationColor[5];

    private ApplicationColor[] m_borderColor = new ApplicationColor[5];

    private ApplicationFont m_font;

    private Background[] m_background = new Background[5];

    private IImage[] m_image = new IImage[5];

    private TextShadow[] m_textShadow = new TextShadow[5];

    /**
     * Two slots, indexed by ON_CLICK (0) and ON_CHANGE (1).
     */
    private SoundEffect[] m_soundEffects = new SoundEffect[2];

    private Border m_border;

    private String m_text;

    /**
     * Bitmask of HAS_* flags. Bits are only ever set, never cleared, so storing null back into a
     * slot leaves its flag on.
     */
    protected int m_state = NONE;


    // protected to restrict this method to objects derived from VisualElement
    protected final void setDefaults(VisualElement defaults)
    {
        // The defaults are referenced, not copied, so later changes to them show through in this
        // element. Null removes the fallback.
        m_defaults = defaults;
    }


    /**
     * Gets the fore color.
     * @param index the index at which to get the fore color {@link #PLAIN} ... {@link #DISABLED}.
     * @return fore color.
     */
    public final ApplicationColor getForeColor(int index)
    {
        // A null slot here defers to the defaults chain. Null is returned only when no element in
        // the chain has a value.
        ApplicationColor appColor = m_foreColor[index];
        if ((appColor == null) && (m_defaults != null))
        {
            return m_defaults.getForeColor(index);
        }
        return appColor;
    }


    /**
     * Gets the sound effect.
     * @param index the index at which to get the sound effect.
     * @return sound effect.
     */
    public SoundEffect getSoundEffect(int index)
    {
        SoundEffect effect = m_soundEffects[index];
        if ((effect == null) && (m_defaults != null))
        {
            return m_defaults.getSoundEffect(index);
        }
        return effect;
    }


    /**
     * Plays the sound effect found at Index.
     * @param index the value containing the sound effet to play.
     */
    public void playSoundEffect(int index)
    {
        SoundEffect soundEffect = getSoundEffect(index);
        if (soundEffect != null)
        {
            soundEffect.play();
        }
    }


    /**
     * Does this element have backgrounds for any of the states ... eg. a plain background or a press state background.
     * @return whether the element has backgrounds.
     */
    public boolean hasBackgrounds()
    {
        // Checks this element's flag first and then the defaults chain. A flag set on any ancestor
        // makes this true.
        if ((m_state & HAS_BACKGROUNDS) == HAS_BACKGROUNDS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasBackgrounds())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have images for any of the states ... eg. a plain image or a press state image.
     * @return whether the element has images.
     */
    public boolean hasImages()
    {
        if ((m_state & HAS_IMAGES) == HAS_IMAGES)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasImages())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have sound effects for any of the sound effect indices.
     * @return whether the element has sound effects.
     */
    public boolean hasSoundEffects()
    {
        if ((m_state & HAS_SOUND_EFFECTS) == HAS_SOUND_EFFECTS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasSoundEffects())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have backgrounds colors for any of the states ... eg. a plain background color or a press state
     * background color.
     * @return whether the element has backgrounds colors.
     */
    public boolean hasBackColors()
    {
        if ((m_state & HAS_BACK_COLORS) == HAS_BACK_COLORS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasBackColors())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have fore colors for any of the states ... eg. a plain fore color or a press state fore color.
     * @return whether the element has fore colors.
     */
    public boolean hasForeColors()
    {
        if ((m_state & HAS_FORE_COLORS) == HAS_FORE_COLORS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasForeColors())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have border colors for any of the states ... eg. a plain border color or a press state border
     * color.
     * @return whether the element has border colors.
     */
    public boolean hasBorderColors()
    {
        if ((m_state & HAS_BORDER_COLORS) == HAS_BORDER_COLORS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasBorderColors())
        {
            return true;
        }
        return false;
    }


    /**
     * Does this element have text shadows for any of the states ... eg. a plain text shadow or a press state text
     * shadow.
     * @return whether the element has text shadows.
     */
    public boolean hasShadows()
    {
        if ((m_state & HAS_SHADOWS) == HAS_SHADOWS)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.hasShadows())
        {
            return true;
        }
        return false;
    }


    /**
     * Have any elements been modified from their defaults.
     * @return whether the element has been customized.
     */
    public boolean isCustomized()
    {
        // True if any HAS_* bit is set here or anywhere in the defaults chain.
        if (m_state != NONE)
        {
            return true;
        }
        if ((m_defaults != null) && m_defaults.isCustomized())
        {
            return true;
        }
        return false;
    }


    /**
     * Plays the sound effect found at index {@link #ON_CLICK}.
     */
    public void playOnClick()
    {
        SoundEffect soundEffect = getSoundEffect(ON_CLICK);
        if (soundEffect != null)
        {
            soundEffect.play();
        }
    }


    /**
     * Plays an alert of the sound effect at the given index, if one is defined.
     * @param index the index as defined as context {@link #getSoundEffect(int)}.
     */
    public void alertSoundEffect(int index)
    {
        SoundEffect soundEffect = getSoundEffect(index);
        if (soundEffect != null)
        {
            soundEffect.alert();
        }
    }


    /**
     * Sets the sound effect.
     * @param index the index to set the sound effect at.
     * @param effect the sound effect to set.
     */
    public void setSoundEffect(int index, SoundEffect effect)
    {
        if (effect != null)
        {
            // The flag follows only non-null effects. Passing null empties the slot but keeps any
            // earlier flag.
            m_state |= HAS_SOUND_EFFECTS;
        }
        m_soundEffects[index] = effect;
    }


    /**
     * Sets the fore color.
     * @param index the index to set the fore color at .
     * @param foreColor the fore color.
     */
    public final void setForeColor(int index, ApplicationColor foreColor)
    {
        if (foreColor != null)
        {
            m_state |= HAS_FORE_COLORS;
        }
        m_foreColor[index] = foreColor;
    }


    /**
     * Get an indexed Background.
     * @param index the index of the Background.
     * @return Background instance or default.
     */
    public final Background getBackground(int index)
    {
        Background background = m_background[index];
        if ((background == null) && (m_defaults != null))
        {
            return m_defaults.getBackground(index);
        }
        return background;
    }


    /**
     * Set an indexed Background.
     * @param index the index at which to set the Background.
     * @param background the Background.
     */
    public void setBackground(int index, Background background)
    {
        if (background != null)
        {
            m_state |= HAS_BACKGROUNDS;
        }
        m_background[index] = background;
    }


    /**
     * Create a default Background placing the color given at the index.
     * @param index the index to set the Background default at.
     * @param orPremultipliedColor the color associated with the index.
     */
    public void setBackground(int index, ApplicationColor orPremultipliedColor)
    {
        if (orPremultipliedColor != null)
        {
            m_state |= HAS_BACKGROUNDS;
        }
        // Unlike the other overload, the slot is always replaced with a newly created Background,
        // even for a null color. Only the flag depends on the null check.
        m_background[index] = Background.createColorRectangleBackground(orPremultipliedColor);
    }


    /**
     * Gets the back color.
     * @param index the index to get the back color from {@link #PLAIN} ... {@link #DISABLED}.
     * @return back color.
     */
    public final ApplicationColor getBackColor(int index)
    {
        ApplicationColor color = m_backColor[index];
        if ((color == null) && (m_defaults != null))
        {
            return m_defaults.getBackColor(index);
        }
        return color;
    }


    /**
     * Sets the back color.
     * @param index the index to set the back color at {@link #PLAIN} ... {@link #DISABLED}.
     * @param backColor the back color.
     */
    public final void setBackColor(int index, ApplicationColor backColor)
    {
        if (backColor != null)
        {
            m_state |= HAS_BACK_COLORS;
        }
        m_backColor[index] = backColor;
    }


    /**
     * Gets the border color.
     * @param index the index to get the border color from {@link #PLAIN} ... {@link #DISABLED}.
     * @return border color.
     */
    public final ApplicationColor getBorderColor(int index)
    {
        ApplicationColor color = m_borderColor[index];
        if ((color == null) && (m_defaults != null))
        {
            return m_defaults.getBorderColor(index);
        }
        return color;
    }


    /**
     * Sets the border color.
     * @param index the index at which to set the border color {@link #PLAIN}.. {@link #DISABLED}.
     * @param borderColor the border color.
     */
    public final void setBorderColor(int index, ApplicationColor borderColor)
    {
        if (borderColor != null)
        {
            m_state |= HAS_BORDER_COLORS;
        }
        m_borderColor[index] = borderColor;
    }


    /**
     * Sets the font.
     * @param font the font.
     */
    public void setFont(ApplicationFont font)
    {
        // A null result from FontSupport.apply leaves the current font unchanged.
        ApplicationFont current = FontSupport.apply(font, m_font, true);
        if (current != null)
        {
            m_font = current;
        }
    }


    /**
     * Get the current font where defaults have been correctly applied.
     * @return currentDefault - a defaulted value - not to be kept for more than a single execution frame due to font
     * parameters allowing the element defaults to update.
     */
    public ApplicationFont getFont()
    {
        // Combines the defaults' font with this element's own. When the merge yields nothing, a
        // copy of m_font is returned so callers cannot alter the stored font.
        ApplicationFont currentDefault = FontSupport.apply((m_defaults != null ? m_defaults.getFont() : null), m_font,
                false);
        if (currentDefault == null)
        {
            // return a copy to prevent developers from directly altering
            // the font...
            currentDefault = new ApplicationFont(m_font);
        }
        return currentDefault;
    }


    /**
     * Sets the border.
     * @param border the border.
     */
    public void setBorder(Border border)
    {
        m_border = border;
    }


    /**
     * Gets the border.
     * @return the border. Returned value should be read only.
     */
    public Border getBorder()
    {
        // Own border first, then the defaults chain, otherwise null.
        return (m_border != null ? m_border : ((m_defaults != null) ? m_defaults.getBorder() : null));
    }


    /**
     * Gets the text.
     * @return the text.
     */
    public String getText()
    {
        return m_text;
    }


    /**
     * Sets the text.
     * @param text the new text.
     */
    public void setText(String text)
    {
        m_text = text;
    }


    /**
     * Sets the text.
     * @param text the new text.
     */
    public void setText(StringResource text)
    {
        // text must not be null, since getString() is called on it.
        setText(text.getString());
    }


    /**
     * Gets the image.
     * @param index the index to get the image from {@link #PLAIN} ... {@link #DISABLED}.
     * @return image the image.
     */
    public final IImage getImage(int index)
    {
        // Like the other indexed getters, a null slot here defers to the defaults chain.
        IImage image = m_image[index];
        if ((image == null) && (m_defaults != null))
        {
            return m_defaults.getImage(index);
        }
        return image;
    }


    /**
     * Sets the image.
     * @param index the index to set the image at {@link #PLAIN} ... {@link #DISABLED}.
     * @param image the image to display at the index.
     */
    public void setImage(int index, IImage image)
    {
        if (image != null)
        {
            m_state |= HAS_IMAGES;
        }
        m_image[index] = image;
    }


    /**
     * Sets the image.
     * @param index the index to set the image at {@link #PLAIN} ... {@link #DISABLED}.
     * @param ref reference to the image, null images are possible
     */
    public final void setImage(int index, ImageReference ref)
    {
        // ref must be non-null. A null image from the reference clears the slot.
        setImage(index, ref.getImage());
    }


    /**
     * Gets the text shadow.
     * @param index the index to get the text shadow from {@link #PLAIN}... {@link #DISABLED}.
     * @return text shadows.
     */
    public TextShadow getTextShadow(int index)
    {
        TextShadow textShadow = m_textShadow[index];
        if ((textShadow == null) && (m_defaults != null))
        {
            return m_defaults.getTextShadow(index);
        }
        return textShadow;
    }


    /**
     * Sets the text shadow.
     * @param index the index at which to set the text shadow {@link #PLAIN} ... {@link #DISABLED}.
     * @param textShadow the text shadow.
     */
    public void setTextShadow(int index, TextShadow textShadow)
    {
        if (textShadow != null)
        {
            m_state |= HAS_SHADOWS;
        }
        m_textShadow[index] = textShadow;
    }


    /**
     * Merges the attributes of the given style into this element wherever this element has none set.
     * @param controlStyle the control style.
     */
    public void apply(VisualElement controlStyle)
    {
        if (controlStyle != null)
        {
            // Covers indices 0 to 4, PLAIN through DISABLED.
            for (int i = 0; i < 5; i++)
            {
                // Uses the getters, so a value inherited through the defaults chain counts as
                // present and is not overwritten.
                if ((getForeColor(i) == null) && (controlStyle.getForeColor(i) != null))
                {
                    // Copying goes through the setters, which set the HAS_* flags, so
                    // isCustomized() is true after any value is taken over.
                    setForeColor(i, controlStyle.getForeColor(i));
                }
                if ((getBackground(i) == null) && (controlStyle.getBackground(i) != null))
                {
                    setBackground(i, controlStyle.getBackground(i));
                }
                if ((getBackColor(i) == null) && (controlStyle.getBackColor(i) != null))
                {
                    setBackColor(i, controlStyle.getBackColor(i));
                }
                if ((getBorderColor(i) == null) && (controlStyle.getBorderColor(i) != null))
                {
                    setBorderColor(i, controlStyle.getBorderColor(i));
                }
                if ((getTextShadow(i) == null) && (controlStyle.getTextShadow(i) != null))
                {
                    setTextShadow(i, controlStyle.getTextShadow(i));
                }
            }
            // Both sound effect slots, ON_CLICK and ON_CHANGE.
            for (int i = 0; i < 2; i++)
            {
                if ((getSoundEffect(i) == null) && (controlStyle.getSoundEffect(i) != null))
                {
                    setSoundEffect(i, controlStyle.getSoundEffect(i));
                }
            }
            // Passes false to FontSupport.apply, unlike setFont(). A non-null result replaces the
            // stored font directly.
            ApplicationFont font = FontSupport.apply(controlStyle.getFont(), m_font, false);
            if (font != null)
            {
                m_font = font;
            }
            // The style's border is taken only when neither this element nor its defaults supply
            // one.
            if ((getBorder() == null) && (controlStyle.getBorder() != null))
            {
                setBorder(controlStyle.getBorder());
            }
        }
    }

}
