/*
 * Adds editing to ImageList: each method passes one change (append, remove, replace, insert or
 * clear) straight to the inherited array storage, so ImageList's read methods see it at once.
 */
package com.telrebex.application.toolkit.ui.collections;

import com.telrebex.application.toolkit.ui.platform.IImage;

/**
 * This class implements a holder for a list of images.
 */

public final class MutableImageList extends ImageList {


    public MutableImageList() {
        super();
    }


    public MutableImageList(IImage[] items) {
        super(items);
    }


    public final void addItem(IImage item) {
        super.add(item);
    }


    /**
     * Passes back the int from the inherited remove(Object) unchanged.
     */
    public final int removeItem(IImage item) {
        return super.remove(item);
    }


    public final void setItem(int index, IImage item) {
        super.setElement(index,item);
    }


    public final void insertItem(int index, IImage item) {
        super.insert(index,item);
    }


    public final void removeAllItems() {
        super.removeAll();
    }
}
