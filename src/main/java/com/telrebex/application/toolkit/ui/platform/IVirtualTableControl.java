package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;

/**
 * Heavyweight table sized by setRowCount and setColumnCount; row and column arguments are indexes
 * within those counts. Wrap a batch of changes in startUpdate and endUpdate, always called as a
 * pair, so the control avoids work on each change. Frozen and scrollable areas take separate
 * overlays for headers and for cells. setColumnWidth reads the desired width according to
 * widthType, so getColumnWidthInPixels can return a different number. setMinRowsPerPage and
 * setMaxRowsPerPage bound how many rows one page shows.
 */
public interface IVirtualTableControl extends IHeavyweightControl, HasFrozenColumns, HasGrid {
	
	/**
	 * enables/disables user column resizing
	 * @param enable
	 */
	public void enableColumnResize(boolean enable);	

	/**
	 * enables/disables automatic settings persistence  
	 *  	 
	 * @param enable
	 */
	public void enableSettingsAutoSave(boolean enable);	

	/**
	 * signals the end of an updating transaction
	 * clients should call this in pair with startUpdate to improve performance
	 * 
	 */
	public void endUpdate();
	
	/**
	 * returns the current width of a column
	 * 
	 * @param column
	 * @return
	 */
	public int getColumnWidthInPixels(int column);
	
	/**
	 * returns the current selected row
	 * 
	 * @return
	 */
	public int getSelectedRow();

	/**
	 * returns the current top row
	 * 
	 * @return
	 */
	public int getTopRow();	
	
	/**
	 * returns true if column resize is enabled/disabled
	 * 
	 * @return
	 */
	public boolean isColumnResizeEnabled();

	/**
	 * sets the number of columns
	 * 
	 * @param count
	 */
	public void setColumnCount(int count);

	/**
	 * sets the number of lines to display per column header
	 * 
	 * @param lineCount
	 */
	public void setColumnHeadersLineCount(int lineCount);

	/**
	 * sets the width of a column
	 * 
	 * @param column
	 * @param desiredColumnWidth
	 * @param widthType
	 */
	public void setColumnWidth(int column, int desiredColumnWidth, int widthType);

	/**
	 * sets the background image to draw per frozen cell
	 * 
	 * @param bgImage
	 */
	public void setFrozenCellsOverlay(Background bgImage);
	
	/**
	 * sets the background image to draw per frozen header
	 * 
	 * @param bgImage
	 */
	public void setFrozenHeaderOverlay(Background bgImage);	

	/**
	 * sets the font to use for drawing column headers
	 * 
	 * @param font
	 */
	public void setHeaderFont(ApplicationFont font);
	
	/**
	 * sets the maximum number of rows that will be visible for one page
	 * 
	 * @param count
	 */
	public void setMaxRowsPerPage(int count);
	
	/**
	 * sets the minimum number of rows that will be visible for one page
	 * 
	 * @param count
	 */
	public void setMinRowsPerPage(int count);	

	/**
	 * sets the number of rows
	 * 
	 * @param count
	 */
	public void setRowCount(int count);

	/**
	 * sets the background image to draw per row
	 * 
	 * @param bgImage
	 */
	public void setScrollableCellsOverlay(Background bgImage);	
	
	/**
	 * sets the background image to draw per column header
	 * 
	 * @param bgImage
	 */
	public void setScrollableHeaderOverlay(Background bgImage);

	/**
	 * sets the current selected row
	 * 
	 * @param selectedRow
	 */
	public void setSelectedRow(int selectedRow);		
	
	/**
	 * sets the new top row
	 * 
	 */
	public void setTopRow(int topRow);		

	/**
	 * sets the vertical padding of each cell in pixels
	 * 
	 * @param padding
	 */
	public void setVerticalPadding(int padding);

	/**
	 * signals the start of an updating transaction
	 * clients can call this in pair with endUpdate to improve performance
	 * 
	 */
	public void startUpdate();


}
