package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopup;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Provides a popup screen
 */
public class Popup extends Container implements PopupListenerCallback
{
    // Popup type
    public static final int POPUP_TYPE_NONE      = 0;
    /**
     * Popup type codes, 0 to 3. The short names below are aliases with identical values.
     */
    public static final int POPUP_TYPE_FROM_TOP  = 1;
    public static final int POPUP_TYPE_FROM_BOTTOM = 2;
    public static final int POPUP_TYPE_FROM_CENTER = 3;

    // Duplicates
    public static final int NONE            = POPUP_TYPE_NONE;
    public static final int FROM_TOP        = POPUP_TYPE_FROM_TOP;
    public static final int FROM_BOTTOM     = POPUP_TYPE_FROM_BOTTOM;
    public static final int FROM_CENTER     = POPUP_TYPE_FROM_CENTER;

    /**
     * Makes onOpen fire only on the first show of this instance. Later shows only run onActivate.
     */
    private boolean m_opened;
    private IPopup m_popup;
    private IImage m_image;
    private String m_title;
    private TitleBarStyle m_titleBarStyle;
    private Screen m_screen;


    public Popup(UIApplication application, String name)
    {
        super(application, name);

        // The platform popup also serves as the base widget. It is used on the next line, so
        // createPopup must return non-null here.
        m_widget = m_popup = getApplication().getUI().createPopup(this);
        m_popup.setColumnWidth(0, Sizing.PREFERRED, 1);
    }

    /**
     * Unlike the popover's counterpart, this does not call onCreate; that runs from setScreen
     * instead.
     */
    protected Popup _I_Popup()
    {
        return this;
    }

    protected Popup _D_Popup()
    {
        return this;
    }

    /**
     * @return The Screen object associated with this widget.
     */
    @Override
    public Screen getScreen()
    {
        return m_screen;
    }

    /**
     * Associates a Screen object with this widget.
     */
    @Override
    public void setScreen(Screen screen)
    {
        m_screen = screen;
        // onCreate runs on every call, so setting a screen more than once repeats it.
        onCreate();
    }

    /**
     * Hides the popup
     *
     * @param effectType the slide effect type
     */
    public void hide(int effectType)
    {
        // Without an attached screen, nothing happens, not even the platform hide.
        if(null != m_screen)
        {
            // The screen's current popup is cleared only if it still points at this one, so a
            // different popup is never removed.
            if(m_screen.m_currentPopup == this)
            {
                m_screen.m_currentPopup = null;
            }

            // Listeners hear of the hide before the platform popup is hidden.
            onShow(false);
            m_popup.hide(effectType);
        }
    }

    /**
     * @return The UI Screen object that this wraps.
     */
    @Override
    public IPopup getUIScreen()
    {
        return m_popup;
    }

    /**
     * Sets the Visual Style on this screen.
     */
    @Override
    protected void beforeCreate()
    {
        setVisualStyle(new VisualStyleHider(getApplication().getVisualStyle()));
    }

    /**
     * Adds the specified PopupListener to this container.
     * 
     * @param listener The listener to add.
     */
    @Override
    public void addListener(PopupListener listener)
    {
        super.addListener(listener);
    }

    /**
     * Removes the specified PopupListener from this container.
     * 
     * @param listener The listener to remove.
     */
    @Override
    public void removeListener(PopupListener listener)
    {
        super.removeListener(listener);
    }

    /**
     * Issues when user interaction with the screen occurs
     *
     * @param inputEvent A class describing the event
     */
    @Override
    public void onInputEvent(InputEvent inputEvent)
    {
        // Only PopupListener instances are told. An Exception from one is logged and the loop
        // continues.
        for (ContainerListener lsner : getListeners())
        {
            if (lsner instanceof PopupListener)
            {
                try
                {
                    ((PopupListener)lsner).onInputEvent(this, inputEvent);
                }
                catch (Exception exc)
                {
                    getLog().println(LogConstants.ERROR, "Exception in Screen.callInputEvent", exc);
                }
            }
        }
    }

