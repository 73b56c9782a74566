package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.platform.IGraphics;

/**
 * Also receives data model changes, as it extends DataModelChangeListener.
 */
public interface TableViewCellCallback extends DataModelChangeListener {

    /**
     * Fill cache with objects.
     * 
     * @param index
     *            offset index
     * @param count
     *            count of objects to fill
     */
    void fillCache(int index, int count);

    /**
     * Returns total items count available in model.
     * 
     * @return count
     */
    int getItemCount();

    /**
     * Indicates that view has more items.
     * 
     * @return <code>true</code> if view has more items than currently cached; otherwise
     *         <code>false</code>
     */
    boolean hasCells();

    /**
     * Indicates whether more items available in model.
     * 
     * @return <code>true</code> if more items available in model
     */
    boolean hasMore();

    /**
     * Fire when selection changed.
     * 
     * @param index
     *            row index
     */
    void fireSelectionChanged(int index);

    /**
     * Fire when enter key down.
     * 
     * @param index
     *            row index
     */
    void fireKeyDown(int index);

    /**
     * The eight-argument form leaves out the marqueeMode flag; the nine-argument form carries it.
     */
    void paintView(IGraphics graphics, int offset, int top, int width, int height, int index,
            boolean selected, boolean focused);

    void paintView(IGraphics graphics, int offset, int top, int width, int height, int index,
            boolean selected, boolean focused, boolean marqueeMode);

    /**
     * Listeners are added and removed explicitly, so each add needs a matching remove.
     */
    void addSectionListener(TableViewListener listener);

    void removeSectionListener(TableViewListener listener);

    void notifyParentAboutModel();

    /**
     * All three size queries take the space available and return a Dimension for it.
     */
    Dimension getContentPreferredSize(int availableWidth, int availableHeight);

    Dimension getPreferredSize(int availableWidth, int availableHeight);

    Dimension getPreferredViewSize(int availableWidth, int availableHeight);

    Border getBorder();

}
