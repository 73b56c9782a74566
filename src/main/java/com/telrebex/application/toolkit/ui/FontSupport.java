/*
 * Merges the family, size and style of one font into a font built from a helper font.
 */
package com.telrebex.application.toolkit.ui;

public class FontSupport
{
  /**
   * Null and 0 mean unset. A set value from font replaces the helper's value only when the
   * helper's value is unset or override is true. Returns null when font is null or nothing was
   * copied. Example: font size 12, helper size 10, no override, and nothing else set gives null.
   */
  public static ApplicationFont apply(ApplicationFont font, ApplicationFont helperFont, boolean override)
  {
    if (font == null)
    {
      return null;
    }

    String family = font.getFamily();
    int size = font.getSize();
    int style = font.getStyle();

    boolean fontChanged = false;

    ApplicationFont retfont = new ApplicationFont(helperFont);

    //set new font
    if(family != null && (retfont.getFamily() == null || override))
    {
       retfont.setFamily(family);
       fontChanged = true;
    }

    if(size != 0 && (retfont.getSize() == 0 || override))
    {
       retfont.setSize(size);
       fontChanged = true;
    }
    if(style != 0 && (retfont.getStyle() == 0 || override))
    {
       retfont.setStyle(style);
       fontChanged = true;
    }

    // With override true, a copied value that equals the helper's value still counts as a change.
    return fontChanged ? retfont : null;
  }
}
