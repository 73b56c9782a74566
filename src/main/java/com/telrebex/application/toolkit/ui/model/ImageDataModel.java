/*
 * Value data model for an image, readable through HasImage and settable as an IImage.
 */
package com.telrebex.application.toolkit.ui.model;

import com.telrebex.application.toolkit.ui.HasImage;
import com.telrebex.application.toolkit.ui.platform.IImage;

public abstract interface ImageDataModel extends ValueDataModel, HasImage
{
  public abstract void setImage(IImage image);
}
