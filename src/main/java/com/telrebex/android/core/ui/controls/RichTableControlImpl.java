package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.drawables.GridLineShape;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.RichTableControl;
import com.telrebex.application.toolkit.ui.platform.IRichTableControl;

/**
 * Android implementation of the rich table. It uses a view group that holds an optional header
 * above an optional list view. Row backgrounds are kept here and applied by each row view when it
 * is bound.
 */
public class RichTableControlImpl extends ControlImpl implements IRichTableControl
{
	private Drawable				m_oddRowBackgroundDrawable;
	private Drawable				m_evenRowBackgroundDrawable;
	private Drawable				m_focusedRowBackgroundDrawable;
	private GridLineShape			m_gridLineShape;
	
	
	public RichTableControlImpl(Control control)
	{
		super(control);
		m_view = new RichTableListViewGroup(((ApplicationUI)control.getApplication().getUI()).getContext());
	}


	/**
	 * Only stores the drawable. It takes effect when a row view is next bound or deselected, so
	 * rows already on screen keep their old background until then.
	 */
	public void setEvenUIRowBackground(Background background)
	{
		m_evenRowBackgroundDrawable = ((BackgroundImpl)background).getDrawable();
	}
	
	
	public void setFocusedUIRowBackground(Background background)
	{
		m_focusedRowBackgroundDrawable =  ((BackgroundImpl)background).getDrawable();			
	}

	
	public void setHeaderBackground(Background background)
	{
		getRichTableListViewGroup().setHeaderBackgroundDrawable(background);
	}

	
	public void setHeaderSize(int width,
							  int height)
	{
		getRichTableListViewGroup().setHeaderSize(width,
												  height);
	}

	
	/**
	 * Only stores the drawable. It takes effect when a row view is next bound or deselected.
	 */
	public void setOddUIRowBackground(Background background)
	{
		m_oddRowBackgroundDrawable = ((BackgroundImpl)background).getDrawable(); 		
	}

	
	public void setSelectedIndex(int index)
	{
		getRichTableListViewGroup().setSelectedIndex(index);		
	}
	
	
	public void setUIRowCount(int count)
	{
		getRichTableListViewGroup().setUIRowCount(count);
	}
	
	
	public void setUIRowSize(int itemWidth,
							 int itemHeight)
	{
		getRichTableListViewGroup().setUIRowSize(itemWidth,
												 itemHeight);
	}

	
	/**
	 * A non-null color creates the shared grid line shape on first use and recolors it. A null
	 * color removes the divider from the list.
	 */
	public void setGridLineColor(ApplicationColor color)
	{
		if (color != null)
		{
			setDivider();
			m_gridLineShape.setColor(color.getValue());
		}
		else
		{
			getRichTableListViewGroup().setDivider(null);
		}
	}


	/**
	 * A style of -1 removes the divider. Any other value is passed to the shared shape.
	 */
	public void setGridLineStyle(int style)
	{
		// -1 means no grid lines
		if (style != -1)
		{
			setDivider();
			m_gridLineShape.setLineStyle(style);
		}
		else
		{
			getRichTableListViewGroup().setDivider(null);
		}
	}
	

	/**
	 * A thickness of zero or less removes the divider. A positive thickness sets both the stroke
	 * and the divider height, so the gap between rows matches the line.
	 */
	public void setGridLineThickness(int thickness)
	{
		if (thickness > 0)
		{
			setDivider();
			m_gridLineShape.setThickness(thickness);
			getRichTableListViewGroup().setDividerHeight(thickness);
		}
		else
		{
			getRichTableListViewGroup().setDivider(null);
		}
	}
	
	
	/**
	 * Creates the single grid line shape lazily and installs it as the divider whenever no divider
	 * is set. Later color, style and thickness calls change this same shape.
	 */
	private void setDivider()
	{
		RichTableListViewGroup	group = getRichTableListViewGroup();
		
		if (m_gridLineShape == null)
		{
			m_gridLineShape = new GridLineShape();
		}
		if (group.m_initialDividerDrawable == null)
		{
			group.setDivider(new ShapeDrawable(m_gridLineShape));
			group.setDividerHeight(group.m_initialDividerHeight);
		}		
	}
	
	
	private RichTableControl getRichTableControl()
	{
		return (RichTableControl)m_control;
	}	
		
	
	private RichTableListViewGroup getRichTableListViewGroup()
	{
		return (RichTableListViewGroup)m_view;
	}


	/**
	 * The focused row is updated before the selection event fires, so listeners that read the
	 * focused row see the new index.
	 */
	private void notifyControlOfSelectedIndex(int index)
	{
		RichTableControl	richTableControl = getRichTableControl();
		
		richTableControl.setFocusedUIRow(index);
		richTableControl.fireSelectionChange(index);
	}


