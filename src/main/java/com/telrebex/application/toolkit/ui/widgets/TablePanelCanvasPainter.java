/*
 * Records components and backgrounds with their placement rectangles, paints the backgrounds that
 * overlap a requested region, and reports a preferred size that encloses every recorded rectangle.
 * Components and their rectangles are kept in two parallel arrays, as are backgrounds and theirs,
 * so the same index pairs an item with its rectangle; each add method appends to both arrays of a
 * pair. The ILayoutContainer methods return fixed values (no children, zero insets, screen-sized
 * preferred size) apart from the width and height stored by setComponentSize, and the TableLayout
 * made in the constructor is only handed out by getLayout.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Rectangle;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.component.TextComponent;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.layout.ILayoutContainer;
import com.telrebex.application.toolkit.ui.layout.ILayoutManager;
import com.telrebex.application.toolkit.ui.layout.TableLayout;
import com.telrebex.application.toolkit.ui.model.ImageDataModel;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.bl.Array;
import com.telrebex.common.toolkit.bl.log.ILog;

public class TablePanelCanvasPainter extends ScrollingCanvasPainter
implements ILayoutContainer
{
   /**
    * Parallel to m_componentRect; index idx of each refers to the same entry.
    */
   private Array m_components = new Array();
   /**
    * Parallel to m_backgroundRect; entries that are null are skipped by paintRectangle.
    */
   private Array m_backgrounds = new Array();
   private Array m_componentRect = new Array();
   private Array m_backgroundRect = new Array();
   TableLayout m_layout;
   int m_height;
   int m_width;

   public TablePanelCanvasPainter(ILog log)
   {
      super();
      m_layout = new TableLayout(log, 0, 0);
   }

   public void setScrollOffset(int off)
   {
   }

   public void addComponent(Component c, int x, int y)
   {
      // A zero width and height mark the rectangle for measuring in
      // getPreferredDimensionsWithoutBorder.
      addComponent(c, x, y, 0, 0);
   }

   public void addComponent(Component c, int x, int y, int w, int h)
   {
      Rectangle r = new Rectangle(x, y, w, h);
      m_components.add(c);
      m_componentRect.add(r);
   }

   public void addBackground(Background c, int x, int y, int w, int h)
   {
      Rectangle r = new Rectangle(x, y, w, h);
      m_backgrounds.add(c);
      m_backgroundRect.add(r);
   }

   public void prepareGraphics(IGraphics ig)
   {
      // do nothing.
   }

   public void paint(int w, int h, IGraphics ig)
   {
      // Paints the whole w by h area starting at the origin.
      paintRectangle(ig, 0, 0, w, h);
   }

   @Override
   public void paintRectangle(IGraphics ig, float x, float y, float w, float h)
   {
      // fw and fh are the right and bottom edges, not a width and height: x 10 and w 50 give fw
      // 60; they are passed to intersects in that form.
      int fx = (int)x;
      int fy = (int)y;
      int fw = (int)(x + w);
      int fh = (int)(y + h);
      int sz = m_backgrounds.size();
      // Only backgrounds are drawn here; recorded components are not painted by this method.
      for (int idx = 0; idx < sz; idx++)
      {
         Background b = (Background)m_backgrounds.getElement(idx);
         if (b != null)
         {
            Rectangle r = (Rectangle)m_backgroundRect.getElement(idx);
            if (r.intersects(fx, fy, fw, fh))
            {
               b.paint(ig, r.m_x, r.m_y, r.m_width, r.m_height);
            }
         }
      }
   }

   protected void setModelValueFromControl(int value)
   {
   }

   public Dimension getPreferredDimensionsWithoutBorder(IFontMetrics ifm)
   {
      int maxx = 0;
      int maxy = 0;
      int sz = m_componentRect.size();
      for (int idx = 0; idx < sz; idx++)
      {
         Rectangle r = (Rectangle)m_componentRect.getElement(idx);
         // A rectangle with no width or height is sized from its content: text by its font height
         // and string width, an image model by its image. The measured size is written into the
         // stored rectangle, so later calls skip measuring; other component types, or a missing
         // image, keep the zero size.
         if ((r.m_height < 1) || (r.m_width < 1))
         {
            Component c = (Component)m_components.getElement(idx);
            if (c instanceof TextComponent)
            {
               TextComponent c1 = (TextComponent)c;
               ifm.setFont(c1.getFont());
               r.m_height = (int)ifm.getFontHeight();
               r.m_width = (int)ifm.getStringWidth(c1.getText());
            }
            else if (c instanceof ImageDataModel)
            {
               IImage img = ((ImageDataModel)c).getImage();
               if (img != null)
               {
                  r.m_height = img.getHeight();
                  r.m_width = img.getWidth();
               }
            }
         }
         // The result is the furthest right and bottom edge: a text at (10, 5) measured 40 by 12
         // gives 50 and 17. With nothing recorded the size is 0 by 0.
         maxx = Math.max(maxx, r.m_x + r.m_width);
         maxy = Math.max(maxy, r.m_y + r.m_height);
      }
      // Background rectangles are not measured but still widen the extent.
      sz = m_backgroundRect.size();
      for (int idx = 0; idx < sz; idx++)
      {
         Rectangle r = (Rectangle)m_backgroundRect.getElement(idx);
         maxx = Math.max(maxx, r.m_x + r.m_width);
         maxy = Math.max(maxy, r.m_y + r.m_height);
      }
      return new Dimension(maxx, maxy);
   }

   // ILayoutContainer interface methods.
   public ILayoutComponent getComponent(int id)
   {
      // Reports no children to the layout manager.
      return null;
   }

   public int getComponentCount()
   {
      return 0;
   }

   public ILayoutComponent[] getComponents()
   {
      return null;
   }

   public Insets getInsets()
   {
      return new Border(0, 0, 0, 0);
   }

   public ILayoutManager getLayout()
   {
      return m_layout;
   }

   public boolean isHorizontal()
   {
      return true;
   }

   public boolean isLeftToRight()
   {
      return true;
   }

   public void validateLayout()
   {
   }

   public void invalidateLayout()
   {
   }

   public float getAlignmentX()
   {
      return 0f;
   }

   public float getAlignmentY()
   {
      return 0f;
   }

   public Dimension getDimensions()
   {
      return new Dimension(m_width, m_height);
   }

   public int getHeight()
   {
      return m_height;
   }

   public Dimension getMaximumDimensions()
   {
      // Maximum and minimum both reuse the preferred size, which is the device screen dimensions.
      return getPreferredDimensions();
   }

   public Dimension getMinimumDimensions()
   {
      return getPreferredDimensions();
   }

   public Dimension getPreferredDimensions()
   {
      return new Dimension(ApplicationDevice.getScreenWidth(), ApplicationDevice.getScreenHeight());
   }

   public int getWidth()
   {
      return m_width;
   }

   public int getX()
   {
      return 0;
   }

   public int getY()
   {
      return 0;
   }

   public boolean isComponentVisible()
   {
      return true;
   }

   public boolean isMaximumDimensionSet()
   {
      return false;
   }

   public boolean isMinimumDimensionSet()
   {
      return false;
   }

   public boolean isPreferredDimensionSet()
   {
      return true;
   }

   public void setComponentSize(int width, int height)
   {
      m_width = width;
      m_height = height;
   }

   public void setComponentVisible(boolean b)
   {
   }

   public void setDimensions(int x, int y, int w, int h)
   {
      // Position is ignored and only the size is stored; getX and getY stay at zero.
      setComponentSize(w, h);
   }

   public void setMaximumDimension(Dimension d)
   {
   }

   public void setMinimumDimensions(Dimension d)
   {
   }

   public void setPreferredDimensions(Dimension d)
   {
   }
}
