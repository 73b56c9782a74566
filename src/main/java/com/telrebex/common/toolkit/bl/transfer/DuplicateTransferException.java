package com.telrebex.common.toolkit.bl.transfer;

/**
 * A <code>DuplicateTransferException</code> is an exception that indicates a
 * duplicate transfer was attempted.
 */
public class DuplicateTransferException extends TransferException {

    private final String m_source;

    /**
     * Creates a <code>DuplicateTransferException</code> with the given source.
     * 
     * @param source identifier of the attempted duplicate transfer
     */
    public DuplicateTransferException(String source) {
        // The implicit super call uses TransferException's default message id. The source is
        // stored as given, even if null.
        m_source = source;
    }

    /**
     * Returns the identifier of the duplicate transfer attempted.
     * 
     * @return the duplicate identifier as a String
     */
    public String getSource() {
        return m_source;
    }
}
