/*
 * Declares a lightweight button that shows an animation together with text. The animation and the
 * text each have their own vertical and horizontal alignment, with spacing on four sides.
 */
package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.component.AnimationInfo;

public interface IAnimationButtonControl extends ILightweightControl{
  public void setAnimation(AnimationInfo info);
  public void startAnimating();
  public void stopAnimating();
  public void setVerticalAnimationAlignment(int alignment);
  public void setHorizontalAnimationAlignment(int alignment);
  /**
   * The arguments come in top, bottom, left, right order, so callers must not pass them clockwise.
   */
  public void setSpacing(int topSpacing, int bottomSpacing, int leftSpacing, int rightSpacing);
  public void setText(String text);
  public void setVerticalTextAlignment(int alignment);
  public void setHorizontalTextAlignment(int alignment);
}
