/*
 * Base for chart controls that keep the row count, selection, row labels, colors and label and
 * gradient flags in fields for canvas drawing. When m_usesCanvas is false, the same values are
 * also kept in a platform chart widget. Data comes in from a ChartDataModel through
 * setFromDataModel and modelChanged. Selection goes out through fireSelectionChange to the model
 * and to each ChartControlActionListener. Styles fill in only the settings that are still at their
 * defaults.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.utils.Value;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationColors;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.ChartItemInfo;
import com.telrebex.application.toolkit.ui.model.ChartDataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.application.toolkit.ui.platform.IChartControl;
import com.telrebex.application.toolkit.ui.styles.ChartStyle;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public abstract class ChartControl extends CanvasControl implements ChartControlActionCallback {
	
	/**
	 * Shared default instances; applyChartStyle compares against them by identity to tell whether
	 * a color was ever set.
	 */
	protected static ApplicationColor s_bgDefault = new ApplicationColor(ApplicationColors.White.getValue());
	protected static ApplicationColor s_fgDefault = new ApplicationColor(ApplicationColors.Black.getValue());
	
	protected int m_rowCount;
	protected int m_selectedItem;

	/**
	 * Chooses where the getters read from: true means the fields, false means the chart widget.
	 */
	protected boolean m_usesCanvas = true;
	
	public ChartControl(final UIApplication application, final String name) {
		super(application, name, true);
	}

	protected Value m_backgroundGradient = new Value(false);
	protected Value m_showValueLabel = new Value(true);

	protected Array m_labelList = new Array();
	
	protected ApplicationColor m_bgColor = s_bgDefault;
	protected ApplicationColor m_fgColor = s_fgDefault;
	
	protected ChartDataModel getChartDataModel() {
		return (ChartDataModel)super.getDataModel();
	}
	
	public void setChartForeColor(ApplicationColor color) {
		m_fgColor = color;
	}

	public ApplicationColor getChartForeColor() {
		return m_fgColor;
	}

	private IChartControl getChartControl() {
		return (IChartControl) m_widget;
	}
	
	@Override
	protected void setModelValueFromControl(int type) {
		if (getChartDataModel() != null) {
			// Canvas mode copies the field; widget mode reads the selection back from the widget.
			if (m_usesCanvas) {
				getChartDataModel().setSelectedItem(m_selectedItem);
			} else {
				getChartDataModel().setSelectedItem(getChartControl().getSelectedItem());
			}
		}
	}
	
	/**
	 * In canvas mode only the field changes. Otherwise setSelectedItem also updates the widget,
	 * notifies the model and listeners, and repaints when the value differs.
	 */
	protected void setSelectedItemFromDataModel() {
		if (m_usesCanvas) { 
			m_selectedItem = getChartDataModel().getSelectedItem();
		} else {
			setSelectedItem(getChartDataModel().getSelectedItem());
		}
	}
	
	protected void setNRowsFromDataModel() {
		m_rowCount = getChartDataModel().getNRows();
		if (!m_usesCanvas) setNRows(getChartDataModel().getNRows());
	}
	
	/**
	 * Labels are cached in m_labelList in both modes, then also pushed to the widget when the
	 * widget is used.
	 */
	protected void setRowLabelsFromDataModel() {
		int rows = getChartDataModel().getNRows();
		m_labelList.clear();
		for(int i=0; i<rows; i++) m_labelList.add(getChartDataModel().getRowLabel(i));
		if (!m_usesCanvas) {
			for(int i=0; i<rows; i++) setRowLabel(i, getChartDataModel().getRowLabel(i));
		}
	}
	
	/**
	 * The row count and selection are applied before the labels, and then the superclass does its
	 * own update.
	 */
	@Override
	protected void setFromDataModel() throws DataSourceException {
		setNRowsFromDataModel();
		setSelectedItemFromDataModel();
		setRowLabelsFromDataModel();
		super.setFromDataModel();
	}
	
	@Override
    public void modelChanged(DataModelChangeEvent event) throws DataSourceException {
		// Skipped while fireSelectionChange is writing the selection into the model.
		if (m_changing) return;
    	super.modelChanged(event);
    	if (event.getType() == TableDataModelChangeEvent.SELECTION) setSelectedItemFromDataModel();
    }

	private void notifyAboutSelectionChange(int selectedItem) {
		for(ControlActionListener cl : getActionListeners()) 
			if (cl instanceof ChartControlActionListener) 
				((ChartControlActionListener)cl).onSelectionChanged(this, selectedItem);
	}
	
	protected void fillItemInfoFromActionListeners(int row, int coll, boolean adjustable, ChartItemInfo item) {
		int rowActual = row;
		// Pie charts report row 0 to listeners, whatever row was asked for.
		if (this instanceof PieChartControl) rowActual = 0;
		for(ControlActionListener cl : getActionListeners()) 
			if (cl instanceof ChartControlActionListener) 
				((ChartControlActionListener)cl).onItemInfo(this, rowActual, coll, adjustable, item);
	}
	
	/**
	 * m_changing stays true through the model update and the listener calls, so modelChanged
	 * returns early instead of reading the selection back.
	 */
	public void fireSelectionChange(int selectedItem) {
		m_changing = true;
		if (getChartDataModel() != null) getChartDataModel().setSelectedItem(selectedItem);
		notifyAboutSelectionChange(selectedItem);
		m_changing = false;
	}

	public int getNRows() {
		return m_usesCanvas? m_rowCount: getChartControl().getNRows();
	}

	public void setNRows(int rows) {
		m_rowCount = rows;
		if (!m_usesCanvas) getChartControl().setNRows(rows);		
	}

	public int getSelectedItem()
	{
		return m_usesCanvas? m_selectedItem : getChartControl().getSelectedItem();
	}

	public void setSelectedItem(int selectedItem) {
		// Only a real change fires listeners and repaints; setting the current value again does
		// nothing.
		if (m_selectedItem != selectedItem) {
			m_selectedItem = selectedItem;
			fireSelectionChange(selectedItem);
			if (!m_usesCanvas) getChartControl().setSelectedItem(selectedItem);		
			getControl().repaint();
		}
	}

	public String getRowLabel(int index) {
		return m_usesCanvas? (String)m_labelList.getElement(index) :getChartControl().getRowLabel(index);
	}

	public void setRowLabel(int index, String rowLabel) {
		setArrayValue(m_labelList, index, rowLabel);
		if (!m_usesCanvas) getChartControl().setRowLabel(index, rowLabel);
	}
	
	public void setChartBackColor(ApplicationColor color) {
		m_bgColor = color;
		if (!m_usesCanvas) getChartControl().setChartBackColor(color);	
	}

	public ApplicationColor getChartBackColor() {
		return m_usesCanvas? m_bgColor : getChartControl().getChartBackColor();
	}

	public final boolean isBackgroundGradient() {
		return m_usesCanvas? m_backgroundGradient.isTrue() : getChartControl().isChartBackgroundGradient();
	}

	public final void setBackgroundGradient(boolean val) {
		m_backgroundGradient.setValue(val);
		if (!m_usesCanvas) getChartControl().setChartBackgroundGradient(val);
	}

	/**
	 * Writes at index and grows the array as needed. With size 2 and index 4, nulls go in at 2 and
	 * 3, and then the value is appended at 4.
	 */
	protected void setArrayValue(Array array, int index, Object newValue) {
		int listSize = array.size();
		if (index < listSize) {
			array.setElement(index, newValue);		
		} else if (index == listSize) {
			array.add(newValue);
		} else {
			for (int i=listSize; i<index; i++) array.add(null);
			array.add(newValue);
		} 
	}

	public final boolean isValueLabelShown() {
		return m_usesCanvas? m_showValueLabel.isTrue() : getChartControl().isValueLabelShown();
	}

	public final void setValueLabelShown(boolean showValueLabel) {
		m_showValueLabel.setValue(showValueLabel);
		if (!m_usesCanvas) getChartControl().setValueLabelShown(showValueLabel);
	}
	
	protected void applyChartStyle(ChartStyle style) {
		if (style != null) {
			// A color is replaced only while it is still the shared default object. A color set
			// explicitly earlier is kept, even if its value is equal to the default.
			if (style.getChartBackColor() != null && m_bgColor == s_bgDefault) {
				setChartBackColor(style.getChartBackColor());	
			}
			
			if (style.getChartForeColor() != null && m_fgColor == s_fgDefault) {
				setChartForeColor(style.getChartForeColor());	
			}

			// A style flag applies only when the style sets it and this control's flag still
			// reports its default.
			if (!style.getBackgroundGradient().isDefault() && m_backgroundGradient.isDefault()) {
				setBackgroundGradient(style.getBackgroundGradient().isTrue());
			}
			
			if (!style.getValueLabelShown().isDefault() && m_showValueLabel.isDefault()) {
				setValueLabelShown(style.getValueLabelShown().isTrue());
			}
		}
	}
	
}
