/*
 * Paints a table made of an optional header and repeated UI rows on a canvas widget, laying out
 * both from the constraints, column widths and line heights that a RichTableComponent model
 * supplies. Header and row layouts are built on the first paint into cached containers and dropped
 * by preparePlatformControl (run after a model is set or changed) and by input events of type 3,
 * so the next paint rebuilds them. For each row cell, text, image and style come from the model's
 * prefill and then from table action listeners; colors switch to focused variants on the focused
 * row, and text is shortened with an ellipsis to fit its cell. The computed header size, row size
 * and loaded row count are pushed to the platform widget only when they differ from the last
 * pushed values, and painting a row near the end of the loaded rows asks the model to load one
 * more page.
 */
package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.HasImage;
import com.telrebex.application.toolkit.ui.HasText;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.Rectangle;
import com.telrebex.application.toolkit.ui.ScrollIndicator;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.application.toolkit.ui.component.RichTableComponent;
import com.telrebex.application.toolkit.ui.layout.GridBagConstraints;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.model.DataModel;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IHasScrollIndicator;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IRichTableCanvasControl;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.bl.log.LogConstants;

/**
 * <b>RichTableCanvasControl</b> displays a table of UI rows with an optional
 * header. The control works with a {@link RichTableComponent} model.
 */
public class RichTableCanvasControl extends ControlWithGrid
{
    /**
     * Set only by setDataModel; null when the model is not a RichTableComponent, which makes the
     * size getters and getUIRowCount report zero.
     */
    protected RichTableComponent    m_model;
    
    /**
     * Kept alongside the platform widget's copy; the setters push each background to the widget
     * before or while storing it here.
     */
    protected Background m_headerBackground;
    protected Background m_evenUIRowBackground;
    protected Background m_oddUIRowBackground;
    protected Background m_focusedUIRowBackground;
    
    /**
     * Index of the focused row, or -1 for none; painting compares each row index with it to choose
     * focused colors.
     */
    protected int        m_focusedUIRowIndex = -1;
    
    /**
     * Reused across row rebuilds by clearAll, and also read by paintUIRowComponent for per-item
     * constraints, so it must already be laid out when row components are painted.
     */
    protected TableLayout m_rowLayout = null;
    
    /**
     * Last header size sent to the widget; starting at -1 by -1 guarantees the first
     * preparePlatformControl call always sends a size.
     */
    protected Dimension m_headerSize = new Dimension(-1, -1);
    protected Dimension m_uiRowSize = new Dimension(-1, -1);
    /**
     * Last row count sent to the widget; starting at 0 means an empty model does not trigger an
     * initial setUIRowCount.
     */
    protected int       m_uiRowCount = 0;
    
    /**
     * Laid-out containers cached between paints; null means the next paint rebuilds that layout
     * from the model.
     */
    protected RichTableLayoutContainer m_header;
    protected RichTableLayoutContainer m_uiRow;
    
    /**
     * Package-private, so instances are created only from within this package.
     */
    RichTableCanvasControl(UIApplication application, String id) 
    { 
        super(application, id); 
    }
    
    /**
     * Suffix appended by ReduceString when a string is shortened.
     */
    static String ellipses = "...";
    /**
     * Static and computed lazily on the first string that needs shortening, so the value is shared
     * by every instance.
     */
    static int nEllipsesSize = -1;
    /**
     * Returns str unchanged when its measured width fits in widthMax; otherwise drops characters
     * from the end until the prefix is narrower than widthMax and the prefix plus the ellipsis is
     * at most widthMax. Example with measured widths: widthMax 40, "Accou" 35 but "Accou..." 50
     * fails, then "Acco" 28 and "Acco..." 40 fits and is returned. If no prefix passes, the
     * one-character prefix is returned without an ellipsis; an empty or single-character str is
     * returned as is.
     */
    public static String 
    ReduceString(IGraphics g, int width, String str, int widthMax)
    {
        if (width > widthMax)
        {
            if (nEllipsesSize < 0)
                nEllipsesSize = (int)g.getStringWidth(str);
            
            int len = str.length();
            String strSubst = str;
            // Each pass shortens the previous prefix by one character, so the loop runs at most
            // len - 1 times and stops at a one-character string.
            for (int i = len; i > 1; i--)
            {
                strSubst = strSubst.substring(0, i - 1);
                int curWidth = (int)g.getStringWidth(strSubst);
                if (curWidth < widthMax) // testing with ellipses here 
                                         // is not a good idea, because it 
                                         // may become trimmed too
                {
                    // The ellipsis is added only after the bare prefix fits, and the combined
                    // string is measured again because the ellipsis itself adds width.
                    String strReduced = strSubst + ellipses; 
                    if ((int)g.getStringWidth(strReduced) <= widthMax)
                        return strReduced;
                }
            }
            // Reached only when no prefix plus ellipsis fits; strSubst then holds the first
            // character alone.
            return strSubst;
        }
        else
            return str;
    }

