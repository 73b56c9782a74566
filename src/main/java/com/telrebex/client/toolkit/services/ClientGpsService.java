/*
 * Joins the service lifecycle contract and GPS device operations in one service type.
 */
package com.telrebex.client.toolkit.services;

import com.telrebex.client.toolkit.bl.gps.GpsDeviceService;
import com.telrebex.common.toolkit.services.Service;

public interface ClientGpsService extends Service, GpsDeviceService
{
}
