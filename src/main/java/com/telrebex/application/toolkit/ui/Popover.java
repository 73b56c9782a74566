package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopover;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.application.strings.StringResource;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Represents a popover.
 */
public class Popover extends Container implements PopoverListenerCallback
{
    private IPopover m_popover;
    private IImage m_image;
    private String m_title;
    private TitleBarStyle m_titleBarStyle;
    private Screen m_screen;
    ContainerSize m_size;
    private boolean m_blocking;


    public Popover(UIApplication application, String name)
    {
        super(application, name);

        // The platform object is stored both as the base widget and as m_popover. A null result
        // leaves both unset and skips the column setup below.
        m_widget = m_popover = getApplication().getUI().createPopover(this);
        if (m_popover != null)
        {
            // Arguments follow setColumnWidth's order: column 0, type PREFERRED, value 1.
            m_popover.setColumnWidth(0, Sizing.PREFERRED, 1);
        }
    }

    /**
     * Runs onCreate, then returns this so the call can be chained.
     */
    protected Popover _I_Popover()
    {
        onCreate();
        return this;
    }

    /**
     * Returns this and does no other work.
     */
    protected Popover _D_Popover()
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
     * Gets the Popover's size.
     */
    public ContainerSize getSize()
    {
        return m_size;
    }

    /**
     * Sets the Popover's size.
     */
    public void setSize(int x, int y, int width, int height)
    {
        setSize(new ContainerSize(x, y, width, height));
    }

    /**
     * Sets the Popover's size.
     */
    public void setSize(ContainerSize size)
    {
        // The size is cached before it is forwarded, so getSize returns this value rather than one
        // read back from the platform.
        m_size = size;
        m_popover.setSize(size);
    }

    /**
     * Dismisses the popover if it is showing.
     *
     * @return true if the popover was dismissed, false otherwise.
     */
    public boolean dismiss()
    {
        boolean ret;

        // Only a showing popover is dismissed. A hidden one is left alone and false is returned.
        // This method notifies no listeners itself; they hear of the dismissal through onDismiss.
        if (false == m_popover.isShowing())
        {
            ret = false;
        }
        else
        {
            m_popover.dismiss();
            ret = true;
        }

        return ret;
    }

    /**
     * Whether or not this is blocking
     *
     * @return true if the popover is blocking, false otherwise.
     */
    public boolean isBlocking()
    {
        return m_blocking;
    }

    /**
     * Sets whether this popover is blocking.
     *
     * @param blocking boolean indicating iff blocking
     */
    public void setBlocking(boolean blocking)
    {
        // Cached for isBlocking before it is forwarded to the platform.
        m_blocking = blocking;
        m_popover.setBlocking(blocking);
    }

    /**
     * @return The platform specific UI Popover object that this wraps.
     */
    @Override
    public IPopover getUIPopover()
    {
        return m_popover;
    }

    /**
     * Sets the Visual Style on this popover.
     */
    @Override
    protected void beforeCreate()
    {
        // The application's style is wrapped in a VisualStyleHider rather than applied directly.
        setVisualStyle(new VisualStyleHider(getApplication().getVisualStyle()));
    }

    /**
     * Adds the specified PopoverListener to this container.
     * 
     * @param listener The listener to add.
     */
    @Override
    public void addListener(PopoverListener listener)
    {
        super.addListener(listener);
    }

    /**
     * Sets the left title bar button such that it triggers the specified
     * ApplicationAction.
     */
    public void setLeftTitleBarAction(ApplicationAction action)
    {
        m_popover.setLeftTitleBarAction(action);
    }

    /**
     * Sets the right title bar button such that it triggers the specified
     * ApplicationAction.
     */
    public void setRightTitleBarAction(ApplicationAction action)
    {
        m_popover.setRightTitleBarAction(action);
    }

    /**
     * Associates a Screen object with this widget.
     */
    @Override
    public void setScreen(Screen screen)
    {
        m_screen = screen;
    }

