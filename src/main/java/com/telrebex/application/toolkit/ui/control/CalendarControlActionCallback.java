/*
 * Declares the calls through which item info is requested and selection changes and clicks on a
 * selected item are reported. CalendarControl implements each one.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.component.CalendarItemInfo;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public interface CalendarControlActionCallback extends ControlActionCallback
{
    public void fillItemInfo( CalendarItemInfo info, int nPos, boolean bMemoFlag );
    public void fireSelectionChange( DataRow row );
    public void fireSelectedItemClick( CalendarItemInfo info, int nPos );
}
