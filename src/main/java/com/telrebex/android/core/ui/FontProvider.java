/*
 * Builds Android TextPaint objects from ApplicationFont settings. getPaintForFont maps underline,
 * strike-through, italic, family and size onto an anti-aliased paint, using getTypeFaceForFont and
 * getStyleForFont to pick the typeface. A null font gives a plain anti-aliased paint. Sizes are
 * treated as scaled pixels and converted through the display metrics.
 */
package com.telrebex.android.core.ui;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.util.TypedValue;

import com.telrebex.application.toolkit.ui.ApplicationFont;

public class FontProvider
{
   public static TextPaint getPaintForFont(ApplicationFont oFont)
   {
      TextPaint textPaint = new TextPaint();
      textPaint.setAntiAlias(true);
      if (oFont != null)
      {
         if(oFont.isUnderlined()) {
            textPaint.setUnderlineText(true);
         }

         if(oFont.isStrikeThrough()) {
            textPaint.setStrikeThruText(true);
         }

         Typeface faceToUse = getTypeFaceForFont(oFont);

         // fake italics when the typeface has no italic style
         if(oFont.isItalic() && !faceToUse.isItalic()) {
            // A skew of -0.25 slants the glyphs to the right when Typeface.create returned a face
            // without real italics.
            textPaint.setTextSkewX(-.25f);
         }

         textPaint.setTypeface(faceToUse);
         // A font without a size (0) keeps the paint's default size, scaled as the sizes given
         textPaint.setTextSize(TypedValue.applyDimension(
               TypedValue.COMPLEX_UNIT_SP,
               oFont.getSize() > 0 ? (float)oFont.getSize() : textPaint.getTextSize(),
               Display.getDisplayMetrics()
         ));
      }
      return textPaint;
   }
   
   public static Typeface getTypeFaceForFont(ApplicationFont oFont)
   {
      return Typeface.create(oFont.getFamily(), getStyleForFont(oFont));
   }
   
   public static int getStyleForFont(ApplicationFont oFont)
   {
      int iRetStyle = Typeface.NORMAL;
      // Bold and italic are tested together first, so a font with both gets BOLD_ITALIC instead of
      // stopping at BOLD.
      if (oFont.isBold() && oFont.isItalic())
      {
         iRetStyle = Typeface.BOLD_ITALIC;
      }
      else if (oFont.isBold())
      {
         iRetStyle = Typeface.BOLD;
      }
      else if (oFont.isItalic())
      {
         iRetStyle = Typeface.ITALIC;
      }
      return iRetStyle;
   }
}
