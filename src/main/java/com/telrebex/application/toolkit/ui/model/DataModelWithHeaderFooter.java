/*
 * Data model that adds a header area and a footer area, each with its own optional data row,
 * counts and MultiTableLayout container. Both areas are set up the same way: start a new layout or
 * line, then set gaps, border, column widths and row heights.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.Border;
import com.telrebex.application.toolkit.ui.layout.MultiTableLayout;
import com.telrebex.common.toolkit.bl.datasource.DataRow;

public abstract interface DataModelWithHeaderFooter extends DataModel
{
  public abstract MultiTableLayout getHeaderContainer();

  public abstract MultiTableLayout getFooterContainer();

  public abstract int getHeaderCount();

  public abstract int getFooterCount();

  /**
   * Lets callers check that a header row exists before reading it with getHeaderRow.
   */
  public abstract boolean hasHeaderRow();

  public abstract DataRow getHeaderRow();

  public abstract void setHeaderRow(DataRow row);

  public abstract boolean hasFooterRow();

  public abstract DataRow getFooterRow();

  public abstract void setFooterRow(DataRow row);

  public abstract int startNewHeaderLayout();

  public abstract int startNewHeaderLine();

  public abstract void setHeaderHGap(int gap);

  public abstract int getHeaderHGap();

  public abstract void setHeaderVGap(int gap);

  public abstract int getHeaderVGap();

  public abstract void setHeaderBorder(Border border);

  public abstract void setHeaderColumnWidth(int column, int type, int value);

  public abstract void setHeaderRowHeight(int row, int type, int value);

  /**
   * The footer methods mirror the header methods above one for one.
   */
  public abstract int startNewFooterLayout();

  public abstract int startNewFooterLine();

  public abstract void setFooterHGap(int gap);

  public abstract int getFooterHGap();

  public abstract void setFooterVGap(int gap);

  public abstract int getFooterVGap();

  public abstract void setFooterBorder(Border border);

  public abstract void setFooterColumnWidth(int column, int type, int value);

  public abstract void setFooterRowHeight(int row, int type, int value);
}
