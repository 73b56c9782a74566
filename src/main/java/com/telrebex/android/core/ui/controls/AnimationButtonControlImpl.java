/*
 * Button control whose image slot plays a frame animation. setAnimation builds a fresh
 * RepeatableAnimationDrawable from the AnimationInfo images and installs it in the button's image
 * view, while start and stop are posted to the view's message queue. A start that runs without
 * window focus only sets m_deferAnimationStart, and the inner view starts the animation when focus
 * returns unless a stop has cleared the flag first.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;

import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.drawables.RepeatableAnimationDrawable;
import com.telrebex.android.core.ui.views.ButtonView;
import com.telrebex.application.toolkit.ui.component.AnimationInfo;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.IAnimationButtonControl;

public class AnimationButtonControlImpl extends BackgroundButtonControlImpl implements IAnimationButtonControl
{
  private RepeatableAnimationDrawable m_animationDrawable;
  
  private boolean m_deferAnimationStart;
    
  public AnimationButtonControlImpl(Control ctrl)
  {
    super(ctrl);
    
    // Replaces the ButtonView made by the superclass constructor with one that receives window
    // focus changes.
    m_view = m_buttonView = new AnimatedButtonView(getContext());
    
    // An empty drawable is installed at once so start and stop work before setAnimation is called.
    m_animationDrawable = new RepeatableAnimationDrawable();
    m_buttonView.getImageView().setImageDrawable(m_animationDrawable);
  }
  
  @Override
  public void setAnimation(AnimationInfo info)
  {
    m_animationDrawable = new RepeatableAnimationDrawable();
    
    int iImageCount = info.getImageCount();
    for(int i = 0; i < iImageCount; i++)
    {
      BitmapDrawable frame = new BitmapDrawable(getContext().getResources(),
                                                ((ImageImpl) info.getImage(i)).getImage());
      
      // Each frame gets an equal, truncated share of the total: 1000 ms over 3 images gives 333 ms
      // each. The division sits inside the loop, so zero images never divides by zero.
      m_animationDrawable.addFrame(frame, (int)info.getDuration() / iImageCount);
    }

    m_buttonView.getImageView().setImageDrawable(m_animationDrawable);
  }
  
  @Override
  public void startAnimating()
  {
    m_buttonView.post(new Runnable()
    {
      
      @Override
      public void run()
      {
        // Without window focus the start is deferred until focus is gained
        if(m_buttonView.hasWindowFocus())
        {
          m_deferAnimationStart = false;
          m_animationDrawable.start();
          m_buttonView.invalidate();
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
    // Cleared at once as well as in the posted task, so a focus gain before that task runs does
    // not start the animation.
    m_deferAnimationStart = false;
    m_buttonView.post(new Runnable()
    {
      
      @Override
      public void run()
      {
        m_deferAnimationStart = false;
        m_animationDrawable.stop();
        m_buttonView.invalidate();
      }
    });
  }

  @Override
  public void setHorizontalAnimationAlignment(int alignment)
  {
    m_buttonView.setHorizontalImageAlignment(alignment);
  }

  @Override
  public void setVerticalAnimationAlignment(int alignment)
  {
    m_buttonView.setVerticalImageAlignment(alignment);    
  }

  private class AnimatedButtonView extends ButtonView
  {

    public AnimatedButtonView(Context context)
    {
      super(context, AnimationButtonControlImpl.this);
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus)
    {
      if(hasFocus && m_deferAnimationStart)
      {
        // Cleared before posting so repeated focus gains post only one start.
        m_deferAnimationStart = false;
        post(new Runnable()
        {
          
          @Override
          public void run()
          {
            m_animationDrawable.start();
            invalidate();
          } 
        });
      }
    }
  }

  
}
