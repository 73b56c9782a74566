/*
 * Builds the element tree of a RichTextDocument from callbacks sent by the platform XML parser.
 * Open elements sit on m_stack with m_top as the current one. Text arrives in pieces, is buffered
 * in m_chars, and is handed to the document for m_top on the next start or end event. Block tags
 * push two elements and their end pops two, so the stack stays balanced. When parsing finishes or
 * fails, the document is told through done or error and the parser disposes itself; with m_root
 * null afterwards, later callbacks are ignored.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IXMLParser;
import com.telrebex.common.toolkit.bl.IHashtable;

public class RichTextParser implements IXMLParserCallback {

  RichTextElement m_top;
  Stack m_stack;
  StringBuffer m_chars;
  RichTextDocument m_root;
  IXMLParser m_platformParser;
  String m_error;

  public RichTextParser (RichTextDocument root) {
    m_root = root;
    m_platformParser = UIPlatform.createParser ();
    m_stack = new Stack ();
  }

  /**
   * The style sheet is attached before open, and open records the document's item count before any
   * of the element's text is flushed. The first element pushed becomes the document's m_topMost;
   * later ones are linked to the current top.
   */
  private void push (StyleSheet styleSheet, IHashtable attributes, RichTextElement element) {

    element.setStyle (styleSheet);
    element.setAttributes (attributes);
    element.open ();
    if (m_top != null)
      m_top.add (element);
    else m_root.m_topMost = element;
    m_top = element;
    m_stack.add (element);
  }

  /**
   * Pending text goes to the current top first, then the open elements are closed from innermost
   * outward, so each m_last covers everything added.
   */
  private void popAll () {
    flush ();
    for (int i = m_stack.size () - 1; i >= 0; i--) {
      RichTextElement element = (RichTextElement) m_stack.getElement (i);
      if (element != null)
        element.close ();
    }
    m_stack.empty ();
  }

  private void pop () {
    RichTextElement element = (RichTextElement) m_stack.pop ();
    if (element != null)
      element.close ();
    // Once the outermost element is popped, peek yields null and m_top is cleared.
    m_top = (RichTextElement) m_stack.peek ();
  }

  public void parse (String content) {
    if (m_root != null)
      m_platformParser.parse (content, this);
  }

  public void finished () {
    if (m_root != null)
      cleanup (false);
  }

  public void dispose () {

    m_root = null;
    if (null != m_platformParser) {
      m_platformParser.dispose ();
      m_platformParser = null;
    }
    m_top = null;
    m_chars = null;
    m_root = null;
    if (m_stack != null) {
      m_stack.empty ();
      m_stack = null;
    }
  }

  /**
   * Reports the outcome before disposing, because dispose clears m_root.
   */
  private void cleanup (boolean hasError) {

    if (m_root != null) {
      if (hasError)
        m_root.error (m_error);
      else
        m_root.done ();
    }
    dispose ();
  }

  public void started () {
  }

  private static String getAttribute (
    IHashtable attributes, String name) {
    return (attributes == null) ? null :
             (String) attributes.getItem (name);
  }

  /**
   * The namespaceURI argument, lowercased, is used as the tag name that selects the element class;
   * unknown names get a plain RichTextElement. Pending text is flushed before pushing so it stays
   * with the enclosing element.
   */
  public void started (String namespaceURI,
                       String localName, String qualifiedName,
                       IHashtable attributes) {
    if (m_root != null) {
      flush ();
      if (namespaceURI != null) {
        namespaceURI = namespaceURI.toLowerCase ();
        String classAttribute =
          getAttribute (attributes, "class");
        if (namespaceURI.equals ("x")) {
          RichTextElement root = new RichTextRoot (m_root, m_top, namespaceURI, classAttribute);
          push (m_root.m_styles, attributes, root);
        } else if (namespaceURI.equals ("span")) {
          RichTextElement span = new RichTextSpan (m_root, m_top, namespaceURI, classAttribute);
          push (m_root.m_styles, attributes, span);
        } else if (namespaceURI.equals ("div") ||
                   namespaceURI.equals ("p") ||
                   namespaceURI.equals ("ul") ||
                   namespaceURI.equals ("li")) {
          RichTextBlock block = new RichTextBlock (m_root, m_top, namespaceURI, classAttribute);
          push (m_root.m_styles, attributes, block);
          // The bullet and tab are only buffered here; they are flushed on the next event, by
          // which time the inner block is on top.
          if (namespaceURI.equals ("li")) {
            characters ("\u2022\t");
          }
          // Created after the first push, so its parent argument is the outer block.
          RichTextBlock layout = new RichTextBlock (m_root, m_top, namespaceURI, classAttribute);
          push (m_root.m_styles, attributes, layout);
        } else if (namespaceURI.equals ("a")) {
          RichTextLink link = new RichTextLink (m_root, m_top, namespaceURI, classAttribute, getAttribute (attributes, "href"), getAttribute (attributes,
              "target"));
          push (m_root.m_styles, attributes, link);
        } else if (namespaceURI.equals ("button")) {
          RichTextLink button = new RichTextLink (m_root, m_top, namespaceURI, classAttribute, getAttribute (attributes, "href"), getAttribute (attributes,
              "target"));
          push (m_root.m_styles, attributes, button);
        } else if (namespaceURI.equals ("img")) {
          RichTextImage image = new RichTextImage (m_root, m_top, namespaceURI, classAttribute, getAttribute (attributes, "src"),
                                getAttribute (attributes, "width"), getAttribute (attributes, "height"));
          push (m_root.m_styles, attributes, image);
        } else {
          RichTextElement element = new RichTextElement (m_root, m_top,
                                                         namespaceURI, classAttribute);
          push (m_root.m_styles, attributes, element);
        }
      }
    }
  }

  public void finished (String namespaceURI,
                        String localName, String qualifiedName) {
    if (m_root != null) {
      flush ();
      if (namespaceURI != null) {
        pop ();
        String tag = namespaceURI.toLowerCase ();
        // Matches the two pushes made for these tags in started.
        if (tag.equals ("div") || tag.equals ("p") || tag.equals ("ul") || tag.equals ("li"))
          pop ();
      }
    }
  }

  private void flush () {
    if (m_chars != null) {
      m_root.addString (m_chars.toString (), m_top);
      m_chars = null;
    }
  }

  /**
   * Consecutive pieces are joined, so one string per run of text reaches the document.
   */
  public void characters (String ch) {
    if (m_chars == null) {
      m_chars = new StringBuffer (ch);
    } else {
      m_chars.append (ch);
    }
  }

  public void onWarning (String warning) {
  }

  /**
   * Closes every open element so their ranges are set, then reports the stored message and
   * disposes.
   */
  public void onError (String error) {
    m_error = error;
    popAll ();
    cleanup (true);
  }

}
