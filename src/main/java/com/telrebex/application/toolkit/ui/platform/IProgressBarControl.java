/*
 * A heavyweight progress bar whose minimum, maximum and current value are read and set as ints.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IProgressBarControl extends IHeavyweightControl
{
	public int getMax();
	public int getMin();
	public int getValue();
	public void setMax(int max);
	public void setMin(int min);
	public void setValue(int value);
}
