package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.MultistateSection;

/**
 * Callbacks a multistate table implements: filling a section's header or footer info from
 * listeners given the expanded flag and a state value, and announcing header state changes.
 */
public interface MultistateTableActionCallback extends SectionedTableActionCallback {
	void fillHeaderInfoFromActionListeners(MultistateSection sec, HeaderInfo idx, boolean isExpanded, int req);
	void fillFooterInfoFromActionListeners(MultistateSection sec, FooterInfo idx, boolean isExpanded, int req);
	void fireHeaderStateChanged(MultistateSection sec, final int state);
}