    /**
     * Applies the control's font to the graphics context when one is set; with no font the context
     * keeps whatever font it already has.
     */
    public 
    void _prepareGraphics(IGraphics g) 
    {
        ApplicationFont font = getFont();
        
        if (font != null)
            g.setFont(font);
    }
    
    /**
     * On the first call (or after the cache is cleared) lays out the model's header components
     * into m_header at the given size, then paints each visible cell clipped to the header area. A
     * model with no header layout entries returns before anything is built or painted, so m_header
     * stays null and the check repeats on the next paint.
     */
    public 
    void _paintHeader(IGraphics g, int x, int y, int width, int height) 
    {
        // The layout is built once for the size of this call; later calls with another width or
        // height reuse it until preparePlatformControl or a type 3 input event clears m_header.
        if (m_header == null)
        {
            // With no model the count is zero and the header is skipped entirely.
            int count = m_model == null ? 0 : m_model._getHeaderLayoutComponentCount();
            
            if (count == 0)
                return;
            
            if (m_headerBackground != null)
            {
                ApplicationColor crSaved = g.getColor();
                g.setColor(crSaved);
            }
            
            // A fresh layout is created per rebuild; unlike rows, the header layout is not kept in
            // a field.
            TableLayout layout = new TableLayout(getLog(), 0, 0);
        
            // The container takes the full header area so the layout can distribute width and
            // height across the header cells.
            m_header = new RichTableLayoutContainer();
            m_header.setComponentSize(width, height);
        
            // Layout entries that are not Components act as row breaks; invisible components are
            // skipped, so they take no cell.
            for (int i = 0; i < count; i++)
            {
                Object layoutComponent = m_model._getHeaderLayoutComponent(i);
                
                // Default preferred size is the whole header area, replaced below by the measured
                // text or image size when one is available.
                int m_width = width; 
                int m_height = height;
                
                // Text is measured in the component's own font, and the graphics font is restored
                // right after so the measuring leaves no trace on g.
                if (layoutComponent instanceof Component)
                {
                    if (!((Component)layoutComponent).isVisible())
                        continue;
                    
                    String strConstraints = m_model._getHeaderLayoutConstraints(i);
                    RichTableLayoutComponent controlItem = 
                        new RichTableLayoutComponent();
                        controlItem.setComponent((Component)layoutComponent);
                    if (layoutComponent instanceof HasText)
                    {
                        String strText = ((HasText)layoutComponent).getText();
                        if (strText != null)
                        {
                            ApplicationFont fontOld = g.getFont();
                            g.setFont(((Component)layoutComponent).getFont());
                            m_width = (int)g.getStringWidth(strText);
                            m_height = (int)g.getFontHeight();
                            g.setFont(fontOld);
                        }
                    }
                    else if (layoutComponent instanceof HasImage)
                    {
                        IImage image = ((HasImage)layoutComponent).getImage();
                        
                        if (image != null)
                        {
                            m_width = image.getWidth();
                            m_height = image.getHeight();
                        }
                    }            
                    // The same constraints string is given to both the layout and the container so
                    // the layout can position the component it was told about.
                    controlItem.setPreferredDimensions(new Dimension(m_width, m_height));
                    layout.addLayoutComponent(controlItem, strConstraints);
                    m_header.addComponent(controlItem, strConstraints);
                }
                else
                    layout.startNewRow();
            }
            
            // Column widths of type 2 are percentages of this call's width: 25 with width 320
            // gives 320 * 25 / 100 = 80 pixels; any other type is used as given.
            int[] widths = m_model.getHeaderColumnWidths();
            
            for (int i = 0; i < widths.length; i++)
            {
                int n = widths[i];
                int type = m_model.getHeaderColumnWidthType(i);
                
                // type 2: width in percent of the available width
                n =  (type == 2) ? 
                     (int)(width * n / 100.0F) : n; 
                     
                layout.setColumnWidth(i, 1, n);
            }
            
            int[] heights = m_model.getHeaderLineHeights();
            
            // Header line heights are passed to the layout as given, with no percentage
            // conversion.
            for (int i = 0; i < heights.length; i++)
                layout.setRowHeight(i, 1, heights[i]);
                
            layout.layoutContainer(m_header);
        }
        
        // Paints from the cached layout; container component i is paired with the model's header
        // component i by index.
        ILayoutComponent[] components = m_header.getComponents();
        int count = m_header.getComponentCount();
        
        for (int i = 0; i < count; i++)
        {
            ILayoutComponent layoutItem = components[i];
            
            // Visibility and colors are read from the model's component at paint time, so changes
            // to them show without a relayout.
            Component c = (Component)m_model.getHeaderComponent(i);
            
            if (!c.isVisible())
                continue;
            
            // The component's isValid result selects the enabled or disabled variant of the colors
            // and font.
            boolean bEnabled = c.isValid(); 
            
            ApplicationColor crBack = null;
            if (c.getBackColor(bEnabled) != null) 
            {
                crBack = c.getBackColor(bEnabled);
            }
            
            ApplicationFont font = c.getFont(bEnabled);
            
            ApplicationColor crFore = null;
            if (c.getForeColor(bEnabled) != null) 
            {
                crFore = c.getForeColor(bEnabled);
            }
                    
            // A cell extending past the right or bottom edge is cut to the remaining space: at x
            // offset 250 with cell width 80 in a 300-wide header, currW becomes 300 - 250 = 50.
            int currW = layoutItem.getWidth();
            int currH = layoutItem.getHeight();
            
            if (layoutItem.getX() + x + currW > x + width)
                currW = width - layoutItem.getX();
            
            if (layoutItem.getY() + y + currH > y + height)
                currH = height - layoutItem.getY();
            
            // Text components take precedence; image painting is used only when the component does
            // not implement HasText, and null text or image paints nothing.
            if (c instanceof HasText)
            {
                String strText = ((HasText)c).getText();
                
                if (strText != null)
                {
                    paintHeaderComponent
                    (
                        g, 
                        x + layoutItem.getX(), 
                        y + layoutItem.getY(),
                        currW,
                        currH,
                        crBack,
                        crFore,
                        font,
                        strText
                    );
                }
            }
            else if (c instanceof HasImage)
            {
                IImage image = ((HasImage)c).getImage();
                
                if (image != null)
                {
                    paintHeaderComponent
                    (
                        g, 
                        x + layoutItem.getX(), 
                        y + layoutItem.getY(),
                        currW,
                        currH,
                        crBack,
                        image
                    );
                }
            }
        }
    }
    
