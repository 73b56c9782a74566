package com.telrebex.application.toolkit.ui;

/**
 * Holds a horizontal and a vertical alignment code, defaulting to left and top. The codes are
 * stored as given, with no range check.
 */
public class Position
{
    // Horizontal alignment constants
    public static final int HORIZONTAL_POSITION_LEFT = 0;
    public static final int HORIZONTAL_POSITION_CENTER = 1;
    public static final int HORIZONTAL_POSITION_RIGHT = 2;


    // Vertical alignment constants
    public static final int VERTICAL_POSITION_TOP = 0;
    public static final int VERTICAL_POSITION_CENTER = 1;
    public static final int VERTICAL_POSITION_BOTTOM = 2;


    private int m_horizontalPositionType;
    private int m_verticalPositionType;


    public Position()
    {
        m_horizontalPositionType = HORIZONTAL_POSITION_LEFT;
        m_verticalPositionType   = VERTICAL_POSITION_TOP;
    }

    /**
     * 
     * @param horizontalPositionType see HORIZONTAL_POSITION_LEFT, CENTER, RIGHT
     * @param verticalPositionType see VERTICAL_POSITION_TOP, CENTER, BOTTOM
     */
    public Position(int horizontalPositionType, int verticalPositionType)
    {
        // Any int is accepted. Values outside 0 to 2 are stored unchanged.
        m_horizontalPositionType = horizontalPositionType;
        m_verticalPositionType   = verticalPositionType;
    }

    /**
     * Sets the Horizontal and Vertical position type.
     * @param horizontalPositionType see HORIZONTAL_POSITION_LEFT, CENTER, RIGHT
     * @param verticalPositionType see VERTICAL_POSITION_TOP, CENTER, BOTTOM
     */
    public void setPositionType(int horizontalPositionType, int verticalPositionType)
    {
        m_horizontalPositionType = horizontalPositionType;
        m_verticalPositionType   = verticalPositionType;
    }

    /**
     * @return the horizontal position type.
     */
    public int getHorizontalPositionType()
    {
        return m_horizontalPositionType;
    }

    /**
     * @return the vertical position type.
     */
    public int getVerticalPositionType()
    {
        return m_verticalPositionType;
    }

    /**
     * Provides a method for utility classes to adjust sizes by the horizontal position type.
     * 
     * @param horizontalPositionType the position type
     * @param size the size to adjust
     * @return the adjusted size for the horizontal alignment.
     */
    public static int adjustDimensionForPosition(int horizontalPositionType, int size)
    {
        // Returns the offset for the alignment, using integer division. For size 101, RIGHT gives
        // 101, CENTER gives 50, and LEFT gives 0.
        int adjustedSize;
        // Use the entire size for HORIZONTAL_POSITION_RIGHT.
        if(HORIZONTAL_POSITION_RIGHT == horizontalPositionType || HORIZONTAL_POSITION_RIGHT == horizontalPositionType)
        {
            adjustedSize = size;
        }
        // Use half the size for HORIZONTAL_POSITION_CENTER.
        else if(HORIZONTAL_POSITION_CENTER == horizontalPositionType || HORIZONTAL_POSITION_CENTER == horizontalPositionType)
        {
            adjustedSize = size/2;
        }
        else
        {
            // LEFT and any unrecognised code both give 0.
            adjustedSize = 0;
        }
        return adjustedSize;
    }
}
