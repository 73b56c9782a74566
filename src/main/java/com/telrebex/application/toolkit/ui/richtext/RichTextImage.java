/*
 * Represents an image element as a link whose target is null, storing its requested width and
 * height as integers and the image the document supplies for its source.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.platform.Platform;

public class RichTextImage extends RichTextLink {

  int m_width;
  int m_height;
  IImage m_image;

  public RichTextImage(
      RichTextDocument document, RichTextElement parent, String tag, String classAttribute, String href, String width, String height) {
    super(document, parent, tag, classAttribute, href, null);
    m_width = Platform.parseInt(width);
    m_height = Platform.parseInt(height);
    // The source string doubles as the link's href, so getInfo on an image returns it.
    m_image = document.getImage(href);
  }

  public IImage getImage() {
    return m_image;
  }

  public int getHeight() {
    return m_height;
  }

  public int getWidth() {
    return m_width;
  }

  public void dispose() {
    m_image = null;
    super.dispose();
  }
}
