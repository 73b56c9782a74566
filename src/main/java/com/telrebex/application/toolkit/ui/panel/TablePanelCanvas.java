package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.UIApplication;

/**
 * Supports a more symmetric spread of controls when horizontal space allows.
 */
public class TablePanelCanvas extends TablePanel
{
	public TablePanelCanvas(UIApplication application, String id)
	{
		// Chooses the canvas variant of the platform table panel; forVariousRowsPanel stays false.
		super(application, id, false, true);
	}

	protected TablePanelCanvas _I_TablePanelCanvas()
	{
		return (TablePanelCanvas)_I_Panel();
	}
}
