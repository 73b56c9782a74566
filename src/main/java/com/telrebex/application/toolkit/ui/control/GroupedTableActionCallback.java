package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.widgets.Section;

/**
 * GroupedTableControl implements this. Its fireOnHorizontalScroll relays to every registered
 * GroupedTableActionListener.
 */
public interface GroupedTableActionCallback extends SectionedTableActionCallback {

    /**
     * Called from the GroupedTableControl when sections are scrolled horizontally.
     * 
     * @param section The section that was scrolled.
     * @param position The horizontal scroll position.
     */
    void fireOnHorizontalScroll(Section section, int position);
}
