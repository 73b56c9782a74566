package com.telrebex.application.toolkit.ui.platform;

/**
 * Create with a parent before use. After dispose, isDisposed returns true and holders should drop
 * their references.
 */
public interface IWidget {

	/**
	 * creates the widget
	 * 
	 * @param parent
	 */
	public void create(IWidget parent);

	/**
	 * disposes the control, freeing system resources
	 * after this null the instances referencing this
	 * 
	 */
	public void dispose();

	/**
	 * returns true if widget was disposed, false if not	
	 * 
	 * @return
	 */
	public boolean isDisposed();

	/**
	 * repaints the control
	 * NOTE: should be used as the last option, as it may affect performance  
	 * 
	 */
	public void repaint();

}
