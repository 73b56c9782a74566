package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.MultistateSection;

/**
 * Section listener that is told when a header's state changes and that fills header and footer
 * info, getting both the expanded flag and the current state.
 */
public interface MultistateSectionListener extends SectionListener {
	void onHeaderStateChanged(MultistateSection sec, final int state);
	void onFooterInfo(MultistateSection sec, FooterInfo info, boolean isExpanded, int state);
	void onHeaderInfo(MultistateSection sec, HeaderInfo hi, boolean isExpanded, int state);
}
