package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataSourceException;

public class VDSCLeaseExpiredException extends DataSourceException {

    public VDSCLeaseExpiredException() {
        // Always carries this fixed code, with no message or cause.
        super(983078);
    }

}
