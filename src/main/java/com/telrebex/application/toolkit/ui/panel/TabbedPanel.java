package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.bl.sound.SoundEffect;
import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.ContainerListener;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.VisualElement;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ITabbedPanel;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TabbedPanelStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * Defines multi-panel containers presented to users with tabs that they can select to quickly change the displayed panel.
 */
public class TabbedPanel extends MultiPanel implements TabbedPanelActionCallback
{
	/**
	 * Holds the tab header look in three slots used below: 0 for normal headers, 1 for focused and
	 * 2 for selected. Sound slot 0 is the header click sound.
	 */
	VisualElement m_tabHeaderVisualElement = new VisualElement();
	/**
	 * A style's animation type is applied only while this value still reports itself as default.
	 */
	private Value m_animationType = new Value(0);

	public TabbedPanel(UIApplication application, String id)
	{
		super(application, id);
	}

	@Override
	void createIControl()
	{
		// getTabPanel casts m_widget to ITabbedPanel, so the factory result must implement it.
		m_widget = UIPlatform.getPanelFactory().createTabbedPanel(this);
	}

	protected TabbedPanel _I_TabbedPanel()
	{
		// onCreate runs before this instance is handed back.
		onCreate();
		return this;
	}

	/**
	 * Adds a panel to the TabbedPanel and give it a String as the tab caption.
	 * @param panel a panel to be added to the TabbedPanel
	 * @param tabCaption a string to be used as the caption of the tab that will be displayed for the specified panel.
	 */
	public final void add(Panel panel, String tabCaption)
	{
		add(new TabHeader(tabCaption), panel);
	}

	/**
	 * Adds a panel to the TabbedPanel and give it a String as the tab caption.
	 * @param control control to be added to the TabbedPanel
	 * @param tabCaption a string to be used as the caption of the tab that will be displayed for the specified panel.
	 * <p>Note: The specified control will be placed on a panel inside the TabbedPanel
	 */
	public final void add(Control control, String tabCaption)
	{
		// The wrapper id joins this panel's id and the control id, e.g. "tabs" and "name" give
		// "tabs_name".
		TablePanel panel = new TablePanel(getApplication(), getId() + "_" + control.getId());
		// A weight of 1 on the single column and row lets the wrapped control fill the whole tab
		// page.
		panel.setColumnWidth(0, 0, 1);
		panel.setRowHeight(0, 0, 1);
		panel.add(control, "hfill=fill,vfill=fill,valign=top");
		add(panel, tabCaption);
	}

	/**
	 * Adds a panel to the TabbedPanel and give it a String as the tab caption.
	 * @param tabHeader a caption of the tab that will be displayed for the specified panel.
	 * @param panel a panel to be added to the TabbedPanel
	 */
	public final void add(TabHeader tabHeader, Panel panel)
	{
		// The child is registered before the platform widget sees the panel, and the header is
		// bound to this panel before the platform add receives it.
		addChild(panel);
		tabHeader.setTabbedPanel(this);
		// The platform returns the tab position, and the header keeps it as its index.
		tabHeader.m_index = getTabPanel().add(panel.getUI(), tabHeader);
		panel.m_tabHeader = tabHeader;
	}

	private ITabbedPanel getTabPanel()
	{
		// Throws ClassCastException if m_widget is not an ITabbedPanel.
		return (ITabbedPanel)m_widget;
	}

	/**
	 * Gets or sets the font used to display tab headers.
	 */
	public final ApplicationFont getTabHeaderFont()
	{
		return m_tabHeaderVisualElement.getFont();
	}

	public final void setTabHeaderFont(ApplicationFont value)
	{
		m_tabHeaderVisualElement.setFont(value);
	}

	/**
	 * Gets or sets the foreground color for its tab header.
	 */
	public final ApplicationColor getTabHeaderForeColor()
	{
		return m_tabHeaderVisualElement.getForeColor(0);
	}

	public final void setTabHeaderForeColor(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setForeColor(0, color);
	}

	/**
	 * Gets the background color or background image for a tab header.
	 */
	public final Background getTabHeaderBackground()
	{
		return m_tabHeaderVisualElement.getBackground(0);
	}

	public final void setTabHeaderBackground(Background background)
	{
		m_tabHeaderVisualElement.setBackground(0, background);
	}

	public final void setTabHeaderBackground(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setBackground(0, color);
	}

	/**
	 * Gets or sets the foreground color for its tab header that has focus.
	 */
	public final ApplicationColor getTabHeaderFocusedForeColor()
	{
		return m_tabHeaderVisualElement.getForeColor(1);
	}

