/*
 * Wraps a platform date-picker widget, made by the control factory in the constructor, and keeps
 * it in step with a DateDataModel. When a DateDataModel is attached, values flow from the model
 * into the widget through setValueFromDataModel (date first, then style). They flow back through
 * setModelValueFromControl. Any other model type leaves the typed reference null, so both
 * directions do nothing beyond the base class. Visual styles arrive through setVisualStyle, which
 * takes either a ContainerStyle's DatePicker entry or a DatePickerStyle given directly. Minimum
 * and maximum dates are only held in fields here.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DateDataModel;
import com.telrebex.application.toolkit.ui.platform.IDatePickerControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.DatePickerStyle;
import com.telrebex.application.toolkit.ui.styles.SelectableControlStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.common.toolkit.bl.IDate;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class DatePickerControl extends SelectableControl {

	/**
	 * Last background passed to setActiveBackground; applyPickerStyle checks it so that a style
	 * never replaces a value that was set explicitly.
	 */
	private Background m_active;
	private IDate m_dtMax;
	private IDate m_dtMin;
	private DateDataModel m_model;
	Stamp m_itemVisualElement = new Stamp();

	public DatePickerControl(UIApplication application, String name) {
		super(application, name);
		m_widget = UIPlatform.getControlFactory().createDatePickerControl(this);
	}

	@Override
	public void setDataModel(DataModel model) throws DataSourceException {
		if (model instanceof DateDataModel) {
			// The typed model is cached before super.setDataModel so that, if the base class pulls
			// values from the model during that call, the overrides below already see it.
			m_model = (DateDataModel) model;
		} else {
			m_model = null;
		}
		super.setDataModel(model);
	}

	@Override
	protected void setModelValueFromControl(int source) {
		if (m_model != null) {
			m_model.setDate(getDate());
		}
	}

	@Override
	protected void setValueFromDataModel() {
		super.setValueFromDataModel();
		if (m_model != null) {
			setDate(m_model.getDate());
			setStyle(m_model.getStyle());
		}
	}

	private IDatePickerControl getDateControl() {
		return (IDatePickerControl) m_widget;
	}

	public IDate getDate() {
		return getDateControl().getDate();
	}

	public void setDate(IDate date) {
		getDateControl().setDate(date);
	}

	public void setStyle(int style) {
		getDateControl().setStyle(style);
	}

	public Background getActiveBackground() {
		return m_active;
	}

	public void setActiveBackground(Background background) {
		m_active = background;
		getDateControl().setActiveBackground(background);
	}

	public Stamp getItemStamp() {
		return m_itemVisualElement;
	}

	protected void applyPickerStyle(DatePickerStyle style) {
		if (style != null) {
			Background activeBackground = style.getActiveBackground();
			// A style background fills in only when none is set: after setActiveBackground(x), a
			// later style carrying y leaves x in place.
			if (activeBackground != null && getActiveBackground() == null && !isDisposed()) {
				setActiveBackground(activeBackground);
			}
			// Item stamp settings are applied on every style pass, unlike the background.
			m_itemVisualElement.apply(style.getItemVisualElement());
		}
	}

	@Override
	protected void applySelectableControlStyle(SelectableControlStyle style) {
		super.applySelectableControlStyle(style);
		if (style instanceof DatePickerStyle) {
			applyPickerStyle((DatePickerStyle) style);
		}
	}

	@Override
	public void setVisualStyle(VisualStyleHider hider) {
		baseSetStyle(hider);
		DatePickerStyle style = null;
		VisualStyle visualStyle = hider.getStyle();
		if (visualStyle instanceof ContainerStyle) {
			ContainerStyle cs = (ContainerStyle) visualStyle;
			applyFont(cs.getFont());
			style = cs.DatePicker;
		} else if (visualStyle instanceof DatePickerStyle) {
			style = (DatePickerStyle) visualStyle;
		}
		applyControlStyle(style);
		applySelectableControlStyle(style);
	}

	public void setMaximumDate(IDate date) {
		m_dtMax = date;
	}

	public void setMinimumDate(IDate date) {
		m_dtMin = date;
	}

	public IDate getMinimumDate() {
		return m_dtMin;
	}

	public IDate getMaximumDate() {
		return m_dtMax;
	}
}