    /**
     * Paints a row with focused colors enabled for the focused row.
     */
    public void 
    _paintUIRow
    (
        IGraphics g, 
        int x, 
        int y, 
        int width, 
        int height, 
        int index
    )
    {
        _paintUIRow(g, x, y, width, height, index, true);
    }
    
    /**
     * Builds the shared row layout on first use, paints every visible cell of row index using item
     * info filled by the model and listeners, then may ask the model to load another page.
     * bArtificialFocus false paints the focused row with its normal colors.
     */
    public void 
    _paintUIRow
    (
        IGraphics g, 
        int x, 
        int y, 
        int width, 
        int height, 
        int index,
        boolean bArtificialFocus
    )
    {
        // One cached layout serves every row index; only the item info and colors differ per row.
        if (m_uiRow == null)
        {
            m_uiRow = new RichTableLayoutContainer();
            
            int count = m_model._getUIRowLayoutComponentCount();
            
            // The existing TableLayout is cleared instead of replaced, so paintUIRowComponent's
            // constraints lookups go to the same object after a rebuild.
            if (m_rowLayout == null)
                m_rowLayout = new TableLayout(getLog(), 0, 0);
            else
                m_rowLayout.clearAll();
            
            m_uiRow.setComponentSize(width, height);
        
            // Counts only visible Component entries, giving the item index that the model and
            // listeners receive, independent of row breaks and hidden entries.
            int itemIndex = 0;
            for (int i = 0; i < count; i++)
            {
                Object layoutComponent = m_model._getUIRowLayoutComponent(i);
                
                if (layoutComponent instanceof Component)
                {
                    if (!((Component)layoutComponent).isVisible())
                        continue;
                    
                    ItemInfo itemInfo = new ItemInfo();
                    // Item info is requested here during layout building as well, so the model's
                    // prefill and the listeners run once per visible item on each rebuild.
                    fillItemInfo(itemIndex, index, false, itemInfo);
                    
                    String strConstraints = m_model._getUIRowLayoutConstraints(i);
                    RichTableLayoutComponent controlItem = 
                        new RichTableLayoutComponent();
                        controlItem.setComponent((Component)layoutComponent);
                        // Every row item is offered the whole row size as its preferred size; the
                        // column widths and line heights set below decide the actual cell sizes.
                        controlItem.setPreferredDimensions
                        (
                            new Dimension
                            (
                                width, 
                                height
                            )
                        );
                    m_rowLayout.addLayoutComponent(controlItem, strConstraints);
                    m_uiRow.addComponent(controlItem, strConstraints);
                    
                    itemIndex++;
                }
                else
                    m_rowLayout.startNewRow();
            }
            
            // Column widths of type 2 are percentages of the row width passed to this call; other
            // types are pixel values.
            int[] widths = m_model.getUIRowColumnWidths();
            
            for (int i = 0; i < widths.length; i++)
            {
                int n = widths[i];
                int type = m_model.getUIRowColumnWidthType(i);
                
                n =  (type == 2) ? 
                     (int)(width * n / 100.0F) : n; 
                     
                m_rowLayout.setColumnWidth(i, 1, n);
            }
            
            int[] heights = m_model.getUIRowLineHeights();
            
            for (int i = 0; i < heights.length; i++)
            {
                int n = heights[i];
                int type = m_model.getUIRowLineHeightType(i);
                
                // Line heights of type 2 are percentages of the screen height, not of the row
                // height: 10 on a 480-pixel screen gives 48.
                n =  (type == 2) ? 
                     (int)(ApplicationDevice.getScreenHeight() * n / 100.0F) : n; 
                m_rowLayout.setRowHeight(i, 1, n);
            }
            
            // After this call each container component holds its cell position and size relative
            // to the row origin.
            m_rowLayout.layoutContainer(m_uiRow);
        }

        // Container component i is matched to the model's row component i and to item index i.
        ILayoutComponent[] components = m_uiRow.getComponents();
        
        for (int i = 0; i < components.length; i++)
        {
            ILayoutComponent layoutItem = components[i];
            
            // Visibility, validity, colors and font come from the model component; text, image and
            // style come from the item info filled below.
            Component c = (Component)m_model.getUIRowComponent(i);
            
            if (!c.isVisible())
                continue;
            boolean bEnabled = c.isValid(); 
            
            ApplicationColor crBack = null;
            // Focused colors apply only to the focused row when artificial focus is on and the
            // component defines one; otherwise the normal color, which may be null, is used.
            if (index == m_focusedUIRowIndex && 
                bArtificialFocus && 
                c.getFocusedBackColor(bEnabled) != null)
            { 
                crBack = c.getFocusedBackColor(bEnabled);
            }
            else if (c.getBackColor(bEnabled) != null) 
            {
                crBack = c.getBackColor(bEnabled);
            }
            
            ApplicationFont font = c.getFont(bEnabled);
            
            ApplicationColor crFore = null;
            
            if (index == m_focusedUIRowIndex && 
                bArtificialFocus && 
                c.getFocusedForeColor(bEnabled) != null)
            { 
                crFore = c.getFocusedForeColor(bEnabled);
            }
            else if (c.getForeColor(bEnabled) != null) 
            {
                crFore = c.getForeColor(bEnabled);
            }

            // Item info is refilled for every cell on every paint, so the model and the listeners
            // can supply different content per row index.
            ItemInfo itemInfo = new ItemInfo();
            fillItemInfo(i, index, false, itemInfo);
            int currW = layoutItem.getWidth();
            int currH = layoutItem.getHeight();
            
            // Cells are clipped to the row bounds the same way header cells are clipped to the
            // header.
            if (layoutItem.getX() + x + currW > x + width)
                currW = width - layoutItem.getX();
            
            if (layoutItem.getY() + y + currH > y + height)
                currH = height - layoutItem.getY();
            
            // styles 1 and 2 are painted as images, all others as text
            if ((itemInfo.getStyle() == 1) ||
                (itemInfo.getStyle() == 2))
            {
                IImage image = itemInfo.getImage();
                paintUIRowComponent
                (
                    g, 
                    x + layoutItem.getX(), 
                    y + layoutItem.getY(),
                    currW,
                    currH,
                    crBack,
                    image,
                    layoutItem 
                );
            }
            else
            {
                String strText = itemInfo.getText();
                if (strText != null)
                {
                    paintUIRowComponent
                    (
                        g, 
                        x + layoutItem.getX(), 
                        y + layoutItem.getY(),
                        currW,
                        currH,
                        crBack,
                        crFore,
                        font,
                        strText,
                        layoutItem 
                    );
                }
            }
        }
        
        // Check if we are near end of cache, try to prefill more items

        if (!m_changing)
        {
            // Fraction of loaded rows reached by this row: with 30 rows loaded, row index 20 gives
            // 21 / 30 = 0.7, above the threshold, so the model is asked to fill from 0 to 30 plus
            // one page.
            float fRelativePosInCache = (float)(index + 1)/ (float)getUIRowCount();
            if (fRelativePosInCache > 0.66f)
                fillCache(0, getUIRowCount() + m_model.getPageSize());
        }                
    }
    
