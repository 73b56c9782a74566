/*
 * Pairs an Images set with a folder name, and only stores and returns both.
 */
package com.telrebex.application.toolkit.bl.images;

public class ImagesFolder {

	private final Images m_images;
	private final String m_name;
	
	public ImagesFolder(Images images, String name) {
		m_images = images;
		m_name = name;
	}
	
	/**
	 * Gets images
	 *
	 * @return Images
	 */
	public final Images getImages() {
		return m_images;
	}

	/**
	 * Gets name
	 *
	 * @return String
	 */
	public final String getName() {
		return m_name;
	}

}
