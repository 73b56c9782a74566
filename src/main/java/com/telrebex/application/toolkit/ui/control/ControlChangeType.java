/*
 * Integer codes for where a control change came from: unknown, program code or the user interface.
 */
package com.telrebex.application.toolkit.ui.control;

public class ControlChangeType
{
  public static final int UNKNOWN       = -1;
  public static final int PROGRAMMATIC  = 0;
  public static final int UI            = 1;
}
