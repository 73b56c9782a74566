package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.widgets.HasMetrics;

/**
 * The callback for {@link RepeatableControl RepeatableControl}
 *
 */
public interface RepeatableControlActionCallback extends ControlActionCallback {
    /**
     * @return The area, triggered by the control
     */
    HasMetrics  getDrawableArea();

    /**
     * get cell's unconfigured preferredSize
     * @return cell's preferred size
     */
    Dimension    getPrefferedCellSize(int group);

    /**
     * Check if a group could be selected
     * @param group    The group index to check
     * @return <code>true</code> if  the group could be selected
     */
    boolean          isCouldBeSelected(int group);

    /**
     * @param group
     * @return
     */
    boolean          hasMore(int group);

    /**
     * @param g
     * @param x
     * @param y
     * @param width
     * @param height
     * @param group
     * @param row
     * @param selected
     * @param focused
     */
    void             paint(IGraphics g, int x, int y, int width, int height, int group, int row, boolean selected, boolean focused);

    /**
     * @param group
     * @param offset
     * @param length
     */
    void             fillCache( final int group, final int offset, final int length);
    
    /**
     * Fire 'Enter Key' action for the row
     * 
     * @param group the group number
     * @param row the row number
     */
    void             fireEnterKeyDown(int group, int row);
    // ------------------------------------------------------------------
    // -------------------- other methods -------------------------------
    // ------------------------------------------------------------------

    /**
     * Fires selection change action
     * 
     * @param group the group number
     * @param row the row number
     */
    void             fireSelectionChanged(int group, int row);

    /**
     * @param group
     * @param row
     * @return
     */
    boolean          prefetchMoreRowsIfNeeded(int group, int row);

}