	/**
	 * This class extends the view group class in order to handle the placement of a
	 * header above an optional list view. The list view contains the core objects and
	 * their associated behavior, such as selection, scrolling, etc.
	 */
	private class RichTableListViewGroup extends ViewGroup
	{
		private RichTableHeaderView	m_headerView;
		private Drawable			m_headerBackgroundDrawable;
		private int					m_headerHeight;
		private int					m_headerWidth;
		private RichTableListView	m_listView;
		private int					m_itemCount;
		private int					m_itemHeight;
		private int					m_itemWidth;
		private int					m_initialDividerHeight;
		private Drawable			m_initialDividerDrawable;
		private int					m_initialSelectedIndex;
		
	
		public RichTableListViewGroup(Context context)
		{
			super(context);
		}

		
		public void setHeaderBackgroundDrawable(Background background)
		{
			m_headerBackgroundDrawable = ((BackgroundImpl)background).getDrawable();
			if (m_headerView != null)
			{
				m_headerView.setBackgroundDrawable(m_headerBackgroundDrawable);
			}
		}
		
		
		public void setHeaderSize(int headerWidth,
								  int headerHeight)
		{
			m_headerWidth = headerWidth;			
			m_headerHeight = headerHeight;
			if (m_headerView == null)
			{
				addHeaderView();
			}
			else
			{
				m_headerView.requestLayout();
				m_headerView.invalidate();
			}
		}
		
		
		public void setUIRowSize(int itemWidth,
								 int itemHeight)
		{
			m_itemWidth = itemWidth;
			m_itemHeight = itemHeight;
			if (m_listView != null)
			{
				m_listView.requestLayout();
				m_listView.invalidate();
			}
		}
		
		
		/**
		 * A count above zero creates the list view when needed and updates its adapter. Zero
		 * removes the list view. A negative count throws.
		 */
		public void setUIRowCount(int count)
		{
			// check if the list view needs to be notified about the new row count
			boolean notifyListView = count != m_itemCount;
			
			// notifyListView was computed above because it needs the old count, before this line
			// overwrites it.
			m_itemCount = count;
			if (count > 0)
			{
				if (m_listView == null)
				{
					addListView();
				}
				m_listView.setUIRowCount(count,
										 notifyListView);
			}
			else if (count == 0)
			{
				removeView(m_listView);
				m_listView = null;
			}
			else
			{
				throw new IllegalArgumentException();
			}
		}
		
		
		/**
		 * The list clamps an index outside 0..count-1 to row 0.
		 */
		public void setSelectedIndex(int index)
		{
			// cache the selected index, then use it when the list view is created
			m_initialSelectedIndex = index;
			if (m_listView != null)
			{
				m_listView.setSelection(index);
			}
		}
		
		
		public void setDivider(Drawable drawable)
		{
			// cache the divider drawable, then set it when the list view is created
			m_initialDividerDrawable = drawable;
			if (m_listView != null)
			{
				m_listView.setDivider(drawable);
			}
		}
		
		
		public void setDividerHeight(int dividerHeight)
		{
			// cache the divider height, then set it when the list view is created
			m_initialDividerHeight = dividerHeight;
			if (m_listView != null)
			{
				m_listView.setDividerHeight(dividerHeight);
			}
		}
				
		
		private void addHeaderView()
		{
			m_headerView = new RichTableHeaderView(getContext());
			addView(m_headerView,
					0);
		}
		
		
		/**
		 * The list view is created only after earlier setters ran. Its constructor applies the
		 * cached selection and divider values.
		 */
		private void addListView()
		{
			m_listView = new RichTableListView(getContext());
			addView(m_listView,
					0);
		}
		
		
		/**
		 * Records the measured size as the control's preferred size.
		 */
		@Override
		protected void onMeasure(int widthMeasureSpec,
								 int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec,
							heightMeasureSpec);
			m_preferred.m_width = getMeasuredWidth();
			m_preferred.m_height = getMeasuredHeight();
		}
		
		
		/**
		 * The header fills the top m_headerHeight pixels. The list starts at the header's bottom
		 * and fills the rest, e.g. header 40 in a 320x480 group gives the list 0,40 to 320,480.
		 */
		@Override
		protected void onLayout(boolean changed,
								int left,
								int top,
								int right,
								int bottom)
		{
	        // layout the header at the top of the view
	        if (m_headerView != null)
	        {
	        	m_headerView.layout(0,
	        						0,
	        						right - left,
	        						m_headerHeight);
	        }
	        
	        // shrink the list view to accommodate the header
	        if (m_listView != null)
	        {
	        	m_listView.layout(0,
	        					  m_headerHeight,
	        					  right - left,
	        					  bottom - top);
	        }
		}
		
		
		/**
		 * This inner class extends the list view class, which is used to render the rows
		 * of data in the table.
		 */
		private class RichTableListView extends ListView implements AdapterView.OnItemClickListener
		{
			/**
			 * Construct a new list view.
			 * 
			 * @param context   the context for accessing system capabilities
			 */
			public RichTableListView(Context context)
			{
				super(context);
				
				// initialize the state of the list view to match the cached state
				// of the rich table control
				setChoiceMode(CHOICE_MODE_SINGLE);
				// m_itemCount is already updated here, so the range check in setSelection uses the
				// new count.
				setSelection(m_initialSelectedIndex);
				setDivider(m_initialDividerDrawable);
				setDividerHeight(m_initialDividerHeight);
				
				setScrollbarFadingEnabled(true);
				setScrollingCacheEnabled(false);
				
				// enable notification when items are clicked
				setOnItemClickListener(this);
			}


