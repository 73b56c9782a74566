/*
 * Builds an Android background drawable from an image and a border. The constructor chooses one
 * inner drawable by style: a strip whose left and right ends stay fixed while the middle repeats
 * sideways, a strip whose top and bottom ends stay fixed while the middle repeats downward, a
 * nine-part stretch, or a placeholder that draws nothing when there is no bitmap. It then stacks
 * the chosen drawable under the border's drawable in one LayerDrawable kept in m_drawable. The two
 * tiled drawables cut the bitmap into pieces once, at construction, while the stretch drawable
 * keeps the whole bitmap and maps its regions onto the bounds on every draw.
 */
package com.telrebex.android.core.ui.backgrounds;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * Tiled or stretched image background
 */
public class TiledImageBackgroundImpl extends BackgroundImpl
{
  public TiledImageBackgroundImpl(IImage image,
                                  int style,
                                  int imageBorderLeft,
                                  int imageBorderRight,
                                  int imageBorderTop,
                                  int imageBorderBottom,
                                  BorderImpl br)
  {
    super(null,br);
    
    Bitmap bmp = null;
    if(image != null)
    {
      // The image must be an ImageImpl, otherwise the cast throws ClassCastException.
      bmp = ((ImageImpl) image).getImage();
    }
    
    Drawable d = null;
    
    // style: 1 = tiled horizontally, 2 = tiled vertically, 3 = stretched
    if(bmp == null)
    {
      // A missing bitmap is checked before the style, so it yields the empty placeholder even for
      // an unknown style instead of an exception.
      d = new MissingImageDrawable();
    }
    else if(style == 1)
    {
      d = new TiledHorizontalBitmapDrawable(bmp,imageBorderLeft,imageBorderRight);
    }
    else if(style == 2)
    {
      d = new TiledVerticalBitmapDrawable(bmp,imageBorderTop,imageBorderBottom);
    }
    else if(style == 3)
    {
      d = new StretchBitmapDrawable(bmp,imageBorderLeft,imageBorderRight,imageBorderTop,imageBorderBottom);
    }
    
    if(d == null)
    {
      // Reached only when a bitmap exists and style is not 1, 2 or 3.
      throw new IllegalArgumentException();
    }
    
    // Layers draw in array order, so the border is painted over the image.
    m_drawable = new LayerDrawable(new Drawable[]{d,m_border.getDrawable()});
  }
  
  private class TiledHorizontalBitmapDrawable extends Drawable
  {
    private Bitmap m_leftBitmap;
    private Bitmap m_rightBitmap;
    
    private int m_leftCap;
    private int m_rightCap;
    
    private int m_minimumWidth;
    private int m_minimumHeight;
    
    private Rect m_dstRect = new Rect();
    
    private Paint m_paint = null;
    
    public TiledHorizontalBitmapDrawable(Bitmap bmp,int leftCap, int rightCap)
    {
      // Each cap is clamped to the bitmap width on its own, so their sum can still exceed it: a
      // 10-pixel-wide bitmap with caps 6 and 6 keeps both at 6, the two end slices overlap in the
      // source and no middle is built.
      m_leftCap = Math.min(leftCap, bmp.getWidth());
      m_rightCap = Math.min(rightCap, bmp.getWidth());
      
      m_minimumWidth = bmp.getWidth();
      m_minimumHeight = bmp.getHeight();
      
      if(m_leftCap > 0)
      {
        // End slices keep the full bitmap height and are drawn unscaled at their natural size,
        // anchored to the top of the bounds.
        m_leftBitmap = Bitmap.createBitmap(bmp, 0, 0, m_leftCap, bmp.getHeight());
      }
      
      if(m_rightCap > 0)
      {
        m_rightBitmap = Bitmap.createBitmap(bmp,  bmp.getWidth() - m_rightCap, 0, m_rightCap, bmp.getHeight());
      }
      
      // With no pixels left between the caps, m_paint stays null and draw skips the middle fill.
      if(bmp.getWidth() - m_leftCap - m_rightCap > 0)
      {
        Bitmap middleBitmap = Bitmap.createBitmap(bmp, m_leftCap, 0, bmp.getWidth() - m_leftCap - m_rightCap, m_minimumHeight);
      
        m_paint = new Paint();
      
        // The middle slice repeats horizontally, and CLAMP repeats its last row when the bounds
        // are taller than the bitmap.
        m_paint.setShader(new BitmapShader(middleBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP));
      }
    }
    
