/*
 * Holds child layout widgets in an array, lets its layout manager position them, and draws the
 * visible ones clipped to its own bounds. Children enter through add, which registers them with
 * the manager before appending them to the array. The remove methods only tell the manager and
 * leave the array as it is. Parent, listener, default stamp and data-row binding are pushed down
 * to every child. Children are arranged only once a parent is set, so setParent or updateListener
 * must come before draw can position anything.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.Insets;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.component.Component;
import com.telrebex.application.toolkit.ui.layout.ILayoutComponent;
import com.telrebex.application.toolkit.ui.layout.ILayoutContainer;
import com.telrebex.application.toolkit.ui.layout.ILayoutManager;
import com.telrebex.application.toolkit.ui.platform.IContainer;
import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.common.toolkit.bl.datasource.DataRow;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Container widget that holds child layout widgets, arranges them with a
 * layout manager and draws the visible ones.
 *
 * @see LayoutWidget
 */
public abstract class LayoutContainer extends LayoutWidget implements IContainer, ILayoutContainer, DataBindable
{
    /**
     * Children in insertion order. It starts empty so counts and loops work before any add, is
     * replaced by a longer copy on each add, and is set to null by destroy.
     */
    LayoutWidget[] m_components = new LayoutWidget[ 0 ];
    protected ILayoutManager m_manager;

    Background m_backGround;
    Overlay m_overlay;

    /**
     * Serves as both border and insets. It starts at zero on every side, so the client size equals
     * the full size until setBorder is called.
     */
    private Border m_insets;

    protected LayoutContainer( final ILayoutManager aLayout )
    {
        super();
        m_manager = aLayout;
        m_insets = new Border(0,0,0,0);
    }


    public void layout()
    {
        arrangeElements();

    }

    /**
     * Does nothing while no parent is set, so a detached container leaves its children where they
     * were.
     */
    private void arrangeElements()
    {
        if ( m_parent != null )
        {
            m_manager.layoutContainer( this );
        }
    }


    public boolean hasElements()
    {
        return m_components.length > 0;
    }

    public void setOverlay( final Overlay aOverlay )
    {
        m_overlay = aOverlay;
    }

    public void setBackground( final Background aBackground )
    {
        m_backGround = aBackground;
    }


    protected Dimension calculatePrefSize()
    {
        return m_manager.preferredLayoutDimensions( this );
    }


    /**
     * Matches only a ComponentWidget whose model is this exact instance; if none matches, nothing
     * happens.
     */
    public void remove( final Component aComponent )
    {
        LayoutWidget w = findComponent( aComponent );
        if ( w != null )
        {
            m_manager.removeLayoutComponent( w );
        }

    }

    public void remove( final LayoutWidget aWidget )
    {
        m_manager.removeLayoutComponent( aWidget );
    }

    public void draw( final IGraphics aGraphics, final int aParentX, final int aParentY, final int aWidth, final int aHeight, final Background aParentBackground, final boolean aSelected,
            final boolean aFocus, final int aOffset )
    {
        setDimensions( aParentX, aParentY, aWidth, aHeight );

        // validateSize runs before layout so the manager arranges children against the current
        // size; otherwise children are still re-arranged on every draw.
        if ( needsLayout() )
        {
            validateSize();
            layout();
        }
        else
        {
            arrangeElements();
        }

        // The parent's background is painted behind this container only while it has focus.
        if ( aParentBackground != null && aFocus )
        {
            aParentBackground.paint( aGraphics, aParentX, aParentY, aWidth, aHeight );
        }

        int count = getComponentCount();

        if ( count == 0 ) return;

        for ( int i = 0; i < count; i++ )
        {
            LayoutWidget current = getWidget( i );
            if ( current.isVisible() )
            {
                int preferredWidth = current.getWidth();
                int preferredHeight = current.getHeight();
                int currentParentX = current.getX();
                // The offset shifts every child left by that many pixels, e.g. an offset of 20
                // draws a child at relative x 50 at x 30.
                currentParentX = currentParentX - aOffset;
                int currentParentY = current.getY();

                int preferredX = aParentX + currentParentX;
                int preferredY = aParentY + currentParentY;

                // Clip the child to this container's bounds
                int computedWidth = preferredX + preferredWidth > aParentX + aWidth ? aWidth - currentParentX : preferredWidth;
                // The same clipping applies vertically, e.g. with the container at y 0 and height
                // 50, a child at y 30 with height 30 ends at 60 > 50, so it is drawn 50 - 30 = 20
                // high.
                int computedHeight = preferredY + preferredHeight > aParentY + aHeight ? aHeight - currentParentY : preferredHeight;

                current.draw( aGraphics, preferredX, preferredY, computedWidth, computedHeight, aFocus, aSelected );
            }
        }

    }

