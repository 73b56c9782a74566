/*
 * A heavyweight grid control drawn as table rows. It takes the UI row size, header size, UI row
 * count and selected index, with backgrounds for the header and for odd, even and focused rows.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.Background;

public interface IRichTableCanvasControl extends IHeavyweightControl, HasGrid
{
	public void setUIRowSize(int uiRowWidth, int uiRowHeight);
	public void setHeaderSize(int headerWidth, int headerHeight);
	public void setHeaderBackground(Background background);
	public void setOddUIRowBackground(Background background);
	public void setEvenUIRowBackground(Background background);
	public void setFocusedUIRowBackground(Background background);
	public void setUIRowCount(int uiRowCount);
	public void setSelectedIndex(int selectedIndex);
}
