/*
 * An unchecked exception thrown by the CoreClientUIRegistry setters and getters.
 */
package com.telrebex.application.toolkit.ui;

public class FactoryInitializationException extends RuntimeException
{
  public FactoryInitializationException(String message)
  {
    super(message);
  }
}
