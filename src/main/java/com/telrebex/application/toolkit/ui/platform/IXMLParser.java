package com.telrebex.application.toolkit.ui.platform;

import com.telrebex.application.toolkit.ui.richtext.IXMLParserCallback;

/**
 * Platform-specific implementations of this interface define how the XML is parsed through their APIs.
 * 
 * Every implementation must be immutable and thread-safe.
 */
public interface IXMLParser {

	/**
	 * Clears any objects allocated for the XML parse.
	 */
	public void dispose();

	/**
	 * Parses the provided XML and sets the output instance in the user object.
	 * To ensure thread-safety, all callbacks should be synchronized on the user object itself (i.e. synchronized (callback.getUserObject())). 
	 * @param xmlToParse The XML to parse.
	 * @param callback The callback will alert the parser of the certain parse events. 
	 */
	public void parse(String xmlToParse, IXMLParserCallback callback);
}
