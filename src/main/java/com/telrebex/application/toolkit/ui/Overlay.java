/*
 * The base for objects painted over an area, built by the registered overlay factory.
 */
package com.telrebex.application.toolkit.ui;

import com.telrebex.application.toolkit.ui.platform.IGraphics;
import com.telrebex.application.toolkit.ui.platform.IImage;

public abstract class Overlay
{
  public static final int ALIGNMENT_X_LEFT = 0;
  public static final int ALIGNMENT_X_CENTER = 1;
  public static final int ALIGNMENT_X_RIGHT = 2;
  /**
   * The X and Y codes share their numbering. The value 3 means scale-to-fit on either axis.
   */
  public static final int ALIGNMENT_X_SCALE_TO_FIT = 3;

  public static final int ALIGNMENT_Y_TOP = 0;
  public static final int ALIGNMENT_Y_CENTER = 1;
  public static final int ALIGNMENT_Y_BOTTOM = 2;
  public static final int ALIGNMENT_Y_SCALE_TO_FIT = 3;

  /**
   * The offsets and sizes are floats, so an overlay may be placed on fractional coordinates.
   */
  public abstract void paint(IGraphics g, float offsetX, float offsetY, float width, float height);

  public static Overlay createOverlay(IImage image, int alignmentX, int alignmentY)
  {
    // Throws FactoryInitializationException if no overlay factory has been registered in
    // CoreClientUIRegistry.
    return CoreClientUIRegistry.getOverlayFactory().createOverlay(image, alignmentX, alignmentY);
  }
}
