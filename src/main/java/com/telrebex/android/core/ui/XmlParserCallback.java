package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.richtext.IXMLParserCallback;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.StringReader;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Adapts SAX events to IXMLParserCallback. endElement maps to finished(name, uri, qName) and
 * endDocument maps to finished().
 */
public class XmlParserCallback extends DefaultHandler
{
	private IXMLParserCallback m_callback;

	XmlParserCallback(IXMLParserCallback callback)
	{
		m_callback = callback;
	}

	// External entities are never loaded; they resolve to empty content.
	@Override
	public InputSource resolveEntity(String publicId, String systemId)
	{
		// An empty reader is returned instead of null, because null would make the parser open the
		// system id itself.
		return new InputSource(new StringReader(""));
	}

	@Override
	public void characters(char[] ch, int start, int length)
	{
		// A single text run may arrive in several chunks, and each chunk reaches the callback
		// separately.
		m_callback.characters(new String(ch, start, length));
	}

	@Override
	public void endDocument()
	{
		m_callback.finished();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		m_callback.finished(name(localName, qName), uri, qName);
	}

	@Override
	public void error(SAXParseException e)
	{
		// fatalError is not overridden. DefaultHandler throws on fatal errors, so the parse ends
		// and XmlParserImpl reports the error through onError.
		m_callback.onError(e.getMessage());
	}

	@Override
	public void warning(SAXParseException e)
	{
		m_callback.onWarning(e.getMessage());
	}

	@Override
	public void startDocument()
	{
		m_callback.started();
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attributes)
	{
		IHashtable htAttributes = Platform.createHashtable();
		for(int i = attributes.getLength() - 1; i >= 0; i--)
		{
			// Attributes are keyed by name, and their namespace URI is dropped.
			htAttributes.putItem(name(attributes.getLocalName(i), attributes.getQName(i)), attributes.getValue(i));
		}
		m_callback.started(name(localName, qName), uri, qName, htAttributes);
	}

	/**
	 * The local name, or the qualified name where the parser reports no local name (a parser that
	 * is not namespace aware).
	 */
	private static String name(String localName, String qName)
	{
		return localName == null || localName.length() == 0 ? qName : localName;
	}
}
