package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.MultistateSection;

/**
 * Table listener whose header and footer info methods also receive a state value next to the
 * expanded flag, and which is told when a header's state changes.
 */
public interface MultistateTableActionListener extends SectionedTableActionListener {
	void onHeaderInfo(Control control, MultistateSection sec, HeaderInfo hi, boolean isExpanded, int req);
	void onFooterInfo(Control control, MultistateSection sec, FooterInfo hi, boolean isExpanded, int req);
	void onHeaderStateChanged(Control control, MultistateSection sec, final int state);
}
