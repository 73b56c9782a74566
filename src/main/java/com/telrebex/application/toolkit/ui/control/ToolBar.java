package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IToolBar;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.ToolBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.application.toolkit.ui.widgets.Stamp;

/**
 * This class wraps a tool bar.
 */
public class ToolBar extends HeavyweightControl implements ToolBarActionCallback {
    /*--------------------------------------------------------------------------------

        P U B L I C    C O N S T A N T S

    --------------------------------------------------------------------------------*/

    public static final int SCROLLER = 1;
    /**
     * Navigation types. setNavigationType accepts SCROLLER or SLIDER.
     */
    public static final int SLIDER = 2;

    /*--------------------------------------------------------------------------------

        P R I V A T E   D A T A   M E M B E R S

    --------------------------------------------------------------------------------*/

    private IImage m_backImage;

    /**
     * These Value fields let applyToolBarStyle tell whether a style may still supply the setting.
     */
    private Value m_navigationType = new Value(SCROLLER);
    private Value m_buttonSpacing = new Value(0);

    private Value m_backgroundGradient = new Value(false);

    /*--------------------------------------------------------------------------------

        C O N S T R U C T O R

    --------------------------------------------------------------------------------*/

    /**
     * Creates a tool bar.
     * 
     * @param application      application
     * @param name             name of control
     * @param createWidget     if true, the platform tool bar widget is created
     */
    protected ToolBar(UIApplication application, String name, boolean createWidget)    {
        super(application, name);
        
        // When false, no widget is created here, and every method that goes through
        // getToolBarControl needs m_widget set by the subclass first.
        if (createWidget) {
            m_widget = UIPlatform.getControlFactory().createToolBar(this);
        }
    }


    /**
     * Creates a tool bar.
     * 
     * @param application      application
     * @param name             name of control
     */
    public ToolBar(UIApplication application, String name)  {
        this(application, name, true);
    }


    @Override
    protected void setModelValueFromControl(int durationFeedbackMode) {
    }



    /*--------------------------------------------------------------------------------

        M E T H O D S

    --------------------------------------------------------------------------------*/


    /**
     * Attaches a button to the tool bar.
     * 
     * @param button button to be added 
     * @return index of button
     */
    public int addButton(ToolBarButton button)   {
        // The toolbar is assigned before the platform add, so the button already holds its
        // defaults from m_stamp when added.
        button.setToolBar(this);
        // The platform index is stored in the button, and hide, show, enable and disable on the
        // button need it. It stays -1 until this call.
        button.m_index = getToolBarControl().addButton(button);

        return button.m_index;
    }


    /**
     * Sets the type of navigation to be used.
     * 
     * @param navigationType one of {@link #SCROLLER} or {@link #SLIDER}
     */
    public void setNavigationType(int navigationType) {
        m_navigationType.setValue(navigationType);
        // The value is recorded before the platform call, so getNavigationType reflects it and a
        // later style cannot override it.
        getToolBarControl().setNavigationType(navigationType);
    }


    /**
     * Returns the navigation type.
     * 
     * @return navigation type
     */
    public int getNavigationType() {
        return m_navigationType.getValue();
    }


    /**
     * Enables or disables the initial animation.
     * 
     * @param enable if true initial animation is enabled
     */
    public void enableInitialAnimation(boolean enable) {
        getToolBarControl().enableInitialAnimation(enable);
    }


    /**
     * Sets the focus index.
     * 
     * @param index index of new focused button
     */
    public void setFocusedIndex(int index)  {
        getToolBarControl().setFocusedIndex(index);
    }


    /**
     * Sets the alignment used if the tool bar has extra space.
     * 
     * @param axis         axis for align mode
     * @param viewPosition alignment of button region
     */
    public void setAlignmentIfExtraSpace(int axis, int viewPosition) {
        getToolBarControl().setAlignmentIfExtraSpace(axis, viewPosition);
    }


    /**
     * Sets the button spacing.
     * 
     * @param spacing spacing
     */
    public void setButtonSpacing(int spacing) {
        m_buttonSpacing.setValue(spacing);
        // Recorded for getButtonSpacing and for the default check in applyToolBarStyle.
        getToolBarControl().setButtonSpacing(spacing);
    }


    /**
     * Returns the button spacing.
     * 
     * @return button spacing
     */
    public int getButtonSpacing() {
        return m_buttonSpacing.getValue();
    }


    /**
     * Hides a button.
     * 
     * @param buttonIndex index of button to hide
     */
    public void hideButton(int buttonIndex) {
        getToolBarControl().hideButton(buttonIndex);
    }


    /**
     * Shows a button that had been hidden before.
     * 
     * @param buttonIndex index of button to show
     */
    public void showButton(int buttonIndex) {
        getToolBarControl().showButton(buttonIndex);
    }


    /**
     * Checks if a button is hidden.
     * 
     * @param buttonIndex index of button to check
     * @return true if button is hidden
     */
    public boolean isButtonHidden(int buttonIndex) {
        return getToolBarControl().isButtonHidden(buttonIndex);
    }


