/*
 * Connects a table data model to a platform virtual table widget that pulls its content on demand:
 * the widget calls back fillCache, fillColumnInfo and fillItemInfo. Each fill merges values in a
 * fixed order: model first, then style, then action listeners. Model changes push column count,
 * row count and selection into the widget, and a user selection flows back into the model and out
 * to listeners. The inherited m_changing flag is raised during these callbacks so that model
 * events they trigger are ignored, except count changes. A visual style supplies the header font,
 * the four overlays and the header and cell colors, including odd-row variants.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.FontSupport;
import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.ColumnInfo;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModel;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.application.toolkit.ui.platform.IHasScrollIndicator;
import com.telrebex.application.toolkit.ui.platform.IVirtualTableControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.TableStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * The constructor passes this instance to the widget factory, so the widget calls back into the
 * fill and fire methods below.
 */
public class VirtualTableControl extends ControlWithGrid implements VirtualTableActionCallback {

	/**
	 * The column and item counts are cached copies of what was last pushed to the widget; the
	 * getters return these values and never query the widget.
	 */
	private int m_columnCount;
	/**
	 * Each overlay stays null until a setter or a style assigns it, and applyTableStyle fills only
	 * the null ones, so an explicitly set overlay survives later style changes.
	 */
	private Background m_frozenCellsOverlay;
	private int m_frozenColumnCount;
	private Background m_frozenHeaderOverlay;
	private int m_itemCount;
	protected TableDataModel m_model;
	private Background m_scrollableCellsOverlay;

	private Background m_scrollableHeaderOverlay;
	/**
	 * Stays null when the visual style carries no table style; all header and cell styling is then
	 * skipped.
	 */
	private TableStyle m_style = null;
	/**
	 * Base font that the style's header font is merged into in setVisualStyle.
	 */
	private ApplicationFont m_headerFont = new ApplicationFont();

	/**
	 * Both row-per-page limits stay -1 until set; the getters return the last value given, not the
	 * widget's.
	 */
	private int m_maxRowsPerPage = -1;

	private int m_minRowsPerPage = -1;

	public VirtualTableControl(UIApplication app, String evtName) {
		super(app, evtName);

		m_widget = UIPlatform.getControlFactory().createVirtualTableControl(this);
	}

	private IVirtualTableControl getTableControl() {
		return (IVirtualTableControl) m_widget;
	}

	@Override
	public void setDataModel(DataModel model) throws DataSourceException {
		// Any model that is not a TableDataModel leaves m_model null, so the model-driven paths
		// empty the table to zero columns and rows.
		if (model instanceof TableDataModel)
			m_model = (TableDataModel) model;
		else
			m_model = null;

		// m_model is assigned before the base call, so any of this class's overrides reached
		// during that call already see the new model.
		super.setDataModel(model);
	}

	@Override
	protected void setModelValueFromControl(int modelIndex) {
		if (m_model != null) {
			m_model.setSelectedItem(getTableControl().getSelectedRow());
		} else {
			setColumnCount(0);
			setItemCount(0);
		}
	}

	/**
	 * These three helpers dereference m_model without a check, so callers must ensure it is
	 * non-null.
	 */
	protected void setColumnsFromDataModel() {
		setColumnCount(m_model.getColumnCount());
	}

	protected void setItemCountFromDataModel() {
		setItemCount(m_model.getCurrentItemCount());
	}

	protected void setSelectedItemFromDataModel() {
		setSelectedRow(m_model.getSelectedItem());
	}

	@Override
	protected void setFromDataModel() throws DataSourceException {
		if (m_model != null) {
			setColumnsFromDataModel();
			setItemCountFromDataModel();
			setSelectedItemFromDataModel();
		} else {
			setColumnCount(0);
			setItemCount(0);
		}

		super.setFromDataModel();

		refresh();
	}

	@Override
	protected void setValueFromDataModel() {
		((IVirtualTableControl) m_widget).startUpdate();
	}

