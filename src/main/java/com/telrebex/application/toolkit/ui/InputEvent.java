/*
 * A mutable input record whose type code says how to read its value.
 */
package com.telrebex.application.toolkit.ui;

/**
 * Key codes and type codes reuse the same small integers, for example KEY_ENTER and TYPE_CLICK are
 * both 0. So m_value means something only together with m_type: a key code for TYPE_KEY, and per
 * the comments above, a character for TYPE_CHAR.
 */
public class InputEvent
{
  // TYPE_CLICK|KEY_ENTER
  public static final int KEY_ENTER = 0;
  // TYPE_KEY
  public static final int KEY_UP = 1;
  // TYPE_KEY
  public static final int KEY_DOWN = 2;
  // TYPE_KEY
  public static final int KEY_LEFT = 3;
  // TYPE_KEY
  public static final int KEY_RIGHT = 4;
  // TYPE_KEY
  public static final int KEY_PHONE_START = 5;
  // TYPE_KEY
  public static final int KEY_PHONE_END = 6;
  // TYPE_KEY
  public static final int KEY_DONE = 7;
  // TYPE_KEY
  public static final int KEY_SEARCH = 8;

  // TYPE_CLICK|...
  public static final int TYPE_CLICK = 0;
  // TYPE_KEY|KEY_...
  public static final int TYPE_KEY = 1;
  // TYPE_CHAR|character
  public static final int TYPE_CHAR = 2;
  // TYPE_RESIZE
  public static final int TYPE_RESIZE = 3;
  // TYPE_SHAKE
  public static final int TYPE_SHAKE = 4;
  // TYPE_KEYPAD_SEQUENCE
  public static final int TYPE_KEYPAD_SEQUENCE = 5;

  /**
   * The no-argument constructor leaves all fields at default: type 0 (TYPE_CLICK), value 0,
   * position (0,0), not consumed.
   */
  private int m_type;
  private int m_value;
  private int m_x;
  private int m_y;
  /**
   * Nothing in this class sets m_consumed except setConsumed, and no constructor takes it, so
   * every new event starts unconsumed.
   */
  private boolean m_consumed;

  public InputEvent()
  {
  }

  public InputEvent(int type, int value)
  {
    // The position defaults to (0,0), as for event types that carry no coordinates.
    this(type, value, 0, 0);
  }

  public InputEvent(int type, int value, int x, int y)
  {
    m_type = type;
    m_value = value;
    m_x = x;
    m_y = y;
  }

  public void setType(int type)
  {
    m_type = type;
  }

  public int getType()
  {
    return m_type;
  }

  public void setValue(int value)
  {
    m_value = value;
  }

  public int getValue()
  {
    return m_value;
  }

  public void setX(int x)
  {
    m_x = x;
  }

  public int getX()
  {
    return m_x;
  }

  public void setY(int y)
  {
    m_y = y;
  }

  public int getY()
  {
    return m_y;
  }

  public void setConsumed(boolean consumed)
  {
    m_consumed = consumed;
  }

  public boolean isConsumed()
  {
    return m_consumed;
  }
}
