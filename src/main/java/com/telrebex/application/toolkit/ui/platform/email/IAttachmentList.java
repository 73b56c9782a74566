package com.telrebex.application.toolkit.ui.platform.email;

import com.telrebex.application.toolkit.ui.platform.IImageData;
import com.telrebex.application.toolkit.ui.platform.IPDFDocument;

/**
 * The interface definition that represents the list of attachments associated with an email message.
 * All attached objects are write-only streams. They can be written but not read.
 */
public interface IAttachmentList {

	/**
	 * 
	 * @param pdfDocument
	 * @param name
	 * @return
	 */
	public boolean addDocumentAttachment(IPDFDocument pdfDocument, String name);

	/**
	 * 
	 * @param image The image to attach.
	 * @param imageFormat This is one of the {@code ImageType} values.
	 * @param name
	 * @return
	 */
	public boolean addImageAttachment(IImageData image, int imageFormat, String name);

	/**
	 * 
	 * @param content
	 * @param name
	 * @param type
	 * @return
	 */
	public boolean addTextAttachment(String content, String name, String type);

	/**
	 * Removes all the items from this list.
	 */
	public void clear();
	
	/**
	 * @return
	 * The number of items contained in this list.
	 */
	public int length();

}
