/*
 * Element class used for the x tag; it adds nothing to RichTextElement's behavior.
 */
package com.telrebex.application.toolkit.ui.richtext;

public class RichTextRoot extends RichTextElement {

  public RichTextRoot (RichTextDocument root, RichTextElement parent,
                       String tag, String classAttribute) {
    super (root, parent, tag, classAttribute);
  }

}