    /**
     * Sets m_changing before asking the model to fill items from begin to end; the flag is cleared
     * by fillItemInfo on exit and by modelChanged after refresh.
     */
    public 
    void fillCache(int begin, int end)
    {
        m_changing = true;
        if (m_model != null)
            m_model.fillCache(begin, end);
    }
    
    /**
     * The model's prefill runs first and the table action listeners run after it, so listeners see
     * and can override what the model wrote. A DataSourceException from the model is logged and
     * the listeners still run; bFocused is true only for the focused row index.
     */
    public 
    void fillItemInfo(int itemIndex, int lineIndex, boolean bArtificialFocus, ItemInfo itemInfo)
    {
        boolean bFocused = false;
        
        if (lineIndex == m_focusedUIRowIndex)
            bFocused = true;

        m_changing = true;
        if (m_model != null)
        {
            try
            {
                // m_changing is true around this call, which makes _paintUIRow skip its cache
                // check while item info is being filled.
                m_model.prefillItemInfo(itemIndex, lineIndex, bFocused, itemInfo);
            }
            catch (DataSourceException e)
            {
                getLog().println(LogConstants.ERROR, "RichTableControl: exception in item prefilling", e);
            }
        }
        
        fillItemInfoFromActionListeners(itemIndex, lineIndex, bFocused, itemInfo);        
        m_changing = false;
        
    }

