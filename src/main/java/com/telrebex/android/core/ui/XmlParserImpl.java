package com.telrebex.android.core.ui;

import com.telrebex.application.toolkit.ui.platform.IXMLParser;
import com.telrebex.application.toolkit.ui.richtext.IXMLParserCallback;
import com.telrebex.common.toolkit.platform.Platform;

import java.io.ByteArrayInputStream;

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
			// The string is encoded with the platform default charset before parsing.
			m_parser.parse(new ByteArrayInputStream(xml.getBytes()), new XmlParserCallback(callback));
		}
		catch(Throwable t)
		{
			// Every failure, fatal parse errors included, is logged and swallowed. The callback
			// may then never receive finished().
			Platform.printStackTrace(t, true);
		}
	}
}
