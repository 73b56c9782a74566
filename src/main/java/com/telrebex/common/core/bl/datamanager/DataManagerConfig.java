/*
 * Exposes two long values, a minor and a micro version.
 */
package com.telrebex.common.core.bl.datamanager;

/**
 * @ingroup CoreBLDataManagerGroup
 */
public interface DataManagerConfig {
	public abstract long getMinorVersion();

	public abstract long getMicroVersion();
}
