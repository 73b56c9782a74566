/*
 * Declares how an alert animator is handed the renderer it uses.
 */
package com.telrebex.android.core.ui;

public interface AlertAnimator 
{
	public void setAlertRenderer (AlertRenderer alertRenderer);
}
