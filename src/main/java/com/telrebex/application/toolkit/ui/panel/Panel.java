/*
 * Base for container panels that drive a platform panel widget held in m_widget, cast to the
 * needed platform interface on each call. It keeps its own visibility flag. When it is tied to a
 * TabHeader, showing or hiding the panel also shows or hides that tab. It owns a lazily created
 * list of alerts, which are destroyed along with its widgets. The gap and scroll-indicator setters
 * act only when the platform widget supports that interface, and otherwise do nothing. afterClose
 * destroys the panel, and destroy unlinks the tab header before the container teardown.
 */
package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Alert;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.menu.Menu;
import com.telrebex.application.toolkit.ui.platform.IDrawable;
import com.telrebex.application.toolkit.ui.platform.IHasScrollIndicator;
import com.telrebex.application.toolkit.ui.platform.IPanel;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;
import com.telrebex.common.core.bl.ArrayImpl;

public abstract class Panel extends Container implements Drawable
{
	/**
	 * Set even when the widget is disposed, so isVisible reports the last requested state rather
	 * than asking the platform.
	 */
	private boolean m_visible = true;
	private ArrayImpl m_alerts;
	/**
	 * When non-null, setVisible also drives this tab header.
	 */
	TabHeader m_tabHeader;

	protected Panel(UIApplication uiApp, String id)
	{
		super(uiApp, id);
	}

	protected IPanel getUI()
	{
		return (IPanel) m_widget;
	}

	public final IDrawable getDrawable()
	{
		return (IDrawable) m_widget;
	}

	protected void afterOpen()
	{
	}

	protected void beforeOpen()
	{
	}

	protected void beforeClose()
	{
	}

	protected void afterClose()
	{
		destroy();
	}

	protected Panel _D_Panel()
	{
		return this;
	}

	protected Panel _I_Panel()
	{
		onCreate();
		return this;
	}

	private void _setVisible(boolean v)
	{
		if (!isDisposed())
			getUI().setVisible(v);
	}

	public boolean isVisible()
	{
		return m_visible;
	}

	public final void setVisible(boolean v)
	{
		m_visible = v;
		if (m_tabHeader == null)
		{
			_setVisible(v);
		}
		else
		{
			// The order mirrors on show and hide: the panel becomes visible before its tab is
			// shown, and the tab is hidden before the panel is.
			if (v)
			{
				_setVisible(true);
				m_tabHeader.show();
			}
			else
			{
				m_tabHeader.hide();
				_setVisible(false);
			}
		}
	}

	public final void setMenu(Menu mainMenu)
	{
		if (isDisposed()) return;
		getUI().setMenu(mainMenu);
	}

	public void setHGap(int gap)
	{
		if (m_widget instanceof ITablePanel)
		{
			((ITablePanel) m_widget).setHGap(gap);
		}
	}

	public void setVGap(int gap)
	{
		if (m_widget instanceof ITablePanel)
		{
			((ITablePanel) m_widget).setVGap(gap);
		}
	}

	protected void setScrollIndicatorInternal(ScrollIndicator scrollIndicator)
	{
		if (m_widget instanceof IHasScrollIndicator)
		{
			((IHasScrollIndicator) m_widget).setScrollIndicator(scrollIndicator);
		}
	}

	public boolean showAlert(Alert alert)
	{
		if (alert != null)
		{
			if (m_alerts == null)
			{
				m_alerts = new ArrayImpl();
			}
			// An alert already in this list is not added again; if it then reports a different
			// panel, a runtime exception is thrown.
			if (!m_alerts.contains(alert))
			{
				m_alerts.add(alert);
				alert.setPanel(this);
			}
			else if (alert.getPanel() != this)
			{
				throw new VScriptRuntimeException("Alert was already added to another panel!", null);
			}
		}

		// A null alert returns true without showing anything; an alert that is already shown
		// returns false and is not shown again.
		if (alert != null)
		{
			if (alert.isShown()) return false;
			alert.show();
		}
		return true;
	}

	public void hideAllAlerts()
	{
		if (m_alerts != null)
		{
			for (int i = 0, size = m_alerts.size(); i < size; i++)
			{
				Alert alert = (Alert) m_alerts.getElement(i);
				// Only alerts that report themselves valid are hidden; the others stay in the list
				// untouched.
				if (alert != null && alert.isValid())
				{
					alert.hide();
				}
			}
		}
	}

	private void destroyAlerts()
	{
		if (m_alerts != null)
		{
			for (int i = 0, size = m_alerts.size(); i < size; i++)
			{
				Alert element = (Alert) m_alerts.getElement(i);
				if (element != null)
				{
					element.destroy();
				}
			}
			// The list is cleared and dropped, so a later showAlert starts a fresh list.
			m_alerts.clear();
			m_alerts = null;
		}
	}

	protected void destroyWidgets()
	{
		destroyAlerts();
		super.destroyWidgets();
	}

	public void destroy()
	{
		if (m_tabHeader != null)
		{
			// Detaching the header also resets its defaults, since setTabbedPanel(null) passes
			// null defaults.
			m_tabHeader.setTabbedPanel(null);
		}
		m_tabHeader = null;
		super.destroy();
	}
}
