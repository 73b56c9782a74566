/*
 * Measures a fixed-width RichLabelControl against real Android text metrics. The preferred size
 * must be the given width by one line of text, with the vertical gap above and below. Each word's
 * node must be at least as wide as that word measured by a TextPaint.
 */
package com.telrebex.android.core.ui.controls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.TextPaint;
import android.util.TypedValue;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.Dimension;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import com.telrebex.application.toolkit.ui.richtext.RichTextDocument;
import com.telrebex.application.toolkit.ui.richtext.TextRichTextLayoutNode;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode measures text with real fonts, so ascent, descent and widths are actual
 * values.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RichLabelControlImplTest
{
    @Test
    public void aShortTextTakesOneLineOfTheDefaultTextSizeAndEachWordItsWidth()
    {
        RichLabelControl label = new RichLabelControl(UITestHost.start(), "title");
        label.setWidthType(1, 300);
        label.setText("Save a little every day");
        RichLabelControlImpl impl = (RichLabelControlImpl) label.getControl();
        // no style gives the text a size: Android's default, in sp as every size
        TextPaint paint = new TextPaint();
        // The paint's default size is scaled as sp with the app's display metrics, the same
        // scaling the label applies.
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, paint.getTextSize(), Display.getDisplayMetrics()));
        Dimension size = impl.getPreferredDimensions();
        assertEquals(300, size.m_width);
        // Ascent is negative, so -ascent + descent is the line height. With a gap of 2 and a line
        // of 15 pixels, for example, the expected height is 19.
        assertEquals(label.getVGap() + (int) (-paint.ascent() + paint.descent()) + label.getVGap(), size.m_height);

        RichTextDocument document = label.getDocument();
        // One node for each word of the five-word text.
        assertEquals(5, document.count());
        for (int i = 0; i < document.count(); i++) {
            TextRichTextLayoutNode word = (TextRichTextLayoutNode) document.getNode(i);
            // the word is drawn wrapped to this width: narrower, it breaks
            assertTrue(word.getText(), word.getPrefSize(impl, 300).m_width >= paint.measureText(word.getText()));
        }
    }
}
