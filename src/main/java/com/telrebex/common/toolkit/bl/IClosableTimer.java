/*
 * Adds a close method to the ITimer contract.
 */
package com.telrebex.common.toolkit.bl;

public interface IClosableTimer extends ITimer {
	public void close();
}
