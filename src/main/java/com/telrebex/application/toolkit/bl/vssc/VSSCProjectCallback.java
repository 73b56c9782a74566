/*
 * Lets VSSCProjectListener objects subscribe to a project's events and leave them.
 */
package com.telrebex.application.toolkit.bl.vssc;

public interface VSSCProjectCallback {
    public void addListener(VSSCProjectListener listener);
    public void removeListener(VSSCProjectListener listener);
}
