/*
 * Adds no methods to DataSourceProjectListener; it serves as the listener type for VRPC projects.
 */
package com.telrebex.application.toolkit.bl.vrpc;

import com.telrebex.clientvdsc.application.datasource.DataSourceProjectListener;

public interface VRPCProjectListener extends DataSourceProjectListener
{
}
