/*
 * A mutable integer coordinate pair with a copy constructor and a readable text form.
 */
package com.telrebex.application.toolkit.ui;

public class Point
{
  public int m_x;
  public int m_y;

  public Point(int x, int y)
  {
    m_x = x;
    m_y = y;
  }

  /**
   * Copies both values, so later changes to point do not affect the new object.
   */
  public Point(Point point)
  {
    m_x = point.m_x;
    m_y = point.m_y;
  }

  public String toString()
  {
    return "Point(" + m_x + "," + m_y + ")";
  }
}
