/*
 * Lets a view accept an overlay through setOverlay.
 */
package com.telrebex.android.core.ui.views;

import com.telrebex.android.core.ui.OverlayImpl;

public interface HasOverlay {
   
   public void setOverlay(OverlayImpl overlay);

}
