/*
 * Returns one object through getResourcesObject, with no other contract.
 */
package com.telrebex.common.toolkit.bl;

public interface HasResourcesObject {
	Object getResourcesObject();
}
