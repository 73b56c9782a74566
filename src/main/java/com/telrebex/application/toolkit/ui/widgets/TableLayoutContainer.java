/*
 * Wraps a TableLayout manager so widgets can be placed in a table, and adds percentage sizing for
 * rows and columns. A height or width given with style 2 is kept as a percentage and passed to the
 * manager as a style 1 value computed from the current size. On each layout pass,
 * recalculateLayout recomputes those style 1 values from the client size before the manager
 * positions the children. The percentage tables are created lazily and dropped on destroy.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.common.toolkit.bl.IInteger;
import com.telrebex.common.toolkit.bl.IntHashtable;
import com.telrebex.common.toolkit.bl.log.ILog;
import com.telrebex.common.toolkit.platform.Platform;

public class TableLayoutContainer extends LayoutContainer
{
   /**
    * Row index to percentage, filled only by style 2 calls; null until the first one.
    */
   IntHashtable m_rowHeights;
   IntHashtable m_columnWidths;
   /**
    * One past the highest row index given a percentage; it bounds the loops that reapply
    * percentages.
    */
   int m_maxRows;
   int m_maxCols;

   public TableLayoutContainer(ILog log)
   {
      super(new TableLayout(log, 0, 0));
   }

   public int getHGap()
   {
      return ((TableLayout)m_manager).getHGap();
   }

   public int getVGap()
   {
      return ((TableLayout)m_manager).getVGap();
   }

   public void setHGap(int hgap)
   {
      ((TableLayout)m_manager).setHGap(hgap);
   }

   public void setVGap(int vgap)
   {
      ((TableLayout)m_manager).setVGap(vgap);
   }

   @Override
   protected Dimension calculatePrefSize()
   {
      return ((TableLayout)m_manager).getMinSizeWithoutFill(this);
   }

   @Override
   public void add(LayoutWidget ee, String constraints)
   {
      super.add(ee, constraints);
      // Anchor and fill are read back from the manager after super.add has registered the widget
      // with its constraints, so the widget carries the values the layout uses.
      ee.setAnchor(((TableLayout)m_manager).getAnchor(ee));
      ee.setFill(((TableLayout)m_manager).getFill(ee));
   }

   @Override
   public void invalidateLayout()
   {
      super.invalidateLayout();
   }

   @Override
   public void layout()
   {
      // Without a parent no layout is done; percentage rows and columns are recomputed first so
      // the manager works with sizes that match the current client area.
      if (m_parent != null)
      {
         recalculateLayout();
         m_manager.layoutContainer(this);
      }
   }

   private void updateWidths()
   {
      if (m_columnWidths != null)
      {
         // Each stored percentage becomes a style 1 width, e.g. 25 percent of a 320 wide client
         // area gives 80; columns without a percentage keep their last setting.
         float pw = getClientWidth();
         for (int idx = 0; idx <= m_maxCols; idx++)
         {
            IInteger pwidth = (IInteger)m_columnWidths.getItem(idx);
            if (pwidth != null)
            {
               ((TableLayout)m_manager).setColumnWidth(idx, 1, (int)((pwidth.intValue() * pw) / 100));
            }
         }
      }
   }

   private void updateHeights()
   {
      if (m_rowHeights != null)
      {
         float ph = getClientHeight();
         for (int idx = 0; idx < m_maxRows; idx++)
         {
            IInteger pheight = (IInteger)m_rowHeights.getItem(idx);
            if (pheight != null)
            {
               ((TableLayout)m_manager).setRowHeight(idx, 1, (int)((pheight.intValue() * ph) / 100));
            }
         }
      }
   }

   public void recalculateLayout()
   {
      updateWidths();
      updateHeights();
   }

   public int startNewRow()
   {
      return ((TableLayout)m_manager).startNewRow();
   }

   public int startNewLayout()
   {
      // the layout specified at construction time of this object is always 
      // used, never returns -1
      return 0;
   }

   private void addRowHeight(int row, int height)
   {
      // Keeps m_maxRows one past the highest row seen; a repeated row replaces its earlier
      // percentage.
      if (m_maxRows <= row)
      {
         m_maxRows = row + 1;
      }

      IInteger h = Platform.createInteger(height);
      if (m_rowHeights == null)
      {
         m_rowHeights = Platform.createIntHashtable();
      }
      m_rowHeights.putItem(row, h);
   }

   private void addColumnWidth(int column, int width)
   {
      if (m_maxCols <= column)
      {
         m_maxCols = column + 1;
      }

      IInteger w = Platform.createInteger(width);
      if (m_columnWidths == null)
      {
         m_columnWidths = Platform.createIntHashtable();
      }
      m_columnWidths.putItem(column, w);
   }

   public void setRowHeight(int row, int style, int height)
   {
      // Style 2 is a percentage: it is kept for later relayout and converted at once against the
      // current height, e.g. 25 with a height of 400 gives 100, which is sent as style 1.
      if (style == 2)
      {
         addRowHeight(row, height);
         height = (int)(((float)getHeight() * height) / 100f);
         style = 1;
      }
      ((TableLayout)m_manager).setRowHeight(row, style, height);
   }

   public void setColumnWidth(int column, int style, int width)
   {
      if (style == 2)
      {
         addColumnWidth(column, width);
         width = (int)(((float)getWidth() * width) / 100f);
         style = 1;
      }
      ((TableLayout)m_manager).setColumnWidth(column, style, width);
   }

   public int getColumnWidth(int column)
   {
      return ((TableLayout)m_manager).getColumnWidth(column);
   }

   public int getColumnCount()
   {
      return ((TableLayout)m_manager).getColumnCount();
   }

   /**
    * Only one layout exists, so any index is accepted and the selected or default layout is always
    * this container.
    */
   public boolean select(int index)
   {
      return true;
   }

   public TableLayoutContainer getSelected()
   {
      return this;
   }

   public TableLayoutContainer getDefault()
   {
      return this;
   }

   @Override
   public void destroy()
   {
      // Percentage tables are released before the base class tears down.
      m_columnWidths = null;
      m_rowHeights = null;
      super.destroy();
   }
}
