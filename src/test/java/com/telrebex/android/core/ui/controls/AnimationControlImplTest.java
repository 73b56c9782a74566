/*
 * Checks AnimationControlImpl against a race between window focus and the queued start and stop of
 * an animation. A stop requested after a start must leave the frame animation stopped, even when
 * focus arrives between the two.
 */
package com.telrebex.android.core.ui.controls;

import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Looper;
import android.widget.ImageView;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.android.core.ui.UITestHost;
import com.telrebex.application.toolkit.ui.control.AnimationControl;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = UITestHost.class)
public class AnimationControlImplTest
{
    @Test
    public void anAnimationStoppedWhileTheWindowLacksFocusStaysStoppedWhenFocusComes()
    {
        AnimationControl animation = new AnimationControl(UITestHost.start(), "wait");
        // Two frames sharing one 4 by 4 bitmap are enough to build the animation. Their pixels are
        // never checked.
        Bitmap frame = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        animation.addImage(new ImageImpl(frame));
        animation.addImage(new ImageImpl(frame));
        animation.setDuration(200);
        ImageView view = (ImageView) ((AnimationControlImpl) animation.getControl()).getView();
        Robolectric.buildActivity(Activity.class).setup().get().setContentView(view);
        shadowOf(Looper.getMainLooper()).idle();
        // Fixes the precondition of the race: the view's window has no focus yet.
        assertFalse(view.hasWindowFocus());

        animation.startAnimating();
        animation.stopAnimating();
        // the start runs while the window lacks focus; focus reaches the view before the stop runs
        shadowOf(Looper.getMainLooper()).runOneTask();
        view.onWindowFocusChanged(true);
        shadowOf(Looper.getMainLooper()).idle();
        // The drawable is read only after every queued task has run, so this is the final state.
        assertFalse(((AnimationDrawable) view.getDrawable()).isRunning());
    }
}
