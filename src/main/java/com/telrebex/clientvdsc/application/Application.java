package com.telrebex.clientvdsc.application;

/**
 * An Application object represents the VDSC Framework side of a running
 * application.
 */
public interface Application
{
  /**
   * Get this Application object's ID.
   * 
   * @return the Application object's ID.
   */
  String getApplicationID();
}
