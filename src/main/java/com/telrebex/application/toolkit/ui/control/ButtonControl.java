/*
 * Wraps a platform button widget and keeps local copies of its text, its per-state border and
 * background colors and its focus-rectangle flag, so the getters read those copies rather than the
 * widget. Each public setter updates the copy first and then the widget. Applying a visual style
 * fills in only the properties that are still unset, so explicit settings and earlier styles are
 * not overwritten. Long presses are relayed to listeners that implement
 * ButtonControlActionListener.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IButtonControl;
import com.telrebex.application.toolkit.ui.styles.ButtonStyle;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.strings.StringResource;

public class ButtonControl extends BaseSelectableControl implements ButtonControlActionCallback
{
    /**
     * Cached text returned by getText. It changes only through setText, so it stays null until the
     * first call.
     */
    private String m_txt;
    /**
     * Per-state colors indexed by the inherited PLAIN, FOCUSED, SELECTED and DISABLED constants,
     * so each index must be below 4 or the private accessors throw ArrayIndexOutOfBoundsException.
     * Entries start as null, meaning not set locally.
     */
    private ApplicationColor[] m_backColor = new ApplicationColor[ 4 ];
    private ApplicationColor[] m_borderColor = new ApplicationColor[ 4 ];
    /**
     * Starts as false; applyButtonStyle checks isDefault() on it before copying the style's
     * focus-rectangle setting.
     */
    private Value m_isFocusRectangleShown = new Value( false );

    /**
     * CONSTRUCTOR ButtonControl
     *
     * @param app
     * @param id
     */
    public ButtonControl( UIApplication app, String id )
    {
        super( app, id );

        m_widget = UIPlatform.getControlFactory().createButtonControl( this );
    }

    private IButtonControl getButtonControl()
    {
        return (IButtonControl)m_widget;
    }

    /**
     * Returns the cached text, not a value read back from the widget.
     */
    public final String getText()
    {
        return m_txt;
    }

    public final void setText( String txt )
    {
        m_txt = txt;
        getButtonControl().setText( txt );
    }

    /**
     * The resource string is resolved once here, and the button keeps that text without following
     * later changes to the resource.
     */
    public final void setText( StringResource text )
    {
        setText( text.getString() );
    }

    /**
     * Private per-state accessors with no bounds check and no widget call; the public wrappers
     * choose the index and push the value to the widget.
     */
    private ApplicationColor getBackColor( int nStatus )
    {
        return m_backColor[ nStatus ];
    }

    private void setBackColor( int nStatus, ApplicationColor backColor )
    {
        m_backColor[ nStatus ] = backColor;
    }

    private ApplicationColor getBorderColor( int nStatus )
    {
        return m_borderColor[ nStatus ];
    }

    private void setBorderColor( int nStatus, ApplicationColor borderColor )
    {
        m_borderColor[ nStatus ] = borderColor;
    }

    /**
     * @return PLAIN border color
     */
    public ApplicationColor getBorderColor()
    {
        return getBorderColor( PLAIN );
    }

    /**
     * set PLAIN border color
     *
     * @param borderColor
     */
    public void setBorderColor( ApplicationColor borderColor )
    {
        // The cache is updated first and then the widget; the other state setters follow the same
        // order.
        setBorderColor( PLAIN, borderColor );
        getButtonControl().setBorderColor( borderColor );
    }

    /**
     * @return FOCUSED border color
     */
    public ApplicationColor getFocusedBorderColor()
    {
        return getBorderColor( FOCUSED );
    }

    /**
     * set FOCUSED border color
     *
     * @param focusedBorderColor
     */
    public void setFocusedBorderColor( ApplicationColor focusedBorderColor )
    {
        setBorderColor( FOCUSED, focusedBorderColor );
        getButtonControl().setFocusedBorderColor( focusedBorderColor );
    }

    /**
     * @return SELECTED background color
     */
    public ApplicationColor getSelectedBackColor()
    {
        return getBackColor( SELECTED );
    }

    /**
     * set SELECTED background color
     *
     * @param selectedBackColor
     */
    public void setSelectedBackColor( ApplicationColor selectedBackColor )
    {
        setBackColor( SELECTED, selectedBackColor );
        getButtonControl().setSelectedBackColor( selectedBackColor );
    }

    /**
     * @return SELECTED border color
     */
    public ApplicationColor getSelectedBorderColor()
    {
        return getBorderColor( SELECTED );
    }

    /**
     * set SELECTED border color
     *
     * @param selectedBorderColor
     */
    public void setSelectedBorderColor( ApplicationColor selectedBorderColor )
    {
        setBorderColor( SELECTED, selectedBorderColor );
        getButtonControl().setSelectedBorderColor( selectedBorderColor );
    }

    /**
     * @return DISABLED border color
     */
    public ApplicationColor getDisabledBorderColor()
    {
        return getBorderColor( DISABLED );
    }

    /**
     * set DISABLED border color
     *
     * @param disabledBorderColor
     */
    public void setDisabledBorderColor( ApplicationColor disabledBorderColor )
    {
        setBorderColor( DISABLED, disabledBorderColor );
        getButtonControl().setDisabledBorderColor( disabledBorderColor );
    }

    /**
     * @return TRUE if focus rectangle displayed
     */
    public boolean isFocusRectangleShown()
    {
        // Reads the cached flag rather than the widget.
        return m_isFocusRectangleShown.isTrue();
    }

    /**
     * Change focus rectangle visibility
     *
     * @param show
     */
    public void setShowFocusRectangle( boolean show )
    {
        m_isFocusRectangleShown.setValue( show );
        getButtonControl().setShowFocusRectangle( show );
    }

    /**
     * Applies the setVisualStyle method for the common widget elements.
     *
     * @param emphasis
     */
    public void setVisualStyle( VisualStyleHider emphasis )
    {
        // The superclass applies the shared style first. A ContainerStyle then adds its font and
        // its nested Button style, and any other style type leaves bs null, which applyButtonStyle
        // ignores.
        super.setVisualStyle( emphasis );

        ButtonStyle bs = null;
        VisualStyle UserDefined = emphasis.getStyle();

        if( UserDefined instanceof ContainerStyle )
        {
            applyFont( ((ContainerStyle)UserDefined).getFont() );
            bs = ((ContainerStyle)UserDefined).Button;
        }
        else if( UserDefined instanceof ButtonStyle )
            bs = (ButtonStyle)UserDefined;

        applyControlStyle( bs );
        applyButtonStyle( bs );
    }

    /**
     * applyButtonStyle - assigns the button properties
     *
     * @param bs
     */
    private void applyButtonStyle( ButtonStyle bs )
    {
        ApplicationColor applicationColor;
        TextShadow textShadow;

        // A null style, which comes from a style that is neither a button style nor a container
        // style, changes nothing.
        if( bs == null )
            return;
        //
        //	Button Border
        //
        applicationColor = bs.getBorderColor();
        // Each property is copied only when the style has a value, the button has none yet and the
        // button is not disposed. Because copying fills the cache, the first style wins: with no
        // border set, style A's blue is applied, and a later style B's green is skipped because
        // getBorderColor() now returns blue.
        if( applicationColor != null && getBorderColor() == null && !isDisposed() )
            setBorderColor( applicationColor );
        //
        //	Button Focused Border
        //
        applicationColor = bs.getFocusedBorderColor();
        if( applicationColor != null && getFocusedBorderColor() == null && !isDisposed() )
            setFocusedBorderColor( applicationColor );
        //
        //	Button Selected Border
        //
        applicationColor = bs.getSelectedBorderColor();
        if( applicationColor != null && getSelectedBorderColor() == null && !isDisposed() )
            setSelectedBorderColor( applicationColor );
        //
        //	Selected Text and Background Colors
        //
        applicationColor = bs.getSelectedForeColor();
        // The selected fore color, the selected text shadow and the disabled back color are
        // checked against inherited state rather than against the arrays in this class.
        if( applicationColor != null && getSelectedForeColor() == null && !isDisposed() )
            setSelectedForeColor( applicationColor );

        applicationColor = bs.getSelectedBackColor();
        if( applicationColor != null && getSelectedBackColor() == null && !isDisposed() )
            setSelectedBackColor( applicationColor );
        //
        //	Selected Text Shadow
        //
        textShadow = bs.getSelectedTextShadow();
        if( textShadow != null && m_selectedTextShadow == null && !isDisposed() )
            setSelectedTextShadow( textShadow );
        //
        //	Disabled Background Color
        //
        applicationColor = bs.getDisabledBackColor();
        if( applicationColor != null && getDisabledBackColor() == null && !isDisposed() )
            setDisabledBackColor( applicationColor );

        //
        //	Show Focus Rectangle
        //
        if( m_isFocusRectangleShown.isDefault() && !bs.getFocusRectangleShown().isDefault() )
            setShowFocusRectangle( bs.getFocusRectangleShown().isTrue() );
    }

    /**
     * Notifies the listeners of a long press on this button.
     */
    public void fireOnLongPress()
    {
        // Only listeners that implement ButtonControlActionListener receive onLongPress, in array
        // order; others are skipped.
        ControlActionListener[] actionListeners = getActionListeners();
        for( ControlActionListener listener : actionListeners )
        {
            if( listener instanceof ButtonControlActionListener )
                ((ButtonControlActionListener)listener).onLongPress( this );
        }
    }
}
