/*
 * Lets the native widget report the index to keep.
 */
package com.telrebex.application.toolkit.ui.control;

public interface BreadcrumbsControlActionCallback extends ControlActionCallback{
	void fireBreadcrumbsChanged(int breadcrumbId);
}
