package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.platform.IXMLParser;
import com.telrebex.application.toolkit.ui.richtext.IXMLParserCallback;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.StringReader;

import org.xml.sax.InputSource;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

public class XmlParserImpl implements IXMLParser
{
	SAXParser m_parser;

	public void dispose()
	{
		// nothing to do
	}

	public void parse(String xml, IXMLParserCallback callback)
	{
		try
		{
			// A new parser with default factory settings is made for every call.
			m_parser = SAXParserFactory.newInstance().newSAXParser();
			// The string is passed to the parser as characters, so no charset conversion takes place.
			m_parser.parse(new InputSource(new StringReader(xml)), new XmlParserCallback(callback));
		}
		catch(Throwable t)
		{
			// Every failure, fatal parse errors included, is logged and reported to the callback
			// through onError, as it then never receives finished().
			Platform.printStackTrace(t, true);
			callback.onError(t.getMessage());
		}
	}
}
