/*
 * Listener for sectioned table events. Every method receives the Control that raised the event and
 * the Section concerned. Row selection and enter-key events also carry originalRowIndex. The info
 * callbacks hand over a CellInfo, HeaderInfo or FooterInfo object together with a push flag.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.Section;

public interface SectionedTableActionListener extends ControlActionListener{
	public void onSelectionChanged(Control control, Section section, int originalRowIndex);
	public void onEnterKey(Control control, Section section, int originalRowIndex);
	/**
	 * Besides the row index, this receives the CellInfo object and the push flag.
	 */
	public void onCellInfo(Control control, Section section, int originalRowIndex, CellInfo cellInfo, boolean push);
	public void onHeaderSelectionChanged(Control control, Section header);
	public void onHeaderEnterKey(Control control, Section header);
	public void onFooterSelectionChanged(Control control, Section footer);
	public void onFooterEnterKey(Control control, Section footer);
	public void onHeaderInfo(Control control, Section section, HeaderInfo headerInfo, boolean push);
	public void onFooterInfo(Control control, Section section, FooterInfo footerInfo, boolean push);
}
