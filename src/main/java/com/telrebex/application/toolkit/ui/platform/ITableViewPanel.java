/*
 * A visible, sizable table panel with an added focused background.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Sizable;

public interface ITableViewPanel extends IVisible, ITablePanel, Sizable
{
	public void setFocusedBackground(Background background);
}