    @Override
    public void setDataModel(DataModel model) throws DataSourceException
    {
    		// m_model is assigned before super.setDataModel and preparePlatformControl, which read
    		// it. Any model that is not a RichTableComponent leaves m_model null, which shows an
    		// empty table.
    		if (model instanceof RichTableComponent)
    			m_model = (RichTableComponent)model;
    		else
    			m_model = null;
    		
        // The superclass runs before the widget is updated, and refresh runs last so the first
        // paint sees the new sizes and the cleared layouts.
        super.setDataModel(model);
        preparePlatformControl();
        refresh();
    }
    
    /**
     * Any change of a type other than 0 recomputes sizes and row count and drops the cached
     * layouts; m_changing is cleared after the refresh.
     */
    @Override
    public void modelChanged(DataModelChangeEvent event) throws DataSourceException
    {
        super.modelChanged(event);
        if (event.getType() != 0)
            preparePlatformControl();
        
        // change type -1 also resets the selection
        if (event.getType() == -1) 
        {
            m_focusedUIRowIndex = -1;
            ((IRichTableCanvasControl)m_widget).setSelectedIndex(-1);
        }
        
        _refresh();
        m_changing = false;
    }
    
    /**
     * Sends header size, row size and loaded row count to the widget only when each differs from
     * the last value sent, then clears both cached layouts so the next paint rebuilds them.
     * m_widget must implement IRichTableCanvasControl, since it is cast without a check.
     */
    private 
    void preparePlatformControl()
    {
        IRichTableCanvasControl platformControl = ((IRichTableCanvasControl)m_widget);

        Dimension headerSize = _getHeaderSize();
        // Sizes are compared field by field because each call of _getHeaderSize returns a new
        // Dimension.
        if (headerSize.getWidth() != m_headerSize.getWidth()|| 
            headerSize.getHeight() != m_headerSize.getHeight())
        { 
            platformControl.setHeaderSize(headerSize.getWidth(), headerSize.getHeight());
            m_headerSize = headerSize;
        }
        
        Dimension uiRowSize = _getUIRowSize();
        if (uiRowSize.getWidth() != m_uiRowSize.getWidth() || 
            uiRowSize.getHeight() != m_uiRowSize.getHeight())
        {
            platformControl.setUIRowSize(uiRowSize.getWidth(), uiRowSize.getHeight());
            m_uiRowSize = uiRowSize;
        }    
        
        // A negative count is never sent to the widget.
        int uiRowCount = getUIRowCount();    
        
        if (uiRowCount >= 0 && uiRowCount != m_uiRowCount)
        { 
            platformControl.setUIRowCount(getUIRowCount());
            m_uiRowCount = uiRowCount;
        }
        
        // Cleared on every call, even when no size or count changed.
        m_uiRow = null;
        m_header = null;
    }  
    
    /**
     * Stores the header background and hands it to the widget.
     */
    public 
    void setHeaderBackground(Background background)
    {
        m_headerBackground = background;
        ((IRichTableCanvasControl)m_widget).setHeaderBackground(background);
    }

    /**
     * Pushes the background to the widget, stores it, then repaints; the odd and focused row
     * setters below follow the same order.
     */
    public 
    void setEvenUIRowBackground(Background background)
    {
        ((IRichTableCanvasControl)m_widget).setEvenUIRowBackground(background);
        m_evenUIRowBackground = background;
        _refresh();
    }

    public 
    void setOddUIRowBackground(Background background)
    {
        ((IRichTableCanvasControl)m_widget).setOddUIRowBackground(background);
        m_oddUIRowBackground = background;
        _refresh();
    }

    public 
    void setFocusedUIRowBackground(Background background)
    {
        ((IRichTableCanvasControl)m_widget).setFocusedUIRowBackground(background);
        m_focusedUIRowBackground = background;
        _refresh();
    }
    
    /**
     * Does nothing when the index is already focused; otherwise stores it, notifies the model and
     * listeners, then repaints so the focused colors move.
     */
    public 
    void setFocusedUIRow(int index) 
    {
        if (index != m_focusedUIRowIndex)
        {
            m_focusedUIRowIndex = index;
            // fireSelectionChange reads m_focusedUIRowIndex, so the assignment above has to come
            // first.
            fireSelectionChange(index);
            _refresh();
        }
    }
    
