/*
 * Gives an application access to framework services: getters for data, properties, strings and the
 * log, plus getters for sync, VRPC and VSSC services that take a ClientMessageService to work
 * with.
 */
package com.telrebex.clientvdsc.application;

import com.telrebex.clientvdsc.toolkit.services.ClientDataService;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.clientvdsc.toolkit.services.ClientStringsService;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncException;
import com.telrebex.clientvdsc.toolkit.services.ClientSyncService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVRPCServiceException;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCService;
import com.telrebex.clientvdsc.toolkit.services.ClientVSSCServiceException;
import com.telrebex.common.toolkit.bl.log.Log;
import com.telrebex.common.toolkit.bl.vdsc.VDSCConnectionParameters;
import com.telrebex.common.toolkit.services.PropertiesService;
import com.telrebex.common.toolkit.services.ServiceDoesNotExistException;

public interface ApplicationClient
{
  /**
   * Declares ServiceDoesNotExistException, as do the properties and strings getters; the log
   * getter declares no checked exception.
   */
  ClientDataService getDataService() throws ServiceDoesNotExistException;

  Log getLog();

  PropertiesService getPropertiesService() throws ServiceDoesNotExistException;

  ClientStringsService getStringsService() throws ServiceDoesNotExistException;

  /**
   * Needs both a messager and connection parameters; each of the three messager-taking getters
   * declares its own service-specific exception.
   */
  ClientSyncService getSyncService(ClientMessageService messager,
    VDSCConnectionParameters connParams) throws ClientSyncException;

  ClientVRPCService getVRPCService(ClientMessageService messager)
    throws ClientVRPCServiceException;

  ClientVSSCService getVSSCService(ClientMessageService messager)
    throws ClientVSSCServiceException;
}
