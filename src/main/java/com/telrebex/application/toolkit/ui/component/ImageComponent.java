/*
 * Shows an image filled from a row value. The string value is kept as is for getValue and is
 * turned into an IImage, either by loading a named resource or by decoding binary data. Setting
 * the image fires a VALUE model change event so views redraw.
 */
package com.telrebex.application.toolkit.ui.component;

import com.telrebex.application.toolkit.bl.images.ImageReference;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.model.DataModelCallback;
import com.telrebex.application.toolkit.ui.model.DataModelChangeEvent;
import com.telrebex.application.toolkit.ui.model.ImageDataModel;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.common.core.bl.vdsc.types.BinaryType;
import com.telrebex.common.toolkit.bl.datasource.DataAttribute;
import com.telrebex.common.toolkit.bl.log.LogConstants;

public class ImageComponent extends Component implements ImageDataModel, DataModelCallback
{
  private IImage m_image;
  private String m_imageValue;

  public ImageComponent(UIApplication app, String strName)
  {
    super(app, strName);
  }

  public String getValue()
  {
    return m_imageValue;
  }

  /**
   * A null value clears the stored string but keeps the previous image. The first attribute
   * decides the source only when both it and a row exist; otherwise the value is treated as
   * encoded binary data.
   */
  public void setValue(String value)
  {
    super.setValue(value);
    try
    {
      m_imageValue = value;
      if (value != null)
      {
        boolean getFromResources = false;
        String attributeName = getAttribute(0);
        if (attributeName != null && hasRow())
        {
          DataAttribute dataAttribute = getRow().getObjectMetaData().getAttribute(attributeName);
          if (dataAttribute != null)
          {
            // type id 257: the value names an image resource
            if (dataAttribute.getType().getTypeID() == 257)
              getFromResources = true;
          }
        }
  
        IImage image;
        if (getFromResources)
        {
          image = getApplication().createImageFromResource(value);
        }
        else
        {
          // The string is decoded as the binary type into raw bytes before the application builds
          // the image from them.
          byte[] imageBytes = (byte[])BinaryType.getInstance().decodeString(value);
          image = getApplication().createImageFromBytes(imageBytes);
        }
        setImage(image);
      }
    }
    catch (Exception e)
    {
      // A failure in lookup, decoding or image creation is logged without the exception, and the
      // old image stays in place.
      getLog().println(LogConstants.ERROR, "Error filling image component.");
    }
  }

  public void setImage(IImage image)
  {
    m_image = image;
    fireModelChangeEvent(DataModelChangeEvent.VALUE);
  }

  /**
   * Shows the image the reference yields and fires the same change event as the IImage overload.
   */
  public void setImage(ImageReference imageReference)
  {
    setImage(imageReference.getImage());
  }

  public IImage getImage()
  {
    return m_image;
  }
}
