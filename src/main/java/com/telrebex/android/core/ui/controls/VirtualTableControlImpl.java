/*
 * Presents a virtual table on Android through a ListView whose rows hold no data: each visible row
 * draws every column cell on demand by asking the owning VirtualTableControl to fill an ItemInfo
 * (or a ColumnInfo for the header) and painting it. Column widths are stored as value/type pairs
 * and resolved to pixels by getColumnWidth, where an unspecified last column takes the remaining
 * width. Grid lines are a single GridLineShape drawn as the list divider and shared by the colour,
 * style and thickness setters. setColumnCount must run before setColumnWidth or
 * getColumnWidthInPixels, because it allocates the width arrays and sets the bound those methods
 * check.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.FontProvider;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.drawables.GridLineShape;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.component.ColumnInfo;
import com.telrebex.application.toolkit.ui.component.ItemInfo;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.VirtualTableControl;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IVirtualTableControl;

public class VirtualTableControlImpl extends ControlImpl implements
		IVirtualTableControl {
	/**
	 * Total number of rows reported by the control; the adapter count and the measured height are
	 * both derived from it.
	 */
	private int m_rowCount;
	/**
	 * Zero means no cap; otherwise both getCount and onMeasure use min(m_rowCount, m_maxRowCount).
	 */
	private int m_maxRowCount;
	private int m_columnCount;

	/**
	 * Paints used when an item has no font of its own; their text sizes also set row and header
	 * heights.
	 */
	private TextPaint m_textPaint;
	private TextPaint m_headerTextPaint;

	private TableListView m_listView;

	/** Array of (column) widths (either pixels or percentage, depending on widthType) */
	private int[] m_columnWidths;
	/** Array of (column) widthTypes (fixed, percentage) */
	private int[] m_columnWidthTypes;

	/**
	 * Added both above and below the text, so each row and the header grow by twice this value.
	 */
	private int m_verticalPadding;
	/**
	 * Zero means no header view; any other value means the header occupies list position 0, which
	 * the selection code offsets for.
	 */
	private int m_headerLineCount;
	private int m_frozenColumnCount;
	/**
	 * Recomputed on each layout as the sum of the resolved widths of the first m_frozenColumnCount
	 * columns.
	 */
	private int m_frozenColumnsWidth;
  private BackgroundImpl m_frozenHeaderOverlay;
  private BackgroundImpl m_scrollableHeaderOverlay;
  private BackgroundImpl m_frozenCellsOverlay;
  private BackgroundImpl m_scrollableCellsOverlay;

	private HeaderListItem m_headerView;

  /**
   * Created lazily by setDivider, so it stays null until a grid line setter receives a usable
   * value.
   */
  private GridLineShape m_gridLineShape;

  /**
   * The list view becomes the control's view, and calling setColumnHeadersLineCount(1) installs
   * both a one-line header and the first adapter, so a new table starts with a header.
   */
  public VirtualTableControlImpl(Control control) {
		super(control);

		m_listView = new TableListView(((ApplicationUI) control
				.getApplication().getUI()).getContext());
		m_view = m_listView;

		m_textPaint = new TextPaint();
		m_headerTextPaint = new TextPaint();
		setColumnHeadersLineCount(1);
	}

	@Override
	public void setNumberOfFrozenColumns(int frozenColCount) {
		m_frozenColumnCount = frozenColCount;
	}

	@Override
	public void setGridLineColor(ApplicationColor color) {
	  // A null colour only removes the divider; the shape keeps its settings and the next valid
	  // setter reinstalls it.
	  if(color!=null) {
	    setDivider();
	    m_gridLineShape.setColor(color.getValue());
	  } else {
	    m_listView.setDivider(null);
	  }
	}

	@Override
	public void setGridLineStyle(int style) {
	  // Style -1 removes the divider, as a null colour does.
	  if(style!=-1) {
      setDivider();
      m_gridLineShape.setLineStyle(style);
	  } else {
      m_listView.setDivider(null);
	  }
	}

	@Override
	public void setGridLineThickness(int thickness) {
	  // The list spaces rows by its divider height rather than by the shape, so the thickness is
	  // applied to both; zero or less removes the divider.
	  if(thickness>0) {
	    setDivider();
      m_gridLineShape.setThickness(thickness);
      m_listView.setDividerHeight(thickness);
	  } else {
	    m_listView.setDivider(null);
	  }
	}

  /**
   * The shape is created once and then shared by the colour, style and thickness setters. Its
   * drawable is installed again when the divider has been removed.
   */
  private void setDivider() {
    if(m_gridLineShape==null) {
      m_gridLineShape = new GridLineShape();
      m_listView.setDivider(new ShapeDrawable(m_gridLineShape));

    } else if(m_listView.getDivider()==null) {
      m_listView.setDivider(new ShapeDrawable(m_gridLineShape));
      m_listView.setDividerHeight(((VirtualTableControl) m_control).getGridLineThickness());
    }
  }

	@Override
	public void startUpdate() {
		// Changes to the control are already applied/ committed

	}

	@Override
	public void endUpdate() {
		// Changes to the control are already applied/ committed
	}

	@Override
	public void setMaxRowsPerPage(int rowCount) {
		m_maxRowCount = rowCount;
	}

	@Override
	public void setMinRowsPerPage(int rowCount) {
	  //NOT SUPPORTED
	}

	@Override
	public void setColumnCount(int columnCount) {
    // The arrays are reallocated only when the size changes, discarding earlier widths; fresh
    // entries have type 0, which getColumnWidth resolves to -1 (unspecified).
    m_columnCount = columnCount;

    if(m_columnWidths==null || m_columnWidthTypes==null || (columnCount!=m_columnWidths.length)) {
      m_columnWidths = new int[columnCount];
      m_columnWidthTypes = new int[columnCount];
    }
	}

	@Override
	public void setRowCount(int rowCount) {
		// Nothing is refreshed when the count is unchanged.
		if(m_rowCount!=rowCount) {
		  m_rowCount = rowCount;

		  if(m_listView.getAdapter()==null) {
		    m_listView.setAdapter(new TableListAdapter());
		  }
		  // Once a header view is added, ListView wraps the adapter in a HeaderViewListAdapter, so
		  // the inner adapter has to be unwrapped to be notified.
		  if(m_listView.getAdapter() instanceof BaseAdapter) {
		    ((BaseAdapter) m_listView.getAdapter()).notifyDataSetChanged();
		  } else if(m_listView.getAdapter() instanceof HeaderViewListAdapter) {
		    ((BaseAdapter) ((HeaderViewListAdapter) m_listView.getAdapter()).getWrappedAdapter()).notifyDataSetChanged();
		  }
			m_listView.invalidateViews();
		}

	}

	@Override
	public int getSelectedRow() {
		// The position comes straight from the list view, so when a header is shown it counts the
		// header as position 0.
		return m_listView.getSelectedItemPosition();
	}

	@Override
	public void setSelectedRow(int rowIndex) {
		m_listView.setSelection(rowIndex);
	}

	@Override
	public void setColumnHeadersLineCount(int lineCount) {
		m_headerLineCount = lineCount;
		// The adapter is removed before header views change and set again afterwards, because
		// older ListView versions refuse addHeaderView once an adapter is set; setting it anew
		// also lets the list wrap it together with the header.
		m_listView.setAdapter(null);

		if(lineCount==0) {
	    if(m_headerView!=null) {
	      m_listView.removeHeaderView(m_headerView);
	    }
	    m_headerView = null;
		} else {
		  if(m_headerView!=null) {
		    m_listView.removeHeaderView(m_headerView);
		  }
		  m_headerView = new HeaderListItem(m_listView.getContext());
		  // The header is added as not selectable, so it cannot become the selected item.
		  m_listView.addHeaderView(m_headerView, null, false);
		}
		m_listView.setAdapter(new TableListAdapter());
	}

	@Override
	public void enableSettingsAutoSave(boolean enable) {
		//NOT SUPPORTED
	}

	@Override
	public int getColumnWidthInPixels(int columnIndex) {
		// The bound is m_columnCount, so setColumnCount must have been called first.
		if((columnIndex<0) || (columnIndex >= m_columnCount)) {
			throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException("Column index out of bounds:"+columnIndex);
		}
		// Percentage columns are converted to pixels; every other type returns the stored width
		// unchanged. For example, type 2 with width 25 on a 1080-pixel display gives 270.
		return (m_columnWidthTypes[columnIndex] == 2) ? getColumnWidth(columnIndex) : m_columnWidths[columnIndex];
	}

	@Override
	public void setColumnWidth(int columnIndex, int width, int widthType) {
    if((columnIndex<0) || (columnIndex >= m_columnCount)) {
      throw new com.telrebex.common.toolkit.bl.IndexOutOfBoundsException("Column index out of bounds:"+columnIndex);
    }
    m_columnWidths[columnIndex]=width;
    m_columnWidthTypes[columnIndex]=widthType;
	}

	// Width type 1 is pixels, 2 is a percentage of the display width; -1 means unspecified
	private int getColumnWidth(int index) {
	  // For example, type 2 with width 30 on a 720-pixel display gives 30% of 720 = 216, with
	  // integer division truncating. Every type other than 1 or 2, including the 0 of freshly
	  // allocated arrays, gives -1, which the drawing code treats as "fill what is left" for the
	  // last column.
	  return (m_columnWidthTypes[index] == 1) ? 
	      m_columnWidths[index] : 
	      (m_columnWidthTypes[index] == 2) ? 
	          (Display.getWidth() * m_columnWidths[index] / 100) : 
	          -1;
	}

	@Override
	public boolean isColumnResizeEnabled() {
		//NOT SUPPORTED
		return false;
	}

	@Override
	public void enableColumnResize(boolean enable) {
		//NOT SUPPORTED
	}

	@Override
	public void setFont(ApplicationFont font) {
		m_textPaint = FontProvider.getPaintForFont(font);
	}

  @Override
  public void setHeaderFont(ApplicationFont font) {
    m_headerTextPaint = FontProvider.getPaintForFont(font);
  }

  @Override
  public int getTopRow() {
    return 0;
  }

  @Override
  public void setTopRow(int row) {
  }
  
  @Override
  public void setVerticalPadding(int padding) {
    m_verticalPadding  = padding;
  }

  @Override
  public void setFrozenHeaderOverlay(Background background) {
    m_frozenHeaderOverlay = (BackgroundImpl) background;
  }

  @Override
  public void setScrollableHeaderOverlay(Background background) {
    m_scrollableHeaderOverlay = (BackgroundImpl) background;
  }

  @Override
  public void setFrozenCellsOverlay(Background background) {
    m_frozenCellsOverlay = (BackgroundImpl) background;
  }

  @Override
  public void setScrollableCellsOverlay(Background background) {
    m_scrollableCellsOverlay = (BackgroundImpl) background;
  }

	 		
	/**
	 * We need the {@link ListView}  to get callbacks from the Android Framework
	 * to implement the Virtual Table.
	 *
	 */
	private class TableListView extends ListView implements AdapterView.OnItemSelectedListener {
		protected GraphicsImpl m_graphics;
		
		public TableListView(Context context) {
			super(context);	

			// The view is its own selection listener, so keyboard or trackball selection reaches
			// the control.
			setOnItemSelectedListener(this);
			setScrollbarFadingEnabled(true);
			setScrollingCacheEnabled(false);
			
			m_graphics = new GraphicsImpl();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// The parent's measurement supplies only the width; the height is then replaced by a
			// value computed from the visible row count.
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		
			int rows = 0;
			if(m_maxRowCount == 0) {
			  rows = m_rowCount;
			} else {
			  rows = Math.min(m_rowCount, m_maxRowCount);
			}
			// Calculate the minimum width and height
			m_preferred.m_width = getMeasuredWidth();
			// The height of this list view is determined by its rows
			m_preferred.m_height = rows * ((int) m_textPaint.getTextSize() + (2*m_verticalPadding))
			    + Math.max(0, rows -1) * getDividerHeight();
			if(m_headerView!=null) {
			  // Add the height of header too			  
			  m_preferred.m_height+=m_headerView.getSuggestedMinimumHeight();
			}

			setMeasuredDimension(m_preferred.m_width, m_preferred.m_height);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b) {
			super.onLayout(changed, l, t, r, b);
			
			// Runs after the parent's layout, so the frozen width follows any width change seen at
			// layout time.
			calculateFrozenColumnWidth();
		}

		private void calculateFrozenColumnWidth() {
			m_frozenColumnsWidth = 0;
			for (int i = 0; i < m_frozenColumnCount; i++) {
				m_frozenColumnsWidth += getColumnWidth(i);
			}
		}


		@Override
		protected void onFocusChanged(boolean gainFocus, int direction,
				Rect previouslyFocusedRect) {
			super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
			
			// Focus changes are forwarded to the control as gained or lost events.
			if(gainFocus) {
				m_control.fireOnFocusGained();
			} else {
				m_control.fireOnFocusLost();
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> parent,
				View arg1, int position, long id) {				  

		  // zero is the header row
		  int index = m_headerLineCount==0 ? position : position-1;
		  ((VirtualTableControl) m_control).fireSelectionChange(index);
		  
		}

		@Override
		public void onNothingSelected(AdapterView<?> parent) {
			
		}
		
		@Override
		protected void dispatchDraw(Canvas canvas) {
		  super.dispatchDraw(canvas);
		}
		
	}
	
	/**
	 * The list view does not contain the full data, only enough to show on the
	 * screen. This adapter is responsible for creating the view objects that can show
	 * the data
	 *
	 */
	private class TableListAdapter extends BaseAdapter {

		@Override
		public int getCount() {			
			// Uses the same cap as onMeasure, so rows beyond the maximum are not reachable through
			// the list.
			return m_maxRowCount==0? m_rowCount : Math.min(m_rowCount, m_maxRowCount);
		}

		@Override
		public Object getItem(int position) {			
			// Row data is pulled from the control while drawing, so the adapter has no item
			// objects.
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			TableListItem viewItem = null;

			// A recycled row keeps its drawing state; only its index changes, and onDraw fetches
			// fresh cell data.
			if(convertView instanceof TableListItem) {
				viewItem = (TableListItem) convertView;
			} else {
				viewItem = new TableListItem(parent.getContext());
			}

			viewItem.setIndex(position);
			return viewItem;
		}
	}

	/**
	 * Base view for one row of the table. The data is retrieved from the
	 * virtual table model, and each row draws all of its column cells itself.
	 *
	 */
   private abstract class BaseListItem extends View {
    protected GraphicsImpl m_graphics;
    protected ItemInfo m_info;
    
    public BaseListItem(Context context) {
      super(context);
      m_graphics = new GraphicsImpl();
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {      
      // The size is the sum of the column widths (or the header or row height), clamped to the
      // display size.
      setMeasuredDimension(Math.min(getSuggestedMinimumWidth(), Display.getWidth()), 
          Math.min(getSuggestedMinimumHeight(), Display.getHeight()));
    }
    
    @Override
    protected int getSuggestedMinimumWidth() {
      // For example, widths 100, 200 and an unspecified last column in a 600-pixel list give 100 +
      // 200 + (600 - 300) = 600.
      int sugMinWidth = 0;
      if(m_columnWidths!= null) {
        for(int i = 0; i < m_columnWidths.length; i++) {
          int colWidth = getColumnWidth(i);
          if(i==m_columnWidths.length -1 && colWidth==-1) {
            colWidth = m_listView.getWidth() - sugMinWidth;
          }
          sugMinWidth += colWidth;
        }
      }
      return sugMinWidth;
    }

    //Draws a single item on the graphics context
    protected void drawItem(int startX, int startY, int width, int height) {
      // The background is painted first, then either an image or text on top of it.
      Background itemBg = m_info.getBackground();
      if(itemBg!=null) {
        itemBg.paint(m_graphics, startX,  startY,  width, height);
      }
      
      int style = m_info.getStyle();
      // Styles 0, 2 and 3 draw text; any other style draws the item's image, centred vertically at
      // startY + height/2 - imageHeight/2.
      if(style!=0 && 
          style !=3 && style !=2) {
        
        IImage image = m_info.getImage();
        if(image!=null) {          
          m_graphics.drawImage(image, startX, startY+height/2-image.getHeight()/2, width, height, false, false);
        }
      } else {
        // An item's own font wins; otherwise the header paint is used for the header and the cell
        // paint for rows.
        ApplicationFont font = m_info.getFont();
        if(font!=null) {
          m_graphics.setFont(font);
        } else {
          m_graphics.setTextPaint(this instanceof HeaderListItem ? m_headerTextPaint : m_textPaint);
        }
        ApplicationColor color = m_info.getForeColor();
        // Without an item colour, the colour follows the view state: focused first, then enabled,
        // then disabled.
        if(color == null) {
          if(isFocused()) {
            color = m_focusedForeColor;
          } else if(isEnabled()) {
            color = m_foreColor;
          } else {
            color = m_disabledForeColor;
          }
            
        }
        int alignment = getAlignmentStyle(m_info.getAlignment());
        // The top is placed half a text size above the cell's mid-line, so a 20-pixel font in a
        // 30-pixel cell starting at 0 begins at 5; vertical alignment 2 is passed for every item.
        drawString(m_info.getText(), startX, startY+height/2 - (m_graphics.getTextPaint().getTextSize() / 2), width, height, alignment, 2, color, m_info.getTextShadow());
      }
    }

    protected int getAlignmentStyle(int alignment) {
      // Values 0, 1 and 2 pass through unchanged; any other alignment falls back to 0.
      int alignStyle = 0;
      switch(alignment) {
        case 0: {
          alignStyle = 0;
          break;
        }
        case 1: {
          alignStyle = 1;
          break;
        }
        case 2: {
          alignStyle = 2;
        }      
      }
      return alignStyle;
    }
    protected abstract void drawString(String text, float left, float top, float width, float height, int alignment, int verticalAlignment, ApplicationColor color, TextShadow textShadow);
   }
   
   private class HeaderListItem extends BaseListItem {
     public HeaderListItem(Context context) {
       super(context);
       // The header is filled through fillColumnInfo, so it holds a ColumnInfo rather than an
       // ItemInfo.
       m_info = new ColumnInfo();
     }
     
     @Override
     protected int getSuggestedMinimumHeight() {
       // For example, 2 lines of 16-pixel text with padding 4 give 2*16 + 8 = 40.
       return m_headerLineCount * ((int) m_headerTextPaint.getTextSize()) + (2*m_verticalPadding);
     }
     
     @Override
     protected void onDraw(Canvas canvas) {
       m_graphics.setCanvas(canvas);
       int height = getHeight();
       int x=0;
       // For each column, the info is reset, the width is resolved (an unspecified last column
       // takes what is left of the view), the control fills the header info, the cell is drawn,
       // and x advances by the width.
       for (int i = 0; i < m_columnCount; i++) {
           m_info.reset();           
           int width = getColumnWidth(i);
           if(i==m_columnCount-1 && width==-1) {
             width = getWidth() - x;
           }           
         ((VirtualTableControl) m_control).fillColumnInfo(i, (ColumnInfo) m_info);
         drawItem(x, 0, width, height);
         x+=width;
       }
     }

     protected void drawString(String text, float left, float top, float width, float height, int alignment, int verticalAlignment, ApplicationColor color, TextShadow textShadow) {
       m_graphics.drawString(text, left, top, width, height, alignment, verticalAlignment, color, textShadow);
     }
   }
	 		
	private class TableListItem extends BaseListItem implements View.OnClickListener {
		private int m_index;

		public TableListItem(Context context) {
			super(context);					
			m_info = new ItemInfo();
			
			// Registering as the row's own click listener turns taps into control events.
			setOnClickListener(this);
		}

		protected void drawString(String text, float left, float top, float width, float height, int alignment, int verticalAlignment, ApplicationColor color, TextShadow textShadow) {
       m_graphics.drawString(text, left, top, width, height, alignment, verticalAlignment, color, textShadow);
		}
		
		/**
		 * Set by the adapter on every getView; this is the data row index, which does not count
		 * the header.
		 */
		public void setIndex(int index) {
			m_index = index;
		}

		@Override
		protected int getSuggestedMinimumHeight() {
			// Matches the per-row term used by the list's onMeasure, keeping the measured list
			// height consistent with the row views.
			return (int) m_textPaint.getTextSize() + (2 * m_verticalPadding);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			m_graphics.setCanvas(canvas);
			  
      int startX = 0;
      // Same per-column loop as the header, but the control is asked for the cell at this row and
      // whether the row is selected.
      for (int i = 0; i < m_columnCount; i++) {
        m_info.reset();           
        
        int width = getColumnWidth(i);
        if(i==m_columnCount-1 && width==-1) {
          width = getWidth() - startX;
        }
        
        ((VirtualTableControl) m_control).fillItemInfo(i, m_index, isItemSelected(), m_info);
        
        drawItem(startX, 0, width, getHeight());
        startX+=width;
      }
		}

		private boolean isItemSelected() {
			// With a header, this row sits at list position m_index + 1; pressed and selected view
			// states also count, so a row being touched draws as selected.
			return (m_listView.getSelectedItemPosition() == (m_headerLineCount==0? m_index : (m_index + 1)) ||
							isSelected() || isPressed());						
		}

    @Override
    public void drawableStateChanged() {
      // onDraw reads the pressed and selected states, so the row is redrawn whenever they change.
      super.drawableStateChanged();
      invalidate();
    }

    @Override
    public void onClick(View v) {
      // A click is reported as a selection followed by an enter key press
      ((VirtualTableControl) m_control).fireSelectionChange(m_index);
      ((VirtualTableControl) m_control).fireEnterKeyDown(m_index);
    }

	}

}
