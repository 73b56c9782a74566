package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.clientvdsc.application.strings.StringResource;

/**
 * Display data for one cell item: text, main and accessory images, layout style, alignment, color,
 * font, shadow and a stored value.
 */
public class ItemInfo extends CellInfo
{
  /**
   * Layout styles of the item.
   */
  public static final int TEXT = 0;
  public static final int IMAGE = 1;
  public static final int IMAGE_AND_TEXT = 2;
  public static final int TEXT_AND_IMAGE = 3;

  protected String m_text;
  protected IImage m_image;
  protected IImage m_imageAccessory;
  protected int m_style;
  protected int m_alignment;
  protected ApplicationColor m_foreColor;
  protected ApplicationFont m_font;
  protected TextShadow m_textShadow;
  /**
   * Has no setter here; it is assigned from within the package.
   */
  String m_value;

  /**
   * The alignment of the item within the Column in which it is contained. 
   * 
   */
  public static final int ALIGN_LEFT = 0;
  public static final int ALIGN_HCENTER = 1;
  public static final int ALIGN_RIGHT = 2;

  public ItemInfo()
  {
    super();
    m_style = TEXT;
    m_alignment = ALIGN_LEFT;
  }

  /**
   * Restores the constructor defaults. The accessory image and text shadow are not cleared and
   * carry over after a reset.
   */
  public void reset()
  {
    m_style = TEXT;
    m_alignment = ALIGN_LEFT;
    m_text = null;
    m_image = null;
    m_foreColor = null;
    m_font = null;
    m_value = null;
    super.reset();
  }

  public String getText()
  {
    return m_text;
  }

  /**
   * Set the localized text for this item
   * 
   * @param text
   *          The text to set
   */
  public void setText(String text)
  {
    m_text = text;
  }

  /**
   * Goes through setText(String), so subclass overrides of that method still apply.
   */
  public final void setText(StringResource stringResource)
  {
    setText(stringResource.getString());
  }


  /**
   * Set the image for this item.
   * 
   * @param image
   *          The image to set
   */
  public void setImage(IImage image)
  {
    m_image = image;
  }

  /**
   * Set the image for this item.
   * 
   * @param image
   *          The image to set
   */
  public void setImage(ImageReference image)
  {
    // The reference is resolved to an image immediately, not on each draw.
    setImage(image.getImage());
  }

  public IImage getImage()
  {
    return m_image;
  }

  /**
   * Set the accessory image of the item.
   * 
   * @param accessoryImage
   *          The image to set
   */
  public void setAccessoryImage(IImage accessoryImage)
  {
    m_imageAccessory = accessoryImage;
  }

  public IImage getAccessoryImage()
  {
    return m_imageAccessory;
  }

  /**
   * Return the style
   * @return   Return the style
   */
  public int getStyle()
  {
    return m_style;
  }

  /**
   * Set the style of the item. Valid values are IMAGE, TEXT, TEXT_AND_IMAGE,
   * IMAGE_AND_TEXT
   * 
   * @param style
   *          How to lay out the item
   */
  public void setStyle(int style)
  {
    // The value is stored without a range check against the style constants.
    m_style = style;
  }

  /**
   * Return the m_alignment of this item
   * @return   Return the m_alignment of this item
   */
  public int getAlignment()
  {
    return m_alignment;
  }

  /**
   * Set the alignment of this item. Valid values are
   * ALIGN_LEFT, ALIGN_HCENTER, ALIGN_RIGHT
   * 
   * @param alignment
   *          The alignment of the item
   */
  public void setAlignment(int alignment)
  {
    // The value is stored without a range check against the alignment constants.
    m_alignment = alignment;
  }

  /**
   * Set the foreground color of this item.
   * 
   * @param foreColor
   *          The color to use for rendering the item's text. 
   */
  public void setForeColor(ApplicationColor foreColor)
  {
    m_foreColor = foreColor;
  }

  public ApplicationColor getForeColor()
  {
    return m_foreColor;
  }

  public void setFont(ApplicationFont font)
  {
    m_font = font;
  }

  /** Returns a copy of the item's font. */
  public ApplicationFont getFont()
  {
    // Each call returns a new ApplicationFont, so changing it does not affect this item.
    return new ApplicationFont(m_font);
  }

  public TextShadow getTextShadow()
  {
    return m_textShadow;
  }

  public void setTextShadow(TextShadow textShadow)
  {
    m_textShadow = textShadow;
  }

  /**
   * Returns the value stored with this item.
   * @return   getValue
   */
  public String getValue()
  {
    return m_value;
  }

}
