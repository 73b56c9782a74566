package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.drawables.ButtonElementDrawable;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.component.BookshelfItemInfo;
import com.telrebex.application.toolkit.ui.control.BookshelfControl;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IBookshelfControl;
import com.telrebex.application.toolkit.ui.platform.IFontMetrics;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.widgets.Stamp;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

import java.util.ArrayList;

/**
 * Shows items as rows ("shelves") in a ListView, each row holding up to m_numItemsPerShelf items.
 * m_numItemsPerShelf is a divisor in counting and layout, so it must be nonzero before the view is
 * measured or reloaded.
 */
public class BookshelfControlImpl extends ControlImpl implements IBookshelfControl
{
    /** The BookshelfControl's view (a ListView)*/
    private BookshelfView m_bookshelfView;

    /**
     * Specifies the number of BookshelfItems per shelf.
     */
    private int m_numItemsPerShelf;

    /**
     * Specifies the units of the shelf height: 1 for pixels, 2 for a percentage of the screen height.
     */
    private int m_shelfHeightType;

    /**
     * Specifies the height of the shelf as a percentage/pixels of the screen height. A value of "20" 
     * indicates 20% of the screen (a value of "100" indicates the entire screen height).
     */
    private int m_shelfHeight;

    /**
     * Specifies the Background to use for the shelf.
     */
    private BackgroundImpl m_shelfBackground;

    /**
     * Specifies horizontal spacing between adjacent BookshelfItems on the shelf.
     */
    private int m_horizontalSpacing;

    /**
     * Specifies insets for the shelf. The
     * BookshelfControl adds a virtual border according to these values. All of the
     * content (thumbnail, text) of BookshelfItems will be contained within the
     * rectangle formed by adding these insets to the default shelf area.
     */
    private Insets m_insets;

    /**
     * Specifies the Stamp to use for the title of a BookshelfItem. Can be null.
     */
    private Stamp m_titleStamp;

    /**
     * Specifies the horizontal alignment of the title within the
     * BookshelfItem: 0 (left), 1 (center) or 2 (right).
     */
    private int m_titleHorizontalAlignment = 1;

    /**
     * Specifies the vertical alignment of the title within the BookshelfItem:
     * 0 (top), 1 (center) or 2 (bottom).
     */
    private int m_titleVerticalAlignment = 0;

    /**
     * Specifies the Stamp to use for the action of a BookshelfItem. Can be null.
     */
    private Stamp m_actionStamp;

    /**
     * Specifies the horizontal alignment of the action within the
     * BookshelfItem: 0 (left), 1 (center) or 2 (right).
     */
    private int m_actionHorizontalAlignment = 1;

    /**
     * Specifies the vertical alignment of the action within the BookshelfItem:
     * 0 (top), 1 (center) or 2 (bottom).
     */
    private int m_actionVerticalAlignment = 1;

    /** Specifies titleInsets */
    private Insets m_titleInsets;

    /** Specifies actionInsets */
    private Insets m_actionInsets;

    /**
     * Specifies the fallback thumbnail for a BookshelfItem that does not have a
     * thumbnail. Can be null.
     */
    private ImageImpl m_defaultThumbnail;

    /**
     * Construct BookshelfControlImpl object.
     *
     * @param control
     *          BookshelfControl object
     */
    public BookshelfControlImpl(Control control)
    {
        // All three insets start at zero so layout arithmetic has an Insets to read before any
        // setter runs. The setters store whatever they are given, null included.
        super(control);

        m_bookshelfView = new BookshelfView(getContext());
        m_view = m_bookshelfView;
        m_insets = new Border(0, 0, 0, 0);
        m_titleInsets = new Border(0, 0, 0, 0);
        m_actionInsets = new Border(0, 0, 0, 0);
    }

    /**
     * Return control
     * @return
     *          BookshelfControl object
     */
    private BookshelfControl getBookshelfControl()
    {
        return (BookshelfControl)m_control;
    }

    public void reload()
    {
        // A fresh adapter makes the ListView ask again for its count and shelves, so item data is
        // re-read after this call.
        m_bookshelfView.setAdapter(new BookshelfAdapter());
    }

    public void groupsChanged(int iGroup)
    {
        // optional
    }

    public void groupCountChanged(int count, int iGroup)
    {
        // optional
    }

