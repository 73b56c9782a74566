package com.telrebex.application.toolkit.ui.panel;

import com.telrebex.application.toolkit.ui.Drawable;
import com.telrebex.application.toolkit.ui.Sizing;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.ITablePanel;

/** Panel with sections for five elements - North, East, South, West, Center.
 * The border panel resizes the children added as follows:
 * <ul>
 * <li>North and South are resized to their preferred heights, and are as 
 * wide as the border panel itself.
 * <li>East and West are resized to their preferred widths, and are as tall 
 * as the panel area between North and South.
 * <li>Center is resized to fill the remaining space.
 * </ul>
 */
public class BorderPanel extends Panel
{
	/** North border of the BorderPanel. 
	 * The drawable for this region is resized to its preferred height.
	 */
	private static final int NORTH = 0;

	/** West border of the BorderPanel. The drawable for this region is resized to its preferred width. */
	private static final int WEST  = 1;

	/** Center of the BorderPanel. The drawable for this region is maximum possible size.*/
	private static final int CENTER = 2;

	/** East border of the BorderPanel. 
	 * The drawable for this region is resized to its preferred width.
	 */
	private static final int EAST = 3;

	/** South border of the BorderPanel. The drawable for this region is resized 
	 * to its preferred height. 
	 */
	private static final int SOUTH = 4;

	/** Flag to check, if the layout contents had been already set. 
	 * <p/>It prevents a repeated call of _initializeLayout().
	 */
	private boolean isLayoutInitialized = false;

	/** Internal method that binds the UI implementation of a panel 
	 * to the generally privacy-protected UI class.
	 *
	 * @return instance of <code>BorderPanel</code> object.
	 */
	protected BorderPanel _I_BorderPanel() {return (BorderPanel)_I_Panel();}

	/** Creates a new border panel.
	 */
	public BorderPanel(final UIApplication application, final String name)
	{
		super(application, name);
		m_widget = UIPlatform.getPanelFactory().createTablePanel(this, false);
	}
	
	/** @return Provides access to the internal platform-depended realization (in fact, an explicit cast). */
	private ITablePanel getTablePanel() { return ((ITablePanel)m_widget); }
	
	/** Set Center Drawable element
	 * 
	 * @param element object that will be set in central place in BorderPanel
	 */
	public final void setCenter(final Drawable element) { setChild(CENTER, element); }
	
	/** Set East Drawable element
	 * 
	 * @param element object that will be set in right place in BorderPanel
	 */
	public final void setEast(final Drawable element) { setChild(EAST, element); }
	
	/** Set North Drawable element
	 * 
	 * @param element object that will be set in top place in BorderPanel
	 */
	public final void setNorth(final Drawable element) { setChild(NORTH, element); }
	
	/** Set South Drawable element
	 * 
	 * @param element object that will be set in bottom place in BorderPanel
	 */
	public final void setSouth(final Drawable element) { setChild(SOUTH, element); }
	
	/** Set West Drawable element
	 * 
	 * @param element object that will be set in left place in BorderPanel
	 */
	public final void setWest(final Drawable element) { setChild(WEST, element); }

	/**
	 * Builds the table once from whichever slots are filled; both afterCreate and afterOpen call
	 * it.
	 */
	private void _initializeLayout()
	{
		if (!isLayoutInitialized)
		{
			// Set before any add, so a second call does nothing.
			isLayoutInitialized = true;

			final Drawable nElement = (Drawable)getWidget(NORTH);
			final Drawable wElement = (Drawable)getWidget(WEST);
			final Drawable cElement = (Drawable)getWidget(CENTER);
			final Drawable eElement = (Drawable)getWidget(EAST);

			// Number of elements sharing the middle row; North and South span that many columns.
			int inlineElementsCount = 0;
			if (wElement != null)
				inlineElementsCount++;
			if (cElement != null)
				inlineElementsCount++;
			if (eElement != null)
				inlineElementsCount++;

			// With west, center and east set this becomes "hfill=fill,colspan=3"; with one or no
			// inline element there is no colspan.
			String constrNorthSouth = "hfill=fill";
			if (inlineElementsCount > 1)
				constrNorthSouth += ",colspan=" + inlineElementsCount;

			if (nElement != null)
				getTablePanel().add(nElement.getDrawable(), constrNorthSouth);

			// The middle row is started only if it holds an element; size 0 with weight 1 lets it
			// take the spare height.
			if ( (wElement != null) || (cElement != null) || (eElement != null))
			{
				getTablePanel().setRowHeight(getTablePanel().startNewRow(), Sizing.PREFERRED, 1);

				if (wElement != null)
					getTablePanel().add(wElement.getDrawable(), "hfill=pref,vfill=pref");

				if (cElement != null)
					getTablePanel().add(cElement.getDrawable(), "hfill=fill,vfill=fill");

				if (eElement != null)
					getTablePanel().add(eElement.getDrawable(), "hfill=pref,vfill=pref");
			}

			final Drawable sElement = (Drawable)getWidget(SOUTH);
			if (sElement != null)
			{
				// South goes on its own row below the middle one.
				getTablePanel().startNewRow();
				getTablePanel().add(sElement.getDrawable(), constrNorthSouth);
			}

			// With west and center set column 1, the center, gets weight 1; otherwise
			// column 0 gets it.
			getTablePanel().setColumnWidth(((wElement != null) && (cElement != null)) ? 1 : 0, Sizing.PREFERRED, 1);
		}
	}


	/**
	 * Finalize the UI of the panel.
	 */
	@Override
	protected void afterCreate()
	{
		super.afterCreate();
		_initializeLayout();
	}
	
	/**
	 * This method is called after a screen has been opened.
	 **/
	@Override
	protected void afterOpen()
	{
		super.afterOpen();
		// Initialize missing layout here as well
		_initializeLayout();
	}

}
