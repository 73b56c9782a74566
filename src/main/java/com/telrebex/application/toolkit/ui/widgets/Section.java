/*
 * Section is a table section widget: it takes a section data model and shows its header, footer
 * and row cells. Each part comes as a scrolling layout and a frozen one, taken from the model when
 * the model is set. A SectionedTableControl parent asks the section to measure, paint and scroll
 * these parts. Model change events and widget change reasons go through one dispatcher that tells
 * the parent which part changed. Section listeners, held in a locked list, are called in turn to
 * fill header, footer and cell info before each paint. They also hear about selection and enter
 * key events.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Container;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.CellInfo;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.component.FooterInfo;
import com.telrebex.application.toolkit.ui.component.HeaderInfo;
import com.telrebex.application.toolkit.ui.component.MultiRowSectionComponent;
import com.telrebex.application.toolkit.ui.control.SectionCallback;
import com.telrebex.application.toolkit.ui.control.SectionListener;
import com.telrebex.application.toolkit.ui.control.SectionedTableControl;
import com.telrebex.application.toolkit.ui.layout.MultiTableLayout;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.DataModelChangeListener;
import com.telrebex.application.toolkit.ui.model.SectionDataModel;
import com.telrebex.application.toolkit.ui.model.SectionModelEvent;
import com.telrebex.application.toolkit.ui.model.TableDataModelChangeEvent;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.SectionStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.common.core.bl.ArrayImpl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class Section extends Container implements SectionCallback, DataModelChangeListener,
        WidgetListener {
    /**
     * Shared zero-length array returned by getSectionListeners when no listener was ever added, so
     * no new array is made for each dispatch.
     */
    protected static final SectionListener[] EMPTY = new SectionListener[0];

    /**
     * The model every container and paint call reads from; setDataModel registers this section as
     * its change listener and cleanDataModel removes that registration.
     */
    protected SectionDataModel m_model;
    /**
     * Receives every layout, count and load notification; many paths do nothing while it is null.
     */
    protected SectionedTableControl m_parent;
    /**
     * Six layout containers copied from the model in setFromDataModel: header, footer and cell
     * (row) parts, each with a scrolling and a frozen variant.
     */
    protected MultiTableLayout m_sectionHeaderContainer;
    protected MultiTableLayout m_sectionFrozenHeaderContainer;
    protected MultiTableLayout m_sectionFooterContainer;
    protected MultiTableLayout m_sectionFrozenFooterContainer;
    protected MultiTableLayout m_sectionContainer;
    protected MultiTableLayout m_sectionFrozenContainer;
    /**
     * Normal and focused backgrounds for each part; the paint methods pick the focused one when
     * the selected flag is set.
     */
    protected Background m_headerBackground;
    protected Background m_footerBackground;
    protected Background m_focusedHeaderBackground;
    protected Background m_focusedFooterBackground;
    protected Background m_cellBackground;
    protected Background m_focusedCellBackground;

    /**
     * True while this section is pushing changes into the model or to listeners. While it is set,
     * modelChanged drops every event except count changes, and prefetching is skipped.
     */
    protected boolean m_changing;
    /**
     * Created on the first addSectionListener call, and guarded by m_listenersLock together with
     * every read of it.
     */
    private ArrayImpl m_listeners;
    private final Object m_listenersLock = new Object();
    /**
     * Per-part default item styles filled by applySectionStyle and pushed to the containers by
     * updateContainers.
     */
    private Stamp m_headerItemVisualElement = new Stamp();
    private Stamp m_footerItemVisualElement = new Stamp();
    private Stamp m_cellItemVisualElement = new Stamp();
    /**
     * Horizontal scroll state for each part: the index of the leftmost column and the pixel offset
     * built up by scrolling past earlier columns.
     */
    private int m_currentHeaderScrollIndex;
    private int m_currentHeaderScrollAmount;
    private int m_currentFooterScrollIndex;
    private int m_currentFooterScrollAmount;
    private int m_currentScrollIndex;
    private int m_currentScrollAmount;
    private boolean m_isHorizontallyScrollable = true;
    protected int m_index;

    /**
     * Creates the section with no model; one is set through setDataModel, or made lazily by the
     * container getters.
     */
    public Section(UIApplication application, String id) {
        super(application, id);
    }

    public boolean isHorizontallyScrollable() {
        return m_isHorizontallyScrollable;
    }

    /**
     * Sets whether the Section is horizontally scrollable.
     *
     * @param isHorizontallyScrollable true if the Section may scroll horizontally
     */
    public void setHorizontallyScrollable(boolean isHorizontallyScrollable) {
        this.m_isHorizontallyScrollable = isHorizontallyScrollable;
    }

    public int getCurrentScrollAmount() {
        return m_currentScrollAmount;
    }

    public int getCurrentHeaderScrollAmount() {
        return m_currentHeaderScrollAmount;
    }

    public int getCurrentFooterScrollAmount() {
        return m_currentFooterScrollAmount;
    }

    /**
     * Indicates which column is leftmost visible when scrolling.
     * @return The current scroll index indicating the first partially to completely visible column.
     */
    public int getCurrentScrollIndex() {
        return m_currentScrollIndex;
    }

    public int getCurrentHeaderScrollIndex() {
        return m_currentHeaderScrollIndex;
    }

    public int getCurrentFooterScrollIndex() {
        return m_currentFooterScrollIndex;
    }

    /**
     * Sets the cell scroll state directly with no range check; the caller keeps index and amount
     * consistent with each other.
     */
    public void adjustScroll(int index, int amount) {
        m_currentScrollIndex = index;
        m_currentScrollAmount = amount;
    }

    public void adjustHeaderScroll(int index, int amount) {
        m_currentHeaderScrollIndex = index;
        m_currentHeaderScrollAmount = amount;
    }

    public void adjustFooterScroll(int index, int amount) {
        m_currentFooterScrollIndex = index;
        m_currentFooterScrollAmount = amount;
    }

    /**
     * Scrolls cells, header and footer one column each; only the sign of hdelta counts, and zero
     * scrolls forward.
     */
    public void onScroll(int hdelta) {
        adjustScroll(hdelta);
        adjustHeaderScroll(hdelta);
        adjustFooterScroll(hdelta);
    }

    /**
     * Moves the cell scroll index by one column and keeps the amount equal to the widths of the
     * columns before the index. With widths 50, 80 and 30 starting at 0/0, two forward steps give
     * index 1/amount 50, then 2/130. A third step stops, since index+1 must stay below the column
     * count. One step back then gives 1/50. Nothing happens when no layout is selected.
     */
    private void adjustScroll(int hdelta) {
        TableLayoutContainer c = (TableLayoutContainer) m_sectionContainer.getSelected();
        if (c != null) {
            int index = -1;
            // Going back, the index is lowered first, so the width taken off is that of the column
            // now leftmost again.
            if (hdelta < 0) {
                if (m_currentScrollIndex - 1 >= 0) {
                    m_currentScrollIndex--;
                    index = m_currentScrollIndex;
                }
            } else {
                // Going forward, the width of the column that leaves the view is the one added, so
                // the index is read before it grows.
                if (m_currentScrollIndex + 1 < c.getColumnCount()) {
                    index = m_currentScrollIndex;
                    m_currentScrollIndex++;
                }
            }

            if (index != -1) {
                int w = c.getColumnWidth(index);
                w = hdelta < 0 ? -w : w;
                m_currentScrollAmount = w + m_currentScrollAmount;
            }
        }
    }

    /**
     * Same one-column step as adjustScroll, applied to the selected header layout and the header
     * scroll fields.
     */
    private void adjustHeaderScroll(int hdelta) {
        TableLayoutContainer c = (TableLayoutContainer) m_sectionHeaderContainer.getSelected();
        if (c != null) {
            int index = -1;
            if (hdelta < 0) {
                if (m_currentHeaderScrollIndex - 1 >= 0) {
                    m_currentHeaderScrollIndex--;
                    index = m_currentHeaderScrollIndex;
                }
            } else {
                if (m_currentHeaderScrollIndex + 1 < c.getColumnCount()) {
                    index = m_currentHeaderScrollIndex;
                    m_currentHeaderScrollIndex++;
                }
            }

            if (index != -1) {
                int w = c.getColumnWidth(index);
                w = hdelta < 0 ? -w : w;
                m_currentHeaderScrollAmount = w + m_currentHeaderScrollAmount;
            }
        }
    }

    /**
     * Same one-column step as adjustScroll, applied to the selected footer layout and the footer
     * scroll fields.
     */
    private void adjustFooterScroll(int hdelta) {
        TableLayoutContainer c = (TableLayoutContainer) m_sectionFooterContainer.getSelected();
        if (c != null) {
            int index = -1;
            if (hdelta < 0) {
                if (m_currentFooterScrollIndex - 1 >= 0) {
                    m_currentFooterScrollIndex--;
                    index = m_currentFooterScrollIndex;
                }
            } else {
                if (m_currentFooterScrollIndex + 1 < c.getColumnCount()) {
                    index = m_currentFooterScrollIndex;
                    m_currentFooterScrollIndex++;
                }
            }

            if (index != -1) {
                int w = c.getColumnWidth(index);
                w = hdelta < 0 ? -w : w;
                m_currentFooterScrollAmount = w + m_currentFooterScrollAmount;
            }
        }
    }

    /**
     * Makes a MultiRowSectionComponent named after this section when no model is set. Through
     * setDataModel this fills all six container fields, and it also tells the parent if one is
     * set.
     */
    private void ensureModel() {
        if (m_model == null)
            setDataModel(new MultiRowSectionComponent(getApplication(), getId()));
    }

    /**
     * Unlike the getPreferred and has methods, the container getters make a default model on
     * demand. Calling one on a section with no model therefore sets a model as a side effect.
     */
    public MultiTableLayout getHeaderContainer() {
        if (m_sectionHeaderContainer == null)
            ensureModel();
        return m_sectionHeaderContainer;
    }

    public MultiTableLayout getFrozenHeaderContainer() {
        if (m_sectionFrozenHeaderContainer == null)
            ensureModel();
        return m_sectionFrozenHeaderContainer;
    }

    public MultiTableLayout getFooterContainer() {
        if (m_sectionFooterContainer == null)
            ensureModel();
        return m_sectionFooterContainer;
    }

    public MultiTableLayout getFrozenFooterContainer() {
        if (m_sectionFrozenFooterContainer == null)
            ensureModel();
        return m_sectionFrozenFooterContainer;
    }

    public MultiTableLayout getCellContainer() {
        if (m_sectionContainer == null)
            ensureModel();
        return m_sectionContainer;
    }

    public MultiTableLayout getFrozenCellContainer() {
        if (m_sectionFrozenContainer == null)
            ensureModel();
        return m_sectionFrozenContainer;
    }

    /**
     * Position of this section inside its parent; stored here only, with no check.
     */
    public int getIndex() {
        return m_index;
    }

    public void setIndex(int index) {
        m_index = index;
    }

    /**
     * @see SectionCallback#getSectionModel()
     */
    public SectionDataModel getSectionModel() {
        return m_model;
    }

    /**
     * @see SectionCallback#getParent()
     */
    public SectionedTableControl getParent() {
        return m_parent;
    }

    /**
     * @return the model
     */
    public SectionDataModel getModel() {
        return m_model;
    }

    /**
     * Sets the parent component.
     *
     * @param parent to set
     */
    public void setParent(SectionedTableControl parent) {
        // Registers the containers with the new parent's drawable area, or detaches them when the
        // parent is null, so layout changes reach the right area.
        m_parent = parent;
        updateListener(m_parent == null ? null : m_parent.getDrawableArea());
    }

    /**
     * Tells the parent to check the model.
     */
    public void notifyParentAboutModel() {
        // Sends the full notification run in a fixed order: header, footer and cell changed, then
        // load start, the row count and load end. The count is thus sent between start and end, as
        // in a model reload.
        if (m_parent != null) {
            m_parent.headerChanged(this);
            m_parent.footerChanged(this);
            m_parent.cellChanged(this);
            m_parent.loadStarted(this);
            notifyAboutCountChange();
            m_parent.loadEnded(this);
        }
    }

    /**
     * @see SectionDataModel#fillCache
     * @see SectionCallback#fillCache(int, int)
     */
    public void fillCache(int start, int size) {
        // m_changing stays set while the model fills, so change events the model raises meanwhile
        // are not sent back to the parent, except count changes. Without a model only the flag is
        // toggled.
        m_changing = true;
        if (m_model != null)
            m_model.fillCache(start, size);
        m_changing = false;
    }

    /**
     * @see SectionListener#onSelectionChanged(Section, int)
     */
    public void fireSelectionChanged(int row) {
        m_changing = true;
        // The model's selection is updated before listeners run, so they can read the new
        // selection from the model.
        if (m_model != null) // update the model's selection
            m_model.setSelectedItem(row);

        // Notify listeners about the selection change
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onSelectionChanged(this, row);

        m_changing = false;
    }

    /**
     * @see SectionListener#onHeaderEnterKey(Section)
     */
    public void fireHeaderKeyDown() {
        // Sets m_changing while listeners run, like every fire method here; model events they
        // trigger are then dropped by modelChanged, except count changes.
        m_changing = true;

        // Notify listeners about enter key
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onHeaderEnterKey(this);

        m_changing = false;
    }

    /**
     * @see SectionListener#onFooterEnterKey(Section)
     */
    public void fireFooterKeyDown() {
        m_changing = true;

        // Notify listeners about enter key
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onFooterEnterKey(this);

        m_changing = false;
    }

    /**
     * @see SectionListener#onHeaderSelectionChanged(Section)
     */
    public void fireHeaderSelectionChanged() {
        m_changing = true;

        // Notify listeners about the header selection change
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onHeaderSelectionChanged(this);

        m_changing = false;
    }

    /**
     * @see SectionListener#onFooterSelectionChanged(Section)
     */
    public void fireFooterSelectionChanged() {
        m_changing = true;

        // Notify listeners about the footer selection change
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onFooterSelectionChanged(this);

        m_changing = false;
    }

    /**
     * @see SectionListener#onEnterKey(Section, int)
     */
    public void fireKeyDown(int row) {
        m_changing = true;

        // Notify listeners about enter key
        SectionListener m_listeners[] = getSectionListeners();
        for (int i = 0; i < m_listeners.length; i++)
            m_listeners[i].onEnterKey(this, row);

        m_changing = false;
    }

    /**
     * Copies the listener list under the lock into a new array, or returns the shared EMPTY array.
     * The local array has the same name as the field, so the field is reached as this.m_listeners.
     */
    protected SectionListener[] getSectionListeners() {
        SectionListener m_listeners[];

        synchronized (m_listenersLock) {
            if (this.m_listeners != null) {
                m_listeners = new SectionListener[this.m_listeners.size()];
                this.m_listeners.copyTo(m_listeners);
            } else
                m_listeners = EMPTY;
        }

        return m_listeners;
    }

    /**
     * @see SectionCallback#addSectionListener(SectionListener)
     */
    public final void addSectionListener(final SectionListener listener) {
        // Makes the list lazily and ignores a listener already contained, so one listener added
        // twice is still called once per event.
        synchronized (m_listenersLock) {
            if (m_listeners == null)
                m_listeners = new ArrayImpl();

            if (!m_listeners.contains(listener)) {
                m_listeners.add(listener);
            }
        }
    }

    /**
     * @see SectionCallback#removeSectionListener(SectionListener)
     */
    public final void removeSectionListener(final SectionListener listener) {
        // Does nothing if no listener was ever added.
        synchronized (m_listenersLock) {
            if (m_listeners != null) {
                m_listeners.remove(listener);
            }
        }
    }

    // change types reported by the containers: 24 header, 25 footer, 23 cell
    private void updateListener(HasMetrics drawableArea) {
        // Each container is passed this section as its change listener with the event type for its
        // part. Both header containers report header layout changes, both footers footer changes,
        // and both cell containers cell changes. A null area detaches them.
        if (m_sectionHeaderContainer != null)
            m_sectionHeaderContainer.updateListener(drawableArea, this, SectionModelEvent.HEADER_LAYOUT_CHANGED);

        if (m_sectionFrozenHeaderContainer != null)
            m_sectionFrozenHeaderContainer.updateListener(drawableArea, this, SectionModelEvent.HEADER_LAYOUT_CHANGED);

        if (m_sectionFooterContainer != null)
            m_sectionFooterContainer.updateListener(drawableArea, this, SectionModelEvent.FOOTER_LAYOUT_CHANGED);

        if (m_sectionFrozenFooterContainer != null)
            m_sectionFrozenFooterContainer.updateListener(drawableArea, this, SectionModelEvent.FOOTER_LAYOUT_CHANGED);

        if (m_sectionContainer != null)
            m_sectionContainer.updateListener(drawableArea, this, SectionModelEvent.CELL_LAYOUT_CHANGED);

        if (m_sectionFrozenContainer != null)
            m_sectionFrozenContainer.updateListener(drawableArea, this, SectionModelEvent.CELL_LAYOUT_CHANGED);
    }

    public void setDataModel(DataModel model) {
        // Setting the current model again does nothing. If the parent starts a batch update, it is
        // ended only after the containers and parent are refreshed, so the change is seen once.
        // Events raised meanwhile are ignored by updateParent(int).
        if (m_model != model) {
            boolean restore = false;
            if (m_parent != null && m_parent.startBatchUpdate())
                restore = true;
            // A value that is not a SectionDataModel, null included, only clears the current
            // model; the containers are then cleared by setFromDataModel.
            if (model instanceof SectionDataModel) {
                cleanDataModel();
                m_model = (SectionDataModel) model;
                if (m_model != null)
                    m_model.addListener(this);
            } else
                cleanDataModel();

            setFromDataModel();
            if (restore && m_parent != null)
                m_parent.endBatchUpdate();
        }
    }

    /**
     * Must run after m_model changes. The old containers are first detached from the drawable
     * area, then the six fields are read again from the model, or cleared, and then attached.
     * After that the parent is told, and the style defaults are pushed into the new containers.
     */
    protected void setFromDataModel() {
        m_changing = true;
        // Detach comes before the fields are replaced; after that the old containers can no longer
        // be reached to remove the listener.
        updateListener(null);
        if (m_model != null) {
            m_sectionHeaderContainer = m_model.getHeaderContainer();
            m_sectionFrozenHeaderContainer = m_model.getFrozenHeaderContainer();
            m_sectionFooterContainer = m_model.getFooterContainer();
            m_sectionFrozenFooterContainer = m_model.getFrozenFooterContainer();
            m_sectionContainer = m_model.getRowContainer();
            m_sectionFrozenContainer = m_model.getFrozenRowContainer();
        } else {
            m_sectionContainer = null;
            m_sectionHeaderContainer = null;
            m_sectionFooterContainer = null;
            m_sectionFrozenContainer = null;
            m_sectionFrozenHeaderContainer = null;
            m_sectionFrozenFooterContainer = null;
        }
        // The inherited widget slot always holds the scrolling cell container, so generic
        // container code works on the rows.
        m_widget = m_sectionContainer;

        updateListener(m_parent == null ? null : m_parent.getDrawableArea());
        updateParent();
        // Reapplies the stored header, footer and cell stamps so a style set before the model also
        // shapes the new containers.
        updateContainers();
        m_changing = false;
    }

    /**
     * Tells the parent the section was replaced and sends the current row count.
     */
    protected void updateParent() {
        if (m_parent != null) {
            m_parent.sectionChanged(this);
            notifyAboutCountChange();
        }
    }

    /**
     * Removes this section from the old model's listeners before dropping it, so the old model
     * stops calling back into this section.
     */
    protected void cleanDataModel() {
        if (m_model != null) {
            m_model.removeListener(this);
            m_model = null;
        }
    }

    @Override
    public int getItemCount() {
        // Zero when there is no model or the cell container has no elements, even if the model
        // holds rows; row count and preferred height follow this value.
        return m_model != null && hasCells() ? m_model.getRowCount() : 0;
    }

    public int getSelectedItem() {
        // Returns 0 without a model, the same value as a selection on the first row.
        return m_model != null ? m_model.getSelectedItem() : 0;
    }

    /**
     * @see SectionCallback#hasMore()
     */
    public boolean hasMore() {
        return m_model != null && m_model.hasMoreRows();
    }

    /**
     * @see DataModelChangeListener#modelChanged
     */
    public void modelChanged(final DataModelChangeEvent event) {
        // Events are only sent when a parent exists and the event comes from the current model, so
        // late events from a replaced model are dropped.
        if (m_parent != null) {
            int type = event.getType();
            DataModel model = event.getModel();

            // Count changes (19) are forwarded even while changing
            if (!m_changing || type == TableDataModelChangeEvent.COUNT) {
                if (model == m_model) {
                    updateParent(type);
                }
            }
        }
    }

    /**
     * Maps an event type to parent calls; a batch update on the parent suppresses all of them.
     * Header and footer checks are separate ifs. An ALL event reloads the whole section and a cell
     * layout change calls cellChanged. Reload start, count and reload end map to loadStarted,
     * countChanged and loadEnded.
     */
    private void updateParent(int type) {
        if ((m_parent != null) && (!m_parent.isBatchUpdate())) {
            if (type == SectionModelEvent.HEADER_LAYOUT_CHANGED)
                m_parent.headerChanged(this);
            if (type == SectionModelEvent.FOOTER_LAYOUT_CHANGED)
                m_parent.footerChanged(this);
            if (type == DataModelChangeEvent.ALL)
                m_parent.reloadSection(this);
            else if (type == SectionModelEvent.CELL_LAYOUT_CHANGED) {
                m_parent.cellChanged(this);
            } else {
                if (type == SectionModelEvent.RELOAD_SECTION_START)
                    m_parent.loadStarted(this);
                else if (type == TableDataModelChangeEvent.COUNT)
                    notifyAboutCountChange();
                else if (type == SectionModelEvent.RELOAD_SECTION_END)
                    m_parent.loadEnded(this);
            }
        }
    }

    /**
     * Assumes m_parent is non-null; each caller here checks it first.
     */
    protected void notifyAboutCountChange() {
        m_parent.countChanged(this, getItemCount());
    }

    /**
     * Gaps, column widths, row heights and added components all go to the scrolling cell
     * container, made on demand through getCellContainer.
     */
    public int getHGap() {
        return this.getCellContainer().getHGap();
    }

    public int getVGap() {
        return this.getCellContainer().getVGap();
    }

    public void setColumnWidth(int column, int type, int value) {
        this.getCellContainer().setColumnWidth(column, type, value);
    }

    public void setHGap(int hgap) {
        this.getCellContainer().setHGap(hgap);
    }

    public void setRowHeight(int row, int type, int value) {
        this.getCellContainer().setRowHeight(row, type, value);
    }

    public void setVGap(int vgap) {
        this.getCellContainer().setVGap(vgap);
    }

    public int addCellComponent(Component component, String align) {
        return this.getCellContainer().addLayoutComponent(component, align);
    }

    public int addCellComponent(Stamp style, Component component, String align) {
        return this.getCellContainer().addLayoutComponent(style, component, align);
    }

    public int addCellSpacer(int weight, int span, String align) {
        return this.getCellContainer().addLayoutSpacer(weight, span, align);
    }

    public int addCellStamp(Stamp style, String align) {
        return this.getCellContainer().addLayoutStamp(style, align);
    }

    public int startNewLayout() {
        return this.getCellContainer().startNewLayout();
    }

    public int startNewRow() {
        return this.getCellContainer().startNewRow();
    }

    /**
     * These add to the frozen cell layout, so the items do not move with horizontal scrolling.
     */
    public int addFrozenCellComponent(Component component, String align) {
        return this.getFrozenCellContainer().addLayoutComponent(component, align);
    }

    public int addFrozenCellComponent(Stamp style, Component component, String align) {
        return this.getFrozenCellContainer().addLayoutComponent(style, component, align);
    }

    public int addFrozenCellSpacer(int weight, int span, String align) {
        return this.getFrozenCellContainer().addLayoutSpacer(weight, span, align);
    }

    public int addFrozenCellStamp(Stamp style, String align) {
        return this.getFrozenCellContainer().addLayoutStamp(style, align);
    }

    /**
     * Grid line thickness added below each row when measuring content; zero without a parent.
     */
    private int getSpacing() {
        return m_parent != null ? m_parent.getGridLineThickness() : 0;
    }

    @Override
    public Dimension getPreferredSize(int maxWidth, int maxHeight) {
        // Width is the widest of the three parts, and height is header + footer + content. Frozen
        // parts are not counted.
        Dimension headerSize = getPreferredHeaderSize(maxWidth, maxHeight);

        Dimension footerSize = getPreferredFooterSize(maxWidth, maxHeight);

        Dimension itemSize = getContentPreferredSize(maxWidth, maxHeight);

        // Width is the widest of the three parts, and height is their sum. With header 200x20,
        // footer 150x10 and content 180x155 the result is 200x185. The content object is reused
        // for the result.
        itemSize.m_width = Math.max(itemSize.m_width, Math.max(footerSize.m_width, headerSize.m_width));
        int contentHeight = itemSize.m_height;
        itemSize.m_height = headerSize.m_height + footerSize.m_height + contentHeight;

        return itemSize;
    }

    @Override
    public Dimension getContentPreferredSize(int maxWidth, int maxHeight) {
        Dimension itemSize = getPreferredCellSize(maxWidth, maxHeight);
        int rows = getItemCount();
        // The height is the item count times the cell height plus grid spacing: 5 rows of 30 px
        // with a 1 px line give 5 * 31 = 155. Width stays that of one row.
        itemSize.m_height = rows * (itemSize.m_height + getSpacing());

        return itemSize;
    }

    @Override
    public Dimension getPreferredHeaderSize(int maxWidth, int maxHeight) {
        // Each part measures to 0x0 when its container is missing, so sums stay valid before a
        // model is set.
        return m_sectionHeaderContainer != null ? m_sectionHeaderContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    public Dimension getPreferredFrozenHeaderSize(int maxWidth, int maxHeight) {
        return m_sectionFrozenHeaderContainer != null ? m_sectionFrozenHeaderContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    public Dimension getPreferredFooterSize(int maxWidth, int maxHeight) {
        return m_sectionFooterContainer != null ? m_sectionFooterContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    public Dimension getPreferredFrozenFooterSize(int maxWidth, int maxHeight) {
        return m_sectionFrozenFooterContainer != null ? m_sectionFrozenFooterContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    @Override
    public Dimension getPreferredCellSize(int maxWidth, int maxHeight) {
        return m_sectionContainer != null ? m_sectionContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    public Dimension getPreferredFrozenCellSize(int maxWidth, int maxHeight) {
        return m_sectionFrozenContainer != null ? m_sectionFrozenContainer.getPreferredDimensions(maxWidth, maxHeight)
                : new Dimension(0, 0);
    }

    @Override
    public Border getHeaderBorder() {
        return m_sectionHeaderContainer != null ? m_sectionHeaderContainer.getBorder() : null;
    }

    public Border getFooterBorder() {
        return m_sectionFooterContainer != null ? m_sectionFooterContainer.getBorder() : null;
    }

    @Override
    public Border getCellBorder() {
        return m_sectionContainer != null ? m_sectionContainer.getBorder() : null;
    }

    @Override
    public boolean hasHeader() {
        // A part counts as present only if its container exists and holds elements; hasCells also
        // gates getItemCount.
        return m_sectionHeaderContainer != null ? m_sectionHeaderContainer.hasElements() : false;
    }

    public boolean hasFrozenHeader() {
        return m_sectionFrozenHeaderContainer != null ? m_sectionFrozenHeaderContainer.hasElements() : false;
    }

    public boolean hasFooter() {
        return m_sectionFooterContainer != null ? m_sectionFooterContainer.hasElements() : false;
    }

    public boolean hasFrozenFooter() {
        return m_sectionFrozenFooterContainer != null ? m_sectionFrozenFooterContainer.hasElements() : false;
    }

    @Override
    public boolean hasCells() {
        return m_sectionContainer != null ? m_sectionContainer.hasElements() : false;
    }

    public boolean hasFrozenCells() {
        return m_sectionFrozenContainer != null ? m_sectionFrozenContainer.hasElements() : false;
    }

    /**
     * @see SectionCallback#paintBackground(IGraphics, int, int, int, int)
     */
    public void paintBackground(IGraphics graphics, int left, int top, int width, int height) {
        // Paints the section's own background only when one is set; the part methods below go
        // through the null check in the private helper.
        if (getBackground() != null)
            paintBackground(graphics, left, top, width, height, getBackground());
    }

    /**
     * @see SectionCallback#paintHeaderBackground(IGraphics, int, int, int, int, boolean)
     */
    public void paintHeaderBackground(IGraphics graphics, int left, int top, int width, int height, boolean selected) {
        paintBackground(graphics, left, top, width, height, selected ? m_focusedHeaderBackground : m_headerBackground);
    }

    /**
     * @see SectionCallback#paintFooterBackground(IGraphics, int, int, int, int, boolean)
     */
    public void paintFooterBackground(IGraphics graphics, int left, int top, int width, int height, boolean selected) {
        paintBackground(graphics, left, top, width, height, selected ? m_focusedFooterBackground : m_footerBackground);
    }

    public void paintCellBackground(IGraphics graphics, int left, int top, int width, int height, boolean selected) {
        paintBackground(graphics, left, top, width, height, selected ? m_focusedCellBackground : m_cellBackground);
    }

    /**
     * @see SectionCallback#paintCellBackground(IGraphics, int, int, int, int)
     */
    public void paintCellBackground(IGraphics graphics, int left, int top, int width, int height) {
        if (m_cellBackground != null)
            paintBackground(graphics, left, top, width, height, m_cellBackground);
    }

    /**
     * @see SectionCallback#paintFocusedCellBackground(IGraphics, int, int, int, int)
     */
    public void paintFocusedCellBackground(IGraphics graphics, int left, int top, int width, int height) {
        if (m_focusedCellBackground != null)
            paintBackground(graphics, left, top, width, height, m_focusedCellBackground);
    }

    /**
     * Keeps the graphics color as it was before Background.paint, so text drawn next is not tinted
     * by the background's color. A null background paints nothing.
     */
    private void paintBackground(IGraphics graphics, int left, int top, int width, int height, Background background) {
        if (background != null) {
            ApplicationColor color = graphics.getColor();
            background.paint(graphics, left, top, width, height);
            graphics.setColor(color);
        }
    }

    /**
     * @see SectionCallback#prefetchMoreRowsIfNeeded(int)
     */
    public boolean prefetchMoreRowsIfNeeded(int row) {
        // With no more rows to load it returns true at once; with more rows it returns true only
        // when a fetch was started.
        if (!hasMore())
            return true;

        boolean result = false;
        if (!m_changing) {
            // if hit the 2/3 of the list prefetch more items
            if ((double) (row + 1) / m_model.getRowCount() > 0.66f) {
                // prefetch
                int start = 0;
                // Refills from row 0 with one page more than now loaded: 9 rows and a page size of
                // 20 ask for 29.
                int size = m_model.getRowCount() + m_model.getPageSize();
                fillCache(start, size);
                result = true;
            }
        }

        return result;
    }

    /**
     * Lets each section listener fill or change the cell info for a row before drawing; listeners
     * run in order of adding, so a later one may overwrite an earlier one.
     */
    private void fillItemInfoFromActionListeners(int row, CellInfo cellInfo, boolean selected) {
        SectionListener listeners[] = getSectionListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].onCellInfo(this, row, cellInfo, selected);
    }

    /**
     * The parent's listeners run after the section's own, so they have the last word on the cell
     * info.
     */
    protected void fillItemInfoFromParentActionListeners(int row, CellInfo cellInfo, boolean selected) {
        if (m_parent != null)
            m_parent.fillItemInfoFromActionListeners(this, row, cellInfo, selected);
    }

    protected void fillHeaderInfoFromActionListeners(HeaderInfo hi, boolean selected) {
        SectionListener listeners[] = getSectionListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].onHeaderInfo(this, hi, selected);
    }

    protected void fillFooterInfoFromActionListeners(FooterInfo hi, boolean selected) {
        SectionListener listeners[] = getSectionListeners();
        for (int i = 0; i < listeners.length; i++)
            listeners[i].onFooterInfo(this, hi, selected);
    }

    protected void fillHeaderInfoFromParentActionListeners(HeaderInfo hi, boolean selected) {
        if (m_parent != null)
            m_parent.fillHeaderInfoFromActionListeners(this, hi, selected);
    }

    protected void fillFooterInfoFromParentActionListeners(FooterInfo hi, boolean selected) {
        if (m_parent != null)
            m_parent.fillFooterInfoFromActionListeners(this, hi, selected);
    }

    /**
     * @see SectionCallback#paintHeader(IGraphics, int, int, int, int, boolean)
     */
    public void paintHeader(IGraphics graphics, int left, int top, int width, int height, boolean selected) {
        paintHeader(graphics, left, top, width, height, selected, true);
    }

    /**
     * @see SectionCallback#paintHeader(IGraphics, int, int, int, int, boolean)
     */
    public void paintHeader(IGraphics graphics, int left, int top, int width, int height, boolean selected, boolean scrollable) {
        paintHeaderInternal(m_sectionHeaderContainer, graphics, left, top, width, height, selected, scrollable, m_currentHeaderScrollAmount);
    }

    /**
     * @see SectionCallback#paintHeader(IGraphics, int, int, int, int, boolean)
     */
    public void paintFrozenHeader(IGraphics graphics, int left, int top, int width, int height, boolean selected, boolean scrollable) {
        paintHeaderInternal(m_sectionFrozenHeaderContainer, graphics, left, top, width, height, selected, true, 0);
    }

    /**
     * Fills a header info in order: default background, model data, section listeners, then parent
     * listeners. It then binds the data row to the selected layout and draws it. The scroll amount
     * given moves the content horizontally. The model must be set when the container is not null.
     */
    private void paintHeaderInternal(MultiTableLayout container, IGraphics graphics, int left, int top, int width, int height,
                                     boolean selected, boolean scrollable, int currentScrollAmount) {

        if (container != null) {
            HeaderInfo hi = new HeaderInfo();
            hi.setBackground(selected ? m_focusedHeaderBackground : m_headerBackground);

            m_model.bindHeader(hi);
            fillHeaderInfoFromActionListeners(hi, selected);
            fillHeaderInfoFromParentActionListeners(hi, selected);

            LayoutContainer c = container.getSelected();
            if (c != null) {
                c.bind(hi.getDataRow());
                // The layout draws with the part background chosen from the selected flag.
                c.draw(graphics, left, top, width, height, selected ? m_focusedHeaderBackground : m_headerBackground, selected,
                        scrollable, currentScrollAmount);
            }
        }
    }

    /**
     * @see SectionCallback#paintFooter(IGraphics, int, int, int, int, boolean)
     */
    public void paintFooter(IGraphics graphics, int left, int top, int width, int height, boolean selected) {
        paintFooter(graphics, left, top, width, height, selected, true);
    }

    /**
     * @see SectionCallback#paintFooter(IGraphics, int, int, int, int, boolean)
     */
    public void paintFooter(IGraphics graphics, int left, int top, int width, int height, boolean selected, boolean scrollable) {
        paintFooterInternal(m_sectionFooterContainer, graphics, left, top, width, height, selected, scrollable, m_currentFooterScrollAmount);
    }

    /**
     * @see SectionCallback#paintFooter(IGraphics, int, int, int, int, boolean)
     */
    public void paintFrozenFooter(IGraphics graphics, int left, int top, int width, int height, boolean selected, boolean scrollable) {
        // The frozen footer is drawn with scroll amount 0, so it stays in place while the
        // scrolling footer moves.
        paintFooterInternal(m_sectionFrozenFooterContainer, graphics, left, top, width, height, selected, scrollable, 0);
    }

    /**
     * Builds a footer info through the model, section listeners and parent listeners, then draws
     * the selected footer layout, which is given no data row.
     */
    private void paintFooterInternal(MultiTableLayout container, IGraphics graphics, int left, int top, int width,
                                     int height, boolean selected, boolean scrollable, int currentScrollAmount) {
        if (container != null) {
            FooterInfo fi = new FooterInfo();
            fi.setBackground(selected ? m_focusedFooterBackground : m_footerBackground);

            m_model.bindFooter(fi);
            fillFooterInfoFromActionListeners(fi, selected);
            fillFooterInfoFromParentActionListeners(fi, selected);

            LayoutContainer c = container.getSelected();
            if (c != null)
                c.draw(graphics, left, top, width, height, selected ? m_focusedFooterBackground : m_footerBackground, selected,
                        scrollable, currentScrollAmount);
        }
    }

    /**
     * @see SectionCallback#paintCell(IGraphics, int, int, int, int, int, boolean, boolean)
     */
    public void paintCell(IGraphics graphics, int left, int top, int width, int height, int row, boolean prefetch,
                          boolean selected) {
        paintCell(graphics, left, top, width, height, row, prefetch, selected, true);
    }

    /**
     * @see SectionCallback#paintCell(IGraphics, int, int, int, int, int, boolean, boolean)
     */
    public void paintCell(IGraphics graphics, int left, int top, int width, int height, int row, boolean prefetch,
                          boolean selected, boolean scrollable) {

        // Scrolling cells draw with the current cell scroll amount; paintFrozenCell passes 0 so
        // frozen columns stay fixed.
        paintCellInternal(m_sectionContainer, graphics, left, top, width, height, row, prefetch, selected, scrollable, m_currentScrollAmount);
    }

    /**
     * @see SectionCallback#paintCell(IGraphics, int, int, int, int, int, boolean, boolean)
     */
    public void paintFrozenCell(IGraphics graphics, int left, int top, int width, int height, int row, boolean prefetch,
                                boolean selected, boolean scrollable) {
        paintCellInternal(m_sectionFrozenContainer, graphics, left, top, width, height, row, prefetch, selected, scrollable, 0);
    }

    /**
     * Builds the cell info for one row, draws the selected row layout with the background left in
     * the info by the listeners, and prefetches when asked. Listeners can thus change a row's
     * background, unlike the header and footer paths.
     */
    private void paintCellInternal(MultiTableLayout container, IGraphics graphics, int left, int top, int width,
                                   int height, int row, boolean prefetch, boolean selected, boolean scrollable,
                                   int currentScrollAmount) {

        if (container != null) {
            CellInfo cellInfo = new CellInfo();
            cellInfo.setBackground(selected ? m_focusedCellBackground : m_cellBackground);

            // A data source failure is logged and painting goes on, so the row is drawn with
            // whatever the listeners fill in, not left blank.
            try {
                m_model.bind(row, cellInfo);
            } catch (DataSourceException e) {
                getLog().println(LogConstants.ERROR,
                        "Section: exception in model binding", e);
            }

            fillItemInfoFromActionListeners(row, cellInfo, selected);
            fillItemInfoFromParentActionListeners(row, cellInfo, selected);

            LayoutContainer c = container.getSelected();
            if (c != null)
                c.draw(graphics, left, top, width, height, cellInfo.getBackground(), selected, scrollable,
                        currentScrollAmount);
            // Prefetch runs after drawing, so painting the current row does not wait on the
            // model's cache fill.
            if (prefetch) {
                prefetchMoreRowsIfNeeded(row);
            }
        }
    }

    /**
     * @see Container#destroy()
     */
    public void destroy() {
        // Order matters: the model listener is removed, then the containers are detached through
        // updateListener(null) while the fields still point at them. Only then are the fields and
        // parent dropped before the base class is destroyed.
        cleanDataModel();
        updateListener(null);
        m_sectionHeaderContainer = null;
        m_sectionFrozenHeaderContainer = null;
        m_sectionFooterContainer = null;
        m_sectionFrozenFooterContainer = null;
        m_sectionContainer = null;
        m_sectionFrozenContainer = null;
        m_model = null;
        m_parent = null;
        super.destroy();
    }

    /**
     * Sets the header background.
     *
     * @param headerBackground
     */
    public void setHeaderBackground(Background headerBackground) {
        m_headerBackground = headerBackground;
    }

    /**
     * Sets the footer background.
     *
     * @param footerBackground
     */
    public void setFooterBackground(Background footerBackground) {
        m_footerBackground = footerBackground;
    }

    /**
     * Sets the cell background.
     *
     * @param cellBackground
     */
    public void setCellBackground(Background cellBackground) {
        m_cellBackground = cellBackground;
    }

    /**
     * Sets the cell background when focused.
     *
     * @param focusedCellBackground
     */
    public void setFocusedCellBackground(Background focusedCellBackground) {
        m_focusedCellBackground = focusedCellBackground;
    }

    /**
     * @return the header background.
     */
    public Background getHeaderBackground() {
        return m_headerBackground;
    }

    /**
     * @return the footer background.
     */
    public Background getFooterBackground() {
        return m_footerBackground;
    }

    /**
     * @return the header focused background.
     */
    public Background getFocusedHeaderBackground() {
        return m_focusedHeaderBackground;
    }

    /**
     * @return the footer focused background.
     */
    public Background getFocusedFooterBackground() {
        return m_focusedFooterBackground;
    }

    /**
     * Sets the header background when focused.
     *
     * @param focusedHeaderBackground
     */
    public void setFocusedHeaderBackground(Background focusedHeaderBackground) {
        m_focusedHeaderBackground = focusedHeaderBackground;
    }

    /**
     * Sets the footer background when focused.
     *
     * @param focusedFooterBackground
     */
    public void setFocusedFooterBackground(Background focusedFooterBackground) {
        m_focusedFooterBackground = focusedFooterBackground;
    }

    /**
     * @return the cell background.
     */
    public Background getCellBackground() {
        return m_cellBackground;
    }

    /**
     * @return the cell focused background.
     */
    public Background getFocusedCellBackground() {
        return m_focusedCellBackground;
    }

    /**
     * Picks which layout a part draws; false when the container is missing or the container
     * refuses the index.
     */
    public boolean selectHeaderLayout(int index) {
        return m_sectionHeaderContainer != null && m_sectionHeaderContainer.select(index);
    }

    public boolean selectFooterLayout(int index) {
        return m_sectionFooterContainer != null && m_sectionFooterContainer.select(index);
    }

    public boolean selectRowLayout(int index) {
        return m_sectionContainer != null && m_sectionContainer.select(index);
    }

    /**
     * @see SectionCallback#applySectionStyle(SectionStyle)
     */
    public void applySectionStyle(SectionStyle style) {
        // Backgrounds from the style only fill slots still null, so backgrounds set directly win
        // over a later style. The item stamps are applied every time and pushed to the containers
        // at once.
        if (style != null) {
            if (m_headerBackground == null && style.getHeaderBackground() != null)
                setHeaderBackground(style.getHeaderBackground());
            if (m_footerBackground == null && style.getFooterBackground() != null)
                setFooterBackground(style.getFooterBackground());
            if (m_focusedHeaderBackground == null && style.getFocusedHeaderBackground() != null)
                setFocusedHeaderBackground(style.getFocusedHeaderBackground());
            if (m_focusedFooterBackground == null && style.getFocusedFooterBackground() != null)
                setFocusedFooterBackground(style.getFocusedFooterBackground());
            if (m_cellBackground == null && style.getCellBackground() != null)
                setCellBackground(style.getCellBackground());
            if (m_focusedCellBackground == null && style.getFocusedCellBackground() != null)
                setFocusedCellBackground(style.getFocusedCellBackground());

            this.m_headerItemVisualElement.apply(style.getHeaderItem());
            this.m_footerItemVisualElement.apply(style.getFooterItem());
            this.m_cellItemVisualElement.apply(style.getCellItem());

            updateContainers();
        }
    }

    /**
     * Pushes the part stamps as defaults: header and frozen header share one stamp, and so do the
     * two footers and the two cell containers. Missing containers are skipped.
     */
    private void updateContainers() {
        if (m_sectionHeaderContainer != null)
            m_sectionHeaderContainer.setDefaults(m_headerItemVisualElement);

        if (m_sectionFrozenHeaderContainer != null)
            m_sectionFrozenHeaderContainer.setDefaults(m_headerItemVisualElement);

        if (m_sectionFooterContainer != null)
            m_sectionFooterContainer.setDefaults(m_footerItemVisualElement);

        if (m_sectionFrozenFooterContainer != null)
            m_sectionFrozenFooterContainer.setDefaults(m_footerItemVisualElement);

        if (m_sectionContainer != null)
            m_sectionContainer.setDefaults(m_cellItemVisualElement);

        if (m_sectionFrozenContainer != null)
            m_sectionFrozenContainer.setDefaults(m_cellItemVisualElement);
    }

    public void setVisualStyle(VisualStyleHider hider) {
        super.setVisualStyle(hider);

        VisualStyle style = hider.getStyle();
        // A ContainerStyle gives its Section field and a SectionStyle is used as is; any other
        // style gives null, and applySectionStyle then changes nothing.
        applySectionStyle((style instanceof ContainerStyle) ? ((ContainerStyle) style).Section
                : (style instanceof SectionStyle) ? (SectionStyle) style : null);
    }

    /**
     * Lays the section out again, then tells the parent it changed so the parent can lay out and
     * repaint it.
     */
    public void refresh() {
        layout();

        if (m_parent != null)
            m_parent.sectionChanged(this);
    }


    /**
     * The reason reported by a container is treated as a model event type, so container layout
     * changes go through the same dispatch, and the same batch check, as model events.
     */
    public void widgetChanged(LayoutWidget widget, int reason) {
        updateParent(reason);
    }
}
