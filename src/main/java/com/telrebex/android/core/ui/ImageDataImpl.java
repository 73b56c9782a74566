package com.telrebex.android.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrebex.application.toolkit.ui.platform.IImageData;

import java.io.ByteArrayOutputStream;

/**
 * Android implementation of IImageData for direct loading of resources.
 */
public class ImageDataImpl implements IImageData {
    /**
     * Underlying immutable data.
     */
    private byte[] m_data;
    /**
     * Width of the image, in pixels.
     */
    private int m_width;
    /**
     * Height of the image, in pixels.
     */
    private int m_height;

    /**
     * Creates a new image based on raw data.
     * 
     * @param data          the raw image data.
     */
    public ImageDataImpl(byte[] data) {
        // The array is kept as given, not copied. A null array fails at m_data.length.
        m_data = data;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header for the size, without allocating pixels. If the bytes cannot be
        // decoded, both sizes come back as -1.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeByteArray(m_data, 0, m_data.length, options);

        m_width = options.outWidth;
        m_height = options.outHeight;
    }

    /**
     * Creates a new ImageData based on an existing image.
     * 
     * @param bitmap        the image source for this image data.
     */
    public ImageDataImpl(Bitmap bitmap) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Re-encodes as JPEG at quality 100, so any alpha channel is lost and the bytes differ
        // from the source's encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        m_data = stream.toByteArray();
        m_width = bitmap.getWidth();
        m_height = bitmap.getHeight();
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImageData#getBytes(int)
     */
    @Override
    public Object getBytes(int format) {
        // only format 8 is backed by the raw data
        if (format == 8) {
            // Only format 8 returns the bytes; every other format gives null.
            return m_data;
        }
        return null;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImageData#getWidth()
     */
    @Override
    public int getWidth() {
        return m_width;
    }

    /*
     * (non-Javadoc)
     * @see com.telrebex.application.toolkit.ui.platform.IImageData#getHeight()
     */
    @Override
    public int getHeight() {
        return m_height;
    }

}
