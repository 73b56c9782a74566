package com.telrebex.common.core.bl.comm.packet;

import com.telrebex.common.toolkit.bl.io.EncodableData;

/**
 * <code>DevicePushInfo</code> serves as a tag interface for the connectivity information
 * of a device, given in header <code>START_ACK</code>.  For a cradle device, the
 * device connectivity information is not used and is simply ignored (except for storing
 * into the PIM vault).  Checked by the BE to potentially feed into the PIM vault of
 * the frontend.
 */
public interface DevicePushInfo extends EncodableData
{
}
