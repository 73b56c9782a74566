/*
 * Presents one DataRow as a sectioned model. Header, footer and row content is laid out in six
 * MultiTableLayout containers: a normal one and a frozen one for each part. Every add call routes
 * to one of the private addLayout helpers. Each helper inserts into the chosen layout, fires a
 * model change event typed by section, and returns the layout's index. setRow pushes the row into
 * both row layouts, and bind hands that same row to every cell while selecting the requested
 * index. Reloads are bracketed by start and end events, and the end event is fired in a finally
 * block.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.layout.MultiTableLayout;
import com.telrebex.application.toolkit.ui.model.SectionDataModel;
import com.telrebex.application.toolkit.ui.model.SectionModelEvent;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.clientvdsc.application.datasource.DataSourceAttribute;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.bl.datasource.DataSourceEvent;

/**
 * Implements SectionDataModel on top of MultiComponent. The single row it holds comes from the
 * base class, and the header and footer rows are stored in their own layouts.
 */
public class MultiValueSectionComponent extends MultiComponent implements
		SectionDataModel {

	/**
	 * A value of -1 means no explicit count was given. getRowCount then derives 0 or 1 from
	 * whether a row is present.
	 */
	private int m_count = -1;
	/**
	 * Holds the selected index as given, with no range check. It starts at -1 and is put back to
	 * -1 on every fireDataRowChange.
	 */
	private int m_selected = -1;

	/**
	 * These initializers run only after the superclass constructor returns. Until then the six
	 * fields are null, which is the case the null checks in bind and setParent allow for.
	 */
	MultiTableLayout m_headerContainer = new MultiTableLayout(getLog());
	MultiTableLayout m_frozenHeaderContainer = new MultiTableLayout(getLog());
	MultiTableLayout m_footerContainer = new MultiTableLayout(getLog());
	MultiTableLayout m_frozenFooterContainer = new MultiTableLayout(getLog());
	MultiTableLayout m_rowsContainer = new MultiTableLayout(getLog());
	MultiTableLayout m_frozenRowsContainer = new MultiTableLayout(getLog());

	public MultiValueSectionComponent(UIApplication application, String name) {
		super(application, name);
	}

	@Override
	public void add(Component component) {
		// Every component added through the generic add gets this same fixed constraint string and
		// goes into the non-frozen row layout.
		String settings = "hfill=fill";
		// The component's own name is passed as the name. addLayoutComponent then sets it as the
		// component name and may also use it as the displayed value.
		addRowComponent(component.getName(), component, settings);
	}

	@Override
	public void remove(Component component) {
		// Only the non-frozen row layout is affected. Frozen rows, header and footer keep their
		// content, and no model change event is fired.
		m_rowsContainer.remove(component);
	}

	@Override
	public void clear() {
		// Empties only the non-frozen row layout, without firing an event, as remove does.
		m_rowsContainer.clear();
	}

	/**
	 * The header getters and setters below forward directly to the header layout or its frozen
	 * twin. Nothing is cached here, so a read returns whatever the layout currently holds.
	 */
	@Override
	public int getHeaderHGap() {
		return m_headerContainer.getHGap();
	}

	@Override
	public int getFrozenHeaderHGap() {
		return m_frozenHeaderContainer.getHGap();
	}

	@Override
	public int getHeaderVGap() {
		return m_headerContainer.getVGap();
	}

	@Override
	public int getFrozenHeaderVGap() {
		return m_frozenHeaderContainer.getVGap();
	}

	@Override
	public void setHeaderBorder(Border border) {
		m_headerContainer.setBorder(border);
	}

	@Override
	public void setFrozenHeaderBorder(Border border) {
		m_frozenHeaderContainer.setBorder(border);
	}

	@Override
	public void setHeaderColumnWidth(int column, int type, int value) {
		// The type and value pair is passed through unchanged, and its meaning is defined by
		// MultiTableLayout. The same holds for every column width and row height setter in this
		// class.
		m_headerContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setFrozenHeaderColumnWidth(int column, int type, int value) {
		m_frozenHeaderContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setHeaderHGap(int gap) {
		m_headerContainer.setHGap(gap);
	}

	@Override
	public void setFrozenHeaderHGap(int gap) {
		m_frozenHeaderContainer.setHGap(gap);
	}

	@Override
	public void setHeaderRowHeight(int row, int type, int value) {
		m_headerContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setFrozenHeaderRowHeight(int row, int type, int value) {
		m_frozenHeaderContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setHeaderVGap(int gap) {
		m_headerContainer.setVGap(gap);
	}

	@Override
	public void setFrozenHeaderVGap(int gap) {
		m_frozenHeaderContainer.setVGap(gap);
	}

	@Override
	public int startNewHeaderLine() {
		// Returns the index the header layout reports for the row it starts. Later additions to
		// the header land in that row.
		return m_headerContainer.startNewRow();
	}

	@Override
	public int startNewFrozenHeaderLine() {
		return m_frozenHeaderContainer.startNewRow();
	}

	@Override
	public int startNewHeaderLayout() {
		return m_headerContainer.startNewLayout();
	}

	@Override
	public int startNewFrozenHeaderLayout() {
		return m_frozenHeaderContainer.startNewLayout();
	}

	@Override
	public int getHeaderCount() {
		// Fixed at 1 whether or not a header row was set. hasHeaderRow is the check for actual
		// content.
		return 1;
	}

	@Override
	public boolean hasHeaderRow() {
		return m_headerContainer.hasRow();
	}

	@Override
	public DataRow getHeaderRow() {
		// Returns the row stored in the header layout by setHeaderRow. It is independent of the
		// row set through setRow.
		return m_headerContainer.getRow();
	}

	@Override
	public void setHeaderRow(DataRow row) {
		m_headerContainer.setRow(row);
	}

	/**
	 * The footer members mirror the header ones, one to one, against the footer layout and its
	 * frozen twin.
	 */
	@Override
	public int getFooterHGap() {
		return m_footerContainer.getHGap();
	}

	@Override
	public int getFrozenFooterHGap() {
		return m_frozenFooterContainer.getHGap();
	}

	@Override
	public int getFooterVGap() {
		return m_footerContainer.getVGap();
	}

	@Override
	public int getFrozenFooterVGap() {
		return m_frozenFooterContainer.getVGap();
	}

	@Override
	public void setFooterColumnWidth(int column, int type, int value) {
		m_footerContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setFrozenFooterColumnWidth(int column, int type, int value) {
		m_frozenFooterContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setFooterBorder(Border border) {
		m_footerContainer.setBorder(border);
	}

	@Override
	public void setFrozenFooterBorder(Border border) {
		m_frozenFooterContainer.setBorder(border);
	}

	@Override
	public void setFooterHGap(int gap) {
		m_footerContainer.setHGap(gap);
	}

	@Override
	public void setFrozenFooterHGap(int gap) {
		m_frozenFooterContainer.setHGap(gap);
	}

	@Override
	public void setFooterRowHeight(int row, int type, int value) {
		m_footerContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setFrozenFooterRowHeight(int row, int type, int value) {
		m_frozenFooterContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setFooterVGap(int gap) {
		m_footerContainer.setVGap(gap);
	}

	@Override
	public void setFrozenFooterVGap(int gap) {
		m_frozenFooterContainer.setVGap(gap);
	}

	@Override
	public int startNewFooterLine() {
		return m_footerContainer.startNewRow();
	}

	@Override
	public int startNewFrozenFooterLine() {
		return m_frozenFooterContainer.startNewRow();
	}

	@Override
	public int startNewFooterLayout() {
		return m_footerContainer.startNewLayout();
	}

	@Override
	public int startNewFrozenFooterLayout() {
		return m_frozenFooterContainer.startNewLayout();
	}

	@Override
	public int getFooterCount() {
		// Fixed at 1, as getHeaderCount is, regardless of content.
		return 1;
	}

	@Override
	public boolean hasFooterRow() {
		return m_footerContainer.hasRow();
	}

	@Override
	public DataRow getFooterRow() {
		return m_footerContainer.getRow();
	}

	@Override
	public void setFooterRow(DataRow row) {
		m_footerContainer.setRow(row);
	}

	/**
	 * The row members act on the layouts that setRow and bind also use.
	 */
	@Override
	public int getRowHGap() {
		return m_rowsContainer.getHGap();
	}

	@Override
	public int getFrozenRowHGap() {
		return m_frozenRowsContainer.getHGap();
	}

	@Override
	public int getRowVGap() {
		return m_rowsContainer.getVGap();
	}

	@Override
	public int getFrozenRowVGap() {
		return m_frozenRowsContainer.getVGap();
	}

	@Override
	public void setRowColumnWidth(int column, int type, int value) {
		m_rowsContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setFrozenRowColumnWidth(int column, int type, int value) {
		m_frozenRowsContainer.setColumnWidth(column, type, value);
	}

	@Override
	public void setBorder(Border border) {
		// This override applies the border to the non-frozen row layout only. It is not applied to
		// the header or footer layouts.
		m_rowsContainer.setBorder(border);
	}

	@Override
	public void setFrozenBorder(Border border) {
		m_frozenRowsContainer.setBorder(border);
	}

	@Override
	public void setRowHGap(int gap) {
		m_rowsContainer.setHGap(gap);
	}

	@Override
	public void setFrozenRowHGap(int gap) {
		m_frozenRowsContainer.setHGap(gap);
	}

	@Override
	public void setRowHeight(int row, int type, int value) {
		m_rowsContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setFrozenRowHeight(int row, int type, int value) {
		m_frozenRowsContainer.setRowHeight(row, type, value);
	}

	@Override
	public void setRowVGap(int gap) {
		m_rowsContainer.setVGap(gap);
	}

	@Override
	public void setFrozenRowVGap(int gap) {
		m_frozenRowsContainer.setVGap(gap);
	}

	@Override
	public int startNewRowLine() {
		return m_rowsContainer.startNewRow();
	}

	@Override
	public int startNewFrozenRowLine() {
		return m_frozenRowsContainer.startNewRow();
	}

	@Override
	public int startNewRowLayout() {
		return m_rowsContainer.startNewLayout();
	}

	@Override
	public int startNewFrozenRowLayout() {
		return m_frozenRowsContainer.startNewLayout();
	}

	public void setCellCount(int count) {
		// A negative count restores the default. For example, setCellCount(5) makes getRowCount
		// return 5, and setCellCount(-1) afterwards returns it to 0 or 1.
		m_count = count;
	}

	@Override
	public int getRowCount() {
		// Example: with m_count -1 and a row set, the inner test gives 1, and with no row it gives
		// 0. With m_count 3, the result is 3 whatever row is present.
		return (m_count < 0) ? hasRow() ? 1 : 0 : m_count;
	}

	@Override
	public boolean hasRow() {
		return super.hasRow();
	}

	@Override
	public DataRow getRow() {
		return super.getRow();
	}

	@Override
	public void setRow(DataRow row) {
		// The base class is updated first so that hasRow and getRow already see the new row. Both
		// row layouts then receive that same row, while the header and footer rows stay as they
		// were.
		super.setRow(row);
		m_rowsContainer.setRow(row);
		m_frozenRowsContainer.setRow(row);
	}

	@Override
	public boolean hasMoreRows() {
		// No further rows are ever reported and the page size is 0, because all content comes from
		// the one held row.
		return false;
	}

	@Override
	public int getPageSize() {
		return 0;
	}

	@Override
	public int getSelectedItem() {
		// Returns the stored index as it is. Selection in the layouts is changed separately, by
		// bind.
		return m_selected;
	}

	@Override
	public void setSelectedItem(int selected) {
		m_selected = selected;
	}

	// Model change event types: 23 = row, 24 = header, 25 = footer content added.

	@Override
	public final int addRowComponent(String name, Component component,
			String constraints) {
		// Each name-first overload reaches the name helper with the name and component arguments
		// swapped. Its event type comes from the section the layout belongs to.
		return addLayoutComponent(m_rowsContainer,
				23, component, name,
				constraints);
	}

	@Override
	public final int addFrozenRowComponent(String name, Component component,
			String constraints) {
		return addLayoutComponent(m_frozenRowsContainer,
				23, component, name,
				constraints);
	}

	@Override
	public final int addHeaderComponent(Stamp stamp, Component component,
			String constraints) {
		// Stamp overloads pass the stamp and the component to the layout together. Unlike the name
		// helper, they neither set the component name nor touch its value.
		return addLayoutComponent(m_headerContainer,
				24, stamp, component,
				constraints);
	}

	@Override
	public final int addFrozenHeaderComponent(Stamp stamp, Component component,
			String constraints) {
		return addLayoutComponent(m_frozenHeaderContainer,
				24, stamp, component,
				constraints);
	}

	@Override
	public final int addFooterComponent(Stamp stamp, Component component,
			String constraints) {
		return addLayoutComponent(m_footerContainer,
				25, stamp, component,
				constraints);
	}

	@Override
	public final int addFrozenFooterComponent(Stamp stamp, Component component,
			String constraints) {
		return addLayoutComponent(m_frozenFooterContainer,
				25, stamp, component,
				constraints);
	}

	@Override
	public final int addRowComponent(Stamp stamp, Component component,
			String constraints) {
		return addLayoutComponent(m_rowsContainer,
				23, stamp, component,
				constraints);
	}

	@Override
	public final int addFrozenRowComponent(Stamp stamp, Component component,
			String constraints) {
		return addLayoutComponent(m_frozenRowsContainer,
				23, stamp, component,
				constraints);
	}

	@Override
	public final int addHeaderComponent(String name, Component component,
			String constraints) {
		return addLayoutComponent(m_headerContainer,
				24, component, name,
				constraints);
	}

	@Override
	public final int addFrozenHeaderComponent(String name,
			Component component, String constraints) {
		return addLayoutComponent(m_frozenHeaderContainer,
				24, component, name,
				constraints);
	}

	@Override
	public final int addFooterComponent(String name, Component component,
			String constraints) {
		return addLayoutComponent(m_footerContainer,
				25, component, name,
				constraints);
	}

	@Override
	public final int addFrozenFooterComponent(String name,
			Component component, String constraints) {
		return addLayoutComponent(m_frozenFooterContainer,
				25, component, name,
				constraints);
	}

	@Override
	public final int addRowSpacer(int width, int height, String constraints) {
		// Spacers take their width and height as given. The layout's returned index is passed back
		// after the section's event fires.
		return addLayoutSpacer(m_rowsContainer,
				23, width, height, constraints);
	}

	@Override
	public final int addFrozenRowSpacer(int width, int height,
			String constraints) {
		return addLayoutSpacer(m_frozenRowsContainer,
				23, width, height, constraints);
	}

	@Override
	public final int addHeaderSpacer(int width, int height, String constraints) {
		return addLayoutSpacer(m_headerContainer,
				24, width, height, constraints);
	}

	@Override
	public final int addFrozenHeaderSpacer(int width, int height,
			String constraints) {
		return addLayoutSpacer(m_frozenHeaderContainer,
				24, width, height, constraints);
	}

	@Override
	public final int addFooterSpacer(int width, int height, String constraints) {
		return addLayoutSpacer(m_footerContainer,
				25, width, height, constraints);
	}

	@Override
	public final int addFrozenFooterSpacer(int width, int height,
			String constraints) {
		return addLayoutSpacer(m_frozenFooterContainer,
				25, width, height, constraints);
	}

	@Override
	public final int addRowStamp(Stamp stamp, String constraints) {
		// Adds the stamp by itself, with no component, to the row layout, then fires the row
		// event.
		return addLayoutStamp(m_rowsContainer,
				23, stamp, constraints);
	}

	@Override
	public final int addFrozenRowStamp(Stamp stamp, String constraints) {
		return addLayoutStamp(m_frozenRowsContainer,
				23, stamp, constraints);
	}

	@Override
	public final int addHeaderStamp(Stamp stamp, String constraints) {
		return addLayoutStamp(m_headerContainer,
				24, stamp, constraints);
	}

	@Override
	public final int addFrozenHeaderStamp(Stamp stamp, String constraints) {
		return addLayoutStamp(m_frozenHeaderContainer,
				24, stamp, constraints);
	}

	@Override
	public final int addFooterStamp(Stamp stamp, String constraints) {
		return addLayoutStamp(m_footerContainer,
				25, stamp, constraints);
	}

	@Override
	public final int addFrozenFooterStamp(Stamp stamp, String constraints) {
		return addLayoutStamp(m_frozenFooterContainer,
				25, stamp, constraints);
	}

	@Override
	public int addRow(String name, String constraints) {
		// Creates a new text component whose name doubles as its shown text, unless the new
		// component already has attributes.
		return addLayoutLabel(m_rowsContainer,
				23, name, constraints);
	}

	@Override
	public int addFrozendRow(String name, String constraints) {
		return addLayoutLabel(m_frozenRowsContainer,
				23, name, constraints);
	}

	@Override
	public final int addHeader(String name, String constraints) {
		return addLayoutLabel(m_headerContainer,
				24, name, constraints);
	}

	@Override
	public final int addFrozenHeader(String name, String constraints) {
		return addLayoutLabel(m_frozenHeaderContainer,
				24, name, constraints);
	}

	@Override
	public final int addFooter(String name, String constraints) {
		return addLayoutLabel(m_footerContainer,
				25, name, constraints);
	}

	@Override
	public final int addFrozenFooter(String name, String constraints) {
		return addLayoutLabel(m_frozenFooterContainer,
				25, name, constraints);
	}

	@Override
	public final int addRowAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		// Adds a text component bound by attribute name instead of showing fixed text. A null
		// attribute yields a component with no attribute and no value set.
		return addLayoutAttribute(m_rowsContainer,
				23, name, attribute,
				constraints);
	}

	@Override
	public final int addFrozenRowAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		return addLayoutAttribute(m_frozenRowsContainer,
				23, name, attribute,
				constraints);
	}

	@Override
	public final int addHeaderAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		return addLayoutAttribute(m_headerContainer,
				24, name, attribute,
				constraints);
	}

	@Override
	public final int addFrozenHeaderAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		return addLayoutAttribute(m_frozenHeaderContainer,
				24, name, attribute,
				constraints);
	}

	@Override
	public final int addFooterAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		return addLayoutAttribute(m_footerContainer,
				25, name, attribute,
				constraints);
	}

	@Override
	public final int addFrozenFooterAttribute(String name,
			DataSourceAttribute attribute, String constraints) {
		return addLayoutAttribute(m_frozenFooterContainer,
				25, name, attribute,
				constraints);
	}

	/**
	 * Shared path for adding a named component. The name is set, a default value may be set, the
	 * component is inserted, and then the section's event is fired.
	 */
	private int addLayoutComponent(MultiTableLayout layout, int type,
			Component component, String name, String constraints) {
		component.setComponentName(name);
		// Example: a HasText component named "Total" with no attributes gets "Total" as its value.
		// A component that has attributes, or is not HasText, keeps its value unchanged.
		if (!component.hasAttributes() && component instanceof HasText) {
			component.setValue(name);
		}
		// The event fires only after the insert returns. If the layout throws, no event is sent,
		// and listeners never see a change that did not happen.
		int index = layout.addLayoutComponent(component, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	private int addLayoutComponent(MultiTableLayout layout, int type,
			Stamp stamp, Component component, String constraints) {
		int index = layout.addLayoutComponent(stamp, component, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	private int addLayoutLabel(MultiTableLayout layout, int type, String name,
			String constraints) {
		// Built with the application held by the base class. Each call makes a new component, so
		// calling it twice with the same name adds two separate entries.
		TextComponent component = new TextComponent(super.getApplication(), name);
		component.setComponentName(name);
		// The instanceof test is not needed here, because TextComponent is used directly. Only the
		// attribute check decides whether the name becomes the value.
		if (!component.hasAttributes()) {
			component.setValue(name);
		}
		int index = layout.addLayoutComponent(component, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	private int addLayoutSpacer(MultiTableLayout layout, int type, int width,
			int height, String constraints) {
		// The index returned comes from the layout's spacer insert and is handed back to the
		// section-specific caller unchanged.
		int index = layout.addLayoutSpacer(width, height, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	private int addLayoutStamp(MultiTableLayout layout, int type, Stamp stamp,
			String constraints) {
		// Same insert-then-notify order as the other helpers, for a stamp with no component.
		int index = layout.addLayoutStamp(stamp, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	private int addLayoutAttribute(MultiTableLayout layout, int type,
			String name, DataSourceAttribute attribute, String constraints) {
		TextComponent component = new TextComponent(super.getApplication(), name);
		component.setComponentName(name);
		if (attribute != null) {
			// Only the attribute's name is stored on the component, not the attribute object
			// itself.
			component.addAttribute(attribute.getName());
		}
		int index = layout.addLayoutComponent(component, constraints);
		fireModelChangeEvent(type);
		return index;
	}

	// Event types 21 and 22 bracket an update: start and end.
	@Override
	protected void fireDataRowChange() {
		// The start event goes out before the selection is cleared and the base class propagates
		// the row change. Listeners handling the base notification therefore already see the
		// selection at -1.
		try {
			fireModelChangeEvent(SectionModelEvent.RELOAD_SECTION_START);
			m_selected = -1;
			super.fireDataRowChange();
		}
		finally {
			// Being in finally, the end event is sent even when the base class throws. A start
			// event is therefore always followed by an end event.
			fireModelChangeEvent(SectionModelEvent.RELOAD_SECTION_END);
		}
	}

	@Override
	public void handleDataChangeEvent(DataSourceEvent event) {
		// Brackets data source changes with the same start and end events. Unlike
		// fireDataRowChange, it leaves the selection unchanged.
		try {
			fireModelChangeEvent(SectionModelEvent.RELOAD_SECTION_START);
			super.handleDataChangeEvent(event);
		}
		finally {
			fireModelChangeEvent(SectionModelEvent.RELOAD_SECTION_END);
		}
	}

	@Override
	public MultiTableLayout getHeaderContainer() {
		// These getters return the live layout objects. Changes made through them bypass the model
		// change events that the add methods fire.
		return m_headerContainer;
	}

	@Override
	public MultiTableLayout getFrozenHeaderContainer() {
		return m_frozenHeaderContainer;
	}

	@Override
	public MultiTableLayout getFooterContainer() {
		return m_footerContainer;
	}

	@Override
	public MultiTableLayout getFrozenFooterContainer() {
		return m_frozenFooterContainer;
	}

	@Override
	public MultiTableLayout getRowContainer() {
		return m_rowsContainer;
	}

	@Override
	public MultiTableLayout getFrozenRowContainer() {
		return m_frozenRowsContainer;
	}

	@Override
	public void bindHeader(HeaderInfo info) {
		// Hands over the row stored in the header layout by setHeaderRow, whatever it currently
		// is.
		info.setDataRow(getHeaderRow());
	}

	@Override
	public void bindFooter(FooterInfo info) {
		// Same as bindHeader, but with the footer layout's row.
		info.setDataRow(getFooterRow());
	}

	@Override
	public void bind(int row, CellInfo info) {
		// Every row index is bound to the same single DataRow; the index only moves the selection
		// inside the rows and frozen rows layouts.
		info.setDataRow(getRow());
		// Both row layouts select the same index on each bind. The null checks keep the call from
		// failing before the field initializers have run.
		if (m_rowsContainer != null) {
			m_rowsContainer.select(row);
		}
		if (m_frozenRowsContainer != null) {
			m_frozenRowsContainer.select(row);
		}
	}

	@Override
	public void setParent(HasMetrics metrics) {
		// Gives all six layouts the same metrics parent, each guarded against a null field for the
		// reason noted at the field initializers.
		if (m_headerContainer != null) {
			m_headerContainer.setParent(metrics);
		}
		if (m_frozenHeaderContainer != null) {
			m_frozenHeaderContainer.setParent(metrics);
		}
		if (m_footerContainer != null) {
			m_footerContainer.setParent(metrics);
		}
		if (m_frozenFooterContainer != null) {
			m_frozenFooterContainer.setParent(metrics);
		}
		if (m_rowsContainer != null) {
			m_rowsContainer.setParent(metrics);
		}
		if (m_frozenRowsContainer != null) {
			m_frozenRowsContainer.setParent(metrics);
		}
	}

	/**
	 * Does nothing. firstRow and rowCount are ignored, because every row index binds to the single
	 * row already held.
	 */
	@Override
	public void fillCache(int firstRow, int rowCount) {

	}

}
