/*
 * Merges the Log contract with Service started-state and listener methods.
 */
package com.telrebex.common.toolkit.services;

import com.telrebex.common.toolkit.bl.log.Log;

public interface LogService extends Log, Service
{
}
