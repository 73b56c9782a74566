package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.widgets.Section;

/**
 * Only listeners of this type get scroll calls. Other listener types on the same control are
 * skipped.
 */
public interface GroupedTableActionListener extends SectionedTableActionListener {
    
    /**
     * Called from the GroupedTableControl when sections have been scrolled horizontally.
     * 
     * @param control The control that sent the event.
     * @param section The section that was scrolled.
     * @param position The horizontal scroll position.
     */
    void onHorizontalScroll(Control control, Section section, int position);

}
