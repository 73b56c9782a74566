/*
 * Adapts a java.lang.Class to IClass. CorePlatformImpl.findClass and getClass make a new wrapper
 * per call, and equality and hashing follow the wrapped Class.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.IClass;

/**
 * Implementation of IClass
 */
public final class IClassImpl implements IClass
{
	// instance variables
	private final Class m_clazz;


	public IClassImpl(Class clazz)
	{
		m_clazz = clazz;
	}

	public Object newInstance() throws com.telrebex.common.toolkit.bl.InstantiationException
	{
		try
		{
			// Needs an accessible no-argument constructor. Both checked reflection failures are
			// rewrapped with their cause.
			return m_clazz.newInstance();
		}
		catch (java.lang.InstantiationException ie)
		{
			throw new com.telrebex.common.toolkit.bl.InstantiationException(ie);
		}
		catch (IllegalAccessException iae)
		{
			throw new com.telrebex.common.toolkit.bl.InstantiationException(iae);
		}
	}

	public String getName()
	{
		return m_clazz.getName();
	}

	public boolean isAssignableFrom(IClass rhs)
	{
		// rhs is cast, so it must be an IClassImpl.
		return m_clazz.isAssignableFrom(((IClassImpl) rhs).m_clazz);
	}


	public int hashCode()
	{
		return m_clazz.hashCode();
	}

	public String toString()
	{
		return String.valueOf(m_clazz);
	}

	public boolean equals(Object obj)
	{
		boolean equals = (this == obj);

		if (!equals && obj instanceof IClassImpl)
		{
			equals = m_clazz.equals(((IClassImpl) obj).m_clazz);
		}

		return equals;
	}
}
