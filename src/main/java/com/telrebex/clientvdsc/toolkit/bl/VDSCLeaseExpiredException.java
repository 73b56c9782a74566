/*
 * Signals an expired lease as a DataSourceException built from only the ERR_VDSC_EXPIRED_LEASE
 * code.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;
import com.telrebex.common.toolkit.platform.ErrorCodes;

public class VDSCLeaseExpiredException extends DataSourceException {

    public VDSCLeaseExpiredException() {
        super(ErrorCodes.ERR_VDSC_EXPIRED_LEASE);
    }

}
