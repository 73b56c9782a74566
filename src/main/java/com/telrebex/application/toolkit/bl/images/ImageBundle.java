/*
 * Abstract base that maps lookup names to ImageResource entries in a platform hashtable. Resources
 * add themselves when constructed, and resolve gives a resource's image or null for an unknown
 * name.
 */
package com.telrebex.application.toolkit.bl.images;

import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;

public abstract class ImageBundle {

	private final String m_name;
	private final IHashtable m_imageResources;
	
	public ImageBundle(String name) {
		m_name = name;
		m_imageResources = Platform.createHashtable();
	}
	
	
	public final String getName() {
		return m_name;
	}
	
	final void add(ImageResource imageResource, String name) {
		m_imageResources.putItem(name, imageResource);
	}
	
	final IImage resolve(String name) {
		ImageResource resource = (ImageResource) m_imageResources.getItem(name);
		return resource == null ? null : resource.getImage();
	}
	
	
	public abstract void initialize();
}
