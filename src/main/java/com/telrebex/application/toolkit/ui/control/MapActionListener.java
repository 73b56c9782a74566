package com.telrebex.application.toolkit.ui.control;

/**
 * This class is implemented by an application to receive events from map
 * controls on an activity.  
 */
public interface MapActionListener extends ControlActionListener
{
	/**
	 * <code>onEnterKey</code> is called when the user presses the Enter key
	 * while a map annotation is selected.
	 *
	 * @param control  <code>Control</code> that initiated this call.
	 * @param annotation  The <code>MapAnnotation</code> selected.
	 */
	public void onEnterKey(Control control, MapAnnotation annotation );
}
