/*
 * Declares what listeners receive from CalendarControl: item info to fill, selection changes and
 * clicks on a selected item, each passed with the control typed as Control.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CalendarItemInfo;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public interface CalendarControlActionListener extends ControlActionListener
{
	public void onItemInfo( Control control, CalendarItemInfo info, int nPos, boolean bMemoFlag );
    public void onSelectionChanged( Control control, DataRow row );
    public void onSelectedItemClick( Control control, CalendarItemInfo info, int nPos );
}
