package com.telrebex.application.toolkit.ui;

/**
 * UI related exception
 * 
 */
public class InvalidApplicationUIException extends RuntimeException
{
  /**
   * Construct unspecified exception
   */
  public InvalidApplicationUIException()
  {
    // empty
  }

  /**
   * Specify exception message
   * @param message
   */
  public InvalidApplicationUIException(String message)
  {
    // Unchecked, so UI code can throw it without declaring it.
    super(message);
  }
}
