/*
 * Shows a text label in a TextView subclass whose gravity follows separate horizontal and vertical
 * alignment values. The label can switch from a single line to word wrapping at a fixed or
 * display-relative width. setWordWrapWidth stores the width type and value, and onMeasure turns
 * them into a maximum width and records the measured size as the preferred size. onDraw shifts the
 * text by its alignment when the wrap width is narrower than the view. onLayout adjusts gravity
 * for end-truncated, right-aligned text before laying out.
 */
package com.telrebex.android.core.ui.controls;

import android.content.Context;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.TextView;

import com.telrebex.android.core.ui.AlignmentUtils;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.platform.ILabelControl;

public class LabelControlImpl extends TextControlImpl implements ILabelControl
{
  protected class LabelView extends TextView
  {
    private int m_wordWrapedTextWidth;

    public LabelView(Context context)
    {
      super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom)
    {
      // A single-line, end-ellipsized, right-aligned text that is wider than the view switches to
      // left gravity, so the start of the text stays visible and the ellipsis lands at the right
      // edge. In every other case the gravity is rebuilt from the stored alignments, which undoes
      // any earlier switch.
      if (getLineCount() == 1 && getEllipsize() == TextUtils.TruncateAt.END && (getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK) == Gravity.RIGHT && getPaint().measureText(getText().toString()) > right - left)
      {
        setGravity((getGravity() & ~Gravity.HORIZONTAL_GRAVITY_MASK) | Gravity.LEFT);
      }
      else
      {
        setGravity(AlignmentUtils.getGravityForAlignment(m_horizontalAlignment, m_verticalAlignment));
      }
      super.onLayout(changed, left, top, right, bottom);
      // Re-measures against the laid-out bounds, which refreshes the wrap width and the preferred
      // size. The measured size is then forced back to the full bounds, since an AT_MOST measure
      // can come out smaller.
      onMeasure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.AT_MOST), MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.AT_MOST));
      setMeasuredDimension(right - left, bottom - top);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
      // Width type 1 uses the value as pixels; the default of -1 leaves the maximum width unset.
      m_wordWrapedTextWidth = m_widthValue;
      // width type 2 is a percentage of the display width
      if (m_widthType == 2)
        m_wordWrapedTextWidth = Display.getWidth() * m_wordWrapedTextWidth / 100;
      // For example, type 2 with a value of 50 on a 480-pixel display gives a maximum width of
      // 240.
      if (m_wordWrapedTextWidth >= 0)
        setMaxWidth(m_wordWrapedTextWidth);

      super.onMeasure(widthMeasureSpec, heightMeasureSpec);

      m_preferred.m_width = this.getMeasuredWidth();
      m_preferred.m_height = this.getMeasuredHeight();
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
      if (m_wordWrapedTextWidth < 0)
        super.onDraw(canvas);
      else
      {
        int viewWidth = getWidth();
        int offset = 0;
        // Offsets a text block that is narrower than its view: with a view 300 wide and a wrap
        // width of 200, alignment 1 shifts the text by 50 and alignment 2 by 100. Alignment 0, or
        // any other value, leaves it at the left.
        if (m_wordWrapedTextWidth < viewWidth)
        {
          if (m_horizontalAlignment == 1)
            offset += (viewWidth - m_wordWrapedTextWidth) / 2;
          else if (m_horizontalAlignment == 2)
            offset += viewWidth - m_wordWrapedTextWidth;
        }
        if (offset != 0)
          canvas.translate(offset, 0);
        super.onDraw(canvas);
        // Undoes the translation so later drawing on the same canvas is not shifted.
        if (offset != 0)
          canvas.translate(-offset, 0);
      }

    }
  }

  private int m_horizontalAlignment = 0;
  private int m_verticalAlignment = 0;
  /**
   * Stays at -1 until setWordWrapWidth is called, which means no word wrapping.
   */
  private int m_widthType = -1;
  private int m_widthValue = -1;

  public LabelControlImpl(Control control)
  {
    super(control);
    m_textView = new LabelView(((ApplicationUI)control.getApplication().getUI()).getContext());
    m_view = m_textView;
    // Labels start as single-line until setWordWrapWidth turns wrapping on.
    m_textView.setSingleLine(true);
  }

  @Override
  public int getHorizontalAlignment()
  {
    return m_horizontalAlignment;
  }

  @Override
  public int getVerticalAlignment()
  {
    return m_verticalAlignment;
  }

  @Override
  public void setHorizontalAlignment(int alignment)
  {
    m_horizontalAlignment = alignment;
    m_textView.setGravity(AlignmentUtils.getGravityForAlignment(m_horizontalAlignment, m_verticalAlignment));
  }

  @Override
  public void setTruncationDrawingStyle(int style)
  {
    // Styles 0 to 3 map to no ellipsis, start, end and middle; any other value keeps the current
    // setting.
    if (style == 0)
      m_textView.setEllipsize(null);
    else if (style == 1)
      m_textView.setEllipsize(TextUtils.TruncateAt.START);
    else if (style == 2)
      m_textView.setEllipsize(TextUtils.TruncateAt.END);
    else if (style == 3)
      m_textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
  }

  @Override
  public void setVerticalAlignment(int alignment)
  {
    m_verticalAlignment = alignment;
    m_textView.setGravity(AlignmentUtils.getGravityForAlignment(m_horizontalAlignment, m_verticalAlignment));
  }

  @Override
  public void setWordWrapWidth(int widthType, int width)
  {
    // Only types 1 and 2 are accepted; any other type throws and leaves the previous wrap settings
    // untouched.
    if ((widthType == 1 || widthType == 2))
    {
      m_textView.setSingleLine(false);
      m_widthType = widthType;
      m_widthValue = width;
    }
    else
      throw new IllegalArgumentException("Unsupported type.");
  }
}