    /**
     * Disables a button.
     * 
     * @param buttonIndex index of button to disable
     */
    public void disableButton(int buttonIndex) {
        getToolBarControl().disableButton(buttonIndex);
    }


    /**
     * Enables a button that had been disabled before.
     * 
     * @param buttonIndex index of button to enable
     */
    public void enableButton(int buttonIndex) {
        getToolBarControl().enableButton(buttonIndex);
    }


    /**
     * Checks if a button is disabled.
     * 
     * @param buttonIndex index of button to check
     * @return true if button is disabled
     */
    public boolean isButtonDisabled(int buttonIndex) {
        return getToolBarControl().isButtonDisabled(buttonIndex);
    }


    /**
     * Returns the number of buttons in the tool bar.
     * 
     * @return number of buttons
     */
    public int getButtonCount() {
        return getToolBarControl().getButtonCount();
    }


    /**
     * Sets the background image for the tool bar.
     * 
     * @param image platform dependent image
     */
    public void setBackImage(IImage image) {
        IToolBar tb = getToolBarControl();
        // Kept locally because the getter and applyToolBarStyle read it back. Only a null image
        // lets a style supply one.
        m_backImage = image;
        tb.setBackImage(image);
    }


    /**
     * Sets the background image for the tool bar.
     * 
     * @param image image reference
     */
    public void setBackImage(ImageReference image) {
        // A null reference throws NullPointerException.
        setBackImage(image.getImage());
    }


    /**
     * Returns the current background image.
     * 
     * @return platform dependent image
     */
    public IImage getBackImage() {
        return m_backImage;
    }


    /**
     * Turns the gradient background style on or off.
     * 
     * @param enable if true, gradient background style is used
     */
    void setBackgroundGradient(boolean enable) {
        m_backgroundGradient.setValue(enable);
        // Package private. applyToolBarStyle uses it, and the flag also blocks later style values.
        getToolBarControl().setBackgroundGradient(enable);
    }

    /**
     * Returns whether a gradient background style is used.
     * 
     * @return true if background gradient is used
     */
    boolean isBackgroundGradient() {
        return m_backgroundGradient.isTrue();
    }


    /**
     * Returns the underlying platform dependent tool bar control.
     * 
     * @return platform dependent tool bar control
     */
    private IToolBar getToolBarControl() {
       return (IToolBar)m_widget;
    }


