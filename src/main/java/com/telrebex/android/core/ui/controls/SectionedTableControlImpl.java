/*
 * Shows a SectionedTableControl's sections as one flat Android ListView. rebuild turns the
 * sections into two parallel arrays that give the section and the row code of each list position.
 * Every change notification from the control calls rebuild. SectionAdapter serves those arrays to
 * the list, and each RowView measures and paints its row by asking the control for sizes, painting
 * and borders. Taps go through rowClicked, and horizontal flings go through scrollHorizontally for
 * the section that was touched. In sticky mode a scroll listener and each rebuild call
 * updateStickyHeader, which shows or hides a RowView that overlays the list.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ShapeDrawable;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.GraphicsImpl;
import com.telrebex.android.core.ui.drawables.GridLineShape;
import com.telrebex.android.core.ui.drawables.NullDrawable;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.SectionedTableControl;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.ISectionedTableControl;
import com.telrebex.application.toolkit.ui.platform.SectionControlStyle;
import com.telrebex.application.toolkit.ui.widgets.Section;

/**
 * Android list of the sections of a {@link SectionedTableControl}: every section gives a header
 * row (when it has one), one row per item and a footer row (when it has one). Rows are plain views
 * painted by the control's sections; taps select and enter, horizontal flings scroll the sections'
 * columns. Style 1 (sticky headers) keeps the header of the top section pinned over the list.
 */
public class SectionedTableControlImpl extends ControlImpl implements ISectionedTableControl
{
	/** Row codes of header and footer rows; cell rows carry their item index. */
	private static final int	HEADER			= -1;
	/**
	 * Both codes are negative, so isEnabled treats any index of 0 or more as a cell.
	 */
	private static final int	FOOTER			= -2;

	/**
	 * In sticky mode the list sits inside a frame, so m_view is not always this list.
	 */
	private final SectionListView	m_listView;
	private final SectionAdapter	m_adapter;
	/**
	 * Null unless the style is STICKY_HEADERS; every use checks for null.
	 */
	private final RowView			m_stickyHeader;
	/**
	 * Used only for measuring: setFont gives it the font and getMetrics hands it out, while
	 * painting uses each RowView's own graphics.
	 */
	private final GraphicsImpl		m_metrics		= new GraphicsImpl();
	private ApplicationFont			m_font;

	private boolean					m_headerCouldBeSelected;
	private boolean					m_footerCouldBeSelected;
	/**
	 * When this is false, scrollHorizontally ignores flings just as it does when scrolling is
	 * disabled.
	 */
	private boolean					m_scrollNotification	= true;
	private boolean					m_horizontalScrollDisabled;
	private boolean					m_unifiedHorizontalScroll;

	private GridLineShape			m_gridLineShape;

	/** Section index and row code of each list position. */
	private int[]					m_rowSection	= new int[0];
	/**
	 * Both start empty, so the adapter reports no rows before the first rebuild. rebuild replaces
	 * both arrays together, so they always have the same length.
	 */
	private int[]					m_rowIndex		= new int[0];