    public 
    int _getFocusedUIRow() 
    { 
       return m_focusedUIRowIndex; 
    }
    
    public 
    int getUIRowCount()
    {
        // This is the number of items loaded so far, which grows as fillCache pulls further pages.
        // Without a model there are none.
        return m_model == null ? 0 : m_model.getCurrentItemCount();
    }
    
    /**
     * Height is header height plus the row count times row height plus one grid line, but at least
     * the requested height; width is the larger of header and row widths, but at least the
     * requested width.
     */
    public 
    Dimension _getPreferredSize (int width, int height)
    {
        Dimension headerSize = _getHeaderSize();
        Dimension uiRowSize = _getUIRowSize();
        
        int rowCount = getUIRowCount();
        
        // Example: header 20 high, 10 rows of 30 with 1-pixel grid lines gives 20 + 10 * 31 = 330;
        // with a requested height of 400 the result height is 400.
        int n = headerSize.getHeight() + 
                rowCount * (uiRowSize.getHeight() + getGridLineThickness());
        
        if (n < height)
            n = height;
        
        int w = headerSize.getWidth();
        if (w < uiRowSize.getWidth())
            w = uiRowSize.getWidth();
        
        if (w < width)
            w = width;
        
        return new Dimension(w, n);
    }
    
    /**
     * Lays out placeholder items only to learn how many grid rows and columns the header
     * constraints produce, then sums the model's line heights and column widths over that grid.
     */
    public 
    Dimension _getHeaderSize()
    {
        // Without a model the header is empty, as it is for a model without header components.
        if (m_model == null)
            return new Dimension(0, 0);
        
        // The 1000 by 1000 container and preferred sizes are placeholders; only the grid dimension
        // of this layout is used.
        TableLayout layout = new TableLayout(getLog(), 0, 0);
        
        RichTableLayoutContainer header = new RichTableLayoutContainer();
        header.setComponentSize(1000, 1000);
        
        int count = m_model._getHeaderLayoutComponentCount();
        
        for (int i = 0; i < count; i++)
        {
            Object layoutComponent = m_model._getHeaderLayoutComponent(i);
            
            if (layoutComponent instanceof Component)
            {
                if (!((Component)layoutComponent).isVisible())
                    continue;
                
                String strConstraints = m_model._getHeaderLayoutConstraints(i);
                
                RichTableLayoutComponent controlItem = 
                    new RichTableLayoutComponent();
                controlItem.setPreferredDimensions
                (
                    new Dimension(1000, 1000)        
                );
                layout.addLayoutComponent(controlItem, strConstraints);
            }
            else
                layout.startNewRow();
            
        }
        layout.layoutContainer(header);
        // The grid dimension gives the column count in m_width and the row count in m_height.
        Dimension grid = layout.getLayoutGridDimension(header);
        
        int rows = grid.m_height, columns = grid.m_width;
        int lineHeight = 0;
        int w = 0;
        
        // Header line heights are added as given, with no type check.
        for (int i = 0; i < rows; i++) 
            lineHeight += m_model.getHeaderLineHeight(i);
        
        // width type 1: absolute, type 2: percent of the screen width
        for (int i = 0; i < columns; i++)
        {
            int columnWidthType = m_model.getHeaderColumnWidthType(i);
            int columnWidth = m_model.getHeaderColumnWidth(i);
            
            // Type 1 adds the width as is, type 2 adds that percentage of the screen width, any
            // other type adds nothing: 50 percent on a 320-pixel screen adds 160.
            w += columnWidthType == 1 ?
                 columnWidth: 
                 columnWidthType == 2 ?   
                 (int)(ApplicationDevice.getScreenWidth() * columnWidth /
                        100.0F): 0;
        }
        
        return new Dimension(w, lineHeight);
    }
    
    /**
     * Same placeholder layout as _getHeaderSize, applied to the row constraints; line heights of
     * type 1 are pixels and type 2 are percentages of the screen height, while other types add
     * nothing.
     */
    public 
    Dimension _getUIRowSize()
    {
        if (m_model == null)
            return new Dimension(0, 0);
        
        TableLayout layout = new TableLayout(getLog(), 0, 0);

        RichTableLayoutContainer UIRow = new RichTableLayoutContainer();
        UIRow.setComponentSize(1000, 1000);
        
        int count = m_model._getUIRowLayoutComponentCount();
        
        for (int i = 0; i < count; i++)
        {
            Object layoutComponent = m_model._getUIRowLayoutComponent(i);
            
            if (layoutComponent instanceof Component)
            {
                if (!((Component)layoutComponent).isVisible())
                    continue;
                
                String strConstraints = m_model._getUIRowLayoutConstraints(i);
                
                RichTableLayoutComponent controlItem = 
                    new RichTableLayoutComponent();
                controlItem.setPreferredDimensions
                (
                     new Dimension(1000, 1000)        
                );
                layout.addLayoutComponent(controlItem, strConstraints);
            }
            else
                layout.startNewRow();
        }
        
        layout.layoutContainer(UIRow);
        Dimension grid = layout.getLayoutGridDimension(UIRow);
        
        int rows = grid.m_height, columns = grid.m_width;
        int lineHeight = 0;
        int w = 0;
        
        for (int i = 0; i < rows; i++)
        {
            int nRowHeightType = m_model.getUIRowLineHeightType(i);
            
            if (nRowHeightType == 1)
                lineHeight += m_model.getUIRowLineHeight(i);
            else if (nRowHeightType == 2)
                lineHeight += (int)(m_model.getUIRowLineHeight(i) *
                  ApplicationDevice.getScreenHeight() / 100.0F);
        }
        
        // Only columns of type 1 add to the row width; columns of any other type add nothing here.
        for (int i = 0; i < columns; i++)
            if (m_model.getUIRowColumnWidthType(i) == 1)
                w += m_model.getUIRowColumnWidth(i);
        
        return new Dimension(w, lineHeight);
    }
    
