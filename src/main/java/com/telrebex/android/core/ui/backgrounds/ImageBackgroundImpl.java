/*
 * Draws an image, aligned and optionally tiled, under a border. With a null image, only the border
 * drawable set by BackgroundImpl stays in place.
 */
package com.telrebex.android.core.ui.backgrounds;

import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.telrebex.android.core.ui.AlignmentUtils;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.BorderImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.platform.IImage;

public class ImageBackgroundImpl extends BackgroundImpl
{
    public ImageBackgroundImpl(final IImage image, final int horizontalAlignment, final int verticalAlignment, final int repeat, final BorderImpl border)
    {
        super(null, border);
        if (image != null)
        {
            final BitmapDrawable bitmapDrawable = new BitmapDrawable(AndroidClient.getInstance().getResources(), ((ImageImpl) image).getImage());

            // BitmapDrawable uses gravity to place the bitmap only while no tile mode is set. Once
            // either axis repeats, it fills its whole bounds.
            bitmapDrawable.setGravity(AlignmentUtils.getGravityForAlignment(horizontalAlignment, verticalAlignment));

            // repeat: 1 tiles horizontally, 2 vertically, 3 both
            if (repeat != REPEAT_NONE)
            {
                if (repeat == REPEAT_HORIZONTAL || repeat == REPEAT_BOTH)
                	bitmapDrawable.setTileModeX(Shader.TileMode.REPEAT);
                if (repeat == REPEAT_VERTICAL || repeat == REPEAT_BOTH)
                	bitmapDrawable.setTileModeY(Shader.TileMode.REPEAT);
            }

            // The bitmap is the bottom layer so the border draws over it. m_baseDrawable stays
            // null for this class.
            m_drawable = new LayerDrawable(new Drawable[] { bitmapDrawable, m_border.getDrawable() });
        }
    }
}
