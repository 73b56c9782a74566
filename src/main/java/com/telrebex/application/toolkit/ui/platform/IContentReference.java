/*
 * Exposes a resolved content resource as one URL string;
 * IClientUIFactory.resolveContentResourceReference returns this type.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IContentReference {
	public String getURL();
}
