package com.telrebex.application.toolkit.ui.control;

/**
 * This class wraps a tooltip element.
 */
public class TooltipElement extends PositionableButtonElement {
}