    /**
     * Records the offered size; when a layout is pending, the preferred dimensions are reset to
     * exactly that size, otherwise the stored ones are returned.
     */
    public Dimension getPreferredDimensions( final int aWidth, final int aHeight )
    {
        setComponentSize( aWidth, aHeight );

        if ( needsLayout() )
        {
            Dimension d = new Dimension( aWidth, aHeight );
            setPreferredDimensions( d );
        }

        return getPreferredDimensions();
    }

    /**
     * Unlike getWidget there is no range check, so a bad index throws
     * ArrayIndexOutOfBoundsException.
     */
    public ILayoutComponent getComponent( final int aIndex )
    {
        return m_components[ aIndex ];
    }

    /**
     * Linear search that returns the first matching widget.
     */
    private LayoutWidget findComponent( final Component aModel )
    {
        int count = getComponentCount();

        if ( count == 0 ) return null;

        for ( int i = 0; i < count; i++ )
        {
            LayoutWidget widget = getWidget( i );
            if ( widget instanceof ComponentWidget )
            {
                ComponentWidget w = (ComponentWidget) widget;
                if ( w.isModel( aModel ) )
                {
                    return widget;
                }
            }
        }

        return null;
    }

    /**
     * Each bindable child gets the same row; nested containers forward it further down.
     */
    public void bind( final DataRow aRow )
    {
        int count = getComponentCount();

        if ( count == 0 ) return;

        for ( int i = 0; i < count; i++ )
        {
            LayoutWidget w = getWidget( i );
            if ( w instanceof DataBindable )
            {
                DataBindable b = (DataBindable) w;
                b.bind( aRow );
            }
        }
    }

    /**
     * Detaching (a null parent) also clears the listener throughout the subtree.
     */
    public void updateListener( final HasMetrics aParent, final WidgetListener aListener, final int aUpdateType )
    {
        setParent( aParent );
        setListener( aParent == null ? null : aListener, aUpdateType );
    }

    /**
     * Children get the listener before this widget does.
     */
    public void setListener( final WidgetListener aListener, final int aUpdateType )
    {
        int count = getComponentCount();
        if ( count != 0 )
        {
            for ( int i = 0; i < count; i++ )
            {
                LayoutWidget w = getWidget( i );
                if ( w != null )
                {
                    w.setListener( aListener, aUpdateType );
                }
            }
        }

        super.setListener( aListener, aUpdateType );
    }


    /**
     * Out-of-range indices return null rather than throwing.
     */
    public LayoutWidget getWidget( final int aIndex )
    {
        return aIndex < 0 || aIndex >= m_components.length ? null : m_components[ aIndex ];
    }

    public int getComponentCount()
    {
        return m_components.length;
    }
    
    /**
     * Returns the internal array itself, not a copy.
     */
    public ILayoutComponent[] getComponents()
    {
        return m_components;
    }

    public void setBorder( final Border aBorder )
    {
        m_insets = aBorder;
    }

    public Border getBorder()
    {
        return m_insets;
    }

    /**
     * The same object as getBorder.
     */
    public Insets getInsets()
    {
        return m_insets;
    }


    public ILayoutManager getLayout()
    {
        return m_manager;
    }