    public void select(int iGroup, int iContainer)
    {
        // optional
    }

    /**
     * Returns the font metrics for this widget.
     */
    public IFontMetrics getMetrics()
    {
        // optional
        return null;
    }

    public void setGridLineColor(ApplicationColor color)
    {
    }

    public void setGridLineStyle(int style)
    {
    }

    public void setGridLineThickness(int width)
    {
    }

    /**
     * Not checked here. It takes effect at the next measure and adapter query.
     */
    public void setNumberOfItemsPerShelf(int count)
    {
        m_numItemsPerShelf = count;
    }

    /**
     * units is 1 (pixels) or 2 (percent of display height). resolveShelfHeight reads these at
     * every measure and layout, so a percentage follows the current display height.
     */
    public void setShelfHeight(int units, int height)
    {
        m_shelfHeightType = units;
        m_shelfHeight = height;
    }

    /**
     * Convert height type and height to screen height.
     */
    private int resolveShelfHeight()
    {
        // If fixed size in pixels return height size.
        if (m_shelfHeightType == 1)
        {
            return m_shelfHeight;
        }

        // If fixed in percent, return height in screen percentage.
        else if(m_shelfHeightType == 2)
        {
            // Multiplying before dividing keeps integer precision: 20 percent of an 800-pixel
            // display gives 20 * 800 / 100 = 160, where 20 / 100 first would give 0.
            return (m_shelfHeight * Display.getHeight()) / 100;
        }

        // Any other height type resolves to 0.
        return 0;
    }

    /**
     * A null background is ignored and the previous one is kept. getView reads this field for
     * every new shelf, so a background must be set before the first shelf is created.
     */
    public void setShelfBackground(Background background)
    {
        if(background != null)
        {
            m_shelfBackground = (BackgroundImpl)background;
        }
    }

    public void setItemHorizontalSpacing(int spacing)
    {
        m_horizontalSpacing = spacing;
    }

    public void setShelfInsets(Insets insets)
    {
        m_insets = insets;
    }

    public void setDocumentItemStamp(Stamp stamp)
    {
    }

    public void setPictureItemStamp(Stamp stamp)
    {
    }

    public void setVideoItemStamp(Stamp stamp)
    {
    }

    public void setTitleStamp(Stamp stamp)
    {
        m_titleStamp = stamp;
    }

    public void setTitleStampHorizontalAlignment(int alignment)
    {
        m_titleHorizontalAlignment = alignment;
    }

    public void setTitleStampVerticalAlignment(int alignment)
    {
        m_titleVerticalAlignment = alignment;
    }

    public void setActionStamp(Stamp stamp)
    {
        m_actionStamp = stamp;
    }

    public void setActionStampHorizontalAlignment(int alignment)
    {
        m_actionHorizontalAlignment = alignment;
    }

    public void setActionStampVerticalAlignment(int alignment)
    {
        m_actionVerticalAlignment = alignment;
    }

    public void setTitleStampInsets(Insets insets)
    {
        m_titleInsets = insets;
    }

    public void setActionStampInsets(Insets insets)
    {
        m_actionInsets = insets;
    }

    /**
     * Null is ignored, keeping any earlier default thumbnail.
     */
    public void setDefaultThumbnail(IImage image)
    {
        if(image != null)
        {
            m_defaultThumbnail = (ImageImpl)image;
        }
    }

    /**
     * A single shelf holding up to m_numItemsPerShelf item views.
     */
    private class ShelfView extends ViewGroup
    {
        /**
         * Construct ShelfView object.
         *
         * @param context
         *          context object
         */
        public ShelfView(Context context)
        {
            super(context);
        }

