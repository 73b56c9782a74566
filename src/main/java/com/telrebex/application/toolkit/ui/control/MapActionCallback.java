package com.telrebex.application.toolkit.ui.control;

/**
 * MapControl implements this and relays Enter on an annotation to MapActionListener instances.
 */
public interface MapActionCallback extends ControlActionCallback
{
	/**
	 * Called when the enter key is pressed on a map annotation.
	 *
	 * @param annotation  The selected <code>MapAnnotation</code>.
	 */
	public void fireEnterKeyDown( MapAnnotation annotation );
}
