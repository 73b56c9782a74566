/*
 * Currency reuses IDoubleImpl unchanged, holding the amount as a double.
 */
package com.telrebex.cldc2.core.platform;

import com.telrebex.common.toolkit.bl.ICurrency;

final class ICurrencyImpl extends IDoubleImpl implements ICurrency
{
	ICurrencyImpl(double value)
	{
		super(value);
	}
}