        /**
         * Configure shelf. Also configure ShelfView children that are visible.
         */
        public void configure(ArrayList<BookshelfItemInfo> infos)
        {
            // Children are matched to items by index and reused across calls. Views are only added
            // here, never removed, so a shelf keeps as many children as the most items it has
            // shown.
            for(int i = 0; i < infos.size(); i ++)
            {
                BookshelfItemInfo info = infos.get(i);

                // Get existing child.
                BookshelfItemView view = (BookshelfItemView)getChildAt(i);
                if(view == null)
                {
                    // Create new child.
                    view = new BookshelfItemView(getContext());
                    addView(view);
                }

                // Make sure this child is visible.
                view.setVisibility(View.VISIBLE);

                // Set URL
                String urlString = info.getUrl();

                // Calculate thumbnail width
                int maxThumbnailWidth = ((Display.getWidth() -
                                          (m_insets.getLeft() + m_insets.getRight())) / m_numItemsPerShelf) -
                                          m_numItemsPerShelf*m_horizontalSpacing;
                // With the width above, this bounds a new thumbnail to one item slot. For example,
                // a 480-pixel display, insets of 10 left and right, 3 items and spacing 4 give
                // (460 / 3) - 3 * 4 = 141 wide. A 160-pixel shelf with insets of 5 top and bottom
                // gives 150 high.
                int maxThumbnailHeight = resolveShelfHeight() - (m_insets.getTop() + m_insets.getBottom());

                // If thumbnail for this item has not been created yet.
                if(info.getThumbnail() == null)
                {
                    Bitmap bitmap = createThumbnailFromUrl(urlString, maxThumbnailWidth, maxThumbnailHeight);
                    // The default thumbnail is used only when no bitmap was produced. If neither
                    // exists, the info keeps a null thumbnail and the item view shows none.
                    if ((bitmap == null) && (m_defaultThumbnail != null))
                    {
                        bitmap = m_defaultThumbnail.getImage();
                    }
                    if (bitmap != null)
                    {
                        info.setThumbnail(new ImageImpl(bitmap));                        
                    }
                }

                // Configure shelf item.
                view.configure(info);

                // Update shelf item layout.
                view.requestLayout();
                view.invalidate();
            }

            // Make sure remaining children are not visible.
            for (int i = infos.size(); i < getChildCount(); i++)
            {
                // Children left over from a fuller shelf are hidden rather than removed so they
                // can be reused; GONE keeps them from being drawn.
                getChildAt(i).setVisibility(View.GONE);
            }
        }

        /**
         * The shelf always reports the resolved shelf height, whatever the parent offers. Each
         * child gets at most one slot's width (inner width / items per shelf) and the shelf height
         * less the vertical insets.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Calculate max bounds for item.
            int maxWidth = (MeasureSpec.getSize(widthMeasureSpec) -
                            (m_insets.getLeft() + m_insets.getRight())) / m_numItemsPerShelf;
            int maxHeight = resolveShelfHeight() - (m_insets.getBottom() + m_insets.getTop());

            // Measure ShelfView children.
            measureChildren(MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST),
                            MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
            
            // Update measured width/height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), resolveShelfHeight());
        }

        /**
         * Splits the inner width into equal slots and trims half the spacing from each side of
         * every slot. For example, with right - left = 480, insets of 10 each side, 3 items and
         * spacing 4, itemWidth is 153 and child i spans x = 12 + 153 * i to 161 + 153 * i. Each
         * child's bottom edge sits the bottom inset above the shelf bottom.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom)
        {
            // Compute size of regions for items.
            int itemWidth = (right - left - (m_insets.getLeft() + m_insets.getRight())) / m_numItemsPerShelf;

            // Offset child by left inset.
            int offset = m_insets.getLeft();

            // Layout visible children.
            int numChildren = getChildCount();
            for(int i = 0; i < numChildren; i ++)
            {
                View child = getChildAt(i);

                // Subtract the margin from the left and right side of the child.
                child.layout(offset + m_horizontalSpacing/2, (resolveShelfHeight() -
                             child.getMeasuredHeight()) - (m_insets.getBottom() + m_insets.getTop()), offset +
                             itemWidth - (m_horizontalSpacing/2), resolveShelfHeight() - m_insets.getBottom());

                // Advance to next item.
                offset += itemWidth;
            }
        }
    }

    /**
     * A single item on a shelf: a thumbnail with an optional title and action.
     */
    private class BookshelfItemView extends ViewGroup implements View.OnClickListener
    {
        private View m_thumbnailView;
        private View m_titleView;
        private View m_actionView;

        private ButtonElementDrawable m_thumbnailDrawable;
        private ButtonElementDrawable m_titleDrawable;
        private ButtonElementDrawable m_actionDrawable;

        private String m_url;

