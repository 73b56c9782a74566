/*
 * Wraps a MapHost view as a toolkit map control, forwarding map type, user-location display,
 * locations, zoom and centre calls to it. getAnchorPosition turns an annotation's position on the
 * map into an anchor relative to the control. fireEnterKeyDown passes an annotation's enter-key
 * event back to the toolkit control.
 */
package com.telrebex.android.core.ui.controls;

import android.graphics.Point;

import com.telrebex.android.core.ui.map.MapHost;
import com.telrebex.application.toolkit.ui.RelativeAnchorPosition;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.MapAnnotation;
import com.telrebex.application.toolkit.ui.control.MapControl;
import com.telrebex.application.toolkit.ui.platform.IMapControl;

public class MapControlImpl extends ControlImpl implements IMapControl
{
  private MapHost m_mapHost;

  public MapControlImpl(Control control)
  {
    super(control);
    m_mapHost = new MapHost(getContext(), this);
    m_view = m_mapHost;
  }

  @Override
  public void setMapType(int mapType)
  {
    m_mapHost.setMapType(mapType);
  }

  @Override
  public void setDisplayUserLocation(boolean displayUserLocation)
  {
    m_mapHost.setDisplayUserLocation(displayUserLocation);
  }

  @Override
  public boolean isUserLocationVisible()
  {
    // Always reports false, independent of setDisplayUserLocation.
    return false;
  }

  @Override
  public boolean addLocation(String addressLine1, String city, String state, String postalCode, String country, MapAnnotation annotation)
  {
    // Returns whatever MapHost reports for adding the address-based location.
    return m_mapHost.addLocation(addressLine1, city, state, postalCode, country, annotation);
  }

  @Override
  public boolean addLocation(double latitude, double longitude, MapAnnotation annotation)
  {
    return m_mapHost.addLocation(latitude, longitude, annotation);
  }

  @Override
  public void clear()
  {
    m_mapHost.clear();
  }

  @Override
  public void startBatchAdd()
  {
    // Batch start and end calls are passed straight to MapHost.
    m_mapHost.startBatchAdd();
  }

  @Override
  public void endBatchAdd()
  {
    m_mapHost.endBatchAdd();
  }

  @Override
  public RelativeAnchorPosition getAnchorPosition(MapAnnotation annotation)
  {
    // The annotation's point from MapHost becomes an offset from the control, with a fixed anchor
    // area of 5 by 5.
    Point point = m_mapHost.getAnnotationPosition(annotation);
    RelativeAnchorPosition anchor = new RelativeAnchorPosition();
    anchor.setAnchor(m_control);
    anchor.setOffset(point.x, point.y);
    anchor.setSize(5, 5);
    return anchor;
  }

  /**
   * Requires m_control to be a MapControl, since it is cast before forwarding.
   */
  public void fireEnterKeyDown(MapAnnotation annotation)
  {
    ((MapControl)m_control).fireEnterKeyDown(annotation);
  }

  @Override
  public void setZoomLevel(int zoomLevel)
  {
    m_mapHost.setZoomLevel(zoomLevel);
  }

  @Override
  public void setCenter(double latitude, double longitude)
  {
    m_mapHost.setCenter(latitude, longitude);
  }
}
