/*
 * Checks how a rich label's document indexes its nodes after parsing markup: index 0 holds the
 * word before the paragraph, index 1 the paragraph node itself, and index 4 the word inside it.
 */
package com.telrebex.application.toolkit.ui.richtext;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.control.RichLabelControl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class RichTextDocumentTest
{
    @Test
    public void getStringGivesTheWordOfATextNodeAndNullForAParagraphNode()
    {
        RichLabelControl label = new RichLabelControl(UITestHost.start(), "title");
        label.setText("Save <p>more</p>");
        RichTextDocument document = label.getDocument();
        assertEquals("Save", document.getString(0));
        assertNull(document.getString(1));
        // The word inside the paragraph is found at index 4, after the paragraph node at 1;
        // indexes 2 and 3 are not checked.
        assertEquals("more", document.getString(4));
    }
}
