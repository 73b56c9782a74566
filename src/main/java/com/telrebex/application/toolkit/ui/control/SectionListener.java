package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.widgets.Section;

/**
 * Interface to be implemented by widgets to listen for callbacks from sections,
 * i.e. section selection change, enter key press, etc. 
 */
public interface SectionListener {
	/**
	 * Every callback passes the Section, so one listener can serve several sections.
	 */
	public void onSelectionChanged(Section section, int originalRowIndex);
	public void onEnterKey(Section section, int originalRowIndex);
	public void onCellInfo(Section section, int originalRowIndex, CellInfo cellInfo, boolean last);
	public void onHeaderSelectionChanged(Section section);
	public void onHeaderEnterKey(Section section);
	public void onFooterSelectionChanged(Section section);
	public void onFooterEnterKey(Section section);
	public void onHeaderInfo(Section section, HeaderInfo headerInfo, boolean push);
	/**
	 * The parameter named headerInfo has type FooterInfo.
	 */
	public void onFooterInfo(Section section, FooterInfo headerInfo, boolean push);
}
