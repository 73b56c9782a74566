/*
 * A mutable width and height pair with public fields and copying helpers, printed with its class
 * name.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.common.toolkit.platform.Platform;

public class Dimension
{
  public int m_width;
  public int m_height;

  public Dimension()
  {
    this(0,0);
  }

  /**
   * Copies the two values at construction time, so later changes to size do not affect this
   * object. A null size raises NullPointerException.
   */
  public Dimension(Dimension size)
  {
    this(size.m_width, size.m_height);
  }

  public Dimension(int width, int height)
  {
    m_width = width;
    m_height = height;
  }

  public int getHeight()
  {
    return m_height;
  }

  public int getWidth()
  {
    return m_width;
  }

  /**
   * Returns a new object, so a caller can change the result without altering this one.
   */
  public Dimension getSize()
  {
    return new Dimension(m_width, m_height);
  }

  public void setSize(Dimension dim)
  {
    this.setSize(dim.m_width,dim.m_height);
  }

  public void setSize(int width, int height)
  {
    m_width = width;
    m_height = height;
  }

  public void setWidth(int width)
  {
    m_width = width;
  }

  public void setHeight(int height)
  {
    m_height = height;
  }

  /* (non-Javadoc)
   * @see java.lang.Object#toString()
   */
  public String toString()
  {
    // Produces text such as "<class name>[width=3,height=4]", with the name taken from
    // Platform.getClass(this).
    return Platform.getClass(this).getName() +
      "[width=" + m_width +
      ",height=" + m_height + "]";
  }
}
