/*
 * Holds optional font, colors and shadows for normal and selected text. Each getter returns the
 * value set here or, when it is null, asks the parent style, and returns null when no style in the
 * chain has one. Example: a style with only a font set, whose parent sets a blue fore color,
 * reports that font and blue.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.application.toolkit.ui.ApplicationColor;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.TextShadow;

public class TagStyle {

  protected ApplicationFont m_font;
  protected ApplicationColor m_selectedForeColor;
  protected ApplicationColor m_foreColor;
  protected TextShadow m_selectedShadow;
  protected TextShadow m_shadow;
  /**
   * Style consulted for any property left null here.
   */
  protected TagStyle m_parent;

  public ApplicationFont getFont () {
    return m_font != null ? m_font : (m_parent != null) ? m_parent.getFont () : null;
  }

  void setParent (TagStyle style) {
    if (m_parent != this) {
      m_parent = style;
    }
  }

  public void setFont (ApplicationFont font) {
    m_font = font;
  }

  public ApplicationColor getForeColor () {
    return (m_foreColor != null) ? m_foreColor : (m_parent != null) ? m_parent.getForeColor () : null;
  }

  public ApplicationColor getSelectedForeColor () {
    return (m_selectedForeColor != null) ? m_selectedForeColor : (m_parent != null) ? m_parent.getSelectedForeColor () : null;
  }

  public TextShadow getSelectedShadow () {
    return (m_selectedShadow != null) ? m_selectedShadow : (m_parent != null) ? m_parent.getSelectedShadow () : null;
  }

  public TextShadow getShadow () {
    return (m_shadow != null) ? m_shadow : (m_parent != null) ? m_parent.getShadow () : null;
  }

  public void setForeColor (ApplicationColor color) {
    m_foreColor = color;
  }

  public void setSelectedForeColor (ApplicationColor color) {
    m_selectedForeColor = color;
  }

  public void setSelectedShadow (TextShadow shadow) {
    m_selectedShadow = shadow;
  }

  public void setShadow (TextShadow shadow) {
    m_shadow = shadow;
  }
}