	public SectionedTableControlImpl(SectionedTableControl control, int style)
	{
		super(control);

		Context context = getContext();
		m_listView = new SectionListView(context);
		m_adapter = new SectionAdapter();
		m_listView.setAdapter(m_adapter);

		// The list is added first and the header row second, so the header draws on top at the top
		// of the frame, with the height of its content.
		if (style == SectionControlStyle.STICKY_HEADERS)
		{
			FrameLayout frame = new FrameLayout(context);
			frame.addView(m_listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			m_stickyHeader = new RowView(context);
			m_stickyHeader.setVisibility(View.GONE);
			frame.addView(m_stickyHeader, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
			// Keeps the pinned header in step with every scroll.
			m_listView.setOnScrollListener(new StickyHeaderUpdater());
			m_view = frame;
		}
		else
		{
			m_stickyHeader = null;
			m_view = m_listView;
		}
	}

	private SectionedTableControl getSectionedControl()
	{
		return (SectionedTableControl) m_control;
	}

	// ------------------------------------------------------------------ the flattened rows

	/**
	 * Rebuilds the position table from the control's sections and tells the list.
	 */
	private void rebuild()
	{
		// Works in two passes: the first counts rows to size the arrays, the second fills them.
		// Example: section 0 has a header and 2 items, and section 1 has 1 item and a footer,
		// giving 5 rows with sections [0,0,0,1,1] and indexes [-1,0,1,0,-2].
		SectionedTableControl control = getSectionedControl();
		int count = control.getSectionsCount();
		int rows = 0;
		// rowsOf must skip null sections and test headers and footers exactly as the fill loop
		// does; if they disagree, pos runs past the arrays or leaves rows at their zero values.
		for (int s = 0; s < count; s++)
			rows += rowsOf(control, s);

		int[] sections = new int[rows];
		int[] indexes = new int[rows];
		int pos = 0;
		for (int s = 0; s < count; s++)
		{
			Section section = control.getSection(s);
			if (section == null)
				continue;
			if (control.hasSectionHeader(s))
			{
				sections[pos] = s;
				indexes[pos++] = HEADER;
			}
			for (int i = 0, n = section.getItemCount(); i < n; i++)
			{
				sections[pos] = s;
				indexes[pos++] = i;
			}
			if (control.hasSectionFooter(s))
			{
				sections[pos] = s;
				indexes[pos++] = FOOTER;
			}
		}
		// The new arrays are in place before the adapter is notified, so the list reads the new
		// count.
		m_rowSection = sections;
		m_rowIndex = indexes;
		m_adapter.notifyDataSetChanged();
		// After a rebuild the top row may belong to another section, so the pinned header is
		// recomputed.
		updateStickyHeader();
	}

	private static int rowsOf(SectionedTableControl control, int s)
	{
		Section section = control.getSection(s);
		if (section == null)
			return 0;
		return section.getItemCount() + (control.hasSectionHeader(s) ? 1 : 0) + (control.hasSectionFooter(s) ? 1 : 0);
	}

	/**
	 * Before the list is laid out its width is 0, so the display width is used instead.
	 */
	private int listWidth()
	{
		int width = m_listView.getWidth();
		return width > 0 ? width : Display.getWidth();
	}

	/**
	 * The display height is passed as the available height. A null size gives a row of height 0.
	 */
	private int rowHeight(int section, int index, int width)
	{
		SectionedTableControl control = getSectionedControl();
		int height = Display.getHeight();
		Dimension size;
		if (index == HEADER)
			size = control.getPreferredHeaderSize(section, width, height);
		else if (index == FOOTER)
			size = control.getPreferredFooterSize(section, width, height);
		else
			size = control.getPreferredCellSize(section, width, height);
		return size != null ? size.m_height : 0;
	}

	// ------------------------------------------------------------------ ISectionedTableControl

	@Override
	public void addSection(Section section)
	{
		// Every notification rebuilds the whole table, whichever section it names.
		rebuild();
	}

	@Override
	public void reload()
	{
		rebuild();
	}

	@Override
	public void sectionChanged(Section s)
	{
		rebuild();
	}

	@Override
	public void reloadSection(Section s)
	{
		rebuild();
	}

	/**
	 * Rows change only when loadEnded rebuilds.
	 */
	@Override
	public void loadStarted(Section s)
	{
	}

	@Override
	public void loadEnded(Section s)
	{
		rebuild();
	}

	@Override
	public void countChanged(Section s, int count)
	{
		rebuild();
	}

	@Override
	public void headerChanged(Section s)
	{
		rebuild();
	}

	@Override
	public void footerChanged(Section s)
	{
		rebuild();
	}

	@Override
	public void cellChanged(Section s)
	{
		rebuild();
	}

	@Override
	public boolean headerCouldBeSelected()
	{
		return m_headerCouldBeSelected;
	}

	@Override
	public boolean footerCouldBeSelected()
	{
		return m_footerCouldBeSelected;
	}

	/**
	 * Sets the flag only and does not redraw; rowClicked and isEnabled read it when they next run.
	 */
	@Override
	public void setHeaderCouldBeSelected(boolean couldBeSelected)
	{
		m_headerCouldBeSelected = couldBeSelected;
	}

	@Override
	public void setFooterCouldBeSelected(boolean couldBeSelected)
	{
		m_footerCouldBeSelected = couldBeSelected;
	}

	@Override
	public void setHorizontalScrollNotification(boolean allow)
	{
		m_scrollNotification = allow;
	}

	@Override
	public void disableHorizontalScroll()
	{
		m_horizontalScrollDisabled = true;
	}

	@Override
	public void forceUnifiedHorizontalSectionScrolling()
	{
		m_unifiedHorizontalScroll = true;
	}

	@Override
	public void setFont(ApplicationFont font)
	{
		// RowView.onDraw uses this font for painting. A null font leaves the metrics on their
		// previous font.
		m_font = font;
		if (font != null)
			m_metrics.setFont(font);
		m_listView.invalidateViews();
	}

	@Override
	public IFontMetrics getMetrics()
	{
		return m_metrics;
	}

	// ------------------------------------------------------------------ HasGrid

	@Override
	public void setGridLineColor(ApplicationColor color)
	{
		// A color installs the shape divider. Null hides the divider but keeps its height, so the
		// spacing between rows stays.
		if (color != null)
		{
			setDivider();
			m_gridLineShape.setColor(color.getValue());
		}
		else
		{
			m_listView.setDivider(new NullDrawable());
		}
	}

	@Override
	public void setGridLineStyle(int style)
	{
		// -1 hides the divider in the same way a null color does.
		if (style != -1)
		{
			setDivider();
			m_gridLineShape.setLineStyle(style);
		}
		else
		{
			m_listView.setDivider(new NullDrawable());
		}
	}

	@Override
	public void setGridLineThickness(int thickness)
	{
		if (thickness > 0)
		{
			setDivider();
			m_gridLineShape.setThickness(thickness);
		}
		else
		{
			m_listView.setDivider(new NullDrawable());
		}
		// Sections add the thickness to every cell height, so the divider takes exactly that.
		m_listView.setDividerHeight(Math.max(thickness, 0));
	}

	/**
	 * The shape is created once and shared. A new ShapeDrawable is installed only when the divider
	 * is not one already, which happens the first time or after a NullDrawable, and the divider
	 * height is then set again from the control's thickness.
	 */
	private void setDivider()
	{
		if (m_gridLineShape == null)
			m_gridLineShape = new GridLineShape();
		if (!(m_listView.getDivider() instanceof ShapeDrawable))
		{
			m_listView.setDivider(new ShapeDrawable(m_gridLineShape));
			m_listView.setDividerHeight(Math.max(getSectionedControl().getGridLineThickness(), 0));
		}
	}

	// ------------------------------------------------------------------ input

	/**
	 * A tap selects the row and then reports the enter key, as a table row click does everywhere
	 * in this toolkit. Header and footer rows react only when they may be selected.
	 */
	private void rowClicked(int section, int index)
	{
		// For every row kind, the selection change fires before the enter key.
		SectionedTableControl control = getSectionedControl();
		if (index == HEADER)
		{
			if (m_headerCouldBeSelected)
			{
				control.fireHeaderSelectionChanged(section);
				control.fireHeaderEnterKeyDown(section);
			}
		}
		else if (index == FOOTER)
		{
			if (m_footerCouldBeSelected)
			{
				control.fireFooterSelectionChanged(section);
				control.fireFooterEnterKeyDown(section);
			}
		}
		else
		{
			control.fireSelectionChanged(section, index);
			control.fireEnterKeyDown(section, index);
		}
		// Repaints all rows so their pressed and selected looks follow.
		m_listView.invalidateViews();
	}

	/**
	 * Moves the columns of the touched section (of every section when unified) by one column;
	 * hdelta &gt; 0 shows the columns further right.
	 */
	private void scrollHorizontally(int section, int hdelta)
	{
		if (m_horizontalScrollDisabled || !m_scrollNotification)
			return;
		SectionedTableControl control = getSectionedControl();
		// When unified scrolling is off, only the touched section moves, so a touch outside any
		// row (section -1) moves nothing.
		for (int s = 0, n = control.getSectionsCount(); s < n; s++)
		{
			Section current = control.getSection(s);
			if (current != null && current.isHorizontallyScrollable() && (m_unifiedHorizontalScroll || s == section))
				current.onScroll(hdelta);
		}
		m_listView.invalidateViews();
		// The pinned header paints a section too, so it is repainted as well.
		if (m_stickyHeader != null)
			m_stickyHeader.invalidate();
	}

	// ------------------------------------------------------------------ sticky header

	private void updateStickyHeader()
	{
		if (m_stickyHeader == null)
			return;
		// getTop of the first child is below 0 once that row is partly scrolled off. Example: a
		// header row at top 0 is fully in view, so the pinned copy is hidden; at top -5 the copy
		// is shown.
		int first = m_listView.getFirstVisiblePosition();
		View top = m_listView.getChildAt(0);
		// Guards against an empty list, or a first position beyond a table that a rebuild has
		// shrunk.
		int section = first < m_rowSection.length ? m_rowSection[first] : -1;
		// Shown while the top row belongs to a section with a header that has scrolled (partly)
		// out of sight.
		boolean show = section >= 0 && getSectionedControl().hasSectionHeader(section)
				&& !(m_rowIndex[first] == HEADER && (top == null || top.getTop() >= 0));
		if (show)
		{
			m_stickyHeader.setRow(section, HEADER);
			m_stickyHeader.setVisibility(View.VISIBLE);
			// The pinned row may change to a section whose header has another height, so it is
			// measured again.
			m_stickyHeader.requestLayout();
			m_stickyHeader.invalidate();
		}
		else
		{
			m_stickyHeader.setVisibility(View.GONE);
		}
	}

	private class StickyHeaderUpdater implements AbsListView.OnScrollListener
	{
		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState)
		{
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
		{
			updateStickyHeader();
		}
	}

	// ------------------------------------------------------------------ views

	private class SectionListView extends ListView
	{
		private final GestureDetector	m_gestures;
		/**
		 * Section under the finger at the last ACTION_DOWN, or -1 outside the rows; the fling
		 * handler reads it.
		 */
		private int						m_downSection	= -1;

		public SectionListView(Context context)
		{
			super(context);
			setScrollbarFadingEnabled(true);
			setScrollingCacheEnabled(false);
			// Rows paint their own pressed look, so the list's selector is hidden.
			setSelector(new NullDrawable());
			m_gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener()
			{
				@Override
				public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
				{
					// A fling counts as horizontal only when it is more than twice as fast across
					// as down. Example: velocityX -900 and velocityY 300 gives 900 > 600, so
					// hdelta is 1.
					if (Math.abs(velocityX) > 2 * Math.abs(velocityY))
					{
						// A fling to the left brings in the columns on the right.
						scrollHorizontally(m_downSection, velocityX < 0 ? 1 : -1);
						return true;
					}
					return false;
				}
			});
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			if (ev.getAction() == MotionEvent.ACTION_DOWN)
			{
				// The section is recorded before the gesture detector sees the event, so a fling
				// always has its section.
				int pos = pointToPosition((int) ev.getX(), (int) ev.getY());
				m_downSection = (pos >= 0 && pos < m_rowSection.length) ? m_rowSection[pos] : -1;
			}
			m_gestures.onTouchEvent(ev);
			// The list always handles the event too, so vertical scrolling and clicks still work
			// next to flings.
			return super.onTouchEvent(ev);
		}

		@Override
		protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect)
		{
			super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
			if (gainFocus)
				m_control.fireOnFocusGained();
			else
				m_control.fireOnFocusLost();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			// Keeps the control's preferred size equal to the list's last measured size.
			m_preferred.m_width = getMeasuredWidth();
			m_preferred.m_height = getMeasuredHeight();
		}

		@Override
		protected void onSizeChanged(int w, int h, int oldw, int oldh)
		{
			super.onSizeChanged(w, h, oldw, oldh);
			// Row heights depend on the width the sections are laid out in.
			if (w != oldw)
				m_adapter.notifyDataSetChanged();
		}
	}

