/*
 * Wraps one named piece of encoded content owned by a VideoResources library, handing both to the
 * ContentDocument base and reading them back through typed accessors.
 */
package com.telrebex.application.toolkit.bl.video;

import com.telrebex.application.toolkit.bl.content.ContentDocument;

public class VideoResource extends ContentDocument
{
  public VideoResource
  (
    VideoResources    videoResources,
    String            resourceName,
    String            encodedContent
  )
  {
    super(videoResources, resourceName, encodedContent);

    return;
  }


  public String getResourceName()
  {
    return super.getContentName();
  }


  public VideoResources getVideoResources()
  {
    // The constructor only hands the base a VideoResources, so this cast relies on the base
    // returning that same library.
    return (VideoResources)super.getContentLibrary();
  }
}
