package com.telrebex.application.toolkit.ui;

/**
 * Represents a rectangle object.
 */
public class Rectangle
{
    /**
     * Public and mutable, so callers may change any field directly.
     */
    public int m_x;
    public int m_y;
    public int m_width;
    public int m_height;


    /**
     * Creates a new empty Rectangle object at the origin.
     */
    public Rectangle()
   {
       this(0, 0, 0, 0);
   }

    /**
     * Creates a new Rectangle object by cloning the specified Rectangle.
     * 
     * @param rect The rectangle from which to copy data.
     */
    public Rectangle(Rectangle rect)
    {
        // Copies the four ints, so later changes to either rectangle do not affect the other. A
        // null argument throws NullPointerException.
        this(rect.m_x, rect.m_y, rect.m_width, rect.m_height);
    }


    /**
     * Creates a new Rectangle object with the given dimensions.
     * 
     * @param x X coordinate
     * @param y Y coordinate
     * @param width The Rectangle's width.
     * @param height The Rectangle's height.
     */
    public Rectangle(int x, int y, int width, int height)
    {
        m_x = x;
        m_y = y;
        m_width  = width;
        m_height = height;
    }

    /**
     * Returns the X coordinate of this Rectangle for right alignment.
     * 
     * @return X coordinate for right side
     */
    public int getRight()
    {
        // Exclusive right edge. For example, x 10 and width 30 give 40.
        return m_x + m_width;
    }

    /**
     * Returns the left side coordinate for this Rectangle
     * 
     * @return X coordinate for left side
     */
    public int getLeft()
    {
        return m_x;
    }

    /**
     * Returns a String representation of this Rectangle.
     * 
     * @return A String representation of this Rectangle.
     */
    public String toString()
    {
        return "Rectangle(" + m_x + "," + m_y + "," + m_width + "," + m_height + ")";
    }

    /**
     * Checks whether two rectangles intersect.
     *
     * @param top - The top side of the rectangle to test
     * @param left - The left side of the rectangle to test
     * @param right - The right side of the rectangle to test
     * @param bottom - The bottom side of the rectangle to test
     *
     * @return true if the specified Rectangle intersects this Rectangle; false otherwise.
     */
    public boolean intersects(int top, int left, int right, int bottom)
    {
        // Parameters come in the order top, left, right, bottom, unlike the constructor. Edges are
        // compared inclusively, so touching rectangles count as intersecting. For example, with
        // this at (0,0,10,10), a left of 10 still returns true.
        boolean ret;
        
        if (bottom < m_y)
        {
           ret = false;
        }
        else if (top > m_y + m_height)
        {
            ret = false;
        }
        else if (right < m_x)
        {
            ret = false;
        }
        else if (left > m_x + m_width)
        {
            ret = false;
        }
        else
        {
            ret = true;
        }
    
        return ret;
    }
}
