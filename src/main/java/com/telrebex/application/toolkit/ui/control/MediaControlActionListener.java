package com.telrebex.application.toolkit.ui.control;

/**
 * MediaControl checks each registered action listener with instanceof, so only listeners
 * implementing this interface receive load, error and finish events. The url and state arguments
 * are passed through unchanged from the platform callback, not taken from the control's cached
 * URL.
 */
public interface MediaControlActionListener extends ControlActionListener
{
	/**
	 * <code>onFinished</code> called when the media content has reached the end of its content
	 *
	 * @param control  <code>Control</code> that initiated this call.
	 * @param url  URL of the media source
	 */
	public  void onFinished( MediaControl control, String url );
	
	/**
	 * <code>onLoaded</code> is called as the media content is loaded
	 *
	 * @param control  <code>Control</code> that initiated this call.
	 * @param url  URL of the media source
	 * @param state  State of the media source
	 * @see  MediaControl#MEDIA_CONTROL_LOAD_STATE_CONTINUED
	 * @see  MediaControl#MEDIA_CONTROL_LOAD_STATE_PLAYABLE
	 * @see  MediaControl#MEDIA_CONTROL_LOAD_STATE_STALLED
	 * @see  MediaControl#MEDIA_CONTROL_LOAD_STATE_UNKNOWN
	 */
	public  void onLoaded( MediaControl control, String url, int state );
	
	/**
	 * <code>onError</code> called if there is an error loading the media content 
	 *
	 * @param control  <code>Control</code> that initiated this call.
	 * @param errorMessage  <code>String</code> containing the error.
	 */
	public  void onError( MediaControl control, String errorMessage );
}
