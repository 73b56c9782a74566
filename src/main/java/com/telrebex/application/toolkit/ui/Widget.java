/*
 * Abstract base for UI objects that wrap a platform IWidget held in m_widget. The widget counts as
 * disposed when that field is null or the platform widget reports disposed, and destroy releases
 * it. Scroll, bounce, directional-scroll and deceleration calls go to the platform widget only
 * when it implements CouldScroll and reports scroll support; otherwise they return false without
 * doing anything. Style changes are first passed to the listeners supplied by the subclass, then
 * stored.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.CouldScroll;
import com.telrebex.application.toolkit.ui.platform.IWidget;
import com.telrebex.application.toolkit.ui.styles.StyleCallbackListener;
import com.telrebex.application.toolkit.ui.styles.Stylizable;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;

public abstract class Widget extends UIObject {

    protected VisualStyle m_visualStyle;
    protected IWidget m_widget;

    protected Widget(UIApplication app, String id) {
        super(app, id);
    }

    @Override
    public void destroy() {
        super.destroy();
        m_visualStyle = null;
        if (m_widget != null) {
            // m_widget is cleared before dispose, so isDisposed already reports true during
            // disposal and a second destroy skips the dispose call.
            IWidget w = m_widget;
            m_widget = null;
            if (!w.isDisposed()) {
                w.dispose();
            }
        }
    }

    public void setVisualStyle(VisualStyleHider widget) {
        // Listeners run before m_visualStyle is updated, so during their callbacks the field still
        // holds the previous style.
        fireStyleRequest(widget);
        m_visualStyle = widget.getStyle();
    }

    private void fireStyleRequest(Stylizable s) {
        // The subclass must return an array, not null; an empty array means the style is stored
        // with no callbacks.
        StyleCallbackListener[] listeners = getStyleListeners();
        for (StyleCallbackListener l : listeners) {
            l.applyVisualStyle(this, s);
        }
    }

    public final boolean isDisposed() {
        // True both when no platform widget was ever attached and after destroy.
        if (m_widget == null || m_widget.isDisposed()) {
            return true;
        }
        return false;
    }

    /**
     * SCROLL
     */

    public boolean supportsScroll() {
        // The instanceof test also covers a null m_widget, and every scroll method below checks
        // this first, so its cast to CouldScroll only happens after the check passes.
        return ((m_widget instanceof CouldScroll) && ((CouldScroll) m_widget).supportsScroll()) ? true : false;
    }

    public boolean isScrollEnabled() {
        if (supportsScroll() && ((CouldScroll) m_widget).isScrollEnabled()) {
            return true;
        }
        return false;
    }

    public boolean enableScroll(boolean enable) {
        // Returns the platform result, so false means either unsupported or refused by the
        // platform widget.
        if (supportsScroll() && ((CouldScroll) m_widget).enableScroll(enable)) {
            return true;
        }
        return false;
    }

    public boolean delayTouches(boolean delay) {
        if (supportsScroll() && ((CouldScroll) m_widget).delayTouches(delay)) {
            return true;
        }
        return false;
    }

    /**
     * BOUNCE
     */

    public boolean supportsBounce() {
        // Bounce needs both scroll support and bounce support from the platform widget.
        if (supportsScroll() && ((CouldScroll) m_widget).supportsBounce()) {
            return true;
        }
        return false;
    }

    public boolean isBounceEnabled() {
        if (supportsBounce() && ((CouldScroll) m_widget).isBounceEnabled()) {
            return true;
        }
        return false;
    }

    public boolean enableBounce(boolean enable) {
        if (supportsBounce() && ((CouldScroll) m_widget).enableBounce(enable)) {
            return true;
        }
        return false;
    }

    /**
     * DIRECTIONAL SCROLL
     */

    public boolean supportsDirectionalScroll() {
        // Directional scroll likewise needs scroll support before the platform is asked.
        return supportsScroll() && ((CouldScroll) m_widget).supportsDirectionalScroll() ? true : false;
    }

    public boolean isDirectionalScrollEnabled() {
        return supportsDirectionalScroll() && ((CouldScroll) m_widget).isDirectionalScrollEnabled() ? true : false;
    }

    public boolean enableDirectionalScroll(boolean enable) {
        return supportsDirectionalScroll() && ((CouldScroll) m_widget).enableDirectionalScroll(enable) ? true : false;
    }

    /**
     * DECELERATION
     */

    public boolean isFastDecelerationEnabled() {
        // Only scroll support is checked here; the platform widget has no separate capability
        // check for deceleration.
        return supportsScroll() && ((CouldScroll) m_widget).isFastDecelerationEnabled() ? true : false;
    }

    public boolean enableFastDeceleration(boolean fast) {
        return supportsScroll() && ((CouldScroll) m_widget).enableFastDeceleration(fast) ? true : false;
    }

    /**
     * MISC
     */

    public void refresh() {
        // Same effect as repaint, but not final, so subclasses can override it.
        if (!isDisposed()) {
            m_widget.repaint();
        }
    }

    public final void repaint() {
        if (!isDisposed()) {
            m_widget.repaint();
        }
    }

    /**
     * Supplies the listeners notified by setVisualStyle.
     */
    protected abstract StyleCallbackListener[] getStyleListeners();

}
