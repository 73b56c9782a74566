/*
 * Button element that heads one tab of a TabbedPanel and forwards hide and show to that panel by
 * index. It takes its defaults from the panel's tab header visual element, or null ones when
 * detached.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.control.ButtonElement;

public final class TabHeader extends ButtonElement
{
	private TabbedPanel m_panel;
	/**
	 * -1 means no index is assigned; hide and show do nothing until both an index and a panel are
	 * set.
	 */
	int m_index = -1;

	public TabHeader()
	{
	}

	public TabHeader(String tabText)
	{
		setText(tabText);
	}

	void setTabbedPanel(TabbedPanel panel)
	{
		m_panel = panel;
		setDefaults(panel == null ? null : panel.m_tabHeaderVisualElement);
	}

	public void hide()
	{
		if (m_panel != null && m_index != -1)
		{
			m_panel.hideTab(m_index);
		}
	}

	public void show()
	{
		if (m_panel != null && m_index != -1)
		{
			m_panel.showTab(m_index);
		}
	}
}
