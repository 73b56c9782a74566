/*
 * A lazily resolved image key registered with its Images set; prefix "icons" and name "save" give
 * "icons_save".
 */
package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.platform.IImage;

public class ImageReference {
	
	private Images m_images;
	private String m_name;
	IImage m_image;

	public ImageReference(Images images, String name, String prefix) {
		m_images = images;		
		m_name = prefix == null ? name : prefix + "_" + name;
		m_images.addImage(this);
	}

	public IImage getImage() {
		// A null result is retried on the next call, and Images.setDefault clears m_image so the
		// image resolves again.
		if (m_image == null) {
			m_image = m_images.resolveImage(m_name);
		}
		return m_image;
	}
}
