package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataLink;

/**
 * The Stored Procedure VDSC used to execute the specific VRPC.
 */
public interface VRPCLink extends DataLink {
}
