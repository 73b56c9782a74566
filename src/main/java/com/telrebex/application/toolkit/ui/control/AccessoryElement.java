/*
 * Declares a button element subtype that adds no members of its own.
 */
package com.telrebex.application.toolkit.ui.control;

public class AccessoryElement extends ButtonElement
{
}
