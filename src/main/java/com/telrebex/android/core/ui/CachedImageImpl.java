package com.telrebex.android.core.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.telrebex.android.core.ui.factories.UiFactory;

import java.lang.ref.WeakReference;

/**
 * Class wraps around Bitmap objects to maintain image cache. It uses WeakReference object to 
 * store references to Bitmaps. When memory runs low such a Bitmap can be reclaimed once it is no 
 * longer referenced (no hard reference) in application. If such case occurs upon recreation of image, it is read from file.
 *
 */
public class CachedImageImpl extends ImageImpl {
	/** Maintains weak reference to bitmap */
	private WeakReference<Bitmap> m_reference;
	/** File path to maintained Bitmap object */
	private String m_filePath;
	
	public CachedImageImpl(Bitmap image, String untranslatedFileName) {
		// The base gets no bitmap, so the only reference kept here is weak and the bitmap can be
		// reclaimed.
		super(null);
		
		m_reference = new WeakReference<Bitmap>(image);
		m_filePath = untranslatedFileName;
	}
	
	@Override
	public Bitmap getImage() {
		Bitmap image = m_reference.get();
		// Once reclaimed, the bitmap is decoded again from the file. The result is null if the
		// file cannot be read or decoded. The new weak reference lets later calls reuse it while
		// it stays reachable.
		if (image == null) {
			byte[] bytes = UiFactory.readBytesFromFile(m_filePath);
			if (bytes != null) {
				image = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
				if (image != null) {
					m_reference = new WeakReference<Bitmap>(image);
				}
			}
		}
		return image;
	}
	
}
