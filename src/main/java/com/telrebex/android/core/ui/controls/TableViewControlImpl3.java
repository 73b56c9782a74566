/*
 * Shows a grouped table as one Android ListView: each group becomes an optional header position,
 * one position per cell and an optional footer position, flattened by TableViewAdapter3 through a
 * cumulative end-index array. TableListView3 turns group and row requests into list positions and
 * back, and forwards focus, selection, key and click events to the TableViewControl. In sticky
 * mode (mode 2) the list shows ShadowView placeholders, while the real header and footer views sit
 * in the enclosing StickyViewWrapper frame. showRealViewsOnTop then lays those real views over the
 * list, pinning the first visible group's header to the top and its footer to the bottom. Reloads,
 * selections and scrolls defer that overlay through a 100 ms RealViewsOnTopTask, guarded by the
 * pending flag and the edge counter, so the overlay is redrawn only after the list settles.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ShapeDrawable;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.ViewLayoutDelegate;
import com.telrebex.android.core.ui.drawables.GridLineShape;
import com.telrebex.android.core.ui.drawables.NullDrawable;
import com.telrebex.android.core.ui.panels.TableViewCellImpl;
import com.telrebex.android.core.ui.panels.TableViewPanelImpl;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.TableViewControl;
import com.telrebex.application.toolkit.ui.panel.TableViewCell;
import com.telrebex.application.toolkit.ui.panel.TableViewPanel;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.ITableViewControl;
import com.telrebex.common.toolkit.platform.Platform;

import java.util.HashMap;

/**
 * Platform table control whose m_view is a StickyViewWrapper holding m_listView; public table
 * operations either delegate to the list or are no-ops.
 */
public class TableViewControlImpl3 extends ControlImpl implements ITableViewControl
{
	/**
	 * The scrolling list; it is also child 0 of the wrapper, and many adapter and overlay methods
	 * read its width and children.
	 */
	private TableListView3				m_listView;
	/** Flag for sticky mode */
	private boolean						m_sticky;

	/**
	 * Created lazily by setDivider and reused afterwards, so color, style and thickness changes
	 * all edit this one shape.
	 */
	private GridLineShape				m_gridLineShape;

	/**
	 * m_control comes from ControlImpl; this cast throws ClassCastException unless the control
	 * given to the constructor is a TableViewControl.
	 */
	private TableViewControl getTableViewControl()
	{
		return (TableViewControl) m_control;
	}

	/**
	 * Constructor of the class
	 */
	public TableViewControlImpl3(Control control, int sticky)
	{
		super(control);

		// The list must exist before the wrapper, whose constructor adds it at index 0; reload
		// relies on that index and removes every wrapper child above it. The list constructor also
		// sets m_sticky here, before m_view is assigned.
		m_listView = new TableListView3(getContext(), sticky);
		m_view = new StickyViewWrapper(getContext(), m_listView);
	}

	/**
	 * Tags and click-listener types; header and footer real views are tagged with these values,
	 * and showRealViewsOnTop reads the tag to tell a pinnable header or footer from other real
	 * views.
	 */
	private static final int	VIEW_TYPE_HEADER	= -1;
	private static final int	VIEW_TYPE_FOOTER	= -2;
	/**
	 * Cell views are tagged with their cell type instead, so VIEW_TYPE_CELL is used only by
	 * TableViewOnClickListener.
	 */
	private static final int	VIEW_TYPE_CELL		= 0;

	/**
	 * Class for list view of the table view control
	 */
	public class TableListView3 extends ListView implements View.OnFocusChangeListener, AdapterView.OnItemSelectedListener
	{
		/**
		 * Rebuilt from scratch by every reload(); null until the first reload, which
		 * showRealViewsOnTop checks for.
		 */
		private TableViewAdapter3		m_adapter;

		/**
		 * Modes for showRealViewsOnTop: SHOW_ALL places every real view over its list row, while
		 * SHOW_FIRST_AND_LAST, used during scrolling, handles only the pinned first and last
		 * entries.
		 */
		private static final int		SHOW_ALL				= 0;
		private static final int		SHOW_FIRST_AND_LAST		= 3;

		/**
		 * The cell that last got fireOnSelected(true); it is cleared on focus loss so each cell
		 * sees a matching false.
		 */
		private TableViewCellImpl		m_selectedCell;

		/**
		 * Counts computeScroll frames in which the list rests against its top or bottom edge;
		 * showRealViewsOnTop resets it to 0, and RealViewsOnTopTask compares it with its own
		 * snapshot to see whether more edge frames came after it was posted.
		 */
		private int						m_nSamsungOverscrollStarted	= 0;

		/**
		 * Real views from the last showRealViewsOnTop, indexed from the first visible position at
		 * that time; they are hidden before each new pass.
		 */
		private View[]					m_oldViewsOnTop				= null;

		private Handler					mHandler					= new Handler();
		/**
		 * While true, showRealViewsOnTop returns at once; reload, select, scrollToCell and
		 * onItemSelected set it, and only RealViewsOnTopTask clears it.
		 */
		private boolean					mDelayedViewDisplayPending	= false;
		/**
		 * Tells RealViewsOnTopTask to reconfigure the visible groups' headers and footers once
		 * before redrawing the overlay.
		 */
		private boolean					mNeedReloadHeaders			= true;

		private boolean					isScrolling					= false;

		/**
		 * Heights of the currently pinned header and footer, or 0; RealViewsOnTopTask uses them to
		 * move a selected row out from under the pinned views.
		 */
		private int						m_headerHeight				= 0;
		private int						m_footerHeight				= 0;
		/**
		 * Last touch action, with CANCEL and OUTSIDE mapped to UP, so a delayed overlay refresh
		 * waits only while a finger is down.
		 */
		private int						mLastAction					= MotionEvent.ACTION_UP;

		/**
		 * Constructor of the class
		 * @param iStickyMode The sticky mode
		 */
		public TableListView3(Context context, int iStickyMode)
		{
			super(context);
			// With the scrolling cache off, rows are drawn live, so ShadowView placeholders
			// repaint their real views while the list moves.
			setScrollbarFadingEnabled(true);
			setScrollingCacheEnabled(false);
			setOnFocusChangeListener(this);
			setOnItemSelectedListener(this);
			// The selector is replaced by an empty drawable, so selection shows no highlight of
			// its own.
			setSelector(new NullDrawable());

			// Only mode 2 enables sticky headers and footers; any other value gives a plain list.
			// The fading edge is turned off so it does not fade the views pinned at the top.
			if (iStickyMode == 2)
			{
				setVerticalFadingEdgeEnabled(false);

				m_sticky = true;
			}
			else
			{
				m_sticky = false;
			}

			if (m_sticky)
			{
				// The listener is attached only in sticky mode, so the overlay updates on scrolls
				// in that mode alone.
				this.setOnScrollListener(new TableListViewScrollListener());
			}
		}

		/**
		 * Keeps the overlay in step with scrolling: while moving only the pinned entries are
		 * refreshed; once idle, everything is laid out again unless an edge settle is still
		 * pending.
		 */
		public class TableListViewScrollListener implements OnScrollListener
		{
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
			{
				// Called for every scroll step, so the overlay follows the list frame by frame.
				showRealViewsOnTop(TableListView3.SHOW_FIRST_AND_LAST);
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState)
			{
				if (scrollState == OnScrollListener.SCROLL_STATE_IDLE)
				{
					isScrolling = false;
					// If edge frames are counted, a RealViewsOnTopTask is due and will redraw
					// instead.
					if (m_nSamsungOverscrollStarted == 0)
					{
						showRealViewsOnTop(TableListView3.SHOW_ALL);
					}
				}
				else
				{
					isScrolling = true;
				}
			}
		}

