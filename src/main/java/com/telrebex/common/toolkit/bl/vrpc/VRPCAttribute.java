package com.telrebex.common.toolkit.bl.vrpc;

import com.telrebex.common.toolkit.bl.datasource.DataAttribute;

/**
 * A named value used to pass information to and from the server.
 */
public interface VRPCAttribute extends DataAttribute {
}
