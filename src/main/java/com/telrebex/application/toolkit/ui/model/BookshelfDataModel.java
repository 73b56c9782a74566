/*
 * Data model exposing a count of bookshelf items whose display info is prefilled by index.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.component.BookshelfItemInfo;

public abstract interface BookshelfDataModel extends DataModel
{
  public abstract int getItemCount();

  public abstract void prefillItemInfo(int index, BookshelfItemInfo info);
}
