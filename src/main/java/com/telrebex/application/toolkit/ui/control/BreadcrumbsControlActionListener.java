/*
 * Notified after the trail is cut back to breadcrumbId.
 */
package com.telrebex.application.toolkit.ui.control;

public interface BreadcrumbsControlActionListener extends ControlActionListener {
	void onBreadcrumbsChange(BreadcrumbsControl sender, int breadcrumbId);
}
