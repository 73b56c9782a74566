/*
 * Sectioned table built with the base-class argument 1. It exposes the horizontal-scroll settings
 * by delegating to the base class and relays horizontal-scroll events to listeners.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.widgets.Section;

public class GroupedTableControl extends SectionedTableControl implements GroupedTableActionCallback {
    
    public GroupedTableControl(UIApplication application, String name) {
        super(application, name, 1);
    }
    
    @Override
    public void disableHorizontalScroll() {
        super.disableHorizontalScroll();
    }
    
    @Override
    public void setHorizontalScrollNotification(boolean enabled) {
        super.setHorizontalScrollNotification(enabled);
    }
    
    @Override
    public void forceUnifiedHorizontalSectionScrolling() {
        super.forceUnifiedHorizontalSectionScrolling();
    }
    
    @Override
    public void fireOnHorizontalScroll(Section activeSection, int position) {
        // Only listeners implementing GroupedTableActionListener are told; other listeners
        // registered on the control are skipped. This control is passed as the sender.
        for (ControlActionListener listener : getActionListeners()) {
            if (listener instanceof GroupedTableActionListener) {
                ((GroupedTableActionListener) listener).onHorizontalScroll(this, activeSection, position);
            }
        }
    }
}
