package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.component.AnimationInfo;
import com.telrebex.application.toolkit.ui.platform.IInteractiveImageControl;

/**
 * The class InteractiveImageControl adds support for hotspots and animations
 * on images.
 * 
 * InteractiveImageControl implements InteractiveImageControlActionCallback.
 */
public class InteractiveImageControl extends ImageControl implements
		InteractiveImageControlActionCallback {
	/**
	 * True between startAnimating and stopAnimating. setAnimation refuses to run while it is set.
	 */
	private boolean m_isAnimating;

	/**
	 * Class constructor.
	 * 
	 * @param application The application object.
	 * @param name The name of the control.
	 */
	public InteractiveImageControl(UIApplication application, String name) {
		super(application, name);

		// Replaces the widget made by the ImageControl constructor, so all calls go to an
		// IInteractiveImageControl.
		m_widget =
				UIPlatform.getControlFactory().createInteractiveImageControl(
						this);
	}

	/**
	 * Set the animation. Must not be called while the animation is playing.
	 * 
	 * @param info The animation specification.
	 */
	public void setAnimation(AnimationInfo info) {
		// Throws an unchecked exception with no message instead of changing a running animation.
		if (m_isAnimating) {
			throw new RuntimeException();
		}

		getImageControl().setAnimation(info);
	}

	/**
	 * This method is used to set the image's reference position on an
	 * interactive image control for display.
	 * 
	 * @param x The X coordinate of the reference point on the image.
	 * @param y The Y coordinate of the reference point on the image.
	 */
	public void setAnimationPosition(int x, int y) {
		getImageControl().setAnimationPosition(x, y);
	}

	/**
	 * Start playing the animation.
	 */
	public void startAnimating() {
		// Set before the platform call. If startAnimating throws, the flag stays true and
		// setAnimation keeps refusing.
		m_isAnimating = true;
		getImageControl().startAnimating();
	}

	/**
	 * Stop playing the animation.
	 */
	public void stopAnimating() {
		getImageControl().stopAnimating();
		// Cleared only after the platform stop returns, so a failing stop leaves the control
		// marked as animating.
		m_isAnimating = false;
	}

	/**
	 * Add a hotspot to the interactive image control.
	 * 
	 * @param hotspotElement The hotspot element.
	 * @param tooltipElement The tooltip element.
	 */
	public void addHotspot(HotspotElement hotspotElement,
			TooltipElement tooltipElement) {
		getImageControl().addHotspot(hotspotElement, tooltipElement);
	}

	/**
	 * Add a hotspot to the interactive image control.
	 * 
	 * @param hotspotElement The hotspot element.
	 */
	public void addHotspot(HotspotElement hotspotElement) {
		getImageControl().addHotspot(hotspotElement);
	}

	/**
	 * Remove a hotspot from the interactive image control.
	 * 
	 * @param hotspotElement The hotspot element.
	 */
	public void removeHotspot(HotspotElement hotspotElement) {
		getImageControl().removeHotspot(hotspotElement);
	}

	/**
	 * This method is used to fire the "click" event on a hotspot artifact.
	 * This method calls the external action handler, which you can define by
	 * implementing the InteractiveImageControlActionListener's onHotspotClick
	 * method.
	 * 
	 * @param hotspotElement The hotspot artifact where the "click" event occurred.
	 */
	@Override
	public void fireOnHotspotClick(HotspotElement hotspotElement) {
		// Execute the "onClick" behavior of the hotspot.
		hotspotElement.playOnClick();

		// Notify the external listener.
		callOnHotspotClick(hotspotElement);
	}

	/**
	 * This method is used to call the external event handler (listener) when an onHotspotClick
	 * event occurs.
	 * 
	 * @param hotspotElement The hotspot artifact where the "click" event occurred.
	 */
	private void callOnHotspotClick(HotspotElement hotspotElement) {
		// Only listeners that implement InteractiveImageControlActionListener are notified, in the
		// order getActionListeners returns them. Others are skipped.
		for (ControlActionListener listener : getActionListeners()) {
			if (listener instanceof InteractiveImageControlActionListener) {
				((InteractiveImageControlActionListener) listener).onHotspotClick(this, hotspotElement);
			}
		}
	}

	/**
	 * Return the platform interactive image control.
	 * 
	 * @return The interactive image control.
	 */
	private IInteractiveImageControl getImageControl() {
		// This does not override the ImageControl method of the same name: private methods are not
		// overridden, so each class uses its own cast of the same widget.
		return (IInteractiveImageControl) m_widget;
	}
}
