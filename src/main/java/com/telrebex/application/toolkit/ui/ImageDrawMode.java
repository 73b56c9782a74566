/*
 * Integer codes for how an image is drawn, from 0x00 to 0x04.
 */
package com.telrebex.application.toolkit.ui;

public class ImageDrawMode
{
    public static final int MODE_NORMAL         = 0x00;
    public static final int MODE_STRETCH        = 0x01;
    public static final int MODE_SCALE_TO_FILL  = 0x02;
    public static final int MODE_SCALE_TO_FIT   = 0x03;
    public static final int MODE_CENTER         = 0x04;
}
