package com.telrebex.application.toolkit.ui.control;

/**
 * Soft keyboard button.
 */
public final class SoftKeyboardButton extends ButtonElement {
}
