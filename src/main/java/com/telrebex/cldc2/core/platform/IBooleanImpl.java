/*
 * Wraps a boolean as an immutable IBoolean. The private constructor keeps TRUE and FALSE as the
 * only instances, which CorePlatformImpl.createBoolean hands out.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IBoolean;

/**
 * Implementation of IBoolean
 */
public final class IBooleanImpl implements IBoolean, HasFormatObject
{
	// constants
	final static IBooleanImpl TRUE = new IBooleanImpl(true);
	final static IBooleanImpl FALSE = new IBooleanImpl(false);

	// instance variables
	private final boolean m_value;

	private IBooleanImpl(boolean value)
	{
		m_value = value;
	}

	public boolean booleanValue()
	{
		return m_value;
	}


	public int hashCode()
	{
		// Gives 1 or 0, consistent with equals comparing the wrapped values.
		return m_value ? 1 : 0;
	}

	public String toString()
	{
		return String.valueOf(m_value);
	}

	public boolean equals(Object obj)
	{
		boolean equals = (this == obj);
		if (!equals)
		{
			if (obj instanceof IBooleanImpl)
			{
				equals = m_value == ((IBooleanImpl) obj).m_value;
			}
		}
		return equals;
	}

	public Object getFormatObject()
	{
		// Hands formatters the standard Boolean constants.
		return m_value ? Boolean.TRUE : Boolean.FALSE;
	}
}
