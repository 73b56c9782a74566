/*
 * Integer codes 0 to 4 naming number format styles.
 */
package com.telrebex.clientvdsc.application;

/**
 * NumberFormatStyle defines the number format styles.
 */
public class NumberFormatStyle
{
  /**
   * Declared out of numeric order, so match on the code values.
   */
  public static final int CURRENCY_TYPE = 1;

  public static final int DECIMAL_TYPE = 2;

  public static final int NUMBER_TYPE = 0;

  public static final int PERCENT_TYPE = 4;

  public static final int SCIENTIFIC_TYPE = 3;
}