        /**
         * Construct BookshelfItemView object.
         *
         * @param context
         *          context object
         */
        public BookshelfItemView(Context context)
        {
            // Title and action views exist only if their stamps are set when the item is
            // constructed. A stamp set later adds no views to items that already exist. The
            // thumbnail starts from an empty Stamp and gets its image in configure.
            super(context);

            // Create thumbnail as button.
            m_thumbnailView = new View(context);
            m_thumbnailDrawable = new ButtonElementDrawable(new Stamp());
            m_thumbnailView.setBackgroundDrawable(m_thumbnailDrawable);
            m_thumbnailView.setOnClickListener(this);
            addView(m_thumbnailView);

            // If title stamp exists
            if(m_titleStamp != null)
            {
                // Add title as view.
                m_titleView = new View(context);
                m_titleDrawable = new ButtonElementDrawable(m_titleStamp);
                m_titleView.setBackgroundDrawable(m_titleDrawable);
                addView(m_titleView);
            }

            // If action stamp exists
            if(m_actionStamp != null)
            {
                // Add action as button.
                m_actionView = new View(context);
                m_actionDrawable = new ButtonElementDrawable(m_actionStamp);
                m_actionView.setBackgroundDrawable(m_actionDrawable);
                m_actionView.setOnClickListener(this);
                addView(m_actionView);
            }
        }

        /**
         * Configure Bookshelf item.
         *
         * @param info
         *          The info about the item.
         */
        public void configure(BookshelfItemInfo info)
        {
            // The URL is kept for onClick, so clicks report the item last configured into this
            // view, which may be reused.
            m_url = info.getUrl();
            ImageImpl thumbnail = (ImageImpl)info.getThumbnail();

            // Clear background so old thumbnail doesn't
            // get flashed.
            m_thumbnailView.setBackgroundDrawable(null);

            // Set thumbnail on thumbnail drawable to force redraw.
            if (thumbnail != null)
            {
                // The same image for the enabled, focused and pressed states keeps the picture
                // steady under touch and focus. With a null thumbnail the background stays
                // cleared, so a reused view shows no picture rather than the previous item's.
                m_thumbnailDrawable.setImage(ControlState.ENABLED, thumbnail);
                m_thumbnailDrawable.setImage(ControlState.FOCUSED, thumbnail);
                m_thumbnailDrawable.setImage(ControlState.PRESSED, thumbnail);
                m_thumbnailView.setBackgroundDrawable(m_thumbnailDrawable);
                m_thumbnailDrawable.invalidateSelf();
            }
            
            // Present only if a title stamp existed at construction. A null title falls back to
            // the stamp's own text, so a reused view never keeps the previous item's title.
            if(m_titleView != null)
            {
                // Clear background so old text
                // doesn't get rendered.
                m_titleView.setBackgroundDrawable(null);

                // Set text on stamp drawable, falling back to the title stamp's text.
                m_titleDrawable.setText((info.getTitle() != null) ?
                                        info.getTitle() : m_titleStamp.getText());
                m_titleDrawable.invalidateSelf();
                m_titleView.setBackgroundDrawable(m_titleDrawable);
            }

            // Same rules as the title, using the action stamp and action title.
            if(m_actionView != null)
            {
                // Clear background so old
                // text doesn't get rendered
                m_actionView.setBackgroundDrawable(null);

                // Set text on stamp drawable, falling back to the action stamp's text.
                m_actionDrawable.setText((info.getActionTitle() != null) ?
                                         info.getActionTitle() : m_actionStamp.getText());
                m_actionDrawable.invalidateSelf();
                m_actionView.setBackgroundDrawable(m_actionDrawable);
            }
        }

        /** {@inheritDoc} */
        public void onClick(View v)
        {
            // Only the thumbnail and the action have this listener, so the title view is not
            // clickable. Both events carry the URL from the last configure.
            if (v == m_thumbnailView)
            {
                getBookshelfControl().fireItemSelected(m_url);
            }
            else if(v == m_actionView)
            {
                getBookshelfControl().fireActionSelected(m_url);
            }
        }

