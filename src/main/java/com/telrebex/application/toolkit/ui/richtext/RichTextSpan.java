/*
 * Element class used for span tags; it adds nothing to RichTextElement's behavior.
 */
package com.telrebex.application.toolkit.ui.richtext;

public class RichTextSpan extends RichTextElement {

  public RichTextSpan (RichTextDocument root, RichTextElement parent,
                       String tag, String classAttribute) {
    super (root, parent, tag, classAttribute);
  }

}
