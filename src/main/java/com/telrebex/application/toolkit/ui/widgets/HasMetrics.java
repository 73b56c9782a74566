package com.telrebex.application.toolkit.ui.widgets;

import com.telrebex.application.toolkit.ui.platform.IFontMetrics;

/**
 * Implemented by classes that provide access to metrics.
 */
public interface HasMetrics
{
    /**
     * Retrieves the metrics of this widget or its parent.
     */
    public IFontMetrics getMetrics ();
}
