/*
 * Index over a main object's starts-with attribute, keying each value by its upper-cased prefixes.
 */
package com.telrebex.clientvdsc.core.bl;

import com.telrebex.common.core.bl.datasource.config.IndexImpl;
import com.telrebex.common.toolkit.bl.Comparator;
import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public final class StartsWithIndex extends ObjectValueIndex
{
  public StartsWithIndex(MainObject object, IndexImpl impl)
    throws DataSourceException
  {
    super(object, impl);
  }

  final String[] getPatterns(String value, Comparator comparator) {
    // At most three patterns are made: "abcd" gives A, AB, ABC; "x" gives X; an empty value gives
    // none.
    int length = value.length();
    if (length > 3)
      length = 3;
    String[] patterns = new String[length];
    for (int j = 0; j < length; j++) {
      patterns[j] = value.substring(0, j + 1).toUpperCase();
    }
    return patterns;
  }

  final int getValueAttributeIndex() {
    return getStartsWithAttributeIndex();
  }
}