		/*
		 * (non-Javadoc)
		 * @see android.view.View#computeScroll()
		 */
		public void computeScroll()
		{
			// In sticky mode each scroll frame checks whether the list rests at its top or bottom
			// edge. On the second and later such frames, the overlay views that could cover the
			// edge are hidden, and a delayed task is posted to redraw once the counter stops
			// changing.
			super.computeScroll();

			if (m_sticky)
			{
				/* check if top scrolling */
				if (super.getFirstVisiblePosition() == 0)
				{
					int iFirstViewTop = -1;

					View firstChild = getChildAt(0);
					if (firstChild != null)
					{
						iFirstViewTop = firstChild.getTop();
					}

					// Top edge: position 0 is shown with its top at or below 0; the bottom check
					// is skipped for this frame.
					if (iFirstViewTop >= 0)
					{
						m_nSamsungOverscrollStarted++;

						/* show real views */
						if (m_nSamsungOverscrollStarted > 1)
						{
							// At the top the sticky footer is kept, since only the header would
							// overlap the rows that are being pulled down.
							hideRealViewsExceptStickyFooter();

							mHandler.postDelayed(new RealViewsOnTopTask(), 100);
						}

						return;
					}
				}

				/* check if bottom scrolling */
				if (super.getLastVisiblePosition() == mLastPos)
				{
					int iLastChild = super.getChildCount() - 1;
					if (iLastChild >= 0)
					{
						View lastChild = getChildAt(iLastChild);
						if (lastChild != null)
						{
							int iLastBottom = lastChild.getBottom();
							// Bottom edge: the last item ends inside the list, so a pinned footer
							// would cover it; every real view but the sticky header is hidden.
							if (iLastBottom <= getHeight())
							{
								m_nSamsungOverscrollStarted++;

								/* show real views */
								if (m_nSamsungOverscrollStarted > 1)
								{
									hideRealViewsExceptStickyHeader();

									mHandler.postDelayed(new RealViewsOnTopTask(), 100);
								}
							}
						}
					}
				}
			}
		}

		/**
		 * Method for handling the layout params of child views
		 */
		@Override
		protected ViewGroup.LayoutParams generateDefaultLayoutParams()
		{
			// Rows are measured as wrap-content in both directions unless a view sets its own
			// params, as ShadowView does.
			return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		}

