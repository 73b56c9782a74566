package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.core.bl.ArrayImpl;

/**
 * This class implements a holder for a list of images.
 */
public class ImageList extends ArrayImpl {

    /**
     * Constructs a new, empty list.
     */

    public ImageList() {
        super();
    }

    /**
     * Constructs an list with the specified images.
     *
     * @param items
     */

    public ImageList(IImage[] items) {
        super(items);
    }

    /**
     * Gets the number of images in the list.
     *
     * @return the number of images in the list
     */
    public final int length() {
        return size();
    }

    /**
     * Returns an array of all images in the list.
     *
     * @return an array of all images in the list
     */
    public final IImage[] toArray() {
        // The IImage[] is sized to length(). The cast only succeeds if copyTo hands back an array
        // whose runtime type is IImage[]. A plain Object[] would throw ClassCastException here.
        return (IImage[])copyTo(new IImage[length()]);
    }

    /**
     * Returns true if the collection contains the specified image. The equals() method on
     * the image is used for the comparison.
     *
     * @param image the image to search for
     * @return true if the image is found in the collection
     */
    public final boolean containsItem(IImage image) {
        return contains(image);
    }

    /**
     * Returns the image at the specified location.
     *
     * @param index index of the image to return
     * @return the image at the specified location
     */
    public final IImage getItem(int index) {
        // Throws ClassCastException if the stored element is not an IImage. A null element comes
        // back as null.
        return (IImage)getElement(index);
    }

    /**
     * Returns the index of an image in the list. The search is done over a range specified
     * by the caller. If the item is not found, the value -1 is returned.
     *
     * @param item the item to search for
     * @param fromIndex the index to begin the search from
     * @param toIndex the index to end the search at
     * @return the index of the item in the list; otherwise -1
     */
    public final int findItem(IImage item, int fromIndex, int toIndex) {
        // The range bounds are passed straight through. This method does no clamping or validation
        // of its own.
        return indexOf(item, fromIndex, toIndex);
    }
}