    /**
     * True when the model reports at least one header component; it reads m_model directly, so a
     * model must be set.
     */
    public 
    boolean hasHeader() 
    { 
        return m_model.getHeaderComponentCount() > 0; 
    }
    
    /**
     * Gives each TableControlActionListener, in listener order, the chance to change the item
     * info; other listener types are skipped.
     */
    protected 
    void fillItemInfoFromActionListeners
    (
        int itemIndex, 
        int lineIndex, 
        boolean bFocused, 
        ItemInfo itemInfo
    )
    {
        for (ControlActionListener listener : getActionListeners())
            if (listener instanceof TableControlActionListener)
                ((TableControlActionListener)listener).onCellInfo(this, itemIndex, lineIndex, bFocused, itemInfo);
    }
    
    /**
     * Forwards an enter key code to each TableControlActionListener.
     */
    public
    void fireEnterKeyDown(int nKeyCode)
    {
        for (ControlActionListener listener : getActionListeners())
            if (listener instanceof TableControlActionListener)
                ((TableControlActionListener)listener).onEnterKey(this, nKeyCode);
    }   
    
    /**
     * Passes the focused index to the model as its selected item, then tells each
     * TableControlActionListener the new index.
     */
    public
    void fireSelectionChange (int index )
    {
        m_model.setSelectedItem(m_focusedUIRowIndex);
            
        for (ControlActionListener listener : getActionListeners())
            if (listener instanceof TableControlActionListener)
                ((TableControlActionListener)listener).onSelectionChanged(this, index);
    }
    
    /**
     * Type 3 events only drop the cached layouts; no other event type is handled here.
     */
    @Override
    public 
    void processInputEvent(InputEvent event)
    {
        // the layouts are rebuilt on the next paint
        if (event.getType() == 3)
        { 
            m_uiRow = null;
            m_header = null;    
        } 
    }
    
    /**
     * Pushes the focused row index to the model as its selected item; position is not used.
     */
    @Override
    protected 
    void setModelValueFromControl(int position) 
    { 
	      m_model.setSelectedItem(m_focusedUIRowIndex);
    }  
    
    /**
     * Paints the background over the given area and restores the graphics color the background may
     * have changed; null paints nothing.
     */
    protected 
    void paintHeaderBackground
    (
        IGraphics g, 
        int x, 
        int y, 
        int width, 
        int height, 
        Background background
    )
    {
        if (background != null)
        {
            ApplicationColor crSaved = g.getColor();
            background.paint(g, x, y, width, height);
            g.setColor(crSaved);
        }
    }
    
    /**
     * Fills the cell with crBack when given, then draws the text at the cell's top-left corner in
     * the given font and color, shortened to fit the cell width. Font and color of g are restored
     * before returning.
     */
    protected 
    void paintHeaderComponent
    (
        IGraphics g,
        int x,
        int y,
        int width,
        int height,
        ApplicationColor crBack,
        ApplicationColor crFore,
        ApplicationFont font,
        String strText
    )
    {
        if (crBack != null) 
        {
            ApplicationColor crSaved = g.getColor();
            g.setColor(crBack);
            g.fillRect(x, y, width, height); 
            g.setColor(crSaved); 
        }
        
        // The font is set before measuring so the width used for shortening matches the font the
        // text is drawn in.
        ApplicationFont fontSaved = g.getFont();
        if (font != null)
           g.setFont(font);
        
        ApplicationColor crSaved = g.getColor();
        
        if (crFore != null)
            g.setColor(crFore);
        
        String strText2 = strText;
        
        // The full text width is measured first because ReduceString uses it to decide whether any
        // shortening is needed.
        int w = (int)g.getStringWidth(strText);
        strText2 = ReduceString(g, w, strText2, width);
        
        // Header text gets no gravity adjustment; it is always anchored at the cell origin.
        g.drawString(strText2, x, y);
        
        g.setFont(fontSaved); 
        g.setColor(crSaved);
    }
    
