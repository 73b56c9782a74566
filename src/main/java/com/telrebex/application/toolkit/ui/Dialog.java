/*
 * A Screen whose one-argument push always passes false as the second argument to Screen's push.
 */
package com.telrebex.application.toolkit.ui;

public class Dialog extends Screen
{
  public Dialog(UIApplication app, String name)
  {
    super(app, name);
  }

  public void push(int animationType)
  {
    this.push(animationType, false);
  }
}
