package com.telrebex.android.core.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IMemoryImage;

/**
 * Android implementation of the IMemoryImage interface.
 */
@SuppressWarnings("unused")
public class MemoryImageImpl extends ImageImpl implements IMemoryImage {
    /**
     * Underlying Canvas instance that we will paint into.
     */
    private Canvas m_canvas;

    /**
     * Constructs a new MemoryImageImpl with the given width and height.
     * 
     * @param width             the width of the image.
     * @param height            the height of the image.
     */
    public MemoryImageImpl(int width, int height) {
        // ARGB_8888 keeps an alpha channel, and the new bitmap starts fully transparent.
        this(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
    }

    /**
     * Constructs a new MemoryImage wrapping an existing Bitmap.
     * 
     * @param bitmap            the Bitmap to wrap.
     */
    public MemoryImageImpl(Bitmap bitmap) {
        super(bitmap);
        // Canvas requires a mutable bitmap; an immutable one throws here.
        m_canvas = new Canvas(bitmap);
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IMemoryImage#getGraphics()
     */
    @Override
    public IGraphics getGraphics() {
        // Each call builds a fresh GraphicsImpl, so color and line settings do not carry between
        // calls.
        return new GraphicsImpl(m_canvas);
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IMemoryImage#releaseGraphics()
     */
    @Override
    public void releaseGraphics() {
        // Graphics obtained after this have no canvas to draw into, so call getGraphics only
        // before releasing.
        m_canvas = null;
    }

}
