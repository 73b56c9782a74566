package com.telrebex.common.core.bl.comm;

import com.telrebex.common.toolkit.bl.comm.CMException;
import com.telrebex.common.toolkit.bl.log.WrapperLog;

/**
 * This thread handles sending the data of queued sessions.
 */
public class CMManagerSendThread extends CMManagerHelperThread {
	/**
	 * Create an instance.
	 *
	 * @param		log the log handler
	 * @param		nMaxCapacity the max # of elements allowed
	 */
	public CMManagerSendThread(WrapperLog log, int nMaxCapacity) {
		// The queue capacity equals the manager's max session count, and the busy session delay is
		// 100 ms.
		super(log, "send", nMaxCapacity, CMManagerImpl.DEFAULT_BUSY_SESSION_DELAY);
	}

	/**
	 * {@inheritDoc}
	 */
	// HelperThread

	@Override
	protected boolean process(Object listener) throws CMException, com.telrebex.common.toolkit.bl.InterruptedException {
		int nResult;
		CMSessionImpl sess = (CMSessionImpl)listener;

		// The result is logged first. The returned flag then tells the base thread whether the
		// session's send was consumed.
		nResult = sess.processSend();
		logResult(nResult, sess);

		return CMSessionImpl.isConsumedResult(nResult);
	}
}
