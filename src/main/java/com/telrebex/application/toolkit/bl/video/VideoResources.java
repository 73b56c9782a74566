/*
 * A content library identified by a library ID within a UI application; it adds nothing to its
 * ContentLibrary base.
 */
package com.telrebex.application.toolkit.bl.video;

import com.telrebex.application.toolkit.bl.content.ContentLibrary;
import com.telrebex.application.toolkit.ui.UIApplication;

public class VideoResources extends ContentLibrary
{
  public  VideoResources
  (
    UIApplication application,
    String        libraryID
  )
  {
    super(application, libraryID);

    return;
  }
}