    /**
     * Fills the cell with crBack when given, then draws the image at its natural size at the
     * cell's top-left corner without clipping it to the cell.
     */
    protected 
    void paintHeaderComponent
    (
        IGraphics g,
        int x,
        int y,
        int width,
        int height,
        ApplicationColor crBack,
        IImage image
    )
    {   
        if (crBack != null) 
        {
            ApplicationColor crSaved = g.getColor();
            g.setColor(crBack);
            g.fillRect(x, y, width, height); 
            g.setColor(crSaved); 
        }
        
        if (image != null)
            g.drawImage
            (
                image, 
                x, 
                y, 
                image.getWidth(), 
                image.getHeight(), 
                false, 
                false
            );
    } 
    
    /**
     * Same save-paint-restore sequence as paintHeaderBackground, for row areas.
     */
    protected 
    void paintUIRowBackground
    (
        IGraphics g, 
        int x, 
        int y, 
        int width, 
        int height,
        Background background
    )
    {
        if (background != null)
        {
            ApplicationColor crSaved = g.getColor();
            background.paint(g, x, y, width, height);
            g.setColor(crSaved);
        }
    }

    /**
     * Like the header text painter, but positions the text inside the cell using the gravity from
     * the row layout's constraints for this item.
     */
    protected 
    void paintUIRowComponent
    (
        IGraphics g,
        int x,
        int y,
        int width,
        int height,
        ApplicationColor crBack,
        ApplicationColor crFore,
        ApplicationFont font,
        String strText,
        ILayoutComponent layoutItem
    )
    {
        if (crBack != null) 
        {
            ApplicationColor crSaved = g.getColor();
            g.setColor(crBack);
            g.fillRect(x, y, width, height); 
            g.setColor(crSaved); 
        }
        
        ApplicationFont fontSaved = g.getFont();
        if (font != null)
           g.setFont(font);
        
        ApplicationColor crSaved = g.getColor();
        
        if (crFore != null)
            g.setColor(crFore);
        
        String strText2 = strText;
        
        // The unshortened width and the font height are what the gravity step uses as the content
        // size.
        int w = (int)g.getStringWidth(strText);
        int h = (int)g.getFontHeight();
        strText2 = ReduceString(g, w, strText2, width);
        
        // AdjustForGravity works on this rectangle, and the drawing position is taken from its
        // adjusted origin.
        Rectangle componentRect = new Rectangle(x, y, width, height);
        GridBagConstraints constraints = m_rowLayout.getConstraints(layoutItem);
        constraints.setCurrHeight(h);
        constraints.setCurrWidth(w);
        
        // The constraints object belongs to m_rowLayout, so the current width and height written
        // above stay on it until the next cell paints the same item.
        m_rowLayout.AdjustForGravity(constraints, componentRect);
        
        g.drawString(strText2, componentRect.m_x, componentRect.m_y);
        
        g.setFont(fontSaved); 
        g.setColor(crSaved);
    }
    
    /**
     * Fills the cell background, then draws the image at its natural size, placed in the cell by
     * the row layout's gravity for this item; a null image paints only the background.
     */
    protected 
    void paintUIRowComponent
    (
        IGraphics g,
        int x,
        int y,
        int width,
        int height,
        ApplicationColor crBack,
        IImage image,
        ILayoutComponent layoutItem
    )
    {   
        if (crBack != null) 
        {
            ApplicationColor crSaved = g.getColor();
            g.setColor(crBack);
            g.fillRect(x, y, width, height); 
            g.setColor(crSaved); 
        }
        
        // Returning here also skips the constraints update, so a null image leaves that item's
        // stored current size unchanged.
        if (image == null)
            return;
        
        // The image's own size is set as the content size so gravity can center or align it inside
        // the cell.
        Rectangle componentRect = new Rectangle(x, y, width, height);
        GridBagConstraints constraints = m_rowLayout.getConstraints(layoutItem);
        constraints.setCurrHeight(image.getHeight());
        constraints.setCurrWidth(image.getWidth());
        
        m_rowLayout.AdjustForGravity(constraints, componentRect);
        
        if (image != null)
            g.drawImage
            (
                image, 
                componentRect.m_x, 
                componentRect.m_y, 
                image.getWidth(), 
                image.getHeight(), 
                false, 
                false
            );
    }
    
    /**
     * Called by the setters and modelChanged for a repaint.
     */
    protected
    void _refresh()
    {
        refresh();
    }
    
    /**
     * Passes the indicator to widgets that implement IHasScrollIndicator; for any other widget the
     * call does nothing.
     */
    public  void setScrollIndicator(ScrollIndicator scrollIndicator)
    {
    	if (m_widget instanceof IHasScrollIndicator)
    		((IHasScrollIndicator)m_widget).setScrollIndicator(scrollIndicator);
    }
}
