/*
 * Static math helpers. Integer and floating min, max and abs are computed inline, and floor and
 * ceil go to Platform. Arc tangent, cosine, sine, tangent, power, rounding and square root are
 * forwarded to the client UI factory, which is fetched from the registry on every call, so their
 * results depend on whichever factory the registry returns at call time.
 */
package com.telrebex.application.toolkit.bl.utils;

import com.telrebex.application.toolkit.ui.CoreClientUIRegistry;
import com.telrebex.application.toolkit.ui.platform.IClientUIFactory;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Math helper functions.
 *<p>
 * Trigonometric, power and rounding functions are delegated to the client UI factory.
 */
public class ApplicationMath {

	public final static double PI = 3.141592653589793238462643383279502884197169399375105820974944;

	private ApplicationMath() {
	}

	/**
	 * Negating Integer.MIN_VALUE overflows back to itself, so abs(-2147483648) returns
	 * -2147483648; the long overload behaves the same with Long.MIN_VALUE.
	 */
	public static int abs(int i) {
		return (i >= 0) ? i : -i;
	}

	public static long abs(long l) {
		return (l >= 0) ? l : -l;
	}

	public static int max(final int a, final int b) {
		return a < b ? b : a;
	}

	public static long max(final long a, final long b) {
		return a < b ? b : a;
	}

	/**
	 * Returns a whenever a < b is false, so NaN only carries through from the first argument:
	 * max(NaN, 1.0) is NaN but max(1.0, NaN) is 1.0. Likewise max(-0.0, 0.0) returns -0.0. The
	 * float overload follows the same rule.
	 */
	public static double max(final double a, final double b) {
		return a < b ? b : a;
	}

	public static float max(final float a, final float b) {
		return a < b ? b : a;
	}

	public static int min(final int a, final int b) {
		return a > b ? b : a;
	}

	public static long min(final long a, final long b) {
		return a > b ? b : a;
	}

	public static double floor(final double d) {
		return Platform.floor(d);
	}

	public static double ceil(final double d) {
		return Platform.ceil(d);
	}
	
	/**
	 * Looked up on each call rather than cached, so a factory registered after this class is
	 * loaded is still used.
	 */
	private static IClientUIFactory getFactory() {
		return CoreClientUIRegistry.getClientUIFactory();
	}

	public static double atan(double a) {
		return getFactory().atan(a);
	}

	public static double cos(double a) {
		return getFactory().cos(a);
		
	}

	public static double pow(double a, double b) {
		return getFactory().pow(a, b);
	}

	public static double round(double a) {
		return getFactory().round(a);
	}

	public static double sin(double a) {
		return getFactory().sin(a);
	}

	public static double sqrt(double a) {
		return getFactory().sqrt(a);
	}

	public static double tan(double a) {
		return getFactory().tan(a);
	}
}