    /**
     * Plays the click sound and notifies the listeners that a tool bar button was clicked.
     * 
     * @param selectedIndex index of button selected
     * @param button        selected button
     * @param isButtonClick passed on to the listeners
     */
    @Override
    public void fireToolBarButtonClicked(int selectedIndex, ToolBarButton button, boolean isButtonClick) {
        // The click sound plays before any listener runs, even when no listener is registered.
        button.playOnClick();
        
        // Only ToolBarActionListener instances are notified.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof ToolBarActionListener) {
                ((ToolBarActionListener)listener).onToolBarButtonClicked(this, selectedIndex, button, isButtonClick);
            }
        }
    }



    /*--------------------------------------------------------------------------------

        B U T T O N   M E T H O D S

    --------------------------------------------------------------------------------*/

    Stamp m_stamp = new Stamp();


    /**
     * Button appearance is kept in m_stamp, slotted by state. The accessors here use slot 0 for
     * normal, 1 for focused, 2 for selected and 4 for disabled. No accessor here uses slot 3.
     */
    public ApplicationFont getButtonFont() {
        return m_stamp.getFont();
    }

    public void setButtonFont(ApplicationFont font) {
        m_stamp.setFont(font);
    }

    public ApplicationColor getButtonForeColor() {
        // Slot 0 holds the normal, unfocused state.
        return m_stamp.getForeColor(0);
    }

    public void setButtonForeColor(ApplicationColor c) {
        m_stamp.setForeColor(0, c);
    }

    public Background getButtonBackground() {
        return m_stamp.getBackground(0);
    }

    public void setButtonBackground(Background b) {
        m_stamp.setBackground(0, b);
    }

    public void setButtonBackground(ApplicationColor c) {
        m_stamp.setBackground(0, c);
    }

    public ApplicationColor getButtonFocusedForeColor() {
        return m_stamp.getForeColor(1);
    }

    public void setButtonFocusedForeColor(ApplicationColor c) {
        m_stamp.setForeColor(1, c);
    }

    public Background getButtonFocusedBackground() {
        return m_stamp.getBackground(1);
    }

    public void setButtonFocusedBackground(Background b) {
        m_stamp.setBackground(1, b);
    }

    public void setButtonFocusedBackground(ApplicationColor c) {
        m_stamp.setBackground(1, c);
    }

    public ApplicationColor getButtonSelectedForeColor() {
        return m_stamp.getForeColor(2);
    }

    public void setButtonSelectedForeColor(ApplicationColor c) {
        m_stamp.setForeColor(2, c);
    }

    public Background getButtonSelectedBackground() {
        return m_stamp.getBackground(2);
    }

    public void setButtonSelectedBackground(Background b) {
        m_stamp.setBackground(2, b);
    }

    public void setButtonSelectedBackground(ApplicationColor c) {
        m_stamp.setBackground(2, c);
    }

    public ApplicationColor getButtonDisabledForeColor() {
        // The disabled state uses slot 4, not 3.
        return m_stamp.getForeColor(4);
    }

    public void setButtonDisabledForeColor(ApplicationColor c) {
        m_stamp.setForeColor(4, c);
    }

    public Background getButtonDisabledBackground() {
        return m_stamp.getBackground(4);
    }

    public void setButtonDisabledBackground(Background b) {
        m_stamp.setBackground(4, b);
    }

    public void setButtonDisabledBackground(ApplicationColor c) {
        m_stamp.setBackground(4, c);
    }

    @Override
    public SoundEffect getOnClickSoundEffect() {
        // The click sound is kept in sound slot 0 and played by fireToolBarButtonClicked through
        // the button.
        return m_stamp.getSoundEffect(0);
    }

    @Override
    public void setOnClickSoundEffect(SoundEffect soundEffect) {
        m_stamp.setSoundEffect(0, soundEffect);
    }


    public int getButtonDrawingMode() {
        return m_stamp.getDrawingMode();
    }


    public int getButtonTextAlignment() {
        return m_stamp.getTextAlignment();
    }


    public int getButtonImageAlignment() {
        return m_stamp.getImageAlignment();
    }


    public void setButtonDrawingMode(int drawingMode) {
        m_stamp.setDrawingMode(drawingMode);
    }


    public void setButtonTextAlignment(int buttonTextAlignment) {
       m_stamp.setTextAlignment(buttonTextAlignment);
    }


    public void setButtonImageAlignment(int buttonImageAlignment) {
        m_stamp.setImageAlignment(buttonImageAlignment);
    }


    public int getButtonTopSpacing() {
        return m_stamp.getTopSpacing();
    }

    public int getButtonBottomSpacing() {
        return m_stamp.getBottomSpacing();
    }

    public int getButtonLeftSpacing() {
        return m_stamp.getLeftSpacing();
    }

    public int getButtonRightSpacing() {
        return m_stamp.getRightSpacing();
    }


    /**
     * Unlike the getters above, these setters carry no Button prefix, yet they also change the
     * button stamp.
     */
    public void setVerticalSpacing(int verticalSpacing) {
        m_stamp.setVerticalSpacing(verticalSpacing);
    }


    public void setHorizontalSpacing(int horizontalSpacing) {
        m_stamp.setHorizontalSpacing(horizontalSpacing);
    }


    public void setLeftSpacing(int left) {
        m_stamp.setLeftSpacing(left);
    }


    public void setRightSpacing(int right) {
        m_stamp.setRightSpacing(right);
    }


    public void setTopSpacing(int top) {
        m_stamp.setTopSpacing(top);
    }


    public void setBottomSpacing(int bottom) {
        m_stamp.setBottomSpacing(bottom);
    }


    public void setSpacing(int left, int right, int top, int bottom) {
        m_stamp.setSpacing(left, right, top, bottom);
    }


    @Override
    public void setVisualStyle(VisualStyleHider hider) {
        // The base style is applied first. After that, the toolbar specific part is taken either
        // from a ContainerStyle's nested ToolBar style or from a ToolBarStyle given directly.
        super.setVisualStyle(hider);

        ToolBarStyle toolbarStyle = null;
        VisualStyle style = hider.getStyle();
        if (style instanceof ContainerStyle) {
            // Only a ContainerStyle supplies a font.
            applyFont(((ContainerStyle)style).getFont());

            toolbarStyle = ((ContainerStyle)style).ToolBar;
        }
        else if (style instanceof ToolBarStyle) {
            toolbarStyle = (ToolBarStyle)style;
        }

        // For any other style, toolbarStyle stays null. applyToolBarStyle then does nothing.
        applyControlStyle(toolbarStyle);
        applyToolBarStyle(toolbarStyle);
    }

    private void applyToolBarStyle(ToolBarStyle tbs) {
        if (tbs != null) {
            // A style only supplies a value where the control's own Value still reports isDefault
            // and the style's does not. An explicitly set value is kept.
            if (m_navigationType.isDefault() && !tbs.getNavigationType().isDefault()) {
                setNavigationType(tbs.getNavigationType().getValue());
            }

            if (m_buttonSpacing.isDefault() && !tbs.getButtonSpacing().isDefault()) {
                setButtonSpacing(tbs.getButtonSpacing().getValue());
            }

            if (m_backgroundGradient.isDefault() && !tbs.getBackgroundGradient().isDefault()) {
                setBackgroundGradient(tbs.getBackgroundGradient().isTrue());
            }

            // The image is taken from the style only while none has been set.
            if ((m_backImage == null) && (tbs.getBackImage() != null)) {
                setBackImage(tbs.getBackImage());
            }

            // Button element settings from the style are applied to m_stamp unconditionally.
            m_stamp.apply(tbs.getButtonVisualElement());
        }
    }
}
