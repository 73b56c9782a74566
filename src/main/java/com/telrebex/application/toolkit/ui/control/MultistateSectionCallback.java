/*
 * Extends section callbacks with a report of a header's new state.
 */
package com.telrebex.application.toolkit.ui.control;

public interface MultistateSectionCallback extends SectionCallback  {
	void fireHeaderStateChanged(final int state);
}