    public boolean isHorizontal()
    {
        return false;
    }

    public void invalidateLayout()
    {
        // The manager's cached layout is dropped together with this widget's.
        m_manager.invalidateLayout();
        super.invalidateLayout();
    }

    public boolean isLeftToRight()
    {
        return true;
    }


    protected void addComponent( final LayoutWidget aWidget )
    {
        if ( aWidget == null )
        {
            throw new com.telrebex.common.toolkit.bl.IllegalArgumentException( "null component" );
        }
        // Copies into an array one longer, e.g. 3 children become 4 with the new one at index 3.
        LayoutWidget[] newlist = new LayoutWidget[ m_components.length + 1 ];
        Platform.arraycopy( m_components, 0, newlist, 0, m_components.length );
        newlist[ m_components.length ] = aWidget;
        m_components = newlist;
        // A child added after this container is attached gets the current parent at once.
        if ( m_parent != null )
        {
            aWidget.setParent( m_parent );
        }
    }

    /**
     * Called by a container to add a component.
     * 
     */
    public void add( final LayoutWidget aWidget, final String aLayoutData )
    {
        // The manager learns the layout data before the widget joins the array.
        m_manager.addLayoutComponent( aWidget, aLayoutData );
        addComponent( aWidget );
    }

    /**
     * Iterates through components and pass the default stamp for handling.
     * 
     * @param aDefaults - Default stamp to set each widget
     */
    public void setDefaults( final Stamp aDefaults )
    {
        // Only children that are StampWidgets receive the defaults.
        for ( int i = 0, l = m_components.length; i < l; i++ )
        {
            LayoutWidget element = m_components[ i ];
            if ( element instanceof StampWidget )
            {
                StampWidget w = (StampWidget) element;
                w.setDefaults( aDefaults );
            }
        }
    }

    public void setParent( final HasMetrics aParent )
    {
        // Acts only when the parent actually changes, updating children before this widget.
        if ( m_parent != aParent )
        {
            for ( int i = 0, l = m_components.length; i < l; i++ )
            {
                LayoutWidget element = m_components[ i ];
                if ( element != null )
                {
                    element.setParent( aParent );
                }
            }
            super.setParent( aParent );
        }
    }

    protected int getClientWidth()
    {
        // E.g. width 100 with left 10 and right 15 insets gives 75; the result is clamped to 0 if
        // the insets exceed the width.
        int w = m_dim.m_width - (m_insets.getLeft() + m_insets.getRight());

        return w < 0 ? 0 : w;
    }

    protected int getClientHeight()
    {
        // Same as the width: the top and bottom insets are subtracted, and the result is clamped
        // at 0.
        int h = m_dim.m_height - (m_insets.getTop() + m_insets.getBottom());

        return h < 0 ? 0 : h;
    }

    /**
     * Destroys the instance
     */
    public void destroy()
    {
        // Children are destroyed before the array and manager are dropped; afterwards any method
        // that reads m_components throws NullPointerException.
        cleanComponents();
        m_components = null;
        if (m_manager instanceof RequireCleanup)
        {
            ((RequireCleanup)m_manager).destroy();
        }
        m_manager = null;

        super.destroy();
    }
    
    /**
     * Always reports a single layout.
     */
    public int layoutCount() {
        return 1;
    }

    public int size() {
        
        return m_components.length;
    }

    /**
     * Prints each non-null child's dimensions through Platform.println.
     */
    protected void dumpComponents()
    {
        for ( int i = 0, l = m_components.length; i < l; i++ )
        {
            LayoutWidget element = m_components[ i ];
            if ( element != null )
            {
                Platform.println(element.getDimensions().toString());
            }
        }
    }

    private void cleanComponents()
    {
        for ( int i = 0, l = m_components.length; i < l; i++ )
        {
            LayoutWidget element = m_components[ i ];
            // Skips null slots so a partly filled array does not fail.
            if ( element != null )
            {
                element.destroy();
            }
        }
    }
}
