/*
 * Lets a widget take a data row; containers forward it to children.
 */
package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.common.toolkit.bl.datasource.DataRow;

public interface DataBindable
{
    public void bind(final DataRow aRow);
}
