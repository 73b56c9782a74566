/*
 * Keeps a control's enabled, focused and disabled backgrounds in one state container, which is
 * installed as the view's background. Subclasses can compute a cached maximum background height
 * from these drawables. Each setter updates one state slot, reinstalls the container's state list
 * drawable and refreshes the drawable state, so the view shows the drawable for its current state.
 */
package com.telrebex.android.core.ui.controls;

import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ILightweightControl;

/**
 * Provides common functionality for lightweight controls.
 */
public abstract class LightweightControlImpl extends ControlImpl implements ILightweightControl
{

  /**
   * Fallback height in pixels, used when no background reports a positive intrinsic height.
   */
  private static final int DEFAULT_PIXEL_HEIGHT = 50;

  private MultiStateDrawableContainer m_backgroundStateContainer;

  protected int m_maxBackgroundHeight;

  /**
   * Set in the constructor so the first call to calculateMaxBackgroundHeight computes the value;
   * cleared once the value is computed.
   */
  protected boolean m_recalculateMaxBackgroundHeight;

  protected LightweightControlImpl(Control control)
  {
    super(control);
    m_backgroundStateContainer = new MultiStateDrawableContainer();
    m_recalculateMaxBackgroundHeight = true;
  }

  protected void calculateMaxBackgroundHeight()
  {
    if (m_recalculateMaxBackgroundHeight)
    {
      int maxHeight = 0;
      if (m_backgroundStateContainer.getEnabledDrawable() != null)
      {
        maxHeight = Math.max(maxHeight, m_backgroundStateContainer.getEnabledDrawable().getIntrinsicHeight());
      }
      if (m_backgroundStateContainer.getFocusedDrawable() != null)
      {
        maxHeight = Math.max(maxHeight, m_backgroundStateContainer.getFocusedDrawable().getIntrinsicHeight());
      }
      if (m_backgroundStateContainer.getDisabledDrawable() != null)
      {
        maxHeight = Math.max(maxHeight, m_backgroundStateContainer.getDisabledDrawable().getIntrinsicHeight());
      }
      // Null drawables and drawables without an intrinsic size, which report -1, contribute
      // nothing. With no sized drawable the height therefore becomes 50.
      m_maxBackgroundHeight = (maxHeight > 0) ? maxHeight : DEFAULT_PIXEL_HEIGHT;
      m_recalculateMaxBackgroundHeight = false;
    }
  }

  @Override
  public void setBackground(Background background)
  {
    // The background must be non-null, since its drawable is read through the cast.
    m_backgroundStateContainer.setEnabled(((BackgroundImpl)background).getDrawable());
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    m_view.refreshDrawableState();
  }

  @Override
  public void setDisabledBackground(Background background)
  {
    m_backgroundStateContainer.setDisabled(((BackgroundImpl)background).getDrawable());
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    m_view.refreshDrawableState();
  }

  @Override
  public void setFocusedBackground(Background background)
  {
    m_backgroundStateContainer.setFocused(((BackgroundImpl)background).getDrawable());
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    m_view.refreshDrawableState();
  }
}
