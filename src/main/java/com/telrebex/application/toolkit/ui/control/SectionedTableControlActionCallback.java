package com.telrebex.application.toolkit.ui.control;

/**
 * Section control callback interface.
 */
public interface SectionedTableControlActionCallback extends ControlActionCallback {

	/**
	 * Method is processing selection event.
	 * @param sectionIndex - selected <CODE>int</CODE> section index.
	 */
	public void fireSelectionChange(int sectionIndex);
}
