/*
 * Maps service id strings to ServiceFactory objects held in a hashtable from the core platform.
 * Subclasses register factories with addService and resolve them with getService, which invokes
 * the factory on every call. getPropertiesService is the only public accessor.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.core.platform.CorePlatformRegistry;
import com.telrebex.common.toolkit.bl.IHashtable;

public class ServiceManager
{
    private final IHashtable m_map;

    protected ServiceManager()
    {
        // The platform registry must already hold a platform, or construction fails here.
        m_map = CorePlatformRegistry.getPlatform().createHashtable();
    }

    protected final void clear()
    {
        m_map.clear();
    }
    
    protected void addService(String serviceId, ServiceFactory factory) throws ServiceAlreadyExistsException
    {
        if(m_map.contains(serviceId))
            throw new ServiceAlreadyExistsException(serviceId);
        m_map.putItem(serviceId, factory);    
    }

    protected final Service getService(String serviceId) throws ServiceDoesNotExistException
    {
        // A missing id yields null, which is turned into ServiceDoesNotExistException instead of
        // being returned.
        Object objRef = m_map.getItem(serviceId);
        if(objRef == null)
            throw new ServiceDoesNotExistException(serviceId);
        
        // create runs again on each lookup, so whether callers share one instance depends on the
        // factory.
        return ((ServiceFactory) objRef).create();
    }

    public final PropertiesService getPropertiesService() 
    			throws ServiceDoesNotExistException
    {
        // Throws ClassCastException if the factory under this id returns something other than a
        // PropertiesService.
        return (PropertiesService) getService(ServiceConstants.PROPERTIESSERVICE_ID);
    }
}
