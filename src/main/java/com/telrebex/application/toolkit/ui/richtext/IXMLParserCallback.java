/*
 * Callback interface through which an XML parser reports the start and end of a document, each
 * element start with its attributes, each element end, character data, errors and warnings.
 */
package com.telrebex.application.toolkit.ui.richtext;

import com.telrebex.common.toolkit.bl.IHashtable;

/**
 * XML parser interface
 *  
 */
public interface IXMLParserCallback
{
	public void characters(String text);
	public void started();
	public void started(String namespaceURI, String localName, String qName, IHashtable atts);
	public void finished(String namespaceURI, String localName, String qName);
	public void finished();
	public void onError(String message);
	public void onWarning(String message);
}