	@Override
	public void modelChanged(DataModelChangeEvent event) throws DataSourceException {
		int eventType = event.getType();

		if (!m_changing || (eventType == TableDataModelChangeEvent.COUNT)) {
			super.modelChanged(event);

			if (eventType == TableDataModelChangeEvent.SELECTION)
				setSelectedItemFromDataModel();
			else if (eventType == TableDataModelChangeEvent.COUNT)
				setItemCountFromDataModel();
		}
	}

	/**
	 * Only listeners that are TableControlActionListener instances are notified; others are
	 * skipped.
	 */
	private void notifyAboutSelectionChange(int selectedRow) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof TableControlActionListener) {
				((TableControlActionListener) listener).onSelectionChanged(this, selectedRow);
			}
		}
	}

	/**
	 * Each VirtualTableActionListener receives both overloads in turn: first the plain one, then
	 * the one with the active flag. Both write into the same info, so values set in the second
	 * call override those set in the first.
	 */
	private void fillColumnInfoFromActionListeners(int columnIndex, ColumnInfo info, boolean active) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof VirtualTableActionListener) {
				((VirtualTableActionListener) listener).onColumnInfo(this, columnIndex, info);
				((VirtualTableActionListener) listener).onColumnInfo(this, columnIndex, info, active);
			}
		}
	}

	/**
	 * Runs after the style has been applied, so a listener can override model and style values for
	 * a single cell.
	 */
	private void fillItemInfoFromActionListeners(int columnIndex, int rowIndex, boolean selected, ItemInfo info) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof TableControlActionListener) {
				((TableControlActionListener) listener).onCellInfo(this, columnIndex, rowIndex, selected, info);
			}
		}
	}

	@Override
	public void fireEnterKeyDown(int selectedRow) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof TableControlActionListener) {
				((TableControlActionListener) listener).onEnterKey(this, selectedRow);
			}
		}
	}

	@Override
	public void fireColumnAccessoryClick(int columnIndex) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof VirtualTableActionListener) {
				((VirtualTableActionListener) listener).onColumnAccessoryClick(this, columnIndex);
			}
		}
	}

	@Override
	public void fireColumnHeaderClick(int columnIndex) {
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof VirtualTableActionListener) {
				((VirtualTableActionListener) listener).onColumnHeaderClick(this, columnIndex);
			}
		}
	}

	@Override
	public void fireSelectionChange(int selectedRow) {
		m_changing = true;

		if (m_model != null)
			m_model.setSelectedItem(selectedRow);

		notifyAboutSelectionChange(selectedRow);

		m_changing = false;
	}

	@Override
	public void fillCache(int start, int end) {
		m_changing = true;

		if (m_model != null)
			m_model.fillCache(start, end);

		m_changing = false;
	}

	/**
	 * The active flag selects the focused header properties. Each property overwrites whatever the
	 * model supplied, but only when the style defines it.
	 */
	private void applyStyleColorsToColumn(int columnIndex, ColumnInfo info, boolean active) {
		if (m_style != null) {
			if (active) {
				Background focusedHeaderBackground = m_style.getFocusedHeaderBackground();
				if (focusedHeaderBackground != null)
					info.setBackground(focusedHeaderBackground);

				ApplicationColor focusedHeaderForeColor = m_style.getFocusedHeaderForeColor();
				if (focusedHeaderForeColor != null)
					info.setForeColor(focusedHeaderForeColor);

				TextShadow focusedHeaderShadow = m_style.getFocusedHeaderShadow();
				if (focusedHeaderShadow != null)
					info.setTextShadow(focusedHeaderShadow);
			} else {
				Background headerBackground = m_style.getHeaderBackground();
				if (headerBackground != null)
					info.setBackground(headerBackground);

				ApplicationColor headerForeColor = m_style.getHeaderForeColor();
				if (headerForeColor != null)
					info.setForeColor(headerForeColor);

				TextShadow headerShadow = m_style.getHeaderShadow();
				if (headerShadow != null)
					info.setTextShadow(headerShadow);
			}
		}
	}

	@Override
	public TableStyle getStyle() {
		return m_style;
	}

	@Override
	public void fillColumnInfo(int columnIndex, ColumnInfo info, boolean active) {
		m_changing = true;

		if (m_model != null) {
			m_model.fillColumnInfo(columnIndex, info);
		}

		applyStyleColorsToColumn(columnIndex, info, active);
		fillColumnInfoFromActionListeners(columnIndex, info, active);

		m_changing = false;
	}

	@Override
	public void fillColumnInfo(int columnIndex, ColumnInfo info) {
		fillColumnInfo(columnIndex, info, false);
	}

	/**
	 * Unlike header styling, cell background, shadow and text color are applied only where the
	 * info still has none, so values prefilled by the model take precedence. Rows with an odd
	 * index (1, 3, 5…) use the odd-row variant when it is defined; otherwise they use the general
	 * one. For example, selected row 3 with no odd-row selected background gets
	 * getSelectedCellBackground.
	 */
	private void applyStyleColorsToCell(int columnIndex, int rowIndex, boolean selected, ItemInfo info) {
		if (m_style != null) {
			// merge the style's cell font into the item's font
			ApplicationFont cellFont, itemFont;
			Background selectionBackground;
			if(selected) {
				cellFont = m_style.getSelectedCellFont();
				itemFont = info.getFont();
				// The merged font replaces the item's font only when the merge returns a non-null
				// result.
				itemFont = FontSupport.apply(cellFont, itemFont, false);
				
				if(itemFont!=null) {
					info.setFont(itemFont);
				}
				
				// ....... selected cell background color
				selectionBackground = rowIndex % 2 != 0 ? m_style.getSelectedCellBackgroundOddRow() : null;
				if (selectionBackground == null)
					selectionBackground = m_style.getSelectedCellBackground();
			} else {
				cellFont = m_style.getCellFont();
				itemFont = info.getFont();
				itemFont = FontSupport.apply(cellFont, itemFont, false);
				
				if(itemFont!=null) {
					info.setFont(itemFont);
				}
				
				// ....... unselected cell background color
				selectionBackground = rowIndex % 2 != 0 ? m_style.getCellBackgroundOddRow() : null;
				if (selectionBackground == null)
					selectionBackground = m_style.getCellBackground();
			}

			

			// Only an empty background is filled, so the model's own cell background wins.
			if (selectionBackground != null && info.getBackground() == null)
				info.setBackground(selectionBackground);
			

			// ....... cell text shadow and text color
			TextShadow selectedCellShadow;
			ApplicationColor selectedCellForeColor;
			if (selected) {
				selectedCellShadow = rowIndex % 2 != 0 ? m_style.getSelectedCellShadowOddRow() : null;
				selectedCellForeColor = rowIndex % 2 != 0 ? m_style.getSelectedCellForeColorOddRow() : null;

				if (selectedCellForeColor == null)
					selectedCellForeColor = m_style.getSelectedCellForeColor();
				if (selectedCellShadow == null)
					selectedCellShadow = m_style.getSelectedCellShadow();
			} else {
				selectedCellShadow = rowIndex % 2 != 0 ? m_style.getCellShadowOddRow() : null;
				selectedCellForeColor = rowIndex % 2 != 0 ? m_style.getCellForeColorOddRow() : null;

				if (selectedCellForeColor == null)
					selectedCellForeColor = m_style.getCellForeColor();
				if (selectedCellShadow == null)
					selectedCellShadow = m_style.getCellShadow();
			}
			
			if (selectedCellShadow != null && info.getTextShadow() == null)
				info.setTextShadow(selectedCellShadow);

			if (selectedCellForeColor != null && info.getForeColor() == null)
				info.setForeColor(selectedCellForeColor);
		}
	}

	@Override
	public void fillItemInfo(int columnIndex, int rowIndex, boolean selected, ItemInfo info) {
		m_changing = true;

		if (m_model != null) {
			try {
				m_model.prefillItemInfo(columnIndex, rowIndex, selected, info);
			} catch (DataSourceException e) {
				getLog().println(LogConstants.ERROR, "RichTableControl: exception in item prefilling", e);
			}
		}

		applyStyleColorsToCell(columnIndex, rowIndex, selected, info);
		fillItemInfoFromActionListeners(columnIndex, rowIndex, selected, info);

		m_changing = false;
	}

	/**
	 * Each of these setters records the value and then pushes it to the widget.
	 */
	public void setColumnCount(int count) {
		IVirtualTableControl widget = getTableControl();
		m_columnCount = count;
		widget.setColumnCount(count);
	}

	public void setItemCount(int count) {
		IVirtualTableControl widget = getTableControl();
		m_itemCount = count;
		widget.setRowCount(count);
	}

	public void setMaxRowsPerPage(int maxRowsPerPage) {
		IVirtualTableControl widget = getTableControl();
		m_maxRowsPerPage = maxRowsPerPage;
		widget.setMaxRowsPerPage(maxRowsPerPage);
	}

	public void setMinRowsPerPage(int minRowsPerPage) {
		IVirtualTableControl widget = getTableControl();
		m_minRowsPerPage = minRowsPerPage;
		widget.setMinRowsPerPage(minRowsPerPage);
	}

	public void setNumberOfFrozenColumns(int columnCount) {
		IVirtualTableControl widget = getTableControl();
		m_frozenColumnCount = columnCount;
		widget.setNumberOfFrozenColumns(columnCount);
	}

	public int getSelectedRow() {
		return getTableControl().getSelectedRow();
	}

	public void setSelectedRow(int row) {
		// For a row above 0, rows 0 to row+24 are loaded into the model cache first. If the row is
		// still beyond the model's item count, the call returns without selecting anything. For
		// example, row 100 loads 0..124; if the model then holds 80 items, the selection is
		// ignored. Row 0, negative rows and calls without a model go straight to the widget.
		if (m_model != null && row > 0) {
			m_model.fillCache(0, row + 24);

			if (row >= m_model.getCurrentItemCount())
				return;
		}

		getTableControl().setSelectedRow(row);
	}

	public void setTwoLineColumnHeaders() {
		getTableControl().setColumnHeadersLineCount(2);
	}

	public void setOneLineColumnHeaders() {
		getTableControl().setColumnHeadersLineCount(1);
	}

	public void setColumnHeadersLineCount(int lines) {
		getTableControl().setColumnHeadersLineCount(lines);
	}

	public int getColumnCount() {
		return m_columnCount;
	}

	public int getItemCount() {
		return m_itemCount;
	}

	public int getMaxRowsPerPage() {
		return m_maxRowsPerPage;
	}

	public int getMinRowsPerPage() {
		return m_minRowsPerPage;
	}

	public int getNumberOfFrozenColumns() {
		return m_frozenColumnCount;
	}

	public void enableSettingsAutoSave(boolean enable) {
		getTableControl().enableSettingsAutoSave(enable);
	}

	public int getColumnWidthInPixels(int columnIndex) {
		return getTableControl().getColumnWidthInPixels(columnIndex);
	}

	public void setColumnWidth(int columnIndex, int type, int width) {
		// The widget receives the arguments in the order column, width, type.
		getTableControl().setColumnWidth(columnIndex, width, type);
	}

	public boolean isColumnResizeEnabled() {
		return getTableControl().isColumnResizeEnabled();
	}

	public void setHeaderFont(ApplicationFont font) {
		IVirtualTableControl widget = getTableControl();
		m_headerFont = font;
		widget.setHeaderFont(font);
	}

	public ApplicationFont getHeaderFont() {
		// Never returns null: if no header font is set, a new empty font is returned.
		return m_headerFont == null ? new ApplicationFont() : m_headerFont;
	}

	public int getTopRow() {
		return getTableControl().getTopRow();
	}

	public void setTopRow(int topRow) {
		getTableControl().setTopRow(topRow);
	}

	public void setVerticalPadding(int value) {
		getTableControl().setVerticalPadding(value);
	}

	public void enableColumnResize(boolean enable) {
		getTableControl().enableColumnResize(enable);
	}

	@Override
	public void setVisualStyle(VisualStyleHider visualStyleHider) {
		super.setVisualStyle(visualStyleHider);

		m_style = null;
		VisualStyle style = visualStyleHider.getStyle();
		if (style instanceof ContainerStyle) {
			applyFont(((ContainerStyle) style).getFont());
			m_style = ((ContainerStyle) style).Table;
		} else if (style instanceof TableStyle)
			m_style = (TableStyle) style;

		applyControlStyle(m_style);

		if (m_style != null && m_widget != null) {
			// The style's header font is merged into the current header font and stored only when
			// the merge yields a font.
			ApplicationFont headerFont = FontSupport.apply(m_style.getHeaderFont(), m_headerFont, false);
			if (headerFont != null)
				setHeaderFont(headerFont);

			applyTableStyle(m_style);
		}
	}

	public void setScrollIndicator(ScrollIndicator scrollIndicator) {
		// Widgets without scroll indicator support ignore this call silently.
		if (m_widget instanceof IHasScrollIndicator)
			((IHasScrollIndicator) m_widget).setScrollIndicator(scrollIndicator);
	}

	private void applyTableStyle(TableStyle style) {
		// Grid styling is applied first. Each overlay is then taken from the style only when its
		// field is still null, so once an overlay has been set, later styles do not replace it.
		super.applyGridStyle(style);

		if (style != null && m_widget != null) {
			if (m_frozenHeaderOverlay == null) {
				Background color = style.getFrozenHeaderOverlay();
				if (color != null)
					setFrozenHeaderOverlay(color);
			}

			if (m_scrollableHeaderOverlay == null) {
				Background color = style.getScrollableHeaderOverlay();
				if (color != null)
					setScrollableHeaderOverlay(color);
			}

			if (m_frozenCellsOverlay == null) {
				Background color = style.getFrozenCellsOverlay();
				if (color != null)
					setFrozenCellsOverlay(color);
			}

			if (m_scrollableCellsOverlay == null) {
				Background color = style.getScrollableCellsOverlay();
				if (color != null)
					setScrollableCellsOverlay(color);
			}
		}
	}

	public Background getFrozenHeaderOverlay() {
		return m_frozenHeaderOverlay;
	}

	/**
	 * Each overlay setter updates both the field and the widget; passing null clears the field,
	 * which lets the next style fill that overlay again.
	 */
	public void setFrozenHeaderOverlay(Background color) {
		m_frozenHeaderOverlay = color;
		getTableControl().setFrozenHeaderOverlay(color);
	}

	public Background getScrollableHeaderOverlay() {
		return m_scrollableHeaderOverlay;
	}

	public void setScrollableHeaderOverlay(Background color) {
		m_scrollableHeaderOverlay = color;
		getTableControl().setScrollableHeaderOverlay(color);
	}

	public Background getFrozenCellsOverlay() {
		return m_frozenCellsOverlay;
	}

	public void setFrozenCellsOverlay(Background color) {
		m_frozenCellsOverlay = color;
		getTableControl().setFrozenCellsOverlay(color);
	}

	public Background getScrollableCellsOverlay() {
		return m_scrollableCellsOverlay;
	}

	public void setScrollableCellsOverlay(Background color) {
		m_scrollableCellsOverlay = color;
		getTableControl().setScrollableCellsOverlay(color);
	}
}
