/*
 * Starts the application from the launcher: the first instance registers itself with the
 * AndroidClient singleton as main activity, shows a centered splash image when the package has
 * one, and hands the application class to startApplication, while any later instance finishes at
 * once. The class comes from the constructor or, after recreation, from the saved state, and
 * onStop releases the splash bitmap.
 */
package com.telrebex.android.core.ui;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;

/**
 * Entry point for an application; AndroidManifest activity that kickstarts
 * the application.
 */
public class LauncherActivity extends Activity {
    /**
     * Reference to the splash screen.
     */
    private BitmapDrawable m_splashDrawable;
    /**
     * The main application class to launch.
     */
    private Class<?> m_appClass;

    /**
     * Instantiates a new Launcher Activity.
     * 
     * @param appClass          the application class to launch.
     */
    public LauncherActivity(Class<?> appClass) {
        m_appClass = appClass;
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title feature has to be requested before setContentView adds any content below.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        if (AndroidClient.getInstance().getMainActivity() == null) {
            AndroidClient.getInstance().setMainActivity(this);
            // load a splash image if we can.
            int id = getResources().getIdentifier("splashimage_android", "drawable", getApplicationContext().getPackageName());
            // getIdentifier returns 0 when no drawable of that name exists in the package, so the
            // splash is skipped.
            if (id > 0) {
                Bitmap splashImage = BitmapFactory.decodeResource(getResources(), id);
                m_splashDrawable = new BitmapDrawable(getResources(), splashImage);
                m_splashDrawable.setGravity(Gravity.CENTER);
                View contentView = new View(this);
                contentView.setBackgroundDrawable(m_splashDrawable);
                setContentView(contentView);
            }
            if (savedInstanceState != null) {
                // When the activity is recreated, the saved class replaces the one from the
                // constructor; onSaveInstanceState writes it under the same key.
                m_appClass = (Class<?>) savedInstanceState.getSerializable("appClass");
            }
            if (m_appClass == null) {
                throw new RuntimeException("Application class is null");
            }
            AndroidClient.getInstance().startApplication(m_appClass);
        } else {
            finish();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onStop()
     */
    @Override
    public void onStop() {
        super.onStop();
        // A blank view replaces the splash view first so no view still draws the bitmap recycled
        // below; nulling the field keeps recycle from running twice on a later stop.
        View contentView = new View(this);
        setContentView(contentView);
        if (m_splashDrawable != null) {
            m_splashDrawable.getBitmap().recycle();
            m_splashDrawable = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        outState.putSerializable("appClass", m_appClass);
    }
}
