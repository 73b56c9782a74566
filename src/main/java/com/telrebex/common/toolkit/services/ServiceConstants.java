/*
 * Id strings under which services are registered and looked up;
 * ServiceManager.getPropertiesService resolves PROPERTIESSERVICE_ID, and addService refuses an id
 * that is already present.
 */
package com.telrebex.common.toolkit.services;

public class ServiceConstants
{
    public final static String PROPERTIESSERVICE_ID = "PROPERTIESSERVICE";
    public final static String DATATRANSFERSERVICE_ID = "DATATRANSFERSERVICE";
    public final static String REPOSITORYSERVICE_ID = "REPOSITORYSERVICE";
    public final static String TIMERSERVICE_ID = "TIMERSERVICE";
    public final static String LOGSERVICE_ID = "LOGSERVICE";
}
