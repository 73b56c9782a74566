package com.telrebex.application.toolkit.ui.control;

/**
 * Hotspot elements are used to define clickable areas on top of an image.
 */
public class HotspotElement extends PositionableButtonElement {
}
