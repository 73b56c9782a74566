/*
 * Builds the client connection manager with a fixed limit of 10 sessions, wrapping the log service
 * in a CMLog.
 */
package com.telrebex.client.core.bl.comm;

import com.telrebex.common.core.bl.comm.CMLog;
import com.telrebex.common.toolkit.bl.Properties;
import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.services.LogService;

final class DefaultClientCMManagerFactory implements ClientCMManagerFactory
{
  /**
   * Passed as the session count to every manager this factory creates.
   */
  private static final int DEFAUL_MAX_SESSIONS = 10;

  public ClientCMManager create(final LogService log, final Properties config) throws CMException
  {
    return new ClientCMManagerImpl(new CMLog(log), DEFAUL_MAX_SESSIONS, config);
  }
}