        /**
         * Takes the full size the shelf offers, which is at most one slot wide and the shelf
         * height less the vertical insets, regardless of what the children need.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            // Measure children.
            measureChildren(widthMeasureSpec, heightMeasureSpec);

            // Set max measured width and max measured height.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                                 MeasureSpec.getSize(heightMeasureSpec));
        }

        /**
         * The thumbnail is bottom-aligned at its intrinsic size, and text goes in the strip to its
         * right. For example, width 150 and a 100-wide thumbnail give textOriginX 100 and
         * textWidth 50, so a 30-wide centred title starts at (50 - 30) / 2 + 100 = 110. Centre
         * alignment ignores the insets.
         */
        @Override
        protected void onLayout(boolean changed, int left, int top, int right, int bottom)
        {
            // Get element height/width.
            int width = right - left;
            int height = bottom - top;

            // Calc thumbnail x position. The thumbnail is centered horizontally when
            // neither a title nor an action is present, otherwise it is placed on the left.
            int thumbnailOriginX;

            if ((m_titleView == null) && (m_actionView == null))
            {
                // Width 141 and a 100-wide thumbnail give x = 20. A thumbnail wider than the item
                // gets a negative x and overhangs both sides equally.
                thumbnailOriginX = (width - m_thumbnailDrawable.getIntrinsicWidth()) / 2;
            }
            else
            {
                thumbnailOriginX = 0;
            }

            // Calculate the y.
            int thumbnailOriginY = height - m_thumbnailDrawable.getIntrinsicHeight();

            // Position thumbnail view.
            m_thumbnailView.layout(thumbnailOriginX, thumbnailOriginY,
                                   thumbnailOriginX + m_thumbnailDrawable.getIntrinsicWidth(),
                                   thumbnailOriginY + m_thumbnailDrawable.getIntrinsicHeight());

            // Calculate text width
            int textOriginX = m_thumbnailDrawable.getIntrinsicWidth();
            // Clamped at 0 so a thumbnail wider than the item never gives the text a negative
            // width.
            int textWidth = Math.max(width - textOriginX, 0);
            
            if (m_titleView != null)
            {
                Dimension d = m_titleDrawable.getPreferredSize(textWidth);

                // Calc title x, y position.
                int titleOriginX;
                int titleOriginY;

                // Align the text to the left, center or right of the available text area.
                if (m_titleHorizontalAlignment == 0)
                {
                    titleOriginX = textOriginX + m_titleInsets.getLeft();
                }
                else if (m_titleHorizontalAlignment == 1)
                {
                    titleOriginX = (textWidth - d.m_width) / 2 + textOriginX;
                }
                else if (m_titleHorizontalAlignment == 2)
                {
                    titleOriginX = textWidth - d.m_width - m_titleInsets.getRight() + textOriginX;
                }
                else
                {
                    // Alignment values other than 0, 1 and 2 fall back to left placement.
                    titleOriginX = textOriginX + m_titleInsets.getLeft();
                }

                // Align the text to the top, center or bottom of the available area.
                if (m_titleVerticalAlignment == 0)
                {
                    titleOriginY = m_titleInsets.getTop();
                }
                else if (m_titleVerticalAlignment == 1)
                {
                    titleOriginY = (height - d.m_height) / 2;
                }
                else if (m_titleVerticalAlignment == 2)
                {
                    titleOriginY = height - d.m_height - m_titleInsets.getBottom();
                }
                else
                {
                    // Values other than 0, 1 and 2 fall back to top placement.
                    titleOriginY = m_titleInsets.getTop();
                }

                // Show the title.
                m_titleView.layout(titleOriginX, titleOriginY,
                                   titleOriginX + (d.m_width),
                                   titleOriginY + (d.m_height));
            }

            if (m_actionView != null)
            {
                Dimension d = m_actionDrawable.getPreferredSize(textWidth);

                // Calc action x, y position.
                int actionOriginX;
                int actionOriginY;

                // Same placement rules as the title, using the action alignments and action
                // insets.
                if (m_actionHorizontalAlignment == 0)
                {
                    actionOriginX = textOriginX + m_actionInsets.getLeft();
                }
                else if (m_actionHorizontalAlignment == 1)
                {
                    actionOriginX = (textWidth - d.m_width) / 2 + textOriginX;
                }
                else if (m_actionHorizontalAlignment == 2)
                {
                    actionOriginX = textWidth - d.m_width - m_actionInsets.getRight() + textOriginX;
                }
                else
                {
                    actionOriginX = textOriginX + m_actionInsets.getLeft();
                }

                if (m_actionVerticalAlignment == 0)
                {
                    actionOriginY = m_actionInsets.getTop();
                }
                else if (m_actionVerticalAlignment == 1)
                {
                    actionOriginY = (height - d.m_height) / 2;
                }
                else if (m_actionVerticalAlignment == 2)
                {
                    actionOriginY = height - d.m_height - m_actionInsets.getBottom();
                }
                else
                {
                    actionOriginY = m_actionInsets.getTop();
                }

                // Show the action.
                m_actionView.layout(actionOriginX, actionOriginY,
                                    actionOriginX + (d.m_width),
                                    actionOriginY + (d.m_height));
            }
            
        }
    }

