/*
 * Creates Overlay objects for IOverlayFactory by building a new OverlayImpl from the given image
 * and x, y position, keeping no state between calls.
 */
package com.telrebex.android.core.ui.factories;

import com.telrebex.android.core.ui.OverlayImpl;
import com.telrebex.application.toolkit.ui.Overlay;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IOverlayFactory;

public class OverlayFactory implements IOverlayFactory
{
    /**
     * {@inheritDoc}
     */
    @Override
    public Overlay createOverlay( IImage anImage, final int anX, final int anY )
    {
        return new OverlayImpl( anImage, anX, anY );
    }
}