		/**
		 * Method for hiding real views except the sticky header
		 */
		void hideRealViewsExceptStickyHeader()
		{
			// Hides the last overlay views, skipping index 0 when it holds the sticky first-group
			// header, so only the header stays visible.
			if (m_oldViewsOnTop != null)
			{
				/* hide real views */
				int i = (m_adapter.isFirstHeaderSticky ? 1 : 0);
				for (int l = m_oldViewsOnTop.length; i < l; i++)
				{
					if (m_oldViewsOnTop[i] != null)
					{
						m_oldViewsOnTop[i].setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		/**
		 * Method for hiding real views except the sticky footer
		 */
		void hideRealViewsExceptStickyFooter()
		{
			if (m_oldViewsOnTop != null)
			{
				/* hide real views */
				int i = 0;
				// Stops one short of the end when the last entry is the sticky footer, so only the
				// footer stays visible.
				int l = m_oldViewsOnTop.length - (m_adapter.isLastFooterSticky ? 1 : 0);
				for (; i < l; i++)
				{
					if (m_oldViewsOnTop[i] != null)
					{
						m_oldViewsOnTop[i].setVisibility(View.INVISIBLE);
					}
				}
			}
		}

		/**
		 * Method for showing real views on top
		 * @param iType The type
		 */
		void showRealViewsOnTop(int iType)
		{
			// Drops the request while a reload, selection or scroll is pending; the
			// RealViewsOnTopTask clears the flag before it calls this method itself.
			if (mDelayedViewDisplayPending)
				return;

			// Any explicit redraw ends edge counting, so a RealViewsOnTopTask posted earlier finds
			// a changed counter and does nothing.
			m_nSamsungOverscrollStarted = 0;

			if (m_adapter == null)
				return;

			int iFirstPosition = super.getFirstVisiblePosition();
			int iLastPosition = super.getLastVisiblePosition();
			int iFirstGroup = m_adapter.getGroup(iFirstPosition);

			// getRealViews also sets isFirstHeaderSticky and isLastFooterSticky for this visible
			// range, and the code below depends on them.
			View[] views = m_adapter.getRealViews(iFirstPosition, iLastPosition, iFirstGroup);

			if (m_oldViewsOnTop != null)
			{
				/* hide real views */
				for (int i = 0; i < m_oldViewsOnTop.length; i++)
				{
					if (m_oldViewsOnTop[i] != null)
					{
						m_oldViewsOnTop[i].setVisibility(View.INVISIBLE);
					}
				}
			}

			int iStart = 0;
			int iEnd = views.length;
			// During scrolling only the pinned ends matter. If there is no sticky header, the loop
			// starts at the last entry when a sticky footer exists, or does nothing when none
			// does.
			if ((iType == SHOW_FIRST_AND_LAST) && !m_adapter.isFirstHeaderSticky && (iEnd > 0))
			{
				if (m_adapter.isLastFooterSticky)
				{
					iStart = iEnd - 1;
				}
				else
				{
					iStart = iEnd;
				}
			}

			m_headerHeight = 0;
			m_footerHeight = 0;
			/* show in self view tree */
			for (int i = iStart; i < iEnd; i++)
			{
				View view = views[i];
				if (view != null)
				{
					boolean bIsHeader = false;
					boolean doShow = false;

					// Index 0 with a header tag is the header to pin. Its height comes from its
					// layout params, else from its laid-out height.
					if ((i == 0) && (((Integer) views[i].getTag()).intValue() == VIEW_TYPE_HEADER))
					{
						bIsHeader = true;

						int iTop = 0;

						ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
						if (layoutParams != null)
							m_headerHeight = layoutParams.height;
						else
							m_headerHeight = view.getHeight();

						// idxDiffToGroupEnd gives the child index of the first item after the
						// group's rows (its footer or the next group). The header may reach only
						// to that item's top less one divider. Example: header 40, next top 30,
						// divider 1, so maxTop 29, iTop -11, and the header is laid out from -11
						// to 29, pushed up by the next section.
						View viewUnder = getChildAt(m_adapter.idxDiffToGroupEnd(iFirstPosition));
						if (viewUnder != null)
						{
							int maxTop = viewUnder.getTop() - this.getDividerHeight();
							if (m_headerHeight > maxTop)
							{
								iTop = maxTop - m_headerHeight;
							}
						}

						view.layout(0, iTop, getWidth(), (iTop + m_headerHeight));
						doShow = true;
					}

					// The last entry with a footer tag is pinned only when its own list row
					// reaches below the list's bottom edge; otherwise the footer row shows itself
					// in place.
					if ((i == (iEnd - 1)) && (((Integer) views[i].getTag()).intValue() == VIEW_TYPE_FOOTER))
					{

						boolean bInSight = true;

						int iIdxDiff = m_adapter.idxDiffToGroupStart(iLastPosition);

						View lastChild = getChildAt(i);
						if (lastChild != null)
						{
							if (lastChild.getBottom() > this.getHeight())
							{
								bInSight = false;
							}
						}

						if (!bInSight)
						{
							ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
							if (layoutParams != null)
								m_footerHeight = layoutParams.height;
							else
								m_footerHeight = view.getHeight();

							int iTop = this.getHeight() - m_footerHeight;
							// viewAbove is the child just above the group's first row (its header
							// slot or the previous group's end). If the space under it is smaller
							// than the footer, the footer is placed right under it and not at the
							// bottom. Example: height 500, footer 40, viewAbove bottom 470,
							// divider 1, so iBottom 471 and iLow 29 < 40, and the footer goes from
							// 471 to 511 and not from 460 to 500.
							View viewAbove = getChildAt((iLastPosition - iFirstPosition) - iIdxDiff - 1);
							if (viewAbove != null)
							{
								int iBottom = viewAbove.getBottom() + this.getDividerHeight();

								int iLow = this.getHeight() - iBottom;
								if (iLow < m_footerHeight)
									iTop = iBottom;
							}

							view.layout(0, iTop, getWidth(), (iTop + m_footerHeight));
							doShow = true;
						}
					}

					// Any other real view covers its own list row, but only in SHOW_ALL; during
					// scrolling such views stay hidden and their ShadowView rows paint them.
					if (!bIsHeader && !doShow)
					{
						View slide = getChildAt(i);

						if ((slide != null) && (iType == SHOW_ALL))
						{
							int iTop = slide.getTop();
							int iBottom = slide.getBottom();

							view.layout(0, iTop, getWidth(), iBottom);
							doShow = true;
						}
					}

					if (doShow)
					{
						view.setVisibility(View.VISIBLE);
						// Brought to the front so it draws above the list, which is the wrapper's
						// first child.
						view.bringToFront();
					}
					else
					{
						view.setVisibility(View.INVISIBLE);
					}
				}

				/* only the first and the last views are rendered */
				if ((i == 0) && (iType == SHOW_FIRST_AND_LAST))
				{
					if (m_adapter.isLastFooterSticky && (i < (iEnd - 2)))
					{
						i = iEnd - 2;
					}
					else
					{
						break;
					}
				}
			}

			// Saved so the next pass or reload can hide or detach these exact views.
			m_oldViewsOnTop = views;

		}

		/**
		 * Posts a redraw of the overlay after 100 ms.
		 */
		void postShowRealViewsOnTop()
		{
			mHandler.postDelayed(new RealViewsOnTopTask(), 100);
		}

		/**
		 * Deferred overlay refresh. It runs only if no edge frame was counted after it was
		 * created, waits until the touch ends, moves the selected row clear of the pinned header
		 * or footer, then clears the pending flag and redraws everything.
		 */
		private class RealViewsOnTopTask implements Runnable
		{
			private int	m_initOverscrollCount;

			public RealViewsOnTopTask()
			{
				// Snapshot of the edge counter; any later computeScroll edge frame or
				// showRealViewsOnTop call changes it and turns this task into a no-op.
				m_initOverscrollCount = m_nSamsungOverscrollStarted;
			}

			public void run()
			{
				if (m_initOverscrollCount == m_nSamsungOverscrollStarted)
				{
					// Only refresh once the touch gesture has ended
					if (mLastAction == MotionEvent.ACTION_UP)
					{
						if (mNeedReloadHeaders)
						{
							m_adapter.reloadCurrentHeadersAndFooters(getFirstVisiblePosition(), getLastVisiblePosition());
							mNeedReloadHeaders = false;
						}

						View selectedView = getSelectedView();
						if (selectedView != null)
						{
							// A selected row under the pinned header is moved so its top sits just
							// below the header; a row under the pinned footer is moved so its
							// bottom sits just above the footer.
							if (selectedView.getTop() < m_headerHeight)
							{
								setSelectionFromTop(getSelectedItemPosition(), m_headerHeight);
							}
							else
							{
								int lowestTop = getHeight() - m_footerHeight;
								if (selectedView.getBottom() > lowestTop)
								{
									setSelectionFromTop(getSelectedItemPosition(), lowestTop - selectedView.getHeight());
								}
							}
						}
						mDelayedViewDisplayPending = false;
						showRealViewsOnTop(SHOW_ALL);
					}
					else
					{
						// Tried again until the touch gesture has ended
						mHandler.postDelayed(this, 100);
					}
				}
			}
		}

		/**
		 * Method for reloading the list view
		 */
		public void reload()
		{
			// Rebuilds the adapter while keeping the user's place. The selection and the first
			// visible item are saved as group and row, with the first item's pixel offset, before
			// the old positions become invalid, and then mapped back through the new adapter.
			// Example: first item group 1 row 0 at top -12 restores to that row's new position
			// with offset -12.
			int selSectionIdx = -1;
			int selectedRowIdx = 0;
			if (m_adapter != null)
			{
				selectedRowIdx = super.getSelectedItemPosition();
				selSectionIdx = m_adapter.getGroup(selectedRowIdx);

				// A position beyond the last group gives -1; the raw position is then kept for
				// setSelection.
				if (selSectionIdx >= 0)
					selectedRowIdx = m_adapter.getRowIdx(selSectionIdx, selectedRowIdx);
			}

			int firstVisiblePosition = super.getFirstVisiblePosition();
			int offset = 0;

			View firstView = null;
			// Without an adapter or visible children there is nothing to restore, and firstView
			// stays null, which skips restoration below.
			if ((m_adapter != null) && (super.getChildCount() > 0))
				firstView = super.getChildAt(0);

			int pos = firstVisiblePosition;
			int firstRowIdx = 0;
			int firstGrpIdx = 0;

			if (firstView != null)
			{
				offset = firstView.getTop();

				firstGrpIdx = m_adapter.getGroup(firstVisiblePosition);
				if (firstGrpIdx >= 0)
					firstRowIdx = m_adapter.getRowIdx(firstGrpIdx, firstVisiblePosition);
			}

			StickyViewWrapper stickyViewWrapper = (StickyViewWrapper) m_view;

			// Old overlay views are hidden and detached, so the new adapter's headers and footers
			// can be attached again.
			if (m_oldViewsOnTop != null)
			{
				/* hide real views */
				for (int i = 0, l = m_oldViewsOnTop.length; i < l; i++)
				{
					if (m_oldViewsOnTop[i] != null)
					{
						m_oldViewsOnTop[i].setVisibility(View.INVISIBLE);
						stickyViewWrapper.removeView(m_oldViewsOnTop[i]);
					}
				}
			}

			int cc = stickyViewWrapper.getChildCount();
			// Removes from the top down every wrapper child except index 0, the list, which also
			// takes away header and footer views that were not in the last overlay array.
			for (int i = cc - 1; i >= 1; --i)
			{
				try
				{
					stickyViewWrapper.removeViewAt(i);
				}
				catch (Throwable e)
				{
				}
			}

			m_oldViewsOnTop = null;
			// A new adapter's real views have no layout yet, so the next RealViewsOnTopTask must
			// configure them.
			mNeedReloadHeaders = true;

			m_adapter = new TableViewAdapter3();
			this.setAdapter(m_adapter);

			if (firstView != null)
			{
				if (selSectionIdx >= 0)
					select(selSectionIdx, selectedRowIdx);
				else if (selectedRowIdx >= 0)
					super.setSelection(selectedRowIdx);

				if (m_adapter.isValidRowIdx(firstGrpIdx, firstRowIdx))
				{
					pos = m_adapter.getPositionFromGroupAndRow(firstGrpIdx, firstRowIdx);

					if (m_sticky)
					{
						// In sticky mode the overlay stays frozen until the delayed task runs
						// after the list has laid out at the restored position.
						mDelayedViewDisplayPending = true;
						this.setSelectionFromTop(pos, offset);
						mNeedReloadHeaders = true;
						mHandler.postDelayed(new RealViewsOnTopTask(), 100);
					}
					else
					{
						this.setSelectionFromTop(pos, offset);
					}
				}
			}
		}

		/**
		 * Refreshes one group in place with the visible range taken before the adapter's counts
		 * change; in sticky mode the visible headers and footers are then reconfigured and the
		 * overlay is redrawn at once.
		 */
		public void reloadGroup(int groupNo)
		{
			int firstPos = super.getFirstVisiblePosition();
			int lastPos = super.getLastVisiblePosition();

			m_adapter.reloadGroup(groupNo, firstPos, lastPos);

			if (m_sticky)
			{
				m_adapter.reloadCurrentHeadersAndFooters(firstPos, lastPos);
				showRealViewsOnTop(SHOW_ALL);
			}
		}

		public void reloadCell(int groupNo, int rowNo)
		{
			// Only a visible cell is updated; a cell scrolled out of view is built fresh by
			// getView later. Failures are logged and ignored.
			View child = m_adapter.getCurrentChildViewById(groupNo, rowNo);
			if (child != null)
			{
				try
				{
					int oldHeight = child.getHeight();
					m_adapter.reloadChildView(child, groupNo, rowNo, oldHeight);
				}
				catch (Throwable t)
				{
					Platform.printStackTrace(t, true);
				}
			}
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			super.onLayout(changed, l, t, r, b);

			// After a size change in sticky mode, the real header of the first visible child's
			// group (each row's id is its group index) is stretched to the new list width at its
			// current top.
			if (changed && m_sticky)
			{
				View firstView = this.getChildAt(0);
				if (firstView != null)
				{
					int firstViewId = firstView.getId();
					if (firstViewId >= 0)
					{
						TableViewPanel headerPanel = m_adapter.getHeaderPanel(firstViewId);
						if (headerPanel != null)
						{
							TableViewPanelImpl viewPanel = (TableViewPanelImpl) headerPanel.getViewPanel();
							View headerView = viewPanel.getView();
							if (headerView.getWidth() != this.getWidth())
							{
								int top = headerView.getTop();
								headerView.layout(0, top, this.getWidth(), top + headerView.getHeight());
							}
						}
					}
				}
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			// Stores the measured size in m_preferred, which StickyViewWrapper later uses to cap
			// the list height.
			m_preferred.m_width = getMeasuredWidth();
			m_preferred.m_height = getMeasuredHeight();
		}

		@Override
		public void onFocusChange(View view, boolean gainFocus)
		{
			// Focus changes go to the control; on loss the selected cell is told it is deselected
			// and forgotten.
			if (gainFocus)
			{
				getTableViewControl().fireOnFocusGained();
			}
			else
			{
				getTableViewControl().fireOnFocusLost();

				if (m_selectedCell != null)
				{
					m_selectedCell.fireOnSelected(false);
					m_selectedCell = null;
				}
			}
		}

		@Override
		public void onItemSelected(AdapterView<?> view, View child, int position, long id)
		{
			// Only cell views (a LayoutView whose delegate is a TableViewCellImpl) take part in
			// selection; headers and footers are ignored.
			if (child instanceof LayoutView)
			{
				ViewLayoutDelegate delegate = ((LayoutView) child).getDelegate();

				if (delegate instanceof TableViewCellImpl)
				{
					TableViewCellImpl newCell = (TableViewCellImpl) delegate;

					// The old cell gets false before the new cell gets true, and nothing fires
					// when the same cell is selected again.
					if ((m_selectedCell != null) && (m_selectedCell != newCell))
					{
						m_selectedCell.fireOnSelected(false);
					}

					if (m_selectedCell != newCell)
					{
						m_selectedCell = newCell;
						m_selectedCell.fireOnSelected(true);
					}

					// Selection can scroll the list, so the overlay is frozen and refreshed after
					// the list settles.
					if (m_sticky)
					{
						mDelayedViewDisplayPending = true;
						mNeedReloadHeaders = true;
						mHandler.postDelayed(new RealViewsOnTopTask(), 100);
					}
				}
			}
		}

		@Override
		public void onNothingSelected(AdapterView<?> view)
		{
		}

		/**
		 * Method for scrolling to the cell with the specified position
		 * @param nGroupIdx The group
		 * @param nRowIdx The row
		 * @param nAlign The alignment
		 */
		public void scrollToCell(final int nGroupIdx, final int nRowIdx, int nAlign)
		{
			// Maps group and row to a list position and picks the pixel offset of the row's top
			// from nAlign: 1 aligns it to the top; 0 aligns it to the top when it lies above the
			// first visible row, else its bottom to the list bottom; 2 centers it; 3 aligns its
			// bottom; any other value gives the top. Example: height 600, row 100, align 2 gives
			// offset 250.
			if (m_adapter.isValidRowIdx(nGroupIdx, nRowIdx) == false)
				return;

			int pos = m_adapter.getPositionFromGroupAndRow(nGroupIdx, nRowIdx);
			int offset = 0;

			if (nAlign == 1)
			{
				offset = 0;
			}
			else if (nAlign == 0)
			{
				if (pos < getFirstVisiblePosition())
				{
					offset = 0;
				}
				else
				{
					offset = getHeight() - getCellRowHeight(nGroupIdx, nRowIdx);
				}
			}
			else if (nAlign == 2)
			{
				offset = (getHeight() - getCellRowHeight(nGroupIdx, nRowIdx)) / 2;
			}
			else if (nAlign == 3)
			{
				offset = getHeight() - getCellRowHeight(nGroupIdx, nRowIdx);
			}

			if (m_sticky)
			{
				mDelayedViewDisplayPending = true;
				setSelectionFromTop(pos, offset);
				mNeedReloadHeaders = true;
				mHandler.postDelayed(new RealViewsOnTopTask(), 100);
			}
			else
			{
				setSelectionFromTop(pos, offset);
			}
		}

		void select(int iGroupIdx, int iRowIdx)
		{
			// An invalid group or row is ignored; row -1 selects the group's header.
			if (m_adapter.isValidRowIdx(iGroupIdx, iRowIdx) == false)
				return;

			super.setSelection(m_adapter.getPositionFromGroupAndRow(iGroupIdx, iRowIdx));

			if (m_sticky)
			{
				mDelayedViewDisplayPending = true;
				mNeedReloadHeaders = true;
				mHandler.postDelayed(new RealViewsOnTopTask(), 100);
			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent ev)
		{
			// CANCEL counts as UP so a pending RealViewsOnTopTask is not left waiting for a
			// gesture that has ended.
			mLastAction = ev.getAction();
			if (mLastAction == MotionEvent.ACTION_CANCEL)
				mLastAction = MotionEvent.ACTION_UP;

			boolean b = true;
			try
			{
				// An ArrayIndexOutOfBoundsException from the list's touch handling is swallowed
				// and the event is reported as consumed.
				b = super.onTouchEvent(ev);
			}
			catch (ArrayIndexOutOfBoundsException e)
			{
			}

			if (m_sticky && (mLastAction == MotionEvent.ACTION_UP))
			{
				// A tap that did not scroll and is not at an edge redraws the overlay now; scrolls
				// are handled by the idle state or the delayed task.
				if (!isScrolling && (m_nSamsungOverscrollStarted == 0))
				{
					showRealViewsOnTop(SHOW_ALL);
				}
			}

			// OUTSIDE is mapped to UP only after the checks above, so this event itself does not
			// trigger the redraw.
			if (mLastAction == MotionEvent.ACTION_OUTSIDE)
				mLastAction = MotionEvent.ACTION_UP;

			return b;
		}

		@Override
		public boolean onKeyUp(int keyCode, KeyEvent event)
		{
			// Enter on key release clicks the selected row, which runs its
			// TableViewOnClickListener; a ShadowView forwards the click to the real header or
			// footer.
			if (keyCode == KeyEvent.KEYCODE_ENTER)
			{
				View v = this.getSelectedView();
				if (v != null)
				{
					v.performClick();
				}
			}

			return super.onKeyUp(keyCode, event);
		}
	}

	/**
	 * Private class for click listener of the table view control
	 */
	private class TableViewOnClickListener implements android.view.View.OnClickListener
	{
		/**
		 * Row is -1 for headers and footers.
		 */
		private int	m_viewType, m_section, m_row;

		/**
		 * Constructor of the class
		 * @param viewType The view type
		 * @param section The section to click
		 * @param row The row to click
		 */
		public TableViewOnClickListener(int viewType, int section, int row)
		{
			m_viewType = viewType;
			m_section = section;
			m_row = row;
		}

		@Override
		public void onClick(View view)
		{
			// To see if we should enter
			switch (m_viewType)
			{
				// Each view type fires its enter event only when the control reports that the
				// section may be selected; the cell check is made per section, not per row.
				case VIEW_TYPE_HEADER:
					if (getTableViewControl().isHeaderCouldBeSelected(m_section))
						getTableViewControl().fireHeaderEnterKeyDown(m_section);
					break;

				case VIEW_TYPE_FOOTER:
					if (getTableViewControl().isFooterCouldBeSelected(m_section))
						getTableViewControl().fireFooterEnterKeyDown(m_section);
					break;

				case VIEW_TYPE_CELL:
					if (getTableViewControl().isCouldBeSelected(m_section))
						getTableViewControl().fireEnterKeyDown(m_section, m_row);
					break;
			}
		}
	}

	/**
	 * Adapter class for table view control
	 */
	private class TableViewAdapter3 extends BaseAdapter implements ListAdapter
	{
		/**
		 * Group count read in the constructor; it is not changed by reloadGroup.
		 */
		private int						m_nGroups;
		/**
		 * Cumulative exclusive end position of each group, counting header, cells and footer.
		 * Example: group 0 with header, 3 cells and footer, then group 1 with 2 cells, gives {5,
		 * 7}, so positions 0 to 4 belong to group 0 and 5 to 6 to group 1.
		 */
		private int[]					m_groupLastIdx;

		/**
		 * Number of distinct cell types found at construction, at least 1; it is the value
		 * reported by getViewTypeCount.
		 */
		private int						m_nOfTypes	= 0;

		private HashMap<Integer, TableViewPanel>	m_groupHeaders	= new HashMap<Integer, TableViewPanel>();
		private HashMap<Integer, TableViewPanel>	m_groupFooters	= new HashMap<Integer, TableViewPanel>();
		/**
		 * Maps each cell type to a dense view-type index 0..m_nOfTypes-1; types first seen in
		 * reloadGroup map to ITEM_VIEW_TYPE_IGNORE.
		 */
		private HashMap<Integer, Integer> m_typeConvert	= new HashMap<Integer, Integer>();

		/**
		 * Set by getRealViews: whether index 0 of its array is a header to pin and whether the
		 * last index is a footer to pin.
		 */
		boolean							isFirstHeaderSticky	= false;
		boolean							isLastFooterSticky		= false;

		/**
		 * Constructor of the class
		 */
		public TableViewAdapter3()
		{
			super();

			int iOffset = 0;
			m_nOfTypes = 0;
			// Headers and footers are created here but only configured, sized and tagged later,
			// when getView or the ReloadIfNeeded methods first use them. An exception is logged
			// and leaves the tables filled only up to the failing group.
			try
			{
				TableViewControl tvc = getTableViewControl();
				m_nGroups = tvc.getNumberOfGroups();
				m_groupLastIdx = new int[m_nGroups];

				for (int i = 0; i < m_nGroups; i++)
				{
					TableViewPanel panel = tvc.createHeader(i);
					if (panel != null)
					{
						m_groupHeaders.put(i, panel);
						iOffset++;
					}

					panel = tvc.createFooter(i);
					if (panel != null)
					{
						m_groupFooters.put(i, panel);
						iOffset++;
					}

					int nRows = tvc.getNumberOfCellsInGroup(i);
					iOffset += nRows;
					m_groupLastIdx[i] = iOffset;

					for (int j = 0; j < nRows; j++)
					{
						final int nCellType = tvc.getCellType(i, j);
						if (!m_typeConvert.containsKey(nCellType))
						{
							m_typeConvert.put(nCellType, m_nOfTypes);
							m_nOfTypes++;
						}
					}
				}
			}
			catch (Throwable t)
			{
				Platform.printStackTrace(t, true);
			}

			// ListView rejects a view type count below 1, so an empty table still reports one
			// type.
			if (m_nOfTypes < 1)
				m_nOfTypes = 1;

			// mLastPos is the index of the last position, or 0 for an empty table; computeScroll
			// compares it with the last visible position.
			mLastPos = this.getCount();
			if (mLastPos > 0)
				mLastPos--;
		}

		/**
		 * Method for reloading the group with the specified index
		 * @param iSectionIdx The section
		 * @param iTop The top
		 * @param iBottom The bottom
		 */
		public void reloadGroup(int iSectionIdx, int iTop, int iBottom)
		{
			try
			{
				// Invalidating first stops the list from using positions while the end indexes
				// change.
				this.notifyDataSetInvalidated();

				// The group's old item count is the gap between its end index and the previous
				// group's.
				int oldSectCount = 0;
				if (iSectionIdx > 0)
					oldSectCount = m_groupLastIdx[iSectionIdx] - m_groupLastIdx[iSectionIdx - 1];
				else
					oldSectCount = m_groupLastIdx[iSectionIdx];
				int newSectCount = 0;

				TableViewControl tvc = getTableViewControl();

				// The old header and footer views are detached from the wrapper and dropped, so
				// the newly created panels replace them.
				if (m_groupHeaders.containsKey(iSectionIdx))
				{
					TableViewPanel panel = m_groupHeaders.get(iSectionIdx);
					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
					View subView = viewPanel.getView();
					((StickyViewWrapper) m_view).removeView(subView);
					m_groupHeaders.remove(iSectionIdx);
				}

				if (m_groupFooters.containsKey(iSectionIdx))
				{
					TableViewPanel panel = m_groupFooters.get(iSectionIdx);
					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
					View subView = viewPanel.getView();
					((StickyViewWrapper) m_view).removeView(subView);
					m_groupFooters.remove(iSectionIdx);
				}

				TableViewPanel panel = tvc.createHeader(iSectionIdx);
				if (panel != null)
				{
					m_groupHeaders.put(iSectionIdx, panel);

					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
					View subView = viewPanel.getView();

					int rowHeight = getHeaderRowHeight(iSectionIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureHeader(panel, iSectionIdx);

					viewPanel.setDimensions(0, 0, m_listView.getWidth(), rowHeight);

					if (subView.getParent() == null)
					{
						((StickyViewWrapper) m_view).addView(subView);
					}
					subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_HEADER, iSectionIdx, -1));
					// The view id holds the group index, which onLayout and
					// getCurrentChildViewById read back.
					subView.setId(iSectionIdx);
					subView.setTag(new Integer(VIEW_TYPE_HEADER));
					newSectCount++;
				}

				panel = tvc.createFooter(iSectionIdx);
				if (panel != null)
				{
					m_groupFooters.put(iSectionIdx, panel);

					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
					View subView = viewPanel.getView();

					int rowHeight = getFooterRowHeight(iSectionIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureFooter(panel, iSectionIdx);

					viewPanel.setDimensions(0, 0, m_listView.getWidth(), rowHeight);

					if (subView.getParent() == null)
					{
						((StickyViewWrapper) m_view).addView(subView);
					}
					subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_FOOTER, iSectionIdx, -1));
					subView.setId(iSectionIdx);
					subView.setTag(new Integer(VIEW_TYPE_FOOTER));
					newSectCount++;
				}

				int nRows;
				try
				{
					nRows = tvc.getNumberOfCellsInGroup(iSectionIdx);
				}
				catch (Throwable t)
				{
					nRows = 0;
					Platform.printStackTrace(t, true);
				}
				newSectCount += nRows;

				for (int j = 0; j < nRows; j++)
				{
					final int nCellType = tvc.getCellType(iSectionIdx, j);
					// The list keeps the type count it read at setAdapter, so a type first seen
					// here is not recycled.
					if (!m_typeConvert.containsKey(nCellType))
					{
						m_typeConvert.put(nCellType, AdapterView.ITEM_VIEW_TYPE_IGNORE);
					}
				}

				// The size change shifts this group's end index and all later ones. Example: a
				// group of 2 cells that gains a header and 2 cells has old 2, new 5 and diff 3, so
				// ends {5, 7} become {5, 10} when reloading group 1.
				int iIdxDiff = newSectCount - oldSectCount;
				for (int i = iSectionIdx; i < m_nGroups; i++)
				{
					m_groupLastIdx[i] += iIdxDiff;
				}

				mLastPos = this.getCount();
				if (mLastPos > 0)
					mLastPos--;

				this.notifyDataSetChanged();
			}
			catch (Throwable e)
			{
				Platform.printStackTrace(e, true);
			}
		}

		/**
		 * Method for getting the group from the specified position
		 * @param position The position
		 * @return The group from the specified position
		 */
		int getGroup(int position)
		{
			// Finds the first group whose end index is greater than position: a binary search
			// narrows the range to at most 4 groups, then a linear scan finishes. Example with
			// ends {5, 7}: position 6 gives 1, and 7 or more gives -1, as does any position with
			// no groups.
			int iFrom = 0;
			int iTo = m_nGroups;
			while ((iTo - iFrom) > 4)
			{
				int iMid = (iFrom + iTo) / 2;
				if (position < m_groupLastIdx[iMid])
				{
					// iTo stays at iMid + 1 so group iMid, which may be the answer, remains in the
					// range.
					iTo = iMid + 1;
				}
				else
				{
					iFrom = iMid;
				}
			}

			for (int i = iFrom; i < iTo; i++)
			{
				if (position < m_groupLastIdx[i])
				{
					return i;
				}
			}

			return -1;
		}

		/**
		 * Method for getting the row from the specified position
		 * @param grpIdx The group
		 * @param position The position
		 * @return The row from the specified position (-1 for a header, -2 for a footer)
		 */
		int getRowIdx(int grpIdx, int position)
		{
			// grpIdx must be a real group index, since -1 would read outside m_groupLastIdx. The
			// last slot of a group with a footer gives -2, and the first slot of a group with a
			// header gives -1 through the decrement. Example with ends {5, 7} and group 0 having
			// both: position 4 gives -2, position 0 gives -1, position 6 in group 1 gives 1.
			int row;

			if ((position == (m_groupLastIdx[grpIdx] - 1)) && m_groupFooters.containsKey(grpIdx))
			{
				row = -2;
			}
			else
			{
				row = position - ((grpIdx == 0) ? 0 : m_groupLastIdx[grpIdx - 1]);
				if (m_groupHeaders.containsKey(grpIdx))
					row--;
			}

			return row;
		}

		/**
		 * Method to indicate if the specified row is valid
		 * @param groupIdx The group
		 * @param rowIdx The row
		 * @return True if the specified row is valid, false otherwise
		 */
		boolean isValidRowIdx(int groupIdx, int rowIdx)
		{
			if ((groupIdx < 0) || (groupIdx >= m_nGroups))
			{
				return false;
			}

			// The row is compared with the group's row count; -1 is accepted only for a group with
			// a header and stands for the header slot.
			int nRows = m_groupLastIdx[groupIdx] - ((groupIdx == 0) ? 0 : m_groupLastIdx[groupIdx - 1]);
			if (m_groupHeaders.containsKey(groupIdx))
				nRows--;
			if (m_groupFooters.containsKey(groupIdx))
				nRows--;

			if ((rowIdx >= (m_groupHeaders.containsKey(groupIdx) ? -1 : 0)) && (rowIdx < nRows))
				return true;

			return false;
		}

		/**
		 * Method for getting the position in the scrollable list based upon the specified group and row
		 * @param grpIdx The group
		 * @param rowIdx The row
		 * @return The position in the scrollable list based upon the specified group and row
		 */
		int getPositionFromGroupAndRow(int grpIdx, int rowIdx)
		{
			// Inverse of getRowIdx for rows from -1 upward. Example: group 0 with a header, row 2
			// gives position 0 + 2 + 1 = 3, and row -1 gives the header slot 0.
			int pos = ((grpIdx == 0) ? 0 : m_groupLastIdx[grpIdx - 1]) + rowIdx;
			if (m_groupHeaders.containsKey(grpIdx))
				pos++;

			return pos;
		}

		/**
		 * Method for getting the header panel of the group with the specified index
		 * @param grpIdx The group
		 * @return The header panel of the group with the specified index
		 */
		public TableViewPanel getHeaderPanel(int grpIdx)
		{
			if (m_groupHeaders.containsKey(grpIdx))
			{
				return m_groupHeaders.get(grpIdx);
			}

			return null;
		}

		/**
		 * Method to indicate if all items are enabled
		 */
		@Override
		public boolean areAllItemsEnabled()
		{
			return true;
		}

		/**
		 * Method for getting the item
		 */
		@Override
		public Object getItem(int position)
		{
			return null;
		}

		/**
		 * Method for getting the item identifier
		 */
		@Override
		public long getItemId(int position)
		{
			// Ids equal positions, which hasStableIds declares stable.
			return position;
		}

		/**
		 * Method for getting the item view type
		 */
		@Override
		public int getItemViewType(int position)
		{
			// With a single type every position, headers and footers included, reports type 0.
			if (m_nOfTypes < 2)
				return 0;

			int grpIdx = getGroup(position);
			int rowIdx = getRowIdx(grpIdx, position);

			if (rowIdx < 0)
			{
				// Headers and footers give -1, which is AdapterView.ITEM_VIEW_TYPE_IGNORE, so the
				// list does not recycle them.
				return -1;
			}

			int nCellType = getTableViewControl().getCellType(grpIdx, rowIdx);
			return (m_typeConvert.containsKey(nCellType) ? m_typeConvert.get(nCellType).intValue() : 0);
		}

		/**
		 * Method for getting the view type count
		 */
		@Override
		public int getViewTypeCount()
		{
			return m_nOfTypes;
		}

		/**
		 * Method for getting the current child view by the specified identifier
		 * @param groupIdx The group
		 * @param rowNo The row number
		 * @return The current child view by the specified identifier
		 */
		public View getCurrentChildViewById(int groupIdx, int rowNo)
		{
			// Searches only children currently attached to the list, matching the group in the
			// view id and the row in the cell number set by getView; gives null when the cell is
			// out of view.
			int cc = m_listView.getChildCount();
			for (int i = 0; i < cc; ++i)
			{
				View child = m_listView.getChildAt(i);
				if ((child != null) && (child instanceof TableViewCellImpl.TableViewCellView))
				{
					if ((((TableViewCellImpl.TableViewCellView) child).getCellNo() == rowNo) && (child.getId() == groupIdx))
					{
						return child;
					}
				}
			}

			return null;
		}

		/**
		 * Method for reloading a child view
		 * @param child The child view to reload
		 * @param iGroupIdx The group
		 * @param iRowIdx The row
		 * @param oldHeight The old height
		 * @throws Throwable
		 */
		void reloadChildView(View child, int iGroupIdx, int iRowIdx, int oldHeight) throws Throwable
		{
			// child must be a LayoutView whose delegate is a TableViewCellImpl, or the cast throws
			// to the caller. The panel is reconfigured, and resized only when its height changed
			// to a positive value or the list width differs.
			TableViewCellImpl cell = (TableViewCellImpl) ((LayoutView) child).getDelegate();
			TableViewCell tableViewCell = cell.getPanel();

			final TableViewControl tvc = getTableViewControl();
			tvc.configure(tableViewCell, iGroupIdx, iRowIdx);
			int newHeight = getCellRowHeight(iGroupIdx, iRowIdx);
			int newWidth = m_listView.getWidth();

			if (((newHeight > 0) && (newHeight != oldHeight)) || (newWidth != child.getWidth()))
			{
				cell.setDimensions(0, 0, newWidth, newHeight);
			}
		}

		/**
		 * Method for getting the distance from the specified position to the end of its group
		 * @param position The position
		 * @return The distance to the group end
		 */
		int idxDiffToGroupEnd(int position)
		{
			// Distance from position to the group's footer slot, or to the group's end when it has
			// no footer. Example: ends {5, ...} with a footer at 4, position 1 gives 3.
			int grpIdx = getGroup(position);

			if (m_groupFooters.containsKey(grpIdx))
			{
				return (m_groupLastIdx[grpIdx] - 1) - position;
			}

			return m_groupLastIdx[grpIdx] - position;
		}

		/**
		 * Method for getting the distance from the start of its group to the specified position
		 * @param position The position
		 * @return The distance to the group start
		 */
		int idxDiffToGroupStart(int position)
		{
			// Distance from the group's first cell slot to position, skipping a header. Example:
			// group 1 starting at 5 with a header, position 8 gives 2.
			int grpIdx = getGroup(position);

			if (grpIdx == 0)
			{
				if (m_groupHeaders.containsKey(grpIdx))
					return position - 1;
				else
					return position;
			}

			if (m_groupHeaders.containsKey(grpIdx))
			{
				return position - m_groupLastIdx[grpIdx - 1] - 1;
			}

			return position - m_groupLastIdx[grpIdx - 1];
		}

		/**
		 * Method for getting the footer and reloading if needed
		 * @param grpIdx The group
		 * @return The footer and reloading if needed
		 */
		View getFooter_ReloadIfNeeded(int grpIdx)
		{
			// Returns the group's real footer view, configuring, sizing, attaching and tagging it
			// on first use; a null tag marks a view not yet set up. A group without a footer
			// throws inside and returns null.
			View view = null;
			try
			{
				TableViewPanel panel = m_groupFooters.get(grpIdx);
				TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
				view = viewPanel.getView();

				if (view.getTag() == null)
				{

					int rowHeight = getFooterRowHeight(grpIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureFooter(panel, grpIdx);

					viewPanel.setDimensions(0, 0, m_listView.getWidth(), rowHeight);

					if (view.getParent() == null)
					{
						((StickyViewWrapper) m_view).addView(view);
					}
					view.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_FOOTER, grpIdx, -1));
					view.setId(grpIdx);
					view.setTag(new Integer(VIEW_TYPE_FOOTER));
				}
			}
			catch (Throwable t)
			{
				view = null;
				Platform.printStackTrace(t, true);
			}

			return view;
		}

		/**
		 * Method for getting the header and reloading if needed
		 * @param grpIdx The group
		 * @return The header and reloading if needed
		 */
		View getHeader_ReloadIfNeeded(int grpIdx)
		{
			// Same as the footer version, for the group's header.
			View view = null;
			try
			{
				TableViewPanel panel = m_groupHeaders.get(grpIdx);
				TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
				view = viewPanel.getView();

				if (view.getTag() == null)
				{

					int rowHeight = getHeaderRowHeight(grpIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureHeader(panel, grpIdx);

					viewPanel.setDimensions(0, 0, m_listView.getWidth(), rowHeight);

					if (view.getParent() == null)
					{
						((StickyViewWrapper) m_view).addView(view);
					}
					view.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_HEADER, grpIdx, -1));
					view.setId(grpIdx);
					view.setTag(new Integer(VIEW_TYPE_HEADER));
				}
			}
			catch (Throwable t)
			{
				view = null;
				Platform.printStackTrace(t, true);
			}

			return view;
		}

		/**
		 * Method for getting the real views
		 * @param iFirstPosition The first position
		 * @param iLastPosition The last position
		 * @param iFirstGroup The first group
		 * @return The real views
		 */
		View[] getRealViews(int iFirstPosition, int iLastPosition, int iFirstGroup)
		{
			// Builds one entry per visible position and resets the sticky flags first, so they
			// describe only this range.
			isFirstHeaderSticky = false;
			isLastFooterSticky = false;

			View[] views = new View[iLastPosition - iFirstPosition + 1];

			int grp = iFirstGroup;

			for (int i = iFirstPosition; i <= iLastPosition;)
			{
				// Positions outside every group, such as getGroup's -1, get null.
				if ((grp >= m_nGroups) || (grp < 0))
				{
					views[i - iFirstPosition] = null;
					i++;
					continue;
				}

				try
				{
					View grpHdr = null;
					View grpFtr = null;

					int rowIdx = getRowIdx(grp, i);

					if (rowIdx >= 0)
					{
						// A cell at the top of the view stands in for its group's header, which is
						// then pinned at index 0; a cell at the bottom likewise stands in for the
						// footer.
						if ((i == iFirstPosition) && (m_groupHeaders.containsKey(grp)))
						{
							grpHdr = getHeader_ReloadIfNeeded(grp);
							isFirstHeaderSticky = true;
							views[i - iFirstPosition] = grpHdr;
						}
						else if ((i == iLastPosition) && (m_groupFooters.containsKey(grp)))
						{
							grpFtr = getFooter_ReloadIfNeeded(grp);
							isLastFooterSticky = true;
							views[i - iFirstPosition] = grpFtr;
						}
						else
						{
							views[i - iFirstPosition] = null;
						}
					}
					else
					{
						if ((rowIdx == -1) && (m_groupHeaders.containsKey(grp)))
						{
							grpHdr = getHeader_ReloadIfNeeded(grp);

							// A header or footer slot at the edge is pinned only when its group
							// has cells; an empty group's header scrolls away with the list.
							if ((getTableViewControl().getNumberOfCellsInGroup(grp) > 0) && (i == iFirstPosition))
							{
								isFirstHeaderSticky = true;
							}

							views[i - iFirstPosition] = grpHdr;
						}
						else if ((rowIdx == -2) && (m_groupFooters.containsKey(grp)))
						{
							grpFtr = getFooter_ReloadIfNeeded(grp);

							if ((getTableViewControl().getNumberOfCellsInGroup(grp) > 0) && (i == iLastPosition))
							{
								isLastFooterSticky = true;
							}

							views[i - iFirstPosition] = grpFtr;
						}
					}
				}
				catch (Throwable t)
				{
					views[i - iFirstPosition] = null;
				}

				i++;
				// Moves to the next group once i passes the current group's end index.
				if (i >= m_groupLastIdx[grp])
					grp++;
			}

			return views;
		}

		public void reloadCurrentHeadersAndFooters(int iFirstPosition, int iLastPosition)
		{
			try
			{
				// Reconfigures and resizes every header and footer of the groups from the first to
				// the last visible position at the list's current width, and attaches any that are
				// not attached.
				final int width = m_listView.getWidth();

				int grpFrom = getGroup(iFirstPosition);
				int grpTo = getGroup(iLastPosition);

				for (int grp = grpFrom; grp <= grpTo; grp++)
				{
					if (m_groupHeaders.containsKey(grp))
					{
						TableViewPanel panel = m_groupHeaders.get(grp);
						TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
						View subView = viewPanel.getView();

						int rowHeight = getHeaderRowHeight(grp);
						TableViewControl tv = getTableViewControl();
						tv.configureHeader(panel, grp);

						viewPanel.setDimensions(0, 0, width, rowHeight);

						if (subView.getParent() == null)
						{
							((StickyViewWrapper) m_view).addView(subView);
						}

						subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_HEADER, grp, -1));
						subView.setId(grp);
						subView.setTag(new Integer(VIEW_TYPE_HEADER));
					}

					if (m_groupFooters.containsKey(grp))
					{
						TableViewPanel panel = m_groupFooters.get(grp);
						TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
						View subView = viewPanel.getView();

						int rowHeight = getFooterRowHeight(grp);
						TableViewControl tv = getTableViewControl();
						tv.configureFooter(panel, grp);

						viewPanel.setDimensions(0, 0, width, rowHeight);

						if (subView.getParent() == null)
						{
							((StickyViewWrapper) m_view).addView(subView);
						}

						subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_FOOTER, grp, -1));
						subView.setId(grp);
						subView.setTag(new Integer(VIEW_TYPE_FOOTER));
					}
				}
			}
			catch (Throwable t)
			{
				Platform.printStackTrace(t, true);
			}
		}

		/**
		 * Method for getting a view
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Builds the row for a position. In sticky mode a header or footer row is a ShadowView
			// that paints the real view, which itself lives in the wrapper; otherwise the real
			// view is the row. Cells reuse convertView when its tag holds the same cell type.
			// Exceptions are logged and give a null view.
			int grpIdx = getGroup(position);
			int rowIdx = getRowIdx(grpIdx, position);

			View view = null;
			try
			{
				if ((rowIdx == -1) && (m_groupHeaders.containsKey(grpIdx)))
				{
					final int width = m_listView.getWidth();

					TableViewPanel panel = m_groupHeaders.get(grpIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureHeader(panel, grpIdx);

					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();

					int rowHeight = getHeaderRowHeight(grpIdx);
					viewPanel.setDimensions(0, 0, width, rowHeight);
					View subView = viewPanel.getView();

					if (m_sticky)
					{
						ViewLayoutDelegate delegate = ((LayoutView) subView).getDelegate();
						view = new ShadowView(getContext(), delegate, viewPanel.getView());
						((ShadowView) view).setDimensions(width, rowHeight);

						if (subView.getParent() == null)
						{
							((StickyViewWrapper) m_view).addView(subView);
						}
					}
					else
					{
						view = subView;
					}

					subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_HEADER, grpIdx, -1));
					subView.setId(grpIdx);
					subView.setTag(new Integer(VIEW_TYPE_HEADER));
				}
				else if ((rowIdx == -2) && (m_groupFooters.containsKey(grpIdx)))
				{
					TableViewPanel panel = m_groupFooters.get(grpIdx);
					TableViewControl tv = getTableViewControl();
					tv.configureFooter(panel, grpIdx);

					TableViewPanelImpl viewPanel = (TableViewPanelImpl) panel.getViewPanel();
					View subView = viewPanel.getView();

					int rowHeight = getFooterRowHeight(grpIdx);
					int width = m_listView.getWidth();
					viewPanel.setDimensions(0, 0, width, rowHeight);

					if (m_sticky)
					{
						ViewLayoutDelegate delegate = ((LayoutView) subView).getDelegate();
						view = new ShadowView(getContext(), delegate, viewPanel.getView());
						((ShadowView) view).setDimensions(width, rowHeight);

						if (subView.getParent() == null)
						{
							((StickyViewWrapper) m_view).addView(subView);
						}
					}
					else
					{
						view = subView;
					}

					subView.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_FOOTER, grpIdx, -1));
					subView.setId(grpIdx);
					subView.setTag(new Integer(VIEW_TYPE_FOOTER));
				}
				else
				{
					// Does the convertView provide the proper view?
					boolean bCanReuse = false;
					// convertView is cast to LayoutView here; only cell views carry a
					// TableViewCellImpl delegate and a cell-type tag.
					if ((convertView != null) && (((LayoutView) convertView).getDelegate() instanceof TableViewCellImpl))
					{
						int nCellType = getTableViewControl().getCellType(grpIdx, rowIdx);
						Object oTag = convertView.getTag();
						if ((oTag instanceof Integer) && (((Integer) oTag).intValue() == nCellType))
						{
							bCanReuse = true;
						}
					}

					if (bCanReuse)
					{
						reloadChildView(convertView, grpIdx, rowIdx, convertView.getHeight());
						view = convertView;
					}
					else
					{
						int nCellType = getTableViewControl().getCellType(grpIdx, rowIdx);
						TableViewCellImpl cell = (TableViewCellImpl) getTableViewControl().create(grpIdx, rowIdx).getTableViewCell();

						int rowHeight = getCellRowHeight(grpIdx, rowIdx);

						cell.setDimensions(0, 0, m_listView.getWidth(), rowHeight);

						view = cell.getView();
						// The tag records the cell type, which later decides whether this view may
						// be reused.
						view.setTag(new Integer(nCellType));
					}

					// The id and cell number let getCurrentChildViewById and onLayout find the
					// group and row of this view.
					view.setId(grpIdx);
					((TableViewCellImpl.TableViewCellView) view).setCellNo(rowIdx);
					view.setOnClickListener(new TableViewOnClickListener(VIEW_TYPE_CELL, grpIdx, rowIdx));
				}
			}
			catch (Throwable t)
			{
				Platform.printStackTrace(t, true);
			}

			return view;
		}

		/**
		 * Method indicating that the item ids are stable
		 */
		@Override
		public boolean hasStableIds()
		{
			return true;
		}

		/**
		 * Method for getting the count
		 */
		@Override
		public int getCount()
		{
			// The end index of the last group is the total number of positions.
			return (m_nGroups > 0) ? m_groupLastIdx[m_nGroups - 1] : 0;
		}

		/**
		 * Method for checking to see whether the specified item is enabled
		 */
		@Override
		public boolean isEnabled(int position)
		{
			return true;
		}
	}

	/**
	 * Class for shadow view of the table view control
	 */
	private class ShadowView extends LayoutView
	{
		/**
		 * The real header or footer view, drawn into this placeholder row.
		 */
		View	m_painter	= null;

		/**
		 * Constructor
		 * @param delegate The delegate
		 */
		public ShadowView(Context context, ViewLayoutDelegate delegate, View painter)
		{
			super(context, delegate);
			m_painter = painter;
		}

		/**
		 * Method for dispatching the draw routines on the shadow view
		 */
		@Override
		protected void dispatchDraw(Canvas canvas)
		{
			// Draws the real view onto this row's canvas after its own children, so the list row
			// shows the header or footer even while the real view is hidden.
			super.dispatchDraw(canvas);

			canvas.save();
			m_painter.draw(canvas);
			canvas.restore();
		}

		/**
		 * Method for setting the dimensions of the shadow view
		 * @param nWidth The width
		 * @param nHeight The height
		 */
		public void setDimensions(int nWidth, int nHeight)
		{
			final ViewGroup.LayoutParams layoutParams = getLayoutParams();
			// ListView children need AbsListView.LayoutParams; other params are replaced, and
			// existing ones are updated in place with a new layout request.
			if ((layoutParams == null) || !(layoutParams instanceof AbsListView.LayoutParams))
			{
				setLayoutParams(new AbsListView.LayoutParams(nWidth, nHeight));
			}
			else
			{
				layoutParams.width = nWidth;
				layoutParams.height = nHeight;
				requestLayout();
			}
		}

		/**
		 * Method forwarding the click to the painted view
		 * @return the result of the click
		 */
		public boolean performClick()
		{
			// Clicking the placeholder clicks the real view and runs its listener.
			return (m_painter != null) ? m_painter.performClick() : super.performClick();
		}
	}

	/**
	 * Private class to use for stickyviewwrapper for sticky mode
	 */
	private class StickyViewWrapper extends FrameLayout
	{
		/**
		 * The list is added at index 0 through the two-argument addView, which skips the cast in
		 * addView(View) below.
		 */
		public StickyViewWrapper(Context context, TableListView3 tableListView3)
		{
			super(context);

			this.addView(tableListView3, 0);
		}

		@Override
		protected void onLayout(boolean changed, int l, int t, int r, int b)
		{
			// Lays out only the list, at most its preferred height; header and footer children get
			// their positions from showRealViewsOnTop, which runs after each layout in sticky
			// mode.
			final int viewHeight = Math.min(m_preferred.m_height, (b - t));

			m_listView.layout(0, 0, (r - l), viewHeight);

			if (m_sticky)
			{
				m_listView.showRealViewsOnTop(TableListView3.SHOW_ALL);
			}
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
		{
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);

			// The preferred width is the display width, not the measured width.
			m_preferred.m_width = Display.getWidth();
			m_preferred.m_height = getMeasuredHeight();
		}

		@Override
		public void addView(View child)
		{
			// Only header and footer views may come through this overload; any other view throws
			// ClassCastException. Each one is given the list as its touch listener.
			TableViewPanelImpl.TableViewHdrFtrView view = (TableViewPanelImpl.TableViewHdrFtrView) child;

			view.setTableViewTouchListener(m_listView);

			super.addView(child);
		}
	}

	/** Last position */
	private int	mLastPos	= -1;

	/**
	 * Gives the control's preferred cell height, or 0 when it has no preference; header and footer
	 * heights below work the same way.
	 */
	public int getCellRowHeight(int sectionIdx, int rowIdx)
	{
		Dimension dimension = getTableViewControl().getPreferredCellSize(sectionIdx, rowIdx);
		return (dimension != null) ? dimension.m_height : 0;
	}

	/**
	 * Method for getting the height of the row with the specified index
	 * @param sectionIdx The section
	 * @return The height of the row with the specified index
	 */
	public int getHeaderRowHeight(int sectionIdx)
	{
		Dimension dimension = getTableViewControl().getPreferredHeaderSize(sectionIdx);
		return (dimension != null) ? dimension.m_height : 0;
	}

	/**
	 * Method for getting the height of the footer with the specified index
	 * @param sectionIdx The section
	 * @return The height of the footer with the specified index
	 */
	public int getFooterRowHeight(int sectionIdx)
	{
		Dimension dimension = getTableViewControl().getPreferredFooterSize(sectionIdx);
		return (dimension != null) ? dimension.m_height : 0;
	}

	/**
	 * Method for setting whether the cells can be rearranged
	 * @param couldRearrangeCells The flag
	 */
	@Override
	public void setCouldRearrangeCells(boolean couldRearrangeCells)
	{
	}

	/**
	 * Method for getting whether the cells can be rearranged
	 * @return if the cells can be rearranged
	 */
	@Override
	public boolean getCouldRearrangeCells()
	{
		return false;
	}

	/**
	 * Editing is not supported here; this setter and the edit-related setters below do nothing,
	 * and isEditing reports false.
	 */
	@Override
	public void setEditing(boolean editing, boolean animated)
	{
	}

	@Override
	public boolean isEditing()
	{
		return false;
	}

	@Override
	public void setEditableAnimationType(int type)
	{
	}

	@Override
	public void setEditStyle(int style)
	{
	}

	@Override
	public void groupCountChanged(int iGroupIdx, int row)
	{
		// A change in a group's count rebuilds only that group and shifts the positions after it.
		m_listView.reloadGroup(iGroupIdx);
	}

	public void groupsChanged(int nGroupIdx)
	{
		// A change in the groups themselves needs a full adapter rebuild, which keeps the scroll
		// position.
		m_listView.reload();
	}

	/**
	 * Method for reloading the table view control
	 */
	@Override
	public void reload()
	{
		m_listView.reload();
	}

	@Override
	public void select(int iGroupIdx, final int iRowIdx)
	{
		m_listView.select(iGroupIdx, iRowIdx);
	}

	/**
	 * Batch updates, deletes and inserts do nothing here; callers use reload or reloadGroup to
	 * show changes.
	 */
	@Override
	public void beginUpdates()
	{
	}

	@Override
	public void delete(int iGroupIdx, int iRowIdx)
	{

	}

	@Override
	public void delete(int iGroupIdx)
	{

	}

	@Override
	public void setDeleteButtonText(String strDeleteString)
	{

	}

	@Override
	public void insert(int iGroupIdx, int iRowIdx)
	{
	}

	@Override
	public void insert(int iGroupIdx)
	{

	}

	@Override
	public void reload(int iGroupIdx, int iRowIdx)
	{
		m_listView.reloadCell(iGroupIdx, iRowIdx);
	}

	@Override
	public void reload(int iGroupIdx)
	{
		m_listView.reloadGroup(iGroupIdx);
	}

	@Override
	public void endUpdates()
	{
	}

	@Override
	public void setGridLineColor(ApplicationColor color)
	{
		// A color installs the shared grid-line shape as divider; null swaps in an empty drawable,
		// leaving the divider height unchanged.
		if (color != null)
		{
			setDivider();
			m_gridLineShape.setColor(color.getValue());
		}
		else
		{
			// TODO make transparent
			m_listView.setDivider(new NullDrawable());
		}
	}

	@Override
	public void setGridLineStyle(int style)
	{
		// Style -1 removes the visible divider; any other style is set on the shared shape.
		if (style != -1)
		{
			setDivider();
			m_gridLineShape.setLineStyle(style);
		}
		else
		{
			// TODO make transparent
			m_listView.setDivider(new NullDrawable());
		}
	}

	@Override
	public void setGridLineThickness(int thickness)
	{
		// Any thickness below 1 swaps in an empty divider, and the divider height is set to the
		// thickness in both cases, so 0 gives rows no gap.
		if (thickness > 0)
		{
			setDivider();
			m_gridLineShape.setThickness(thickness);
		}
		else
		{
			// make transparent
			m_listView.setDivider(new NullDrawable());
		}

		m_listView.setDividerHeight(thickness);
	}

	@Override
	public void disableStickiness()
	{
	}

	/**
	 * scrollPosition is the alignment code read by scrollToCell: 0 nearest, 1 top, 2 center, 3
	 * bottom.
	 */
	@Override
	public void scrollTo(int iGroupIdx, int iRowIdx, int scrollPosition)
	{
		m_listView.scrollToCell(iGroupIdx, iRowIdx, scrollPosition);
	}

	/**
	 * The shape is built once with the control's current thickness and style; later calls only
	 * reinstall the existing shape if another divider replaced it.
	 */
	private void setDivider()
	{
		if (m_gridLineShape == null)
		{
			m_gridLineShape = new GridLineShape();
			m_gridLineShape.setThickness(getTableViewControl().getGridLineThickness());
			m_gridLineShape.setLineStyle(getTableViewControl().getGridLineStyle());

			m_listView.setDivider(new ShapeDrawable(m_gridLineShape));
		}
		else if (!(m_listView.getDivider() instanceof ShapeDrawable))
		{
			// The divider height is restored here because the empty-divider branches above may
			// have changed it.
			m_listView.setDivider(new ShapeDrawable(m_gridLineShape));
			m_listView.setDividerHeight(getTableViewControl().getGridLineThickness());
		}
	}

	@Override
	public IFontMetrics getMetrics()
	{
		// No font metrics are provided by this control.
		return null;
	}

}