			/**
			 * The first call installs the adapter, which reads m_itemCount directly. Later calls
			 * refresh only when the count changed.
			 */
			public void setUIRowCount(int count,
									  boolean notify)
			{
				ListAdapter		adapter = getAdapter();
				
				if (adapter == null)
				{
					// create the adapter that is aware of the new row count
					setAdapter(new RichTableListAdapter());
				}
				else if (notify)
				{
					((BaseAdapter)adapter).notifyDataSetChanged();
					
					// force refresh of the displayed elements
					invalidateViews();
				}
			}
			
			
			/**
			 * Any index outside 0..m_itemCount-1, including -1, falls back to row 0 and forces a
			 * child layout. For example, with 5 rows, 7 selects row 0.
			 */
			@Override
			public void setSelection(int position)
			{
				if (position >= 0 && position < m_itemCount)
				{
					super.setSelection(position);
				}
				else
				{
					super.setSelection(0);
					
					// force layout of the children
					layoutChildren();
				}
			}

			
			public void setGridLineThickness(int thickness)
			{
				setDividerHeight(thickness);
			}
			
			
			@Override
			protected void onFocusChanged(boolean gainFocus,
										  int direction,
										  Rect previouslyFocusedRect)
			{
				super.onFocusChanged(gainFocus,
									 direction,
									 previouslyFocusedRect);
				if (gainFocus)
				{
					m_control.fireOnFocusGained();
				}
				else
				{
					m_control.fireOnFocusLost();
				}
			}


			/**
			 * This method is invoked by the Android foundation classes when a rich table item
			 * is clicked.
			 * 
			 * @param adapterView  the adapter view that has the click event
			 * @param view         the list item view
			 * @param index        index of the list item in the list view
			 * @param id           the row id of the item that was clicked
			 */
			public void onItemClick(AdapterView<?> adapterView,
									View view,
									int index,
									long id)
			{
				// notify the control to keep its state in sync with the UI
				if (getRichTableControl()._getFocusedUIRow() != index)
				{					
					notifyControlOfSelectedIndex(index);					
				}
				
				// a row click event is equivalent to an explicit selection followed
				// by an ENTER keypress.
				getRichTableControl().fireEnterKeyDown(index);
			}

				
						
			/**
			 * List adapter used to generate each item in the list of rich table items.
			 */
			private class RichTableListAdapter extends BaseAdapter implements ListAdapter
			{
				/**
				 * The count is read live, so a change must be followed by notifyDataSetChanged
				 * before the list uses it.
				 */
				public int getCount()
				{
					return m_itemCount;
				}

				
				public Object getItem(int index)
				{
					return null;
				}

				
				public long getItemId(int index)
				{
					return index;
				}
				
				
				public View getView(int index,
									View convertView,
									ViewGroup parent)
				{
					RichTableListItemView	itemView;
					
					if (convertView == null)
					{
						// create a new item that renders using the rich table control
						itemView = new RichTableListItemView(getContext());
					}
					else
					{
						// yes, we assume that every item in the collection is a rich table list view
						itemView = (RichTableListItemView)convertView;
					}
					// Rebinding a recycled view updates its index and its even/odd background.
					itemView.setRenderingInfo(index);						
					return itemView;
				}


				@Override
				public boolean isEmpty()
				{
					return m_itemCount == 0;
				}
				

				/**
				 * Individual list item for the list view.
				 */
				private class RichTableListItemView extends View implements View.OnClickListener
				{
					private GraphicsImpl	m_graphics;
					private int				m_index;
					
					
					public RichTableListItemView(Context context)
					{
						super(context);
						m_graphics = new GraphicsImpl();
						setOnClickListener(this);
					}
					
					
					public void setRenderingInfo(int index)
					{
						m_index = index;						
						setBackgroundDrawable();
					}
					

