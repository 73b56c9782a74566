/*
 * Button control whose background changes with state. Each background setter stores the drawable
 * of a BackgroundImpl in a MultiStateDrawableContainer under the enabled, disabled, focused or
 * selected state, then sets the container's state list drawable as the button background again.
 * Alignment and spacing calls pass straight to the ButtonView.
 */
package com.telrebex.android.core.ui.controls;

import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.views.ButtonView;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IBackgroundButtonControl;

/**
 * Button with background control
 */
public class BackgroundButtonControlImpl extends BaseButtonControlImpl implements IBackgroundButtonControl
{
  private MultiStateDrawableContainer m_backgroundStateContainer;
  
  public BackgroundButtonControlImpl(Control ctrl)
  {
    super(ctrl);
    
    // Subclasses may replace m_view and m_buttonView after this constructor returns, as the
    // animated button control does.
    m_view = m_buttonView = new ButtonView(getContext(),this);
    m_backgroundStateContainer = new MultiStateDrawableContainer();
    
    m_buttonView.setIngoreBackgroundPadding(true);
  }

  @Override
  public void setBackground(Background br) 
  {
    // A null background is ignored, and the one stored earlier for that state stays in use.
    if(br != null)
    {
      m_backgroundStateContainer.setEnabled(((BackgroundImpl) br).getDrawable());
      m_buttonView.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }
  }

  @Override
  public void setDisabledBackground(Background br)
  {
    if(br != null)
    {
      m_backgroundStateContainer.setDisabled(((BackgroundImpl) br).getDrawable());
      m_buttonView.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }
  }

  @Override
  public void setFocusedBackground(Background br)
  {
    if(br != null)
    {
      m_backgroundStateContainer.setFocused(((BackgroundImpl) br).getDrawable());
      m_buttonView.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }
  }

  @Override
  public void setSelectedBackground(Background br)
  {
    if(br != null)
    {
      m_backgroundStateContainer.setSelected(((BackgroundImpl) br).getDrawable());
      m_buttonView.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    }
  }


  /**
   * The selected text colour is ignored.
   */
  @Override
  public void setSelectedForeColor(ApplicationColor ac)
  {
  }

  /**
   * These getters read the current alignment back from the view.
   */
  public int getHorizontalImageAlignment()
  {
    return m_buttonView.getHorizontalImageAlignment();
  }

  public int getHorizontalTextAlignment()
  {
    return m_buttonView.getHorizontalTextAlignment();
  }

  public int getVerticalImageAlignment()
  {
    return m_buttonView.getVerticalImageAlignment();
  }

  public int getVerticalTextAlignment()
  {
    return m_buttonView.getVerticalTextAlignment();
  }
  
  @Override
  public void setHorizontalImageAlignment(int alignment)
  {
    m_buttonView.setHorizontalImageAlignment(alignment);
  }

  @Override
  public void setHorizontalTextAlignment(int alignment)
  {
    m_buttonView.setHorizontalTextAlignment(alignment);
  }

  @Override
  public void setVerticalImageAlignment(int alignment)
  {
    m_buttonView.setVerticalImageAlignment(alignment);
  }

  @Override
  public void setVerticalTextAlignment(int alignment)
  {
    m_buttonView.setVerticalTextAlignment(alignment);
  }
  
  @Override
  public void setSpacing(int imageLeftPadding, int textRightPadding, int top, int bottom)
  {
    // The arguments are reordered for setPadding(left, top, right, bottom): setSpacing(4, 8, 2, 3)
    // gives left 4, top 2, right 8 and bottom 3.
    m_buttonView.setPadding(imageLeftPadding, top, textRightPadding, bottom);
  }
}
