/*
 * Image view control that plays frames added one by one. m_frames holds the frames, and addImage
 * and setDuration rebuild a RepeatableAnimationDrawable from it with the duration shared evenly
 * and the current repeat count, then install it in the view. Starts and stops are posted to the
 * view, and a start without window focus is deferred through m_deferAnimationStart until the view
 * gains focus. Enabled, disabled and focused backgrounds are gathered in a
 * MultiStateDrawableContainer whose state list drawable becomes the view background, and each
 * measure pass copies the view's measured size into m_preferred.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.drawables.RepeatableAnimationDrawable;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IAnimationControl;
import com.telrebex.application.toolkit.ui.platform.IImage;

import java.util.ArrayList;

/**
 * Animation control
 */
public class AnimationControlImpl extends ControlImpl implements IAnimationControl
{
  private RepeatableAnimationDrawable m_animationDrawable = new RepeatableAnimationDrawable();

  /**
   * Kept so the animation drawable can be rebuilt whenever the frame count or the duration
   * changes.
   */
  private ArrayList<BitmapDrawable> m_frames = new ArrayList<BitmapDrawable>();
  
  private AnimatedView m_animatedView;

  private MultiStateDrawableContainer m_backgroundStateContainer;
 
  private int m_repeatCount;
  
  private long m_duration;
  
  private boolean m_deferAnimationStart;

  public AnimationControlImpl(Control ctrl)
  {
    super(ctrl);
    
    m_backgroundStateContainer = new MultiStateDrawableContainer();
    m_animatedView = new AnimatedView(getContext());
    m_view = m_animatedView;
        
    m_animatedView.setImageDrawable(m_animationDrawable);
  }

  @Override
  public void addImage(IImage image)
  {
    if(image != null)
    {
      BitmapDrawable frame = new BitmapDrawable(getContext().getResources(), ((ImageImpl) image).getImage());
      m_frames.add(frame);
    
      // Every addition rebuilds the whole drawable, so adding n images builds n drawables.
      updateAnimationFrames();
    }
  }
  
  @Override
  public void clearImages()
  {
    m_frames.clear();
    // Installed here directly because updateAnimationFrames does nothing for an empty list.
    m_animationDrawable = new RepeatableAnimationDrawable();
    m_animationDrawable.setRepeatCount(m_repeatCount);
    
    m_animatedView.setImageDrawable(m_animationDrawable);
  }

  @Override
  public long getDuration()
  {
    return m_duration;
  }

  @Override
  public int getRepeatCount()
  {
    return m_repeatCount;
  }

  @Override
  public void setDuration(long duration)
  {
    // An unchanged duration skips the rebuild.
    if(m_duration != duration)
    {
      m_duration = duration;
      
      updateAnimationFrames();
    }
  }

  private void updateAnimationFrames()
  {
    // With no frames the current drawable is kept.
    if(m_frames.size() > 0)
    {
      m_animationDrawable = new RepeatableAnimationDrawable();
      m_animationDrawable.setRepeatCount(m_repeatCount);
      
      // Integer division: 1000 ms over 4 frames gives 250 ms each, while over 3 frames it gives
      // 333 ms each and 999 ms in total.
      int frameDuration = (int)(m_duration / m_frames.size());
      
      for(BitmapDrawable frame : m_frames)
      {
        m_animationDrawable.addFrame(frame, frameDuration);
      }
      
      m_animatedView.setImageDrawable(m_animationDrawable);
    }
  }
  
  @Override
  public void setRepeatCount(int repeatCount)
  {
    m_repeatCount = repeatCount;
    // Applied to the current drawable at once; later rebuilds copy it from m_repeatCount.
    m_animationDrawable.setRepeatCount(m_repeatCount);
  }
  
  @Override
  public void startAnimating()
  {
    m_animatedView.post(new Runnable()
    {
      @Override
      public void run()
      {
        // Without window focus the start is deferred until focus is gained
        if(m_animatedView.hasWindowFocus())
        {
          m_deferAnimationStart = false;
          m_animationDrawable.start();
          m_animatedView.invalidate();
        }
        else
        {
          m_deferAnimationStart = true;
        }
      }
    });
  }

  @Override
  public void stopAnimating()
  {
    m_deferAnimationStart = false;
    m_animatedView.post(new Runnable()
    {
      @Override
      public void run()
      {
        m_deferAnimationStart = false;
        m_animationDrawable.stop();
        m_animatedView.invalidate();
      }
    });
  }

  @Override
  public void setBackground(Background br)
  {
    // br must be a non-null BackgroundImpl, since its drawable is read without a check.
    m_backgroundStateContainer.setEnabled(((BackgroundImpl) br).getDrawable());
    // The container's drawable is set again and the state refreshed so the view shows the entry
    // for its current state.
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    m_view.refreshDrawableState();
  }

  @Override
  public void setDisabledBackground(Background br)
  {
    m_backgroundStateContainer.setDisabled(((BackgroundImpl) br).getDrawable());
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());    
    m_view.refreshDrawableState();
  }

  @Override
  public void setFocusedBackground(Background br)
  {
    m_backgroundStateContainer.setFocused(((BackgroundImpl) br).getDrawable());
    m_view.setBackgroundDrawable(m_backgroundStateContainer.getStateListDrawable());
    m_view.refreshDrawableState();
  }
  
  
  private class AnimatedView extends ImageView
  {
    public AnimatedView(Context context)
    {
      super(context);
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      // Records the size measured from the image drawable as the preferred size.
      m_preferred.m_width = getMeasuredWidth();
      m_preferred.m_height = getMeasuredHeight();
    }
    
    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
      if(hasFocus && m_deferAnimationStart)
      {
        post(new Runnable()
        {
          
          @Override
          public void run()
          {
            // A stop that ran since the focus came has cleared the flag, so it is not undone here.
            if(m_deferAnimationStart)
            {
              m_deferAnimationStart = false;
              m_animationDrawable.start();
              invalidate();
            }
          } 
        });
      }
    }
  }
}