	public final void setTabHeaderFocusedForeColor(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setForeColor(1, color);
	}

	/**
	 * Gets the background color or background image for a tab header that has focus.
	 */
	public final Background getTabHeaderFocusedBackground()
	{
		return m_tabHeaderVisualElement.getBackground(1);
	}

	public final void setTabHeaderFocusedBackground(Background background)
	{
		m_tabHeaderVisualElement.setBackground(1, background);
	}

	public final void setTabHeaderFocusedBackground(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setBackground(1, color);
	}

	/**
	 * Gets or sets the foreground color for its tab header that has been selected.
	 */
	public final ApplicationColor getTabHeaderSelectedForeColor()
	{
		return m_tabHeaderVisualElement.getForeColor(2);
	}

	public final void setTabHeaderSelectedForeColor(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setForeColor(2, color);
	}

	/**
	 * Gets the background color or background image for a tab header that has been selected.
	 */
	public final Background getTabHeaderSelectedBackground()
	{
		return m_tabHeaderVisualElement.getBackground(2);
	}

	public final void setTabHeaderSelectedBackground(Background background)
	{
		m_tabHeaderVisualElement.setBackground(2, background);
	}

	public final void setTabHeaderSelectedBackground(ApplicationColor color)
	{
		m_tabHeaderVisualElement.setBackground(2, color);
	}

	/**
	 Gets or sets the sound to play when a tab header click event occurs.
	 */
	public SoundEffect getOnClickSoundEffect()
	{
		return m_tabHeaderVisualElement.getSoundEffect(0);
	}

	public void setOnClickSoundEffect(SoundEffect value)
	{
		m_tabHeaderVisualElement.setSoundEffect(0, value);
	}

	/**
	 Gets or sets the animation type
	 */
	public final void setAnimationType(int value)
	{
		// The value is kept locally so getAnimationType answers without asking the platform
		// widget.
		m_animationType.setValue(value);
		getTabPanel().setAnimationType(value);
	}

	public final int getAnimationType()
	{
		return m_animationType.getValue();
	}

	/**
	 * Hides specified panel.
	 * @param index a 0-based position of the panel
	 */
	public final void hideTab(int index)
	{
		// The index goes to the platform unchecked; it is the same 0-based position the add
		// methods store in the header.
		getTabPanel().hide(index);
	}

	/**
	 * Shows specified panel.
	 * @param index a 0-based position of the panel
	 */
	public final void showTab(int index)
	{
		getTabPanel().show(index);
	}

	/**
	 Sets the visual style.
	 @see VisualStyle
	 */
	@Override
    public final void setVisualStyle(VisualStyleHider value)
	{
		super.setVisualStyle(value);

		TabbedPanelStyle style = null;
		// A ContainerStyle supplies its nested TabbedPanel style. Any other style type leaves
		// style null, so nothing is applied.
		VisualStyle _style = value.getStyle();
		if (_style instanceof ContainerStyle)
			style = ((ContainerStyle)_style).TabbedPanel;
		else if (_style instanceof TabbedPanelStyle)
			style = (TabbedPanelStyle)_style;

		applyTabbedPanelStyle(style);
	}

	private void applyTabbedPanelStyle(TabbedPanelStyle style)
	{
		if (style != null)
		{
			// Only a background that is still unset is taken from the style, so explicit settings
			// win over the style.
			if (getBackground() == null && style.getBackground() != null)
				setBackground(style.getBackground());

			if (m_animationType.isDefault() && !style.getAnimationType().isDefault())
				setAnimationType(style.getAnimationType().getValue());

			// The header visual element is merged on every style application, whatever the other
			// properties held.
			m_tabHeaderVisualElement.apply(style.getTabHeaderVisualElement());
		}
	}

	@Override
	public final void fireFocusChangedEvent(int index)
	{
		callOnFocusChanged(index);
	}

	protected void callOnFocusChanged(int index)
	{
		// Only TabbedPanelFocusListener instances are notified. An exception from one is logged at
		// level 70 and the loop goes on, so later listeners still get the event.
		for (ContainerListener listener : getListeners())
		{
			if (listener instanceof TabbedPanelFocusListener)
			{
				try
				{
					((TabbedPanelFocusListener)listener).onFocusChanged(this, index);
				}
				catch (Exception e)
				{
					getLog().println(LogConstants.ERROR, "Exception in callOnFocusChanged", e);
				}
			}
		}
	}
}
