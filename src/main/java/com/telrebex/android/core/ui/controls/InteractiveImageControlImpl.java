/*
 * Backs an interactive image control with an ImageView subclass that draws a bitmap and, on top of
 * it, an optional looping frame animation at a set position. setImage and setImageDrawMode
 * configure the view directly. setAnimation builds an AnimationDrawable from the animation's
 * images, and startAnimating and stopAnimating post to the view's message queue to run and halt
 * it. The inner view's onDraw reads the animation drawable and the position fields it shares with
 * the outer class. Its onMeasure copies each measured size into the inherited preferred size. Font
 * and hotspot calls have no effect.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.component.AnimationInfo;
import com.telrebex.application.toolkit.ui.control.HotspotElement;
import com.telrebex.application.toolkit.ui.control.InteractiveImageControl;
import com.telrebex.application.toolkit.ui.control.TooltipElement;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IInteractiveImageControl;

public class InteractiveImageControlImpl extends ControlImpl implements IInteractiveImageControl
{
  private class InteractiveImageView extends ImageView
  {
    public InteractiveImageView(Context context)
    {
      super(context);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
      super.onDraw(canvas);
      // The animation is drawn after the image so it appears on top, at its intrinsic size, with
      // its top-left corner at the position given to setAnimationPosition.
      if (m_animationDrawable != null)
      {
        m_animationDrawable.setBounds(m_animationX, m_animationY, m_animationX + m_animationDrawable.getIntrinsicWidth(), m_animationY + m_animationDrawable.getIntrinsicHeight());
        m_animationDrawable.draw(canvas);
      }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec)
    {
      super.onMeasure(widthSpec, heightSpec);
      // Records the measured size in the inherited m_preferred each time the view is measured.
      m_preferred.m_width = getMeasuredWidth();
      m_preferred.m_height = getMeasuredHeight();
    }

    @Override
    protected boolean verifyDrawable(Drawable dr)
    {
      // The animation drawable uses this view as its callback but is not the view's own image.
      // Accepting any non-null drawable lets that drawable's frame changes invalidate the view and
      // trigger redraws.
      return dr != null;
    }
  }

  private AnimationDrawable m_animationDrawable;
  private int m_animationX;
  private int m_animationY;
  private int m_drawMode;
  private ImageImpl m_image;

  /**
   * Explicit preferred size; while it is null, getPreferredDimensions falls back to the inherited
   * value.
   */
  private Dimension m_preferredSize;

  public InteractiveImageControlImpl(InteractiveImageControl control)
  {
    super(control);

    m_view = new InteractiveImageView(((ApplicationUI)control.getApplication().getUI()).getContext());
  }

  @Override
  public int getContentHeight()
  {
    // The view's current laid-out size, which is zero before the first layout.
    return m_view.getHeight();
  }

  @Override
  public int getContentWidth()
  {
    return m_view.getWidth();
  }

  @Override
  public IImage getImage()
  {
    return m_image;
  }

  @Override
  public int getImageDrawMode()
  {
    return m_drawMode;
  }

  @Override
  public void setContentPreferredSize(int width, int height)
  {
    // Reuses the existing Dimension, so a reference returned earlier by getPreferredDimensions
    // sees the new values.
    if (m_preferredSize == null)
      m_preferredSize = new Dimension(width, height);
    else
    {
      m_preferredSize.m_width = width;
      m_preferredSize.m_height = height;
    }
  }

  @Override
  public Dimension getPreferredDimensions()
  {
    return (m_preferredSize != null) ? m_preferredSize : super.getPreferredDimensions();
  }

  @Override
  public void setImage(IImage image)
  {
    m_image = (ImageImpl)image;
    // A null image is stored, but the view keeps showing its previous bitmap.
    if (m_image != null)
      ((InteractiveImageView)m_view).setImageBitmap(m_image.getImage());
  }

  @Override
  public void setImageDrawMode(int mode)
  {
    m_drawMode = mode;
    // Maps draw modes to scale types: 0 to FIT_START, 2 to FIT_XY, 3 to CENTER_INSIDE and 4 to
    // CENTER. Any other mode is stored but leaves the scale type unchanged.
    if (m_drawMode == 0)
      ((InteractiveImageView)m_view).setScaleType(ImageView.ScaleType.FIT_START);
    else if (m_drawMode == 4)
      ((InteractiveImageView)m_view).setScaleType(ImageView.ScaleType.CENTER);
    else if (m_drawMode == 2)
      ((InteractiveImageView)m_view).setScaleType(ImageView.ScaleType.FIT_XY);
    else if (m_drawMode == 3)
      ((InteractiveImageView)m_view).setScaleType(ImageView.ScaleType.CENTER_INSIDE);
  }

  @Override
  public void setFont(ApplicationFont font)
  {
    // currently ignored
  }

  @Override
  public void addHotspot(HotspotElement element, TooltipElement tooltip)
  {
    // currently ignored
  }

  @Override
  public void addHotspot(HotspotElement element)
  {
    // currently ignored
  }

  @Override
  public void removeHotspot(HotspotElement toRemove)
  {
    // currently ignored
  }

  @Override
  public void setAnimation(AnimationInfo animation)
  {
    // A null animation is ignored and leaves any current animation in place.
    if (animation != null)
    {
      if (m_animationDrawable != null)
      {
        // The old drawable is stopped and its callback detached on the view's thread, so it no
        // longer invalidates the view once replaced.
        final AnimationDrawable previous = m_animationDrawable;
        m_view.post(new Runnable()
        {

          @Override
          public void run()
          {
            previous.stop();
            previous.setCallback(null);
          }

        });
      }
      m_animationDrawable = new AnimationDrawable();
      // The animation loops continuously, and the view callback lets each frame change request a
      // redraw.
      m_animationDrawable.setOneShot(false);
      m_animationDrawable.setCallback(m_view);
      int imgCount = animation.getImageCount();
      for (int i = 0; i < imgCount; i++)
      {
        Drawable d = new BitmapDrawable(getContext().getResources(), ((ImageImpl)animation.getImage(i)).getImage());
        // Splits the total duration evenly with integer division: a duration of 1000 over 4 images
        // gives 250 ms per frame. With zero images the loop never runs, so no division by zero
        // occurs.
        m_animationDrawable.addFrame(d, (int)animation.getDuration() / imgCount);
      }
    }
  }

  @Override
  public void setAnimationPosition(int x, int y)
  {
    m_animationX = x;
    m_animationY = y;
  }

  @Override
  public void startAnimating()
  {
    if (m_animationDrawable != null)
    {
      // Posted so the drawable starts on the view's thread; invalidate then makes onDraw paint the
      // running animation.
      m_view.post(new Runnable()
      {

        @Override
        public void run()
        {
          m_animationDrawable.start();
          m_view.invalidate();
        }

      });
    }
  }

  @Override
  public void stopAnimating()
  {
    if (m_animationDrawable != null)
    {
      // Stopped on the view's thread, like startAnimating; invalidate redraws the frame the
      // animation halted on.
      m_view.post(new Runnable()
      {

        @Override
        public void run()
        {
          m_animationDrawable.stop();
          m_view.invalidate();
        }

      });
    }

  }
}