    @Override
    public void draw(Canvas canvas)
    {
      // Bounds are copied into a reused Rect so draw allocates nothing.
      copyBounds(m_dstRect);
      
      if(m_paint != null)
      {
        // The middle is filled first and the caps are drawn after it, so where the bounds are
        // narrower than both caps together the caps cover the fill.
        canvas.drawRect(m_dstRect.left + m_leftCap,
                        m_dstRect.top,
                        m_dstRect.right - m_rightCap,
                        m_dstRect.bottom,
                        m_paint);
      }
      
      if(m_leftBitmap != null)
      {
        canvas.drawBitmap(m_leftBitmap, m_dstRect.left, m_dstRect.top, null);
      }
      
      if(m_rightBitmap != null)
      {
        // The right cap is aligned to the right edge of the bounds by subtracting its width.
        canvas.drawBitmap(m_rightBitmap, m_dstRect.right - m_rightBitmap.getWidth(), m_dstRect.top, null);
      }
    }

    @Override
    public int getIntrinsicHeight()
    {
      // Height is taken from the cap slices, which equal the bitmap height; with both caps at zero
      // this reports 0.
      if(m_leftBitmap != null)
      {
        return m_leftBitmap.getHeight();
      }
      else if(m_rightBitmap != null)
      {
        return m_rightBitmap.getHeight();
      }
      
      return 0;
    }

    @Override
    public int getIntrinsicWidth()
    {
      return m_minimumWidth;
    }

    @Override
    public int getOpacity()
    {
      // Reported as translucent since bitmap pixels may carry alpha.
      return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha)
    {
      
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
      
    }    
  }
  
  /**
   * Vertical counterpart of the horizontal drawable: top and bottom slices stay fixed and the
   * middle band repeats downward while its columns are clamped.
   */
  private class TiledVerticalBitmapDrawable extends Drawable
  {
    private Bitmap m_topBitmap;
    private Bitmap m_bottomBitmap;
    
    private int m_topCap;
    private int m_bottomCap;
    
    private int m_minimumHeight;
    
    private Rect m_dstRect = new Rect();
    
    private Paint m_paint = null;
    
    public TiledVerticalBitmapDrawable(Bitmap bmp,int topCap, int bottomCap)
    {
      // Same clamping as the horizontal case, each cap on its own against the bitmap height.
      m_topCap = Math.min(topCap, bmp.getHeight());
      m_bottomCap = Math.min(bottomCap, bmp.getHeight());
      
      m_minimumHeight = bmp.getHeight();
      
      if(m_topCap > 0)
      {
        m_topBitmap = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), m_topCap);
      }
      
      if(m_bottomCap > 0)
      {
        m_bottomBitmap = Bitmap.createBitmap(bmp,  0, bmp.getHeight() - m_bottomCap, bmp.getWidth(), m_bottomCap);
      }
      