    /**
     * Utility class that implements the Adapter class. A different shelf is returned depending on the index or position.
     */
    private class BookshelfAdapter extends BaseAdapter
    {
        /**
         * Returns a view for a given shelf based on the index or position.
         * {@inheritDoc}
         */
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A new shelf gets the shelf background once. A recycled convertView keeps the
            // background it was created with, and every shelf is reconfigured.
            ShelfView shelf = null;

            // If a convert view isn't passed in then treat
            // the requested position as a new View to create.
            if (convertView == null)
            {
                // Create new shelf.
                shelf = new ShelfView(parent.getContext());

                // Set background.
                shelf.setBackgroundDrawable(m_shelfBackground.getDrawable());
            }
            // Else configure the converView.
            else
            {
                shelf = (ShelfView) convertView;
            }

            try
            {
                // Configure shelf. All children are configured each time, even if
                // the information provided to them is the same.
                shelf.configure(getInfoForPosition(position));
            }
            catch(DataSourceException e)
            {
                // If the data source fails, the shelf is configured with no items. A recycled
                // shelf then hides its previous items, and a new one stays empty.
                Platform.printStackTrace(e, true);
                shelf.configure(new ArrayList<BookshelfItemInfo>());
            }

            // Update shelf layout.
            shelf.requestLayout();
            shelf.invalidate();

            return shelf;
        }

        /**
         * Gets the info of each item that will appear on this shelf given the position or index.
         */
        ArrayList<BookshelfItemInfo> getInfoForPosition(int position) throws DataSourceException
        {
            // Shelf `position` holds item indices from m_numItemsPerShelf * position up to the
            // next shelf's start or the item count, whichever is less. With 7 items, 3 per shelf
            // and position 2, only index 6 is included. A position past the end gives an empty
            // list.
            ArrayList<BookshelfItemInfo> info = new ArrayList<BookshelfItemInfo>();

            // Calculate mappings
            int count = getBookshelfControl().getItemCount();
            int startIndex = m_numItemsPerShelf * position;
            int endIndex;

            // If the start index exceeds the count, don't return any information IE DON't create the shelf
            if(startIndex < count)
            {
                // If the index of the end exceeds the count then use the difference for the number of items on the shelf.
                if((count - startIndex) > m_numItemsPerShelf)
                {
                    endIndex = startIndex + m_numItemsPerShelf;
                }
                else
                {
                    // Show the reminder in the end of the shelf.
                    endIndex = startIndex + (count - startIndex);
                }

                // Collect information.
                while (startIndex < endIndex)
                {
                    BookshelfItemInfo itemInfo = new BookshelfItemInfo();
                    getBookshelfControl().fillItemInfo(startIndex, itemInfo);
                    info.add(itemInfo);
                    startIndex++;
                }
            }

            return info;
        }

        public int getCount()
        {
            // Rounds up so a partial last shelf is counted: 7 items at 3 per shelf give ceil(7 /
            // 3) = 3 shelves, and 0 items give 0.
            return (int)Math.ceil((double)getBookshelfControl().getItemCount() / (double)m_numItemsPerShelf);
        }

        public Object getItem(int position)
        {
            return null;
        }

        public long getItemId(int position)
        {
            return 0;
        }
    }

    private class BookshelfView extends ListView
    {
        public BookshelfView(Context context)
        {
            super(context);
        }

        /**
         * Records the full display width and the measured height as the control's preferred size.
         */
        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            m_preferred.m_width = Display.getWidth();
            m_preferred.m_height = getMeasuredHeight();
        }
    }

    private Bitmap createThumbnailFromUrl(String url, int x, int y)
    {
        return null;
    }
}
