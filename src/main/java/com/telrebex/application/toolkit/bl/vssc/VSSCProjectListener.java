/*
 * Marks data source project listeners that follow a VSSC project.
 */
package com.telrebex.application.toolkit.bl.vssc;

import com.telrebex.clientvdsc.application.datasource.DataSourceProjectListener;

public interface VSSCProjectListener extends DataSourceProjectListener {
}
