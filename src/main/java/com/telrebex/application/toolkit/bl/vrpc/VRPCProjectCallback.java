/*
 * Lets VRPCProjectListener instances subscribe to and unsubscribe from a project's events.
 */
package com.telrebex.application.toolkit.bl.vrpc;

public interface VRPCProjectCallback
{
  public void addListener(VRPCProjectListener listener);


  public void removeListener(VRPCProjectListener listener);
}
