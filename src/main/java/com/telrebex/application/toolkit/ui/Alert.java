/*
 * Pop-up container that wraps a platform alert made by the application's UI, and forwards child,
 * row, column and size calls to it. It must first be attached with setPanel, which also runs
 * onCreate, or show and hide do nothing. show and hide pass the platform alert the animation
 * settings plus start and end positions, with the show and hide positions swapped between the two,
 * so each runs the other way. onShow reports visibility changes to AlertListeners and deactivates
 * the alert when it hides.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.panel.Panel;
import com.telrebex.application.toolkit.ui.platform.IAlert;
import com.telrebex.application.toolkit.ui.platform.IPanel;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class Alert extends Container implements AlertListenerCallback {
    public static final int ALERT_ANIMATION_FADE = 1;
    public static final int ALERT_ANIMATION_NONE = 0;
    public static final int ALERT_ANIMATION_SLIDE = 2;
    public static final int DEFAULT_ANIMATION_DURATION = 250;
    /**
     * Show and hide positions and anchors stay null until set; their getters fill in defaults on
     * first read and keep them.
     */
    AnchorPosition m_hideAnchorPositon;
    Position m_hidePosition;
    private Panel m_panel;
    AnchorPosition m_showAnchorPositon;
    Position m_showPosition;
    /**
     * Guards show and hide, so a repeated call does nothing until the state flips.
     */
    private boolean m_shown;
    ContainerSize m_size;
    private IAlert m_alert;
    private int m_animationType;
    private int m_animationDuration;

    public Alert(UIApplication application, String id) {
        super(application, id);
        // The platform alert is also stored in the inherited m_widget field; column 0 starts with
        // preferred sizing and value 1, and the default animation is fade with duration 250.
        this.m_alert = getApplication().getUI().createAlert(this);
        this.m_widget = this.m_alert;
        this.m_alert.setColumnWidth(0, Sizing.PREFERRED, 1);
        this.m_animationType = ALERT_ANIMATION_FADE;
        this.m_animationDuration = DEFAULT_ANIMATION_DURATION;
    }

    protected Alert _I_Popup() {
        return this;
    }

    protected Alert _D_Popup() {
        return this;
    }

    public Panel getPanel() {
        return this.m_panel;
    }

    public void setPanel(Panel panel) {
        this.m_panel = panel;
        // The panel must be non-null and its drawable an IPanel, or this throws before onCreate
        // runs.
        this.m_alert.setParent((IPanel) panel.getDrawable());
        onCreate();
    }

    public int getAnimationType() {
        return this.m_animationType;
    }

    public int getAnimationDuration() {
        return this.m_animationDuration;
    }

    public void setAnimation(int animationType, int animationDuration) {
        this.m_animationType = animationType;
        this.m_animationDuration = animationDuration;
    }

    public boolean isShown() {
        return this.m_shown;
    }

    public void setShowAnchorPosition(Drawable anchor, int vertical, int horizontal, int verticalAnchorOffset, int horizontalAnchorOffset) {
        setShowAnchorPosition(new AnchorPosition(vertical, horizontal, anchor, verticalAnchorOffset, horizontalAnchorOffset));
    }

    public void setShowAnchorPosition(AnchorPosition anchorPosition) {
        this.m_showAnchorPositon = anchorPosition;
    }

    public AnchorPosition getShowAnchorPosition() {
        if (this.m_showAnchorPositon == null) {
            // Default show anchor: vertical 0, horizontal 0, no anchor drawable, zero offsets.
            this.m_showAnchorPositon = new AnchorPosition(0, 0, null, 0, 0);
        }
        return this.m_showAnchorPositon;
    }

    public void setHideAnchorPosition(Drawable anchor, int vertical, int horizontal, int verticalAnchorOffset, int horizontalAnchorOffset) {
        setHideAnchorPosition(new AnchorPosition(vertical, horizontal, anchor, verticalAnchorOffset, horizontalAnchorOffset));
    }

    public void setHideAnchorPosition(AnchorPosition anchorPosition) {
        this.m_hideAnchorPositon = anchorPosition;
    }

    public AnchorPosition getHideAnchorPosition() {
        if (this.m_hideAnchorPositon == null) {
            // The default hide anchor differs from the show default only in its horizontal value,
            // 2.
            this.m_hideAnchorPositon = new AnchorPosition(0, 2, null, 0, 0);
        }
        return this.m_hideAnchorPositon;
    }

    public void setShowPosition(int vertical, int horizontal) {
        setShowPosition(new Position(vertical, horizontal));
    }

    public void setShowPosition(Position position) {
        this.m_showPosition = position;
    }

    public Position getShowPosition() {
        if (this.m_showPosition == null) {
            this.m_showPosition = new Position(0, 0);
        }
        return this.m_showPosition;
    }

    public void setHidePosition(int vertical, int horizontal) {
        setHidePosition(new Position(vertical, horizontal));
    }

    public void setHidePosition(Position position) {
        this.m_hidePosition = position;
    }

    public Position getHidePosition() {
        if (this.m_hidePosition == null) {
            this.m_hidePosition = new Position(0, 0);
        }
        return this.m_hidePosition;
    }

    public ContainerSize getSize() {
        return this.m_size;
    }

    public void setSize(int widthType, int width, int heightType, int height) {
        setSize(new ContainerSize(widthType, width, heightType, height));
    }

    public void setSize(ContainerSize size) {
        // The platform alert gets the size as well; getSize returns null until this runs, either
        // directly or through the first show.
        this.m_size = size;
        this.m_alert.setSize(size);
    }

    public void hide() {
        // Animates from the show position and anchor to the hide ones, the reverse of show.
        if (this.m_shown && this.m_panel != null) {
            this.m_shown = false;
            this.m_alert.hide(this.m_animationType, this.m_animationDuration, getShowPosition(), getShowAnchorPosition(), getHidePosition(), getHideAnchorPosition());
        }
    }

    public IAlert getUIAlert() {
        return this.m_alert;
    }

    protected void beforeCreate() {
        setVisualStyle(new VisualStyleHider(getApplication().getVisualStyle()));
    }

    public void addListener(AlertListener listener) {
        super.addListener(listener);
    }

    public void removeListener(AlertListener listener) {
        super.removeListener(listener);
    }

    public void onInputEvent(InputEvent event) {
        for (ContainerListener listener : getListeners()) {
            if (listener instanceof AlertListener) {
                // Each listener call is isolated: an exception is logged and the loop goes on;
                // listeners that are not AlertListeners are skipped.
                try {
                    ((AlertListener) listener).onInputEvent(this, event);
                } catch (Exception e) {
                    getLog().println(LogConstants.ERROR, "Exception in Alert.onInputEvent", e);
                }
            }
        }
    }

    public void show() {
        if (!this.m_shown && this.m_panel != null) {
            if (this.m_size == null) {
                // Goes through setSize, so the default size also reaches the platform alert.
                setSize(new ContainerSize());
            }
            // The flag is set and onActivate runs before the platform call, so another show during
            // the animation is ignored.
            this.m_shown = true;
            onActivate();
            this.m_alert.show(this.m_animationType, this.m_animationDuration, getHidePosition(), getHideAnchorPosition(), getShowPosition(), getShowAnchorPosition());
        }
    }

    public void onShow(boolean show) {
        for (ContainerListener listener : getListeners()) {
            if (listener instanceof AlertListener) {
                try {
                    ((AlertListener) listener).onShow(this.m_panel, this, show);
                } catch (Exception e) {
                    getLog().println(LogConstants.ERROR, "Exception in Alert.onShow", e);
                }
            }
        }
        // Deactivation comes only after every listener has been told of the hide.
        if (!show) {
            onDeactivate();
        }
    }

    public boolean isValid() {
        // False after destroy clears m_alert, or once the platform alert reports itself disposed.
        return this.m_alert != null && !this.m_alert.isDisposed();
    }

    public final void add(Drawable widget, String id) {
        // The child is registered with this container and its drawable is added to the platform
        // alert under the given id; the method is final, so subclasses cannot split the two steps.
        addChild(widget);
        this.m_alert.add(widget.getDrawable(), id);
    }

    public int startNewRow() {
        return this.m_alert.startNewRow();
    }

    public void setColumnWidth(int column, int type, int value) {
        this.m_alert.setColumnWidth(column, type, value);
    }

    public void setRowHeight(int row, int type, int value) {
        this.m_alert.setRowHeight(row, type, value);
    }

    public void destroy() {
        super.destroy();
        // With both references cleared, isValid returns false and show and hide do nothing, while
        // methods that forward to m_alert, such as setSize or add, throw NullPointerException.
        this.m_alert = null;
        this.m_panel = null;
    }
}
