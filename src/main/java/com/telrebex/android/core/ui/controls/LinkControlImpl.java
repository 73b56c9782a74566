/*
 * Adapts a background button to the label interface by forwarding the alignment getters and
 * setters to the button's text alignment. Truncation and word-wrap width calls have no effect.
 */
package com.telrebex.android.core.ui.controls;

import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;
import com.telrebex.application.toolkit.ui.platform.ILinkControl;

public class LinkControlImpl extends BackgroundButtonControlImpl implements ILinkControl, ILabelControl
{
  public LinkControlImpl(Control control)
  {
    super(control);
    // Link text may span several lines.
    m_buttonView.getLabelView().setSingleLine(false);
  }

  @Override
  public int getHorizontalAlignment()
  {
    return super.getHorizontalTextAlignment();
  }

  @Override
  public int getVerticalAlignment()
  {
    return super.getVerticalTextAlignment();
  }

  @Override
  public void setHorizontalAlignment(int alignment)
  {
    super.setHorizontalTextAlignment(alignment);
  }

  @Override
  public void setTruncationDrawingStyle(int style)
  {
    // not implemented
  }

  @Override
  public void setVerticalAlignment(int alignment)
  {
    super.setVerticalTextAlignment(alignment);
  }

  @Override
  public void setWordWrapWidth(int widthType, int width)
  {
    // not implemented
  }

}
