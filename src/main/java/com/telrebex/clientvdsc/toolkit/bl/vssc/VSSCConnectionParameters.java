package com.telrebex.clientvdsc.toolkit.bl.vssc;

import com.telrebex.common.toolkit.bl.vssc.VSSCFactoryMetaData;

/**
 * This interface represents everything required to create the VSSC Driver and get information about it.
 */
public interface VSSCConnectionParameters
{
    /**
     * Returns the VSSC Driver MetaData that can be used to get attribute or table names.
     */
    VSSCFactoryMetaData getMetaData();
}