    /**
     * Callback from the platform layer when the popup is shown or hidden.
     *
     * @param bool true if being shown, false otherwise
     */
    @Override
    public void onShow(boolean bool)
    {
        // On show, onOpen (first time only) and onActivate run before the listeners. On hide, the
        // listeners run first and onDeactivate runs last.
        if (Boolean.TRUE.booleanValue() == bool)
        {
            if (m_opened == false)
            {
                m_opened = true;
                onOpen();
            }

            onActivate();
        }

        for (ContainerListener lsner : getListeners())
        {
            if (lsner instanceof PopupListener)
            {
                try
                {
                    ((PopupListener)lsner).onShow(m_screen, this, bool);
                }
                catch (Exception exc)
                {
                    getLog().println(LogConstants.ERROR, "Exception in Screen.callInputEvent", exc);
                }
            }
        }

        if (Boolean.TRUE.booleanValue() != bool)
        {
            onDeactivate();
        }
    }

    /**
     * Validity check
     * 
     * @return Whether or not the control is valid
     */
    public boolean isValid()
    {
        return (m_popup != null) && (false == m_popup.isDisposed());
    }

    /**
     * Adds a new widget to the popup
     *
     * @param widget The widget to add
     * @param constraints The layout constraints
     */
    public final void add(Drawable widget, String constraints)
    {
        // The child is recorded on this container before its drawable is handed to the platform
        // layout.
        addChild(widget);
        m_popup.add(widget.getDrawable(), constraints);
    }

    /**
     * Starts a new row in the resizing grid layout.
     *
     * @return The row number of the row just added.
     */
    public int startNewRow()
    {
        return m_popup.startNewRow();
    }

    /**
     * Sets the column's width.
     * @param column The column number.
     * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
     * @param value The weight for PREFERRED, otherwise a measure in pixels or percent.
     */
    public void setColumnWidth(int column, int type, int value)
    {
        m_popup.setColumnWidth(column, type, value);
    }

    /**
     * Sets the row height.
     * 
     * @param row The row number.
     * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
     * @param value The weight for PREFERRED, otherwise a measure in pixels or percent.
     */
    public void setRowHeight(int row, int type, int value)
    {
        m_popup.setRowHeight(row, type, value);
    }

    /**
     * Gets the screen image on the title bar
     * @return The screen's image, or null if the image does not exist
     */
    public final IImage getImage()
    {
        return m_image;
    }

    /**
     * Sets the screen image on the title bar
     * @param image The image
     */
    public final void setImage(IImage image)
    {
        m_image = image;
        m_popup.setImage(image);
    }

    /**
     * Sets the screen image on the title bar
     * @param imageRef The reference to the image
     */
    public final void setImage(ImageReference imageRef)
    {
        setImage(imageRef.getImage());
    }

    /**
     * Sets the screen title by string reference
     * @param title The string reference of the title
     */
    public final void setTitle(StringResource title)
    {
        setTitle(title.getString());
    }

    /**
     * Sets the screen title
     * @param title The screen's title
     */
    public final void setTitle(String title)
    {
        m_title = title;
        m_popup.setTitle(title);
    }

    /**
     * Gets the screen title
     * @return The screen's title
     */
    public final String getTitle()
    {
        return m_title;
    }

    /**
     * Sets the screen's title bar style
     * @param titleBarStyle The style to be used for the title bar
     */
    public final void setTitleBarStyle(TitleBarStyle titleBarStyle)
    {
        m_titleBarStyle = titleBarStyle;
        m_popup.setTitleBarStyle(titleBarStyle);
    }

    /**
     * Gets the screen's title bar style
     * @return The title bar style in use by the screen
     */
    public final TitleBarStyle getTitleBarStyle()
    {
        return m_titleBarStyle;
    }

    /**
     * Destructor
     */
    @Override
    public void destroy()
    {
        // The base class is torn down while m_popup is still set.
        super.destroy();
        m_popup = null;
        m_screen = null;
    }
}
