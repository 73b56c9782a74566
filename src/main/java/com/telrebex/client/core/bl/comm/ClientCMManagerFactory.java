package com.telrebex.client.core.bl.comm;

import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.services.LogService;

/**
 * Abstraction for a factory that can create platform-specific instances of ClientCMManager
 */
public interface ClientCMManagerFactory {

	/**
	 * Create the instance of ClientCMManager that will be used to support communications
	 *
	 * @param log
	 * @param commProps
	 * @return the actual platform instance of ClientCMManager
	 */
	ClientCMManager create(LogService log, Properties commProps) throws CMException;
}
