/*
 * Lets an object supply named resources as input streams.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.InputStream;

public interface HasResources {
	InputStream getResourceAsStream(String resourceName);
}
