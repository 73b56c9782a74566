/*
 * Callback contract for service listeners that need to know when a DataSourceProject has been
 * opened.
 */
package com.telrebex.clientvdsc.application.datasource;

import com.telrebex.clientvdsc.application.services.ApplicationServiceListener;

public interface DataSourceProjectListener extends ApplicationServiceListener {
    void onOpened(DataSourceProject dataSourceProject);
}
