/*
 * Merges Properties with Service, the type ServiceManager.getPropertiesService casts to.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.Properties;

public interface PropertiesService extends Properties, Service
{
}
