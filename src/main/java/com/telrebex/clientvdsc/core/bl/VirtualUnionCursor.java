/*
 * Joins the results of several sub-cursors end to end, one per execution plan in the union plan,
 * reading each sub-cursor to its end before moving to the next. m_cursorIndex names the sub-cursor
 * currently supplying rows. Per-cursor before-first and after-last flags record which sub-cursors
 * have run off in each direction. createRow wraps the current sub-cursor's row in a VirtualRow, so
 * the cursor must be positioned before a row is requested.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.clientvdsc.toolkit.bl.UnionExecutionPlan;
import com.telrebex.clientvdsc.toolkit.platform.ClientVDSCErrorCodes;
import com.telrebex.common.toolkit.bl.datasource.DataSortOrder;
import com.telrebex.common.toolkit.bl.datasource.DataSource;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.Platform;

public final class VirtualUnionCursor extends VirtualCursor
{

    private int m_cursorIndex;
    private boolean m_forward;
    private int m_count;
    /**
     * When true, the next forward step on the current sub-cursor calls first() instead of next().
     * It is set for each newly entered sub-cursor and cleared after one step.
     */
    private boolean m_isNewCursor;
    private VirtualCursor[] m_cursors;
    private boolean[] m_beforeFirst;
    private boolean[] m_afterLast;

    public VirtualUnionCursor(DataSource dataSource, UnionExecutionPlan unionExecutionPlan) throws DataSourceException
    {
        super(dataSource, unionExecutionPlan.getObjectMetaData());
        m_count = unionExecutionPlan.getExecutionPlanCount();
        m_isNewCursor = true;
        m_cursors = new VirtualCursor[m_count];
        m_beforeFirst = new boolean[m_count];
        m_afterLast = new boolean[m_count];
        for (int i = 0; i < m_count; i++)
        {
            m_cursors[i] = unionExecutionPlan.getExecutionPlan(i).createVirtualCursor(dataSource);
        }
        initializeEndFlags();
    }

    private void initializeEndFlags()
    {
        for (int i = 0; i < m_count; i++)
        {
            m_beforeFirst[i] = false;
            m_afterLast[i] = false;
        }
    }

    /**
     * With zero execution plans, index 0 is invalid and false is returned at once.
     */
    public boolean first() throws DataSourceException
    {
        m_forward = true;
        m_cursorIndex = 0;
        if (!isValidCursor(m_cursorIndex))
        {
            return false;
        }
        initializeEndFlags();
        m_isNewCursor = true;
        return next();
    }

    /**
     * Example with two sub-cursors holding two rows and one row: first reads row 1 of cursor 0,
     * and next gives row 2. The next call finds cursor 0 exhausted, moves to cursor 1 and calls
     * its first(). One more call exhausts cursor 1, leaves the index on the last cursor and
     * returns false.
     */
    public boolean next() throws DataSourceException
    {
        if (isValidCursor(m_cursorIndex))
        {
            if (!m_forward)
            {
                m_forward = true;
            }
            while (m_cursorIndex < m_count)
            {
                advanceCursor(m_cursorIndex);
                if (!isAtEnd(m_cursorIndex))
                {
                    return true;
                }
                else
                {
                    m_isNewCursor = true;
                    m_cursorIndex++;
                }
            }
            // Keeps the index valid so a following previous() can step back through the last
            // sub-cursor.
            m_cursorIndex = m_count - 1;
            return false;
        }
        else
        {
            return false;
        }
    }

    public boolean previous() throws DataSourceException
    {
        if (isValidCursor(m_cursorIndex))
        {
            if (m_forward)
            {
                m_forward = false;
            }
            // Moves backwards with previous(), going to the preceding sub-cursor when the current
            // one runs off its start.
            while (m_cursorIndex >= 0)
            {
                advanceCursor(m_cursorIndex);
                if (!isAtEnd(m_cursorIndex))
                {
                    return true;
                }
                else
                {
                    m_cursorIndex--;
                }
            }
            m_cursorIndex = 0;
            return false;
        }
        else
        {
            return false;
        }
    }

    public ValueDataRow createRow() throws DataSourceException
    {
        // Only the current sub-cursor's slot in the VirtualRow is filled, so attributes resolve to
        // that branch alone.
        VirtualRow vRow = createVirtualRow(m_count);
        vRow.addRow(m_cursorIndex, m_cursors[m_cursorIndex].createRow());
        return vRow;
    }

    public boolean setSortedBy(DataSortOrder sortOrder) throws DataSourceException
    {
        int i;
        boolean ok = true;
        if (sortOrder != null)
        {
            // Stops at the first sub-cursor that cannot take the order and returns false; a null
            // order changes nothing and returns true.
            for (i = 0; ok && i < m_count; i++)
            {
                ok = m_cursors[i].setSortedBy(sortOrder);
            }
        }
        return ok;
    }

    private boolean isAtEnd(int index) throws DataSourceException
    {
        return isAtEnd(index, m_forward);
    }

    private boolean isAtEnd(int index, boolean forward) throws DataSourceException
    {
        validateCursor(index);
        return forward ? m_afterLast[index] : m_beforeFirst[index];
    }

    private boolean advanceCursor(int index) throws DataSourceException
    {
        return advanceCursor(index, m_forward);
    }

    private boolean advanceCursor(int index, boolean forward) throws DataSourceException
    {
        if (!isValidCursor(index))
        {
            return false;
        }
        else if (forward)
        {
            // The after-last flag is the inverse of whether the sub-cursor moved.
            m_afterLast[index] = m_isNewCursor ? !m_cursors[index].first() : !m_cursors[index].next();
            m_isNewCursor = false;
            return m_afterLast[index];
        }
        else
        {
            return (m_beforeFirst[index] = !m_cursors[index].previous());
        }
    }

    private boolean isValidCursor(int index)
    {
        return index >= 0 && index < m_count;
    }

    private void validateCursor(int index) throws DataSourceException
    {
        if (!isValidCursor(index))
        {
            throw new DataSourceException(ClientVDSCErrorCodes.ERR_VDSC_INVALID_INDEX, "VirtualUnionCursor.validateCursor", Platform.createInteger(index).toString());
        }
    }

}
