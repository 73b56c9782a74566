/*
 * Contract a sectioned table control offers its sections and widgets. It covers change notices for
 * cells, headers, footers and whole sections, forwarding of selection and enter-key events,
 * lookups of background and border per section, painting of cells, headers and footers, load
 * start, end and item-count reports, filling of cell, header and footer info objects from action
 * listeners, and preferred-size queries. A section is identified either by its Section object or
 * by an int index.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;
import com.telrebex.application.toolkit.ui.widgets.Section;

public interface SectionedTableActionCallback extends ControlActionCallback{
	void cellChanged(Section section);
	void sectionChanged(Section section);
	void footerChanged(Section section);	
	void headerChanged(Section section);
	void reloadSection(Section section);
	/**
	 * Header, footer and row events name the section by client index, and row events also carry
	 * originalRowIndex.
	 */
	void fireHeaderSelectionChanged(int clientIndex);
	void fireHeaderEnterKeyDown(int clientIndex);
	void fireSelectionChanged(int clientIndex, int originalRowIndex);
	void fireEnterKeyDown(int clientIndex, int originalRowIndex);
	void fireFooterSelectionChanged(int clientIndex);
	void fireFooterEnterKeyDown(int clientIndex);
	/**
	 * The header, footer and cell style lookups take a section index and return the background or
	 * border the table uses for that section.
	 */
	Background getSectionHeaderBackground(int sectionClientIndex);
	Border getSectionHeaderBorder(int sectionClientIndex);
	boolean hasSectionHeader(int sectionClientIndex);
	/**
	 * Header, footer and cell painting each have an overload that adds a pressed flag.
	 */
	public void paintCellHeader(IGraphics g, int sectionClientIndex, int x, int y, int w, int h, boolean isFocused);
	public void paintCellHeader(IGraphics g, int sectionClientIndex, int x, int y, int w, int h, boolean isFocused, boolean press);
	public void loadStarted(Section section);
	public void loadEnded(Section section);
	/**
	 * countOfItems gives the section's item count at the time of the call.
	 */
	public void countChanged(Section section, int countOfItems);
	
	/**
	 * Each fill method receives the info object along with an includedInActionCallback flag.
	 */
	public void fillItemInfoFromActionListeners(Section section, int charIndex, CellInfo info, boolean includedInActionCallback);
	public void fillHeaderInfoFromActionListeners(Section section, HeaderInfo info, boolean includedInActionCallback);
	public void fillFooterInfoFromActionListeners(Section section, FooterInfo info, boolean includedInActionCallback);
	public Background getSectionFooterBackground(int sectionIndex);
	public Border getSectionFooterBorder(int sectionIndex);
	public boolean hasSectionFooter(int sectionIndex);
	void paintCellFooter(IGraphics g, int clientIndex, int x, int y, int w,
			int h, boolean isFocused);
	void paintCellFooter(IGraphics g, int clientIndex, int x, int y, int w,
			int h, boolean isFocused, boolean isPressed);
	public Background getSectionFocusedCellBackground(int sectionIndex);
	public Border getSectionCellBorder(int sectionIndex);
	public Background getSectionCellBackground(int sectionIndex);
	public void paintCell(IGraphics graphics, int sectionIndex, int x, int y, int width, int height, int itemIndex, boolean isSelected, boolean isCursor, boolean pressed);
	public void paintCell(IGraphics graphics, int sectionIndex, int x, int y, int width, int height, int itemIndex, boolean isSelected, boolean isCursor);
	/**
	 * Preferred sizes are asked for per section, given the available width and height.
	 */
	public Dimension getPreferredCellSize(int sectionIndex, int width, int height);
	public Dimension getPreferredHeaderSize(int sectionIndex, int width, int height);
	public Dimension getPreferredFooterSize(int sectionIndex, int width, int height);
	public Dimension getContentPreferredSize(int width, int height);
	public Dimension getPreferredSize(int width, int height);
	/**
	 * The returned HasMetrics object describes the area that can be drawn.
	 */
	public HasMetrics getDrawableArea();
}