	private class SectionAdapter extends BaseAdapter
	{
		@Override
		public int getCount()
		{
			return m_rowSection.length;
		}

		@Override
		public Object getItem(int position)
		{
			// Rows are found by position through the arrays, never through items.
			return null;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public int getViewTypeCount()
		{
			// Every row is a RowView, so any recycled view can be reused for any position.
			return 1;
		}

		@Override
		public boolean areAllItemsEnabled()
		{
			// Makes the list ask isEnabled for each position.
			return false;
		}

		@Override
		public boolean isEnabled(int position)
		{
			// Example: item 3 gives true, HEADER gives m_headerCouldBeSelected, and FOOTER gives
			// m_footerCouldBeSelected.
			int index = m_rowIndex[position];
			return (index >= 0) || (index == HEADER ? m_headerCouldBeSelected : m_footerCouldBeSelected);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			RowView row = (convertView instanceof RowView) ? (RowView) convertView : new RowView(parent.getContext());
			row.setRow(m_rowSection[position], m_rowIndex[position]);
			return row;
		}
	}

	/**
	 * One header, cell or footer row, painted by its section.
	 */
	private class RowView extends View implements View.OnClickListener
	{
		/**
		 * m_section and m_index are both 0, meaning item 0 of section 0, until setRow is called.
		 */
		private final GraphicsImpl	m_graphics	= new GraphicsImpl();
		private int					m_section;
		private int					m_index;

