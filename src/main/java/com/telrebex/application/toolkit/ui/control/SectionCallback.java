/*
 * Contract a table section fulfils for its parent SectionedTableControl. Through it the parent
 * asks for item count, header and cell presence, borders and preferred sizes, has the section
 * paint its background, header, footer and cells, and forwards key and selection events that the
 * section passes on to its registered SectionListeners. Because it extends
 * DataModelChangeListener, a section also receives changes from its SectionDataModel.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.SectionDataModel;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.SectionStyle;

public interface SectionCallback  extends DataModelChangeListener {
	public int getItemCount();
	public boolean hasCells();
	public Border getHeaderBorder();
	public Border getCellBorder();
	public boolean hasHeader();
	public boolean hasMore();
	/**
	 * The section index and the amount are both supplied by the caller.
	 */
	public void fillCache(int sectionIndex, int amount);
	public void notifyParentAboutModel();
	public void addSectionListener(SectionListener listener);
	/**
	 * Listeners added here are the targets of the fire methods below.
	 */
	public void removeSectionListener(SectionListener listener);
	public void fireKeyDown(int modifiers);
	public void fireHeaderKeyDown();
	public void fireFooterKeyDown();
	public void fireSelectionChanged(int index);
	public void fireHeaderSelectionChanged();
	public void fireFooterSelectionChanged();
	public void paintBackground(IGraphics graphics, int x, int y, int width, int height);
	public void paintCellBackground(IGraphics graphics, int x, int y, int width, int height);
	public void paintFocusedCellBackground(IGraphics graphics, int x, int y, int width, int height);
	/**
	 * The pressed flag lets the header and footer backgrounds be painted differently while
	 * touched.
	 */
	public void paintHeaderBackground(IGraphics graphics, int x, int y, int width, int height, boolean isPressed);
	public void paintFooterBackground(IGraphics graphics, int x, int y, int width, int height, boolean isPressed);
	/**
	 * Header, footer and cell painting each come in two overloads, one without and one with an
	 * isPressed flag, so an implementation has to handle both.
	 */
	public void paintHeader(IGraphics graphics, int x, int y, int width, int height, boolean isFocused);
	public void paintHeader(IGraphics graphics, int x, int y, int width, int height, boolean isPressed, boolean isFocused);
	public void paintFooter(IGraphics graphics, int x, int y, int width, int height, boolean isFocused);
	public void paintFooter(IGraphics graphics, int x, int y, int width, int height, boolean isPressed, boolean isFocused);
	/**
	 * The index is the cell's position passed by the caller.
	 */
	public void paintCell(IGraphics graphics, int x, int y, int width, int height, int index, boolean isSelected, boolean isFocused);
	public void paintCell(IGraphics graphics, int x, int y, int width, int height, int index, boolean isSelected, boolean isFocused, boolean isPressed);
	public SectionDataModel getSectionModel();
	public void applySectionStyle(SectionStyle sectionStyle);
	/**
	 * The parent set here is the one getParent returns.
	 */
	public void setParent(SectionedTableControl parent);
	public SectionedTableControl getParent();
	/**
	 * Returns a boolean outcome for the given row.
	 */
	public boolean prefetchMoreRowsIfNeeded(int row);
	public Dimension getPreferredSize(int width, int height);
	public Dimension getPreferredHeaderSize(int width, int height);
	public Dimension getContentPreferredSize(int width, int height);
	/**
	 * This size query takes a row and column index, unlike the width-and-height queries above.
	 */
	public Dimension getPreferredCellSize(int rowIndex, int columnIndex);
}
