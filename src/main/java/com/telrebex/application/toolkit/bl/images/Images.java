/*
 * Tracks every ImageReference created for it and the bundle reference they resolve through;
 * lookups return null until a default bundle exists.
 */
package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.bl.Array;

// holds image references and the default bundle they resolve from
public class Images {
	
	private BundleReference m_bundle;
	private Array m_images = new Array();

	public Images() {
	}

	final void addImage(ImageReference reference) {
		m_images.add(reference);
	}

	final void setAsDefaultBundle(BundleReference bundle) {
		// Only the first BundleReference built for this set becomes the default automatically;
		// later ones need setDefault.
		if(m_bundle == null) {
			setDefault(bundle);
		}
	}

	final IImage resolveImage(String name) {
		return m_bundle == null ? null : m_bundle.resolveImage(name);
	}


	/**
	 * Sets default
	 * @param bundle
	 */
	public final void setDefault(BundleReference bundle) {
		// Clears each reference's cached image before the switch, so the next getImage resolves
		// against the new bundle.
		final int size = m_images.size();
		for(int c = 0; c < size; c++) {
			ImageReference ref = (ImageReference) m_images.getElement(c);
			ref.m_image = null;
		}
		m_bundle = bundle;
	}

	/**
	 * Gets default
	 *
	 * @return BundleReference
	 */
	public final BundleReference getDefault() {
		return m_bundle;
	}

}
