/*
 * Immutable notice that a model property changed, carrying the source model and an int type code
 * taken from the constants below.
 */
package com.telrebex.application.toolkit.ui.model;

public class DataModelChangeEvent
{
  public static final int VALUE = 0;
  public static final int EDITABLE = 1;
  public static final int VALID = 2;
  public static final int VISIBLE = 3;
  public static final int FONT = 4;
  public static final int BACK_COLOR = 5;
  public static final int FORE_COLOR = 6;
  public static final int INVALID_FONT = 7;
  public static final int INVALID_BACK_COLOR = 8;
  public static final int INVALID_FORE_COLOR = 9;
  public static final int FOCUSED_BACK_COLOR = 10;
  public static final int FOCUSED_FORE_COLOR = 11;
  public static final int FOCUSED_INVALID_BACK_COLOR = 12;
  public static final int FOCUSED_INVALID_FORE_COLOR = 13;
  public static final int START = 14;
  public static final int STOP = 15;
  /**
   * Equals the highest defined code, STOP; being protected, it is visible only to subclasses and
   * this package.
   */
  protected static final int LAST = 15;
  /**
   * Not tied to a single property; MultiRowDataModel fires it after repopulating rows, so
   * listeners treat every property as changed.
   */
  public static final int ALL = -1;
  private final int m_type;
  private final DataModel m_model;

  public final DataModel getModel()
  {
    return this.m_model;
  }

  public final int getType()
  {
    return this.m_type;
  }

  public DataModelChangeEvent(DataModel model, int type)
  {
    this.m_model = model;
    this.m_type = type;
  }
}
