/*
 * A background task that, when run, calls the table model's fillCache with the stored from and to
 * values, ignoring the run key.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.ui.platform.IBackgroundRunnable;

public class RichTableDataFetcher implements IBackgroundRunnable {

	private RichTableComponent m_model;
	private int m_from;
	private int m_to;

	public RichTableDataFetcher(RichTableComponent model, int from, int to) {
		m_model = model;
		m_from = from;
		m_to = to;
	}

	@Override
	public void run(Object key) {
		m_model.fillCache(m_from, m_to);
	}

}
