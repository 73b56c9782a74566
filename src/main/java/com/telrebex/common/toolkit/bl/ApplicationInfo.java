/*
 * Holds an application name and an optional version, built by parsing text such as "app.1.2.3" or
 * by reading an encoded stream. encode writes the name, a presence flag, then the version. The
 * stream constructor reads them back in that same order, so the two must change together.
 */
package com.telrebex.common.toolkit.bl;

import com.telrebex.common.toolkit.bl.io.EncodableData;
import com.telrebex.common.toolkit.bl.io.EncodableInput;
import com.telrebex.common.toolkit.bl.io.EncodableOutput;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Represents application info
 */
public class ApplicationInfo implements EncodableData {
	public static final char DELIM = '.';
	private final ApplicationVersion	m_ver;
	private final String				m_appName;
	
	public static ApplicationInfo parse(String info) {
		// Splits at the first dot, so "app.1.2.3" gives the name "app" and the version text
		// "1.2.3". Text with no dot becomes the whole name and leaves the version null.
		int index = info.indexOf(DELIM);
		ApplicationVersion ver;
		String appName;
		if (index>=0) {
			ver = ApplicationVersion.valueOf(info.substring(index + 1, info.length())); 
			appName = info.substring(0, index); 
		}
		else {
			ver = null;
			appName = info;
		}
		return new ApplicationInfo(appName, ver);
	}
	
	private ApplicationInfo(String appName, ApplicationVersion ver) {
		m_appName = appName;
		m_ver = ver;
	}
	
	public final boolean equals(Object o) {
		boolean res;
		if (o instanceof ApplicationInfo) {
			ApplicationInfo info = (ApplicationInfo) o;
			// Null-safe on the version: two infos without versions are equal when their names
			// match.
			res = (info.m_ver == null ? m_ver == null : info.m_ver.equals(m_ver)) && info.m_appName.equals(m_appName); 
		}
		else {
			res = false;			
		}
		return res;
	}
	
	public final int hashCode() {
		// A missing version adds 0, so the hash matches equals for null versions.
		return (m_ver == null ? 0 : m_ver.hashCode()) ^ m_appName.hashCode();
	}

	public final String toString() {
		return m_appName+DELIM+Platform.toString(m_ver);
	}
	
	public final String getName() {
		return m_appName;
	}
	
	public final ApplicationVersion getVersion() {
		return m_ver;
	}

	public final void encode(EncodableOutput output) throws IOException {
		output.encodeString(m_appName);
		boolean has = m_ver!=null;
		// The flag tells the decoder whether three version ints follow.
		output.encodeBoolean(has);
		if (has) {
			m_ver.encode(output);
		}
	}
	
	public ApplicationInfo(EncodableInput input) throws IOException {
		m_appName = input.decodeString();
		if (input.decodeBoolean()) {
			m_ver = new ApplicationVersion(input);
		}
		else {
			m_ver = null;
		}
	}
	
	public static ApplicationInfo decode(EncodableInput input) throws IOException {
		return new ApplicationInfo(input);
	}	
}
