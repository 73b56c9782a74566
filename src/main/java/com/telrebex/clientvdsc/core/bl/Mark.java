/*
 * Declares the three operations of a cursor mark, the type that ObjectCursor.createMark returns.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

//===========================================================================

public interface Mark
{
    void setMark() throws DataSourceException;

    void moveTo() throws DataSourceException;

    void close();
}

//===========================================================================
