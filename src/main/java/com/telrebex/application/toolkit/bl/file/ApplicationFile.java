/*
 * A handle on a path that opens an ExternalConnection when created through getFileByPath and hands
 * removal and size queries to it.
 */
package com.telrebex.application.toolkit.bl.file;

import com.telrebex.common.toolkit.bl.io.ExternalConnection;
import com.telrebex.common.toolkit.bl.io.IOException;
import com.telrebex.common.toolkit.platform.Platform;

public final class ApplicationFile {

	private String m_path;
	private ExternalConnection m_connection;

	public static ApplicationFile getFileByPath(String path) throws IOException {
		return new ApplicationFile(path);
	}
	
	private ApplicationFile(String path) throws IOException {
		m_path = path;
		m_connection = Platform.createExternalConnection(path);
	}

	public void remove() throws IOException {
		m_connection.remove();
	}

	public long size() throws IOException {
		return m_connection.size();
	}

	/**
	 * A non-negative size counts as existing and a negative one as missing. An IOException from
	 * size propagates rather than yielding false.
	 */
	public boolean exists() throws IOException {
		return m_connection.size() >= 0;
	}
	
	public String path() {
		return m_path;
	}
}
