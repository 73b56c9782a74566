package com.telrebex.application.toolkit.ui.control;

/**
 * <code>MediaControlActionCallback</code> An internal interface implemented by <code>MediaControl</code>
 * that allows platform listener events to be redirected to the application.
 */

public interface MediaControlActionCallback extends ControlActionCallback
{
	/**
	 * MediaControl forwards each of these calls only to listeners implementing
	 * MediaControlActionListener. Other action listeners never see them.
	 */
	public void fireOnError( String errorMessage );
	
	public void fireOnLoaded( String url, int state );
	
	public void fireOnFinished( String url);
}
