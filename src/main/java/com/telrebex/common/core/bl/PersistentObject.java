package com.telrebex.common.core.bl;

import com.telrebex.common.toolkit.bl.io.IOException;

/** Gives access to a persistable representation of an object. */
public interface PersistentObject {
	/**
	 * Both conversion directions may fail with the toolkit IOException.
	 */
	Object getPersistable() throws IOException;
	void setPersistable(Object impl) throws IOException;
}
