package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

/**
 * The interface which should be implemented b the platform specific control class
 */
public interface RichTableActionCallback extends TableControlActionCallback {
    /**
     * @return Displayed UI-rows count
     */
    int  getUIRowCount();

    /**
     * @param col
     * @param uiRow
     * @return
     */
    Dimension _getPreferredSize(int col, int uiRow);

    /**
     * @param g
     * @param x
     * @param y
     * @param w
     * @param h
     */
    void _paintHeader(IGraphics g, int x, int y, int w, int h);

    /**
     * @param g
     * @param x
     * @param y
     * @param w
     * @param h
     * @param ui
     */
    void _paintUIRow(IGraphics g, int x, int y, int w, int h, int ui);

    /**
     * checks if this control has header
     * @return <code>true</code> if header if there is one, <code>false</code> otherwise
     */
    abstract boolean hasHeader();
    
    /**
     * Both use UI-row indices, the same numbering as the uiRow parameter of _getPreferredSize.
     */
    int _getFocusedUIRow();
    void setFocusedUIRow(int uiRow);
}