    /**
     * Shows this popover.
     * @param animated Whether or not to animate this popover's display
     * @param anchorPos The anchor position of this popover
     * @return true if successfully displayed
     */
    @Override
    public boolean show(boolean animated, AnchorPosition anchorPos)
    {
        boolean ret;

        // onActivate runs only when the platform reports the popover as shown. A failed show
        // activates nothing and returns false.
        if (m_popover.show(animated, anchorPos))
        {
            onActivate();
            ret = true;
        }
        else
        {
            ret = false;
        }

        return ret;
    }

    /**
     * Removes the specified PopoverListener from this container.
     * 
     * @param listener The listener to remove.
     */
    @Override
    public void removeListener(PopoverListener listener)
    {
        super.removeListener(listener);
    }

    /**
     * Callback from the platform layer when the popover has been dismissed.
     */
    @Override
    public void onDismiss()
    {
        // Only PopoverListener instances are told. Each call is guarded, so an Exception from one
        // listener is logged and the rest still run. onDeactivate follows once all of them have
        // been called.
        for (ContainerListener lsner : getListeners())
        {
            if (lsner instanceof PopoverListener)
            {
                try
                {
                    ((PopoverListener)lsner).onDismiss(m_screen, this);
                }
                catch (Exception exc)
                {
                    getLog().println(LogConstants.ERROR, "Exception in Popover.onDismiss", exc);
                }
            }
        }
        onDeactivate();
    }

    /**
     * Validity check
     * 
     * @return Whether or not the control is valid
     */
    public boolean isValid()
    {
        // False once destroy has cleared m_popover, and also while the platform object reports
        // itself disposed.
        return m_popover != null && false == m_popover.isDisposed();
    }

    /**
     * Adds a new widget to the popover
     * @param d The widget to add
     * @param constraints The layout constraints
     */
    public final void add(Drawable d, String constraints)
    {
        // The child is recorded on this container before its drawable is handed to the platform
        // layout.
        addChild(d);
        m_popover.add(d.getDrawable(), constraints);
    }

    /**
     * Starts a new row in the resizing grid layout.
     *
     * @return The row number of the row just added.
     */
    public int startNewRow()
    {
        return m_popover.startNewRow();
    }

    /**
     * Sets the column's width.
     * @param column The column number.
     * @param type One of the Sizing constants (PREFERRED, PIXELS, PERCENTS).
     * @param value The weight for PREFERRED, otherwise a measure in pixels or percent.
     */
    public void setColumnWidth(int column, int type, int value)
    {
        m_popover.setColumnWidth(column, type, value);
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
        m_popover.setRowHeight(row, type, value);
    }

    /**
     * Gets the popover image on the title bar
     * @return The popover image, or null if the image does not exist
     */
    public final IImage getImage()
    {
        return m_image;
    }

    /**
     * Sets the popover image on the title bar
     * @param image The image
     */
    public final void setImage(IImage image)
    {
        m_image = image;
        // Cached so getImage returns the value set here.
        m_popover.setImage(image);
    }

    /**
     * Sets the popover image on the title bar
     * @param imageRef The reference to the image
     */
    public final void setImage(ImageReference imageRef)
    {
        setImage(imageRef.getImage());
    }

    /**
     * Sets the popover title by string reference
     * @param title The string reference of the title
     */
    public final void setTitle(StringResource title)
    {
        setTitle(title.getString());
    }

    /**
     * Sets the popover title
     * @param title The popover's title
     */
    public final void setTitle(String title)
    {
        m_title = title;
        m_popover.setTitle(title);
    }

    /**
     * Gets the popover title
     * @return The popover's title
     */
    public final String getTitle()
    {
        return m_title;
    }

    /**
     * Sets the popover's title bar style
     * @param titleBarStyle The style to be used for the title bar
     */
    public final void setTitleBarStyle(TitleBarStyle titleBarStyle)
    {
        m_titleBarStyle = titleBarStyle;
        m_popover.setTitleBarStyle(titleBarStyle);
    }

    /**
     * Gets the popover's title bar style
     * @return The title bar style in use by the popover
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
        // The base class is torn down first, while m_popover is still set. Afterwards isValid
        // returns false.
        super.destroy();
        m_popover = null;
        m_screen = null;
    }
}
