/*
 * Horizontal alignment codes, plus a test for whether two of them face each other.
 */
package com.telrebex.application.toolkit.ui;

public final class HorizontalAlignmentType
{
  public static final int LEFT = 0;
  public static final int CENTER = 1;
  public static final int RIGHT = 2;

  private static final int OPPOSITE_AMOUNT = 2;

  public static boolean areOppositeAlignments(int alignmentType1, int alignmentType2)
  {
    // Among the three constants, only LEFT (0) and RIGHT (2) differ by 2, in either order. CENTER
    // paired with any of them gives false.
    return Math.abs(alignmentType1 - alignmentType2) == OPPOSITE_AMOUNT;
  }
}
