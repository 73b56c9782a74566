package com.telrebex.common.toolkit.bl.vdsc.config;

import com.telrebex.common.toolkit.bl.datasource.config.Config;

/**
 * The runtime configuration for a VDSC business rule.
 */
public interface VDSCConfig extends Config {

    /**
     * Gets the VDSC unique identifier.
     * 
     * @return the VDSC unique identifier
     */
    public long getUID();

    /**
     * Gets the version number of this VDSC.
     * 
     * @return the version number of this VDSC
     */
    public long getVersion();

    /**
     * Gets document name as configured for this VDSC.
     * 
     * @return the real VDSC document name
     */
    public String getRealSyncDocumentName();
}
