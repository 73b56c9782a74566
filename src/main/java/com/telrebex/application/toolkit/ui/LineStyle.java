package com.telrebex.application.toolkit.ui;

/**
 * Helper class to define border style constants
 */
public class LineStyle
{
  /**
   * NONE is -1, which keeps it apart from DEFAULT at 0.
   */
  public static final int NONE = -1;
  public static final int DEFAULT = 0;
  public static final int SOLID = 1;
  public static final int DOTTED = 2;
  public static final int DASHED = 3;
}
