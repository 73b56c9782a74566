/*
 * Builds a Service; ServiceManager calls create on every lookup.
 */
package com.telrebex.common.toolkit.services;

public interface ServiceFactory
{
    public Service create();
}
