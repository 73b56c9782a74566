/*
 * Feeds short XML strings to XmlParserImpl and records which IXMLParserCallback methods fire, and
 * in what order. The tests cover element names, attribute lookup, text passed through unchanged,
 * and how a parse ends on malformed input.
 */
package com.telrebex.android.core.ui;

import static org.junit.Assert.assertEquals;

import com.telrebex.application.toolkit.ui.richtext.IXMLParserCallback;
import com.telrebex.common.toolkit.bl.IHashtable;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

public class XmlParserImplTest
{
    @Test
    public void elementsAndAttributesComeWithTheirNames()
    {
        final List<String> events = new ArrayList<String>();
        new XmlParserImpl().parse("<x><a href=\"#more\">Save</a></x>", new IXMLParserCallback() {
            public void characters(String text) { events.add(text); }
            public void started() { }
            // Only href is read. An element without it gives null, which string concatenation
            // turns into the text null.
            public void started(String name, String localName, String qName, IHashtable atts) { events.add("<" + name + " " + atts.getItem("href")); }
            public void finished(String name, String localName, String qName) { events.add("/" + name); }
            public void finished() { events.add("end"); }
            public void onError(String message) { events.add("error " + message); }
            public void onWarning(String message) { }
        });
        // Trace: <x> gives "<x null", <a> gives "<a #more", the text gives Save, the end tags
        // close inner first, and the document's end adds end. The no-argument started() records
        // nothing.
        assertEquals("[<x null, <a #more, Save, /a, /x, end]", events.toString());
    }

    @Test
    public void textKeepsItsCharactersWhateverTheDeclaredEncoding()
    {
        final StringBuilder text = new StringBuilder();
        // The input is already a Java String, so the declared ISO-8859-1 must not recode the
        // accented characters. The builder joins whatever pieces of text arrive.
        new XmlParserImpl().parse("<?xml version=\"1.0\" encoding=\"ISO-8859-1\"?><x>Caf\u00e9 cr\u00e8me</x>", new IXMLParserCallback() {
            public void characters(String chars) { text.append(chars); }
            public void started() { }
            public void started(String name, String localName, String qName, IHashtable atts) { }
            public void finished(String name, String localName, String qName) { }
            public void finished() { }
            public void onError(String message) { }
            public void onWarning(String message) { }
        });
        assertEquals("Caf\u00e9 cr\u00e8me", text.toString());
    }

    @Test
    public void aMalformedDocumentEndsWithItsError()
    {
        final List<String> events = new ArrayList<String>();
        // A bare ampersand is not well-formed XML.
        new XmlParserImpl().parse("<x>Terms & fees</x>", new IXMLParserCallback() {
            public void characters(String chars) { }
            public void started() { }
            public void started(String name, String localName, String qName, IHashtable atts) { }
            public void finished(String name, String localName, String qName) { }
            public void finished() { events.add("end"); }
            public void onError(String message) { events.add("error"); }
            public void onWarning(String message) { }
        });
        // Exactly one onError and no finished(): after the error, no end of document is reported.
        assertEquals("[error]", events.toString());
    }
}