					private void setBackgroundDrawable()
					{						
						// Even indexes (0, 2, 4) use the even drawable and odd ones use the odd
						// drawable.
						setBackgroundDrawable((m_index & 1) == 0 ? m_evenRowBackgroundDrawable : m_oddRowBackgroundDrawable);
					}
					
					
					/**
					 * EXACTLY uses the spec size. Otherwise the order is the row width, then the
					 * current width, then the display width, capped under AT_MOST. For example, 0,
					 * 0, a display of 480 and AT_MOST 320 give 320.
					 */
					private int measureWidth(int measureSpec)
					{
						int		mode = View.MeasureSpec.getMode(measureSpec);
						int		width = View.MeasureSpec.getSize(measureSpec);

						if (mode != View.MeasureSpec.EXACTLY)
						{
							width = m_itemWidth == 0 ? getWidth() : m_itemWidth;
							if (width == 0)
							{
								width = Display.getWidth();
							}
							if (mode == View.MeasureSpec.AT_MOST)
							{
								width = Math.min(width,
												 View.MeasureSpec.getSize(measureSpec));
							}
						}
						return width;
					}
					
					
					/**
					 * Same rules as measureWidth, with the row height and the display height.
					 */
					private int measureHeight(int measureSpec)
					{
						int		mode = View.MeasureSpec.getMode(measureSpec);
						int		height = View.MeasureSpec.getSize(measureSpec);
						
						if (mode != View.MeasureSpec.EXACTLY)
						{
							height = m_itemHeight == 0 ? getHeight() : m_itemHeight;
							if (height == 0)
							{
								height = Display.getHeight();
							}
							if (mode == View.MeasureSpec.AT_MOST)
							{
								height = Math.min(height,
												  View.MeasureSpec.getSize(measureSpec));
							}
						}
						return height;
					}
					
					
					@Override
					protected void onMeasure(int measureWidthSpec,
											 int measureHeightSpec)
					{
						setMeasuredDimension(measureWidth(measureWidthSpec),
											 measureHeight(measureHeightSpec));
					}

					
					/**
					 * Reports -1 on deselection, and only when the selected state actually
					 * changed. A selected row shows the focused drawable; a deselected row returns
					 * to its even/odd background.
					 */
					@Override
					public void setSelected(boolean selected)
					{
						boolean		originallySelected = isSelected();
						
						super.setSelected(selected);
						if (originallySelected != isSelected())
						{
							// notify the control of the selection change
							notifyControlOfSelectedIndex(selected ? m_index : -1);
						}
						if (selected)
						{
							setBackgroundDrawable(m_focusedRowBackgroundDrawable);
						}
						else
						{
							setBackgroundDrawable();
						}					
					}
					
					
					@Override
					protected void onDraw(Canvas canvas)
					{
						super.onDraw(canvas);
						m_graphics.setCanvas(canvas);
						getRichTableControl()._paintUIRow(m_graphics,
														  0,
														  0,
														  getWidth(),
														  getHeight(),
														  m_index,
														  hasFocus());
					}


					public void onClick(View view)
					{
						// notify the control to keep its state in sync with the UI
						if (getRichTableControl()._getFocusedUIRow() != m_index)
						{							
							notifyControlOfSelectedIndex(m_index);						
						}
						
						// a row click event is equivalent to an explicit selection followed
						// by an ENTER keypress.
						getRichTableControl().fireEnterKeyDown(m_index);
					}
				}
			}
		}
		
		
		/**
		 * This class is a view that paints the header into the screen.
		 */
		private class RichTableHeaderView extends View
		{
			private GraphicsImpl	m_graphics;
			
			
			/**
			 * Construct a view to be used as a rich table list header.
			 *  
			 * @param context  system context interface
			 */
			public RichTableHeaderView(Context context)
			{
				super(context);
				m_graphics = new GraphicsImpl();
				// Applies a background that was set before the header existed.
				setBackgroundDrawable(m_headerBackgroundDrawable);
			}
			
			
			@Override
			protected void onMeasure(int widthMeasureSpec,
									 int heightMeasureSpec)
			{
				// Always uses the configured header size and ignores the parent's specs.
				setMeasuredDimension(m_headerWidth,
									 m_headerHeight);
			}
			
				
			@Override
			protected void onDraw(Canvas canvas)
			{
				super.onDraw(canvas);
				m_graphics.setCanvas(canvas);
				getRichTableControl()._paintHeader(m_graphics,
												   0,
												   0,
												   getWidth(),
												   getHeight());
			}
		}
	}
}
