/*
 * Mutable holder for a value range: two bounds, each with a flag saying whether the bound itself
 * belongs to the range.
 */
package com.telrebex.clientvdsc.toolkit.bl;

import com.telrebex.common.toolkit.bl.datasource.DataRange;
import com.telrebex.common.toolkit.platform.Platform;

public class Range implements DataRange
{
	private Object m_minValue, m_maxValue;
	private boolean m_minIncluded, m_maxIncluded;
	
	/**
	 * Nothing checks that min is below max or that the bounds are non-null; values are stored as
	 * given.
	 */
	public Range(Object minValue, Object maxValue, boolean minIncluded, boolean maxIncluded)
	{
		m_minValue = minValue;
		m_maxValue = maxValue;
		m_minIncluded = minIncluded;
		m_maxIncluded = maxIncluded;
	}
	public Object getMinValue()
	{
		return m_minValue;
	}
	public void setMinValue(Object value)
	{
		m_minValue = value;
	}
	public Object getMaxValue()
	{
		return m_maxValue;
	}
	public void setMaxValue(Object value)
	{
		m_maxValue = value;
	}
	public boolean isMinIncluded()
	{
		return m_minIncluded;
	}
	public void setMinIncluded(boolean value)
	{
		m_minIncluded = value;
	}
	public boolean isMaxIncluded()
	{
		return m_maxIncluded;
	}
	public void setMaxIncluded(boolean value)
	{
		m_maxIncluded = value;
	}
	/**
	 * Bounds are formatted through Platform.toString, and the flags are written as true or false.
	 */
	public String toString()
	{
		return "min=" + Platform.toString(m_minValue) + ", minIncluded=" + m_minIncluded
				+ ", max=" + Platform.toString(m_maxValue) + ", maxIncluded=" + m_maxIncluded;
	}
}
