/*
 * Maps tag or class names to TagStyle objects, searching the parent sheet when a name is absent
 * here.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

public class StyleSheet {


  private IHashtable m_styles = Platform.createHashtable ();
  StyleSheet m_parent;

  void setParent (StyleSheet parent) {
    m_parent = parent;
  }

  /**
   * The first style registered for a name is kept; a later addStyle for the same name returns
   * false.
   */
  public boolean addStyle (String tag, TagStyle style) {
    if (m_styles.containsKey (tag)) {
      return false;
    }
    m_styles.putItem (tag, style);
    return true;
  }

  public void removeAllStyles () {
    m_styles.clear ();
  }

  public TagStyle getStyle (String tag) {
    if (!m_styles.containsKey (tag)) {
      return m_parent == null ? null : m_parent.getStyle (tag);
    }
    return (TagStyle) m_styles.getItem (tag);
  }


}