      if(bmp.getHeight() - m_topCap - m_bottomCap > 0)
      {
        Bitmap middleBitmap = Bitmap.createBitmap(bmp, 0, m_topCap, bmp.getWidth(), bmp.getHeight() - m_topCap - m_bottomCap);
      
        m_paint = new Paint();
      
        m_paint.setShader(new BitmapShader(middleBitmap, Shader.TileMode.CLAMP, Shader.TileMode.REPEAT));
      }
    }
    
    @Override
    public void draw(Canvas canvas)
    {
      copyBounds(m_dstRect);
      
      if(m_paint != null)
      {
        canvas.drawRect(m_dstRect.left,
                        m_dstRect.top + m_topCap,
                        m_dstRect.right,
                        m_dstRect.bottom - m_bottomCap,
                        m_paint);
      }
      
      if(m_topBitmap != null)
      {
        canvas.drawBitmap(m_topBitmap, m_dstRect.left, m_dstRect.top, null);
      }
      
      if(m_bottomBitmap != null)
      {
        // The bottom slice is aligned to the bottom edge by subtracting its height.
        canvas.drawBitmap(m_bottomBitmap, m_dstRect.left, m_dstRect.bottom - m_bottomBitmap.getHeight(), null);
      }
    }

    @Override
    public int getIntrinsicHeight()
    {
      return m_minimumHeight;
    }

    @Override
    public int getIntrinsicWidth()
    {
      // Width is taken from the cap slices and is 0 when neither cap exists.
      if(m_topBitmap != null)
      {
        return m_topBitmap.getWidth();
      }
      else if(m_bottomBitmap != null)
      {
        return m_bottomBitmap.getWidth();
      }
      
      return 0;
    }

    @Override
    public int getOpacity()
    {
      return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha)
    {
      
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
      
    }    
  }
  
  /**
   * Nine-part stretch: corners keep their natural size, edge parts stretch along one axis and the
   * centre along both.
   */
  private class StretchBitmapDrawable extends Drawable
  {
    private Rect m_rcS = new Rect();
    private Rect m_rcD = new Rect();
    private Rect m_bounds = new Rect();
    
    private int m_minimumWidth;
    private int m_minimumHeight;
    
    private int m_leftCap;
    private int m_rightCap;
    private int m_topCap;
    private int m_bottomCap;
    
    private Bitmap m_bmp;
    
    
    public StretchBitmapDrawable(Bitmap bmp, int leftCap, int rightCap, int topCap,int bottomCap)
    {
      
      m_minimumWidth = bmp.getWidth();
      m_minimumHeight = bmp.getHeight();
      
      // When the caps together exceed the bitmap width, each is reduced by half the excess rounded
      // up: width 10 with caps 8 and 6 gives excess 4, delta 2, caps 6 and 4; an odd excess of 3
      // gives delta 2 and a sum one below the width.
      if(leftCap + rightCap > m_minimumWidth)
      {
        int delta = leftCap + rightCap - m_minimumWidth;
        delta = (delta + (delta%2)) / 2;

        leftCap -= delta;
        rightCap -= delta;
      }
      this.m_leftCap = leftCap;
      this.m_rightCap = rightCap;
      
      // The same reduction is applied to the top and bottom caps against the bitmap height.
      if(topCap + bottomCap > m_minimumHeight)
      {
        int delta = topCap + bottomCap - m_minimumHeight;
        delta = (delta + (delta%2)) / 2;

        topCap -= delta;
        bottomCap -= delta;
      }
      
      this.m_topCap = topCap;
      this.m_bottomCap = bottomCap;
      
      m_bmp = bmp;
    }

    @Override
    public void draw(Canvas canvas)
    {
      copyBounds(m_bounds);
      
      // Centre and edges go first and corners last, so corners stay on top when the bounds are
      // smaller than the caps.
      drawPart(canvas,1,1);//draw center
      drawPart(canvas,0,1);//draw left
      drawPart(canvas,1,0);//draw top
      drawPart(canvas,1,2);//draw bottom
      drawPart(canvas,2,1);//draw right
      
      drawPart(canvas,0,0);//draw left/top
      drawPart(canvas,0,2);//draw left/bottom
      drawPart(canvas,2,0);//draw right/top
      drawPart(canvas,2,2);//draw right/bottom
    }
    
    /**
     * posX and posY take 0, 1 or 2 for the first, middle or last column and row. The source
     * rectangle is cut from the bitmap at the cap lines and the destination from the bounds inset
     * by the same caps; for a 30 by 30 bitmap with all caps 10 and bounds 0,0,100,50, part (1,1)
     * maps source 10,10,20,20 to destination 10,10,90,40.
     */
    void drawPart(Canvas canvas, int posX, int posY)
    {
      m_rcS.left = posX==0 ? 0: posX==1 ? m_leftCap : m_minimumWidth - m_rightCap;
      m_rcS.top = posY==0 ? 0 : posY==1 ? m_topCap : m_minimumHeight - m_bottomCap;
      m_rcS.right = posX==0 ? m_leftCap : posX==1 ? m_minimumWidth - m_rightCap : m_minimumWidth;
      m_rcS.bottom = posY==0 ? m_topCap : posY==1 ? m_minimumHeight - m_bottomCap : m_minimumHeight;
      
      m_rcD.left = posX==0 ? m_bounds.left : posX==1 ? m_bounds.left+m_leftCap : m_bounds.right - m_rightCap;
      m_rcD.top = posY==0 ? m_bounds.top : posY==1 ? m_bounds.top + m_topCap : m_bounds.bottom - m_bottomCap;
      m_rcD.right = posX==0 ? m_bounds.left+m_leftCap : posX==1 ? m_bounds.right - m_rightCap : m_bounds.right;
      m_rcD.bottom = posY==0 ? m_bounds.top+m_topCap : posY==1 ? m_bounds.bottom - m_bottomCap : m_bounds.bottom;
      
      // drawBitmap scales the source rectangle to fill the destination rectangle.
      canvas.drawBitmap(m_bmp, m_rcS,m_rcD, null);
    }

    @Override
    public int getIntrinsicHeight()
    {
      return m_minimumHeight;
    }

    @Override
    public int getIntrinsicWidth()
    {
      return m_minimumWidth;
    }

    @Override
    public int getOpacity()
    {
      return PixelFormat.TRANSLUCENT;
    }
    
    @Override
    public void setAlpha(int alpha)
    {
      
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
      
    }
  }

  /**
   * Placeholder used when the image has no bitmap: it prints a message to standard output once
   * when created, draws nothing, reports itself transparent and keeps Drawable's default intrinsic
   * size of -1.
   */
  private class MissingImageDrawable extends Drawable
  {
    public MissingImageDrawable()
    {
      System.out.println("Missing image for Image background!");
    }
    
    @Override
    public void draw(Canvas canvas)
    {
      
    }

    @Override
    public int getOpacity()
    {
      return PixelFormat.TRANSPARENT;
    }

    @Override
    public void setAlpha(int alpha)
    {
      
    }

    @Override
    public void setColorFilter(ColorFilter cf)
    {
      
    }
    
  }

}
