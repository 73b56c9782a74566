/*
 * Keeps one ClientMessageServiceImpl per key that ClientMessageServiceImpl.getKey builds from a
 * name and an ApplicationInfo. getInstance creates each service on first request and returns the
 * cached one afterwards. find scans the cached services for the one that matches a request start
 * id. stop shuts down every cached service before stopping the manager itself, and create hands
 * back this same manager.
 */
package com.telrebex.client.core.services.messages;

import com.telrebex.client.core.services.ClientServiceImpl;
import com.telrebex.clientvdsc.toolkit.services.ClientMessageService;
import com.telrebex.common.core.services.AbstractService;
import com.telrebex.common.toolkit.bl.ApplicationInfo;
import com.telrebex.common.toolkit.bl.IEnumeration;
import com.telrebex.common.toolkit.bl.IHashtable;
import com.telrebex.common.toolkit.platform.Platform;
import com.telrebex.common.toolkit.services.Service;
import com.telrebex.common.toolkit.services.ServiceFactory;

public final class ClientMessageManagementServiceImpl extends AbstractService implements ServiceFactory {
  private final ClientServiceImpl m_client;
  /**
   * Maps keys from ClientMessageServiceImpl.getKey to their services; it is read and changed only
   * under this object's lock.
   */
  private final IHashtable m_services;
  
  public ClientMessageManagementServiceImpl(ClientServiceImpl client) {
    super("Message Management Service");
    m_client = client;
    m_services = Platform.createHashtable();
  }
  
  private synchronized void stopAll() {
    IEnumeration e = m_services.elements();
    while ( e.hasMoreElements() ) {
      stop((ClientMessageServiceImpl)e.nextElement());
    }
  }
  
  private void stop(ClientMessageServiceImpl svc) {
    // Any exception is swallowed so that stopAll still reaches the remaining services.
    try { svc.stop(); } catch ( Exception e ) {}
  }
  
  @Override
  public void stop() {
    stopAll();
    super.stop();
  }
  
  @Override
  public Service create() {
    // The factory returns this one manager rather than a new service on each call.
    return this;
  } 
  
  public synchronized ClientMessageService getInstance(String name, ApplicationInfo applicationInfo) {
    String key = ClientMessageServiceImpl.getKey(name, applicationInfo);
    ClientMessageServiceImpl svc = (ClientMessageServiceImpl)m_services.getItem(key);
    if ( svc == null ) {
      svc = new ClientMessageServiceImpl(name, applicationInfo, m_client);
      m_services.putItem(key, svc);
    }
    return svc;
  }
  
  /**
   * Returns the first service, in table enumeration order, that reports a match for the id, or
   * null when none does.
   */
  public synchronized ClientMessageServiceImpl find(long requestStartId) { 
    IEnumeration e = m_services.elements();
    while ( e.hasMoreElements() ) {
      ClientMessageServiceImpl svc = (ClientMessageServiceImpl)e.nextElement();
      if ( svc.isMatchRequestStartId(requestStartId) ) {
        return svc;
      }
    }
    return null;
  }
}
