package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/** 
 * Represents application version
 */
public class ApplicationVersion implements EncodableData
{
	/**
	 * Results returned by compare.
	 */
	private static final int OLDVERSION = -1;
	private static final int SAMEVERSION = 0;
	private static final int NEWVERSION = 1;
	private static final String SEPARATOR = ".";
	private static final int DEFAULT_MAJOR = 0;
	private static final int DEFAULT_MINOR = 0;
	private static final int DEFAULT_MICRO = 0;
	/**
	 * A component that is never set stays 0.
	 */
	private int m_major = DEFAULT_MAJOR;
	private int m_minor = DEFAULT_MINOR;
	private int m_micro = DEFAULT_MICRO;

	public ApplicationVersion() {
	}

	public ApplicationVersion(int major, int minor, int micro) {
		m_major = major;
		m_minor = minor;
		m_micro = micro;
	}

	/**
	 * Constructs version object from an input stream
	 * @param input input stream
	 * @throws IOException when problem with an input stream
	 */
	public ApplicationVersion(EncodableInput input) throws IOException {
		m_major = input.decodeInt();
		m_minor = input.decodeInt();
		m_micro = input.decodeInt();
	}

	/**
	 * Gets major version number
	 * @return major version
	 */
	public int getMajor() {
		return m_major;	
	}
	
	/**
	 * Gets minor version number
	 * @return minor version
	 */
	public int getMinor() {
		return m_minor;	
	}
	
	/**
	 * Gets micro version number
	 * @return micro version
	 */
	public int getMicro() {
		return m_micro;	
	}
	
	/**
	 * Gets version as a string
	 * @return string in form "major.minor.micro" 
	 */
	public String getVersion() {
		return m_major + SEPARATOR + m_minor + SEPARATOR + m_micro;
	}

	private void setMajor(int major) {
		m_major = major;	
	}
	
	private void setMinor(int minor) {
		m_minor = minor;	
	}
	
	private void setMicro(int micro) {
		m_micro = micro;	
	}
	
	/**
	 * Compares version with the given one
	 * @param version an instance to compare this object with
	 * @return SAMEVERSION if all components are equal, NEWVERSION if this one is newer,
	 * or OLDVERSION if the given one is newer
	 */
	public final int compare(ApplicationVersion version) {
		// The first nonzero difference decides, checked in major, minor, micro order. For example,
		// 2.0.0 against 1.9.9 gives NEWVERSION from the major part alone.
		int majorCheck = m_major - version.getMajor();
		int minorCheck = m_minor - version.getMinor();
		int microCheck = m_micro - version.getMicro();
		// If the first two parts are equal, the micro difference can't be zero, so the final
		// branch means OLDVERSION.
		return (majorCheck == 0 && minorCheck == 0 && microCheck == 0) ?
			SAMEVERSION :
			(majorCheck > 0 ?
					NEWVERSION :
					(majorCheck < 0) ?
							OLDVERSION :
							(minorCheck > 0 ?
									NEWVERSION :
									(minorCheck < 0 ?
											OLDVERSION :
											(microCheck > 0 ? 
													NEWVERSION :
													OLDVERSION))));
	}

	/**
	 * Creates version object from string
	 * @param strVersion a string in form "major.minor.micro"
	 * @return created object
	 * @throws com.telrebex.common.toolkit.bl.FormatException when string format is not valid
	 */
	public static ApplicationVersion valueOf(String strVersion) throws FormatException {
		// For "1.2.3": the first dot is at 1, giving major 1. The next dot is at 3, giving minor
		// from substring(2,3), which is 2. Micro comes from substring(4,5), which is 3.
		ApplicationVersion version = new ApplicationVersion();
		int prevIndex = 0;
		int currIndex = strVersion.indexOf(SEPARATOR, prevIndex);
		if (currIndex != -1) {
			version.setMajor(Platform.parseInt(strVersion.substring(prevIndex, currIndex)));
		} else {
			version.setMajor(Platform.parseInt(strVersion));
			return version;
		}
		if (currIndex < strVersion.length()-1) {
			prevIndex = currIndex;
			currIndex = strVersion.indexOf(SEPARATOR,currIndex+SEPARATOR.length());
			if (currIndex != -1) {
				version.setMinor(Platform.parseInt(strVersion.substring(prevIndex+SEPARATOR.length(), currIndex)));
			}
		}
		if (currIndex < strVersion.length()-1) {
			version.setMicro(Platform.parseInt(strVersion.substring(currIndex+SEPARATOR.length(), strVersion.length())));
		}
		return version;
	}

	private void reset() {
		this.setMajor(DEFAULT_MAJOR);
		this.setMinor(DEFAULT_MINOR);
		this.setMicro(DEFAULT_MICRO);
	}

	/**
	 * Called to store the instance in stream
	 * @param output stream to write to
	 */
	public final void encode(EncodableOutput output) {
		// Writes three ints as major, minor, micro. decode and the stream constructor read the
		// same order.
		output.encodeInt(m_major);
		output.encodeInt(m_minor);
		output.encodeInt(m_micro);
	}

	/**
	 * Called to restore the instance from stream
	 * @param stream input stream
	 * @return created instance
	 * @throws IOException when problem with an input stream
	 */
	public static ApplicationVersion decode(EncodableInput stream) throws IOException {
		int major = stream.decodeInt();
		int minor = stream.decodeInt();
		int micro = stream.decodeInt();
		return new ApplicationVersion(major,minor,micro);
	}

	public final String toString() {
		return getVersion();
	}
	
	public final boolean equals(Object obj) {
		boolean res = false;
		if (obj instanceof ApplicationVersion) {
			ApplicationVersion ver = (ApplicationVersion) obj;
			res = ver.m_major==m_major && ver.m_minor==m_minor && ver.m_micro==m_micro;
		}
		return res;
	}
	
	public int hashCode() {
		// XOR makes 1.2.3 and 3.2.1 hash alike, but equal versions always hash alike.
		return m_major ^ m_minor ^ m_micro;
	}
}
