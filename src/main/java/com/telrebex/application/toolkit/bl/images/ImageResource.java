package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImage;

// one instance of this per location in bundle file
public class ImageResource {
	
	private IImage m_image;
	private final ImageBundle m_bundle;
	private final String m_resourceName;
	
	// name here is used for looking up in bundle
	public ImageResource(ImageBundle bundle, String name, String resourceName) {
		m_bundle = bundle;
		m_resourceName = resourceName;
		// Registered under name for lookup. resourceName separately locates the image inside the
		// bundle.
		bundle.add(this, name);
	}
	
	public IImage getImage() {
		// Created on first access and cached. A null resource name always yields null, and a null
		// result from the platform is retried on the next call.
		if(m_image == null && m_resourceName != null) {
			m_image = UIPlatform.createImageFromBundle(m_bundle, m_resourceName);
		}
		return m_image;
	}

	
	/**
	 * Gets bundle
	 *
	 * @return ImageBundle
	 */
	public ImageBundle getBundle() {
		return m_bundle;
	}

	
	/**
	 * Gets resourceName
	 *
	 * @return String
	 */
	public String getResourceName() {
		return m_resourceName;
	}

}
