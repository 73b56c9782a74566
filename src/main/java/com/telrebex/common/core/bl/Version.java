package com.telrebex.common.core.bl;

/**
 * Contains the version information for the package that this library is part of.
 *
 * @version     4.0.1
 */
public final class Version {

	/**
	 * getVersion joins these three numbers.
	 */
	private static final int    MAJOR    = 4;
	private static final int    MINOR    = 0;
	private static final int    MICRO    = 1;
	private static final String SEPARATOR = ".";
	private static final String MODIFIER = "";
	private static final String INFO = "7255";
	private static final String DATE = "Nov 02, 2011";

	/**
	 * Holds constants only; the private constructor stops instantiation.
	 */
	private Version() {
		// not to be instantiated
	}

	/**
	 * Returns the major version of the package release.
	 *
	 * @return          Major package release number.
	 */
	public static int getMajor() {
		return MAJOR;
	}

	/**
	 * Returns the minor version of the package release.
	 *
	 * @return          Minor package version number.
	 */
	public static int getMinor() {
		return MINOR;
	}

	/**
	 * Returns the micro version of the package release 
	 * (third location) within a major/minor release.
	 *
	 * @return          Micro package version number.
	 */
	public static int getMicro() {
		return MICRO;
	}

	/**
	 * String indicating the full release number (major, minor and micro 
	 * combined) in one simple string. 
	 * Separates each location with the static values SEPARATOR
	 *
	 * @return          Full package version string.
	 */

	public static String getVersion() {
		// SEPARATOR is a String, so the + below concatenates text. If it were a char, MAJOR +
		// SEPARATOR would be added as numbers.
		return MAJOR + SEPARATOR + MINOR + SEPARATOR + MICRO;
	}

	/**
	 * String indicating the release modifier (such as alpha, beta, ea, SNAPSHOT) 
	 * if the release has one.
	 *
	 * @return          Release modifier.
	 */
	public static String getModifier() {
		return MODIFIER;
	}

	/**
	 * String indicating the revision information about the release.
	 *
	 * @return          Revision information.
	 */
	public static String getInfo() {
		return INFO;
	}

	/**
	 * String indicating the date the library was generated.
	 *
	 * @return          Release date.
	 */
	public static String getDate() {
		return DATE;
	}

}