		public RowView(Context context)
		{
			super(context);
			setOnClickListener(this);
		}

		void setRow(int section, int index)
		{
			// A new layout is requested only when the row changes, because only then can its
			// height change; it is always repainted, because its content may have changed.
			if (m_section != section || m_index != index)
			{
				m_section = section;
				m_index = index;
				requestLayout();
			}
			invalidate();
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			// An unspecified width is replaced by the list's width, or by the display width before
			// layout.
			int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? listWidth() : MeasureSpec
					.getSize(widthMeasureSpec);
			setMeasuredDimension(width, rowHeight(m_section, m_index, width));
		}

		@Override
		protected void drawableStateChanged()
		{
			// Repaints when the pressed state changes, so the pressed flag in onDraw stays
			// current.
			super.drawableStateChanged();
			invalidate();
		}

		@Override
		protected void onDraw(Canvas canvas)
		{
			// The canvas is attached again on every draw, because Android may pass a different
			// canvas each time.
			m_graphics.setCanvas(canvas);
			if (m_font != null)
				m_graphics.setFont(m_font);
			SectionedTableControl control = getSectionedControl();
			int width = getWidth();
			int height = getHeight();
			// Both pressed and selected rows are painted as highlighted.
			boolean pressed = isPressed() || isSelected();
			Border border;
			// SectionedTableControl hands its first flag to the section as "selected" for headers
			// and footers and as "prefetch" for cells; cells always prefetch, so paging goes on.
			if (m_index == HEADER)
			{
				control.paintCellHeader(m_graphics, 0, 0, width, height, m_section, pressed);
				border = control.getSectionHeaderBorder(m_section);
			}
			else if (m_index == FOOTER)
			{
				control.paintCellFooter(m_graphics, 0, 0, width, height, m_section, pressed);
				border = control.getSectionFooterBorder(m_section);
			}
			else
			{
				control.paintCell(m_graphics, 0, 0, width, height, m_section, m_index, true, pressed);
				border = control.getSectionCellBorder(m_section);
			}
			// Borders that are not BorderImpl instances are not drawn.
			if (border instanceof BorderImpl)
				((BorderImpl) border).draw(canvas, 0, 0, width, height);
		}

		@Override
		public void onClick(View view)
		{
			rowClicked(m_section, m_index);
		}
	}
}
