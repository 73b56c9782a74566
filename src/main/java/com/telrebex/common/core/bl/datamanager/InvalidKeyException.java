package com.telrebex.common.core.bl.datamanager;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

/**
 * @ingroup DataManagerGroup
 */
class InvalidKeyException extends DataSourceException {
	/**
	 * Package-private, so outside code can only catch it as DataSourceException.
	 */
	public InvalidKeyException() {
	}
}
