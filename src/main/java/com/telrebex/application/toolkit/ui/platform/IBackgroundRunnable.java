/*
 * Defines one callback that receives an untyped target object.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IBackgroundRunnable {
	public void run(Object target);
}
