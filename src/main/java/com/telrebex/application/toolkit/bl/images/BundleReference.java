/*
 * Names an image bundle for an Images set and fetches that bundle from the platform on the first
 * image lookup. Constructing one makes it the default only if the set has none yet.
 */
package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class BundleReference {
	
	private ImageBundle m_bundle;
	private Images m_images;
	private String m_name;

	public BundleReference(Images images, String name) {
		m_images = images;
		m_name = name;
		images.setAsDefaultBundle(this);
	}

	IImage resolveImage(String name) {
		ImageBundle bundle = resolveBundle();
		return bundle == null ? null : bundle.resolve(name);
	}
	
	private ImageBundle resolveBundle() {
		// A null result is not cached, so the platform is asked again on the next lookup.
		if(m_bundle == null) {
			m_bundle = UIPlatform.resolveBundle(this);
		}
		return m_bundle;
	}

	/**
	 * Gets images
	 *
	 * @return Images
	 */
	public Images getImages() {
		return m_images;
	}

	
	/**
	 * Gets name
	 *
	 * @return String
	 */
	public String getName() {
		return m_name;
	}

}
