package com.telrebex.common.core.bl.transfer;

import com.telrebex.common.core.bl.transfer.userconnection.UserConnectionException;
import com.telrebex.common.toolkit.services.TransferError;

/**
 * Exception class for transfer requests.
 * 
 */
public class DataTransferException extends UserConnectionException {

	/**
	 * Constructor.
	 * 
	 * @param err
	 *            the transfer error
	 */
	public DataTransferException(TransferError err) {
		// The transfer error is passed to UserConnectionException unchanged.
		super(err);
	}
}
