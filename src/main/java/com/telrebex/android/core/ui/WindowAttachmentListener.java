/*
 * Reports whether an object is currently attached to a window.
 */
package com.telrebex.android.core.ui;

public interface WindowAttachmentListener
{
	public boolean isAttachedToWindow();
}
