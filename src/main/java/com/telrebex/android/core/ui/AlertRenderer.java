/*
 * Declares how an alert view is drawn onto a given canvas.
 */
package com.telrebex.android.core.ui;

import android.graphics.Canvas;
import android.view.View;

public interface AlertRenderer
{
	public void draw (Canvas canvas, View alertView);
}
