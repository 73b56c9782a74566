package com.telrebex.common.core.bl.sync;

// package-scoped

/** 
 * <p>Contains the change set resulting from a submit.</p> 
 */
final class ChangeSubmitResult
{
	private final EncodableChangeSet m_chst;

	/**
	 * Keeps the reference as passed, with no copy and no null check.
	 */
	ChangeSubmitResult(EncodableChangeSet chst) {
		m_chst = chst;
	}

	/** Returns the resulting change set */
	EncodableChangeSet getChangeSetEncodable() { return m_chst; }
}
