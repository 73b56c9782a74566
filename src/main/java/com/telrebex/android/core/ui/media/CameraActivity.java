package com.telrebex.android.core.ui.media;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.ZoomControls;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.android.core.ui.Display;
import com.telrebex.android.core.ui.ImageDataImpl;
import com.telrebex.android.core.ui.ImageImpl;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.common.toolkit.platform.Platform;

import java.lang.reflect.Method;
import java.util.List;

/**
 * Activity for camera.
 */
public class CameraActivity extends Activity implements Camera.PictureCallback, Camera.ErrorCallback, Camera.AutoFocusCallback
{
    /**
     * The request code.
     */
    public static final int REQUEST_CODE = 912497702;
    
    /*
     * The number of times the auto focus is attempted.
     */
    int nAttempts = 0;
    
    /*
     * The top overlay view.
     */
    private View m_topOverlayView;
    
    /*
     * The bottom overlay view.
     */
    private View m_bottomOverlayView;
    
    /*
     * The main area overlay view.
     */
    private View m_mainAreaOverlayView;
    
    /*
     * The camera.
     */
    private Camera m_camera;
    
    /*
     * The root activity layout.
     */
    private FrameLayout m_layout;
    
    /*
     * The preview.
     */
    private Preview m_preview;
    
    /*
     * The camera controls.
     */
    private CameraControls m_controls;
    
    /*
     * The hardware button listener.
     */
    private HardwareBtnListener m_hardwareBtnListener;
    
    /*
     * The camera UI.
     */
    private CameraUI m_cameraUI;

    /**
     * The hardware camera key starts a capture and is reported as handled; takePicture ignores the
     * press while the shutter button is disabled, so repeated presses during one focus and capture
     * cycle do nothing.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        boolean result = false;
        
        if (keyCode == KeyEvent.KEYCODE_CAMERA)
        {
            takePicture();
            result = true;
        }
        else
        {
            result = super.onKeyDown(keyCode, event);
        }
        
        return result;
    }
    
    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event)
    {
        // Returning true marks camera-key long presses as handled, so they do not reach the
        // default key handling.
        if (keyCode == KeyEvent.KEYCODE_CAMERA)
        {
            return true;
        }
        
        return super.onKeyLongPress(keyCode, event);
    }
    
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        // The key release is consumed too, matching onKeyDown, which already acted on the press.
        if (keyCode == KeyEvent.KEYCODE_CAMERA)
        {
            return true;
        }
        
        return super.onKeyUp(keyCode, event);
    }
	
    @Override
	public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        // Must run before setContentView, because window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        
        // The bundle is non-null only for a restored instance (onSaveInstanceState always writes
        // into it). Such an instance finishes without building the layout, so m_controls,
        // m_preview and m_cameraUI stay null, and the later lifecycle methods check for that.
        if (savedInstanceState != null)
        {
            finish();
        }
        else
        {
            // Binds this activity to the application's camera UI object, which supplies every
            // overlay, sizing, quality and orientation setting read below and receives the capture
            // events.
            m_cameraUI = ((ApplicationUI)AndroidClient.getInstance().getApplication().getUI()).getCameraUI();
            m_cameraUI.setActivity(this);
            
            int orientation = m_cameraUI.getSupportedCameraOrientations();
            
            // A negative value means no camera-specific orientation is set, so the application's
            // orientation for accelerometer-driven changes is used instead.
            if (orientation < 0)
            {
                orientation = ((ApplicationUI)AndroidClient.getInstance().getApplication().getUI()).getSupportedOrientation(ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ACCELEROMETER);
            }
            
            setRequestedOrientation(Display.getActivityScreenOrientation(orientation, orientation));
            
            m_layout = new FrameLayout(this);
            m_controls = new CameraControls(this);
            m_preview = new Preview(this);
                                    
            // A FrameLayout draws its children in insertion order, so the preview sits at the
            // back, the control bar above it and the overlays added next on top of both.
            m_layout.addView(m_preview, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.FILL));
            m_layout.addView(m_controls, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL));
            
            // GONE also tells setBottomOverlayView not to reserve room for the bar.
            if (!m_cameraUI.getShowsCameraControls())
            {
                m_controls.setVisibility(View.GONE);
            }
            
            if (m_cameraUI.getTopOverlayPanel() != null)
            {
                setTopOverlayView(m_cameraUI.getTopOverlayPanel().getView());
            }
            
            if (m_cameraUI.getBottomOverlayPanel() != null)
            {
                // Runs before the first layout pass, when m_controls.getHeight() still returns 0.
                setBottomOverlayView(m_cameraUI.getBottomOverlayPanel().getView());
            }
            
            if (m_cameraUI.getMainAreaOverlayPanel() != null)
            {
                setMainAreaOverlayView(m_cameraUI.getMainAreaOverlayPanel().getView());
            }
            
            setContentView(m_layout);
        }
        
        // Reached for restored instances too; the receiver registered here is then released in
        // onDestroy. The null check keeps onStart from registering a second receiver.
        if (m_hardwareBtnListener == null)
        {
            m_hardwareBtnListener = new HardwareBtnListener();
            registerReceiver(m_hardwareBtnListener, new IntentFilter("android.intent.action.CAMERA_BUTTON"));
        }
	}
	
    @Override
    public void onStart()
    {
        super.onStart();
        
        // m_cameraUI is null only in a restored instance that is finishing, so activation and
        // receiver registration are skipped there.
        if (m_cameraUI != null)
        {
            m_cameraUI.callOnActivate();
            
            if (m_hardwareBtnListener == null)
            {
                m_hardwareBtnListener = new HardwareBtnListener();
                registerReceiver(m_hardwareBtnListener, new IntentFilter("android.intent.action.CAMERA_BUTTON"));
            }
        }
    }
    
    @Override
    public void onStop()
    {
    	if (m_controls != null)
    	{
    		// Disabling before the activity is hidden stops a capture or parameter change from
    		// starting; surfaceCreated enables the controls again once a camera is set up.
    		m_controls.enableControls(false);
    	}
    	super.onStop();
    	
    	if (m_cameraUI != null)
        {
            // Paired with callOnActivate in onStart; the receiver is dropped while stopped and
            // registered again by onStart.
            m_cameraUI.callOnDeactivate();
            
            if (m_hardwareBtnListener != null)
            {
                unregisterReceiver(m_hardwareBtnListener);
                m_hardwareBtnListener = null;
            }
        }
    }
	
	@Override
	public void onDestroy()
	{
		// The controls and preview are not created when the activity is restored from a saved state.
		if (m_controls != null)
		{
			m_controls.enableControls(false);
		}
		if (m_preview != null)
		{
			m_preview.destroyDrawingCache();
		}
		
		if (m_cameraUI != null)
        {
            // Runs both after a picture, since onPictureTaken finishes the activity, and when the
            // screen is dismissed any other way.
            m_cameraUI.callOnClose();
        }
		
		// Covers the restored instance, where onStop skipped unregistering because m_cameraUI is
		// null; clearing the field prevents a second unregister.
		if (m_hardwareBtnListener != null)
		{
			unregisterReceiver(m_hardwareBtnListener);
			m_hardwareBtnListener = null;
		}
		
		super.onDestroy();
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState)
    {
	    // The flag's value is never read; only the bundle being non-null matters, because onCreate
	    // finishes whenever it gets one. No view state is stored here.
	    outState.putBoolean("wasKilled", true);
    }
	
	/**
	 * Shows/hides the controls.
	 * @param show	True to show, anything else to hide.
	 */
	public void setShowsCameraControls(boolean show)
	{
		// Valid only after onCreate has built m_controls.
		m_controls.setVisibility(show ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Sets the main area overlay panel.
	 * @param view	The panel.
	 */
	public void setMainAreaOverlayView(View view)
	{
	    // Removing the old view keeps a single main-area overlay in the layout; passing the
	    // current view again, as onConfigurationChanged does, removes it and adds it back with
	    // newly computed margins.
	    if (m_mainAreaOverlayView != null)
        {
            m_layout.removeView(m_mainAreaOverlayView);
        }
	    
        m_mainAreaOverlayView = view;
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.LEFT);
        // The computed size only sets the margins, which center the box: with a 480x800 display,
        // width type 2 with 80 and height type 1 with 300 give 384x300, so the left margin is
        // (480-384)/2 = 48 and the top margin is (800-300)/2 = 250.
        int width = resolveSizing(m_cameraUI.m_mainAreaWidthType, m_cameraUI.m_mainAreaWidth, Display.getWidth()),
            height = resolveSizing(m_cameraUI.m_mainAreaHeightType, m_cameraUI.m_mainAreaHeight, Display.getHeight());
        
        params.setMargins((Display.getWidth() - width) / 2, (Display.getHeight() - height) / 2, 0, 0);
        m_layout.addView(view, params);
	}
	
	/**
	 * Sets the top overlay panel.
	 * @param view	The panel.
	 */
	public void setTopOverlayView(View view)
	{
		// Replaces any earlier top overlay; the new one is pinned full width to the top edge.
		if (m_topOverlayView != null)
		{
			m_layout.removeView(m_topOverlayView);
		}
		
		m_topOverlayView = view;
		m_layout.addView(view, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.FILL_HORIZONTAL));
	}
	
	/**
	 * Sets the bottom overlay panel.
	 * @param view	The panel.
	 */
	public void setBottomOverlayView(View view)
	{
	    if (m_bottomOverlayView != null)
        {
            m_layout.removeView(m_bottomOverlayView);
        }
        
        m_bottomOverlayView = view;
        
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.FILL_HORIZONTAL);
        
        // The margin lifts the overlay above the visible control bar, using the bar's height at
        // the time of this call; it is not recomputed if the bar is later shown, hidden or
        // resized.
        if (m_controls.getVisibility() != View.GONE)
        {
            params.bottomMargin = m_controls.getHeight();
        }
        
        m_layout.addView(view, params);
	}
	
	@Override
	public void onAutoFocus(boolean success, Camera camera)
	{
		// surfaceDestroyed may have released the camera while focus was pending.
		if (m_camera != null)
		{
			// nAttempts counts focus failures across presses. A failure at 0 sets it to 1 and a
			// failure at 1 sets it to 2; on the next press the count of 2 passes the check, so the
			// picture is taken whatever the focus result. A capture resets the count.
			if (success || nAttempts > 1)
			{
			    nAttempts = 0;
			    // The controls stay disabled after a capture; onPictureTaken finishes the
			    // activity.
			    m_camera.takePicture(null, null, this);
			}
			else
			{
			    // A failed focus does not retry on its own: it cancels focus, restarts the
			    // preview, counts the failure and enables the controls so the user can press
			    // again.
			    m_camera.cancelAutoFocus();
			    m_camera.stopPreview();
			    m_camera.startPreview();
			    nAttempts++;
				m_controls.enableControls(true);
			}
		}
	}
	
	/**
	 * Takes a picture.
	 */
	public void takePicture()
	{
		// The shutter button's enabled state serves as the busy flag. It is false until
		// surfaceCreated enables it, from a press until a focus failure, and for good once a
		// capture starts. m_camera is checked first, so m_controls is not read when no camera is
		// open, as in a restored instance.
		if (m_camera != null && m_controls.m_takePictureButton.isEnabled())
		{
			m_controls.enableControls(false);
			m_camera.autoFocus(this);
		}
	}
	
	/**
	 * Sets the JPEG quality of the camera.
	 * @param value	The quality.
	 */
	public void setQuality(int value)
	{
		if (m_camera != null)
		{
			// Reads the whole parameter set, changes one value and writes the set back; nothing
			// happens when no camera is open.
			Camera.Parameters params = m_camera.getParameters();
			params.setJpegQuality(value);
			m_camera.setParameters(params);
		}
	}
	
	/**
	 * Refresh the UI.
	 */
	public void refresh()
	{
		// requestLayout applies changed layout params, such as new overlay margins; invalidate
		// makes the layout redraw.
		m_layout.requestLayout();
        m_layout.invalidate();
	}
	
	/*
	 * We've hit an error.
	 */
	@Override
    public void onError(int errorType, Camera camera)
    {
        // The camera error code reaches the UI object as the text "error " followed by the code;
        // the activity keeps running.
        m_cameraUI.fireError("error " + errorType);
    }
	
	/*
	 * We took a picture.
	 */
	@Override
    public void onPictureTaken(byte[] data, Camera camera)
    {
		// The capture is announced before decoding starts. Dropping the receiver keeps further
		// camera-button broadcasts away from a screen that is about to finish.
		m_cameraUI.fireImageCaptured();
		
	    if (m_hardwareBtnListener != null)
		{
            unregisterReceiver(m_hardwareBtnListener);
            m_hardwareBtnListener = null;
		}
	    
        try
        {
            ImageDataImpl imageData = new ImageDataImpl(data);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            // The target size for the smaller side is the smaller thumbnail scale value when both
            // are set, otherwise the display's shorter side.
            int scaleDownSize = (m_cameraUI.m_scaleWidthThumbnail > 0 && m_cameraUI.m_scaleHeightThumbnail > 0 ? Math.min(m_cameraUI.m_scaleWidthThumbnail, m_cameraUI.m_scaleHeightThumbnail) : Math.min(Display.getWidth(), Display.getHeight()));
            
            // The pixel cap is one display's worth, for example 480*800 = 384000.
            opt.inSampleSize = computeSampleSize(imageData.getWidth(), imageData.getHeight(), scaleDownSize, Display.getWidth() * Display.getHeight());
            
            Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length, opt);
            ImageImpl image = new ImageImpl(bitmap);
            
            m_cameraUI.firePictureTaken(imageData, image);
        }
        catch (Throwable t)
        {
        	Platform.printStackTrace(t, true);
        	m_cameraUI.fireError("Error decoding picture data");
        }
        finally
        {
            // Runs on success and on failure alike, so each screen instance delivers at most one
            // picture.
            finish();
        }
    }
	
	/*
	 * Helper method to compute a sample size. 
	 */
    private static int computeSampleSize(int width, int height, int scaleDownSize, int maxNumOfPixels)
    {
        // Rounds the estimate up to a power of two while it is 8 or less, and above 8 up to a
        // multiple of 8: 0 or 1 gives 1, 3 gives 4, 5 gives 8, 9 and 12 give 16, 17 gives 24.
        int initialSize = computeInitialSampleSize(width, height, scaleDownSize, maxNumOfPixels);
        int size = 1;
        
        if (initialSize <= 8)
        {
            while (size < initialSize)
            {
                size <<= 1;
            }
        }
        else
        {
            size = ((initialSize + 7) / 8) * 8;
        }

        return size;
    }
    
    /*
     * Helper method to compute the initial sample size.
     */
    private static int computeInitialSampleSize(int width, int height, int scaleDownSize, int maxNumOfPixels)
    {
        // The integer division runs before the square root. Example: 2592*1944 = 5038848 over a
        // 384000 cap gives 13, whose square root 3.6 rounds up to 4.
        int lowerBound = (int) Math.ceil(Math.sqrt(width * height / maxNumOfPixels));
        // Also integer division: with a target of 480, 2592/480 = 5 and 1944/480 = 4, so the bound
        // is 4.
        int upperBound = (int) Math.min(Math.floor(width / scaleDownSize), Math.floor(height / scaleDownSize));

        // The larger factor, which means the stronger reduction, wins; in the example both are 4,
        // so the decoded bitmap is 648x486.
        return (upperBound >= lowerBound ? upperBound : lowerBound);
    }
	
	@Override
	public void onConfigurationChanged(Configuration config)
	{
	    super.onConfigurationChanged(config);
	    
	    if (m_camera != null)
	    {
	    	// Controls are disabled and the preview is stopped while the new orientation is pushed
	    	// to the camera, then both are restored.
	    	m_controls.enableControls(false);
	    	
	    	m_camera.stopPreview();
	    	
	    	int degrees = getDisplayRotation();
	    	
	    	if (degrees < 0)
			{
    			// Used when the display rotation cannot be read: portrait gives 0, any other
    			// orientation gives 90.
    			degrees = (config.orientation == Configuration.ORIENTATION_PORTRAIT ? 0 : 90);
			}
	    	
	    	setCameraOrientation(degrees);
	    	
	    	m_camera.startPreview();
	    	
	    	m_controls.enableControls(true);
	    }
	    
	    if (m_mainAreaOverlayView != null)
	    {
	        // Re-adds the overlay with margins computed from the new display dimensions, then
	        // forces a layout so they take effect.
	        setMainAreaOverlayView(m_mainAreaOverlayView);
	        refresh();
	    }
	}
	
	/*
     * Returns the rotation of the default display.
     */
    private int getDisplayRotation()
    {
        int result = -1;
        android.view.Display display = getWindowManager().getDefaultDisplay();
        
        try
        {
            // Looked up by reflection; a missing method, a failed call or a value outside 0 to 3
            // leaves the result at -1, and callers treat -1 as unknown.
            Method method = display.getClass().getDeclaredMethod("getRotation");
            
            switch ((Integer)method.invoke(display))
            {
                case 0:
                    result = 0;
                    break;
                    
                case 1:
                    result = 90;
                    break;
                    
                case 2:
                    result = 180;
                    break;
                    
                case 3:
                    result = 270;
                    break;
            }
        }
        catch (Exception e)
        {
        }
        
        return result;
    }
    
    /*
     * Sets the camera orientation given the rotation degree.
     */
	private void setCameraOrientation(int degrees)
	{
	    if (m_camera != null)
	    {
	    	m_controls.enableControls(false);
	    	
	    	// If degrees is negative, we could not get the display rotation manually.
	    	if (degrees < 0)
	    	{
	    		// getOrientation returns a quarter-turn index, so multiplying by 90 gives degrees.
	    		degrees = getWindowManager().getDefaultDisplay().getOrientation() * 90;
	    	}
	    	
	    	// The display angle becomes the camera angle as 90 minus that angle, wrapped into 0 to
	    	// 359: 0 gives 90, 90 gives 0, 180 gives 270 and 270 gives 180.
	    	degrees = (90 - degrees + 360) % 360;
	    	
            try
            {
                // Any failure of this reflective call is ignored and leaves the preview
                // orientation as it was; the picture rotation below is still applied.
                Method method = m_camera.getClass().getDeclaredMethod("setDisplayOrientation", int.class);
                method.invoke(m_camera, degrees);
            }
            catch (Exception e)
            {
            }
            
	        Camera.Parameters params = m_camera.getParameters();
	        // Sets the rotation the camera applies to captured pictures, so a saved shot follows
	        // the same orientation as the preview.
	        params.setRotation(degrees);
	        m_camera.setParameters(params);
	        m_controls.enableControls(true);
	    }
	}
	
	/*
     * Helper method to resolve an absolute (1) or relative (2, percent of the screen) size.  
     */
    private static int resolveSizing(int type, int sizing, int screenDim)
    {
        // Any type other than 1 or 2 resolves to 0, which makes onDraw skip the outline.
        // Percentages use integer math: 33 percent of 1000 gives 330.
        int value = 0;
        
        switch (type)
        {
            case 1:
                value = sizing;
                break;
                
            case 2:
                value = screenDim * sizing / 100;
                break;
        }
        
        return value;
    }
	
	/**
	 * Closes the camera activity.
	 */
	public void close()
	{
		// Lets the UI object dismiss the screen; onDestroy then reports callOnClose.
		finish();
	}
	
	/*
	 * Hardware button for camera.
	 */
	private class HardwareBtnListener extends BroadcastReceiver
	{
        @Override
        public void onReceive(Context context, Intent intent)
        {
            // For an ordered broadcast this stops lower-priority receivers from also handling the
            // button; the press then goes through the same busy check as the other triggers.
            abortBroadcast();
            takePicture();
        }
    }
	
	/*
	 * Camera controls.
	 */
	private class CameraControls extends LinearLayout implements AdapterView.OnItemSelectedListener, View.OnClickListener
	{
	    /*
	     * The take picture button.
	     */
		private ImageButton m_takePictureButton;
		
		/*
		 * The flash spinner.
		 */
		private Spinner m_flashSpinner;
		
		/*
		 * The focus spinner.
		 */
		private Spinner m_focusSpinner;
		
		/*
		 * The zoom controls.
		 */
		private ZoomControls m_zoomControls;
		
		/*
		 * The current zoom state.
		 */
		private int m_zoomCurrent = 0;
		
		/*
         * The maximum zoom state.
         */
		private int m_zoomMax = 0;
		
		/**
		 * Creates a control panel.
		 * @param context	The context.
		 */
		public CameraControls(Context context)
		{
			super(context);
			
			// Lays out the shutter button on the left and a column on its right, with the flash
			// and focus spinners above the zoom controls.
			setOrientation(LinearLayout.HORIZONTAL);
			
			m_takePictureButton = new ImageButton(context);
			m_flashSpinner = new Spinner(context);
			m_focusSpinner = new Spinner(context);
			m_zoomControls = new ZoomControls(context);
			
			m_takePictureButton.setImageResource(android.R.drawable.ic_menu_camera);
			m_takePictureButton.setOnClickListener(this);
			m_flashSpinner.setOnItemSelectedListener(this);
			m_focusSpinner.setOnItemSelectedListener(this);
			m_flashSpinner.setPrompt("Flash Mode");
			m_focusSpinner.setPrompt("Focus Mode");
			
			m_zoomControls.setOnZoomInClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					zoom(true);
				}
			});
			
			m_zoomControls.setOnZoomOutClickListener(new OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                	zoom(false);
                }
            });
			
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// The chained assignment sets all four margins to 10.
			params.bottomMargin = params.topMargin = params.rightMargin = params.leftMargin = 10;
			addView(m_takePictureButton, params);
			
			LinearLayout vPanel = new LinearLayout(context);
			vPanel.setOrientation(LinearLayout.VERTICAL);
			
			LinearLayout hPanel = new LinearLayout(context);
			hPanel.setOrientation(LinearLayout.HORIZONTAL);
			
			LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params2.topMargin = params2.rightMargin = params2.leftMargin = 10;
			params2.bottomMargin = 2;
			hPanel.addView(m_flashSpinner, params2);
			hPanel.addView(m_focusSpinner, params2);
		    vPanel.addView(hPanel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		    
		    params2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		    params2.bottomMargin = 10;
		    params2.rightMargin = 10;
		    params2.leftMargin = 10;
		    params2.topMargin = 2;
		    vPanel.addView(m_zoomControls, params2);
			addView(vPanel, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	        
			// Starts disabled; surfaceCreated enables the controls only after the camera has an
			// orientation and a preview display.
			enableControls(false);
		}
		
		/*
		 * Enables/disables controls.
		 */
		void enableControls(boolean enabled)
		{
			// takePicture reads the shutter button's state as its busy flag, so this call also
			// decides whether a new capture may start.
			m_takePictureButton.setEnabled(enabled);
			m_flashSpinner.setEnabled(enabled);
			m_focusSpinner.setEnabled(enabled);
			m_zoomControls.setEnabled(enabled);
		}
		
		@Override
		public void onClick(View v)
		{
	    	takePicture();
		}
		
		/*
		 * Updates the control panel.
		 */
		private void updateControls(Camera.Parameters params)
		{
			// Each spinner lists the modes the camera reports; a null list hides that spinner.
			updateSpinner(m_flashSpinner, params.getSupportedFlashModes(), params.getFlashMode());
		    updateSpinner(m_focusSpinner, params.getSupportedFocusModes(), params.getFocusMode());
			
		    try
	        {
	            // Zoom support is checked by reflection. When it is supported, the zoom buttons
	            // are enabled according to the current level within 0 to max; when it is not, or
	            // any step fails, the zoom controls are hidden and both counters stay 0.
	            Method isZoomSupported = params.getClass().getDeclaredMethod("isZoomSupported");
	            if (((Boolean)isZoomSupported.invoke(params)).booleanValue())
	            {
                    Method method = params.getClass().getDeclaredMethod("getMaxZoom");
                    m_zoomMax = ((Integer)method.invoke(params)).intValue();
                    
                    method = params.getClass().getDeclaredMethod("getZoom");
                    m_zoomCurrent = ((Integer)method.invoke(params)).intValue();
                    
                    m_zoomControls.setIsZoomInEnabled(m_zoomCurrent < m_zoomMax);
                    m_zoomControls.setIsZoomOutEnabled(m_zoomCurrent > 0);
	            }
	            else
	            {
	                m_zoomControls.setVisibility(View.GONE);
	            }
	        }
	        catch (Exception e)
	        {
	            m_zoomControls.setVisibility(View.GONE);
	        }
		}
		
		/*
		 * Updates a spinner.
		 */
		private void updateSpinner(Spinner spinner, List<String> values, String selected)
	    {
	        if (values != null)
	        {
	            ArrayAdapter<String> adapter = new ArrayAdapter<String>(spinner.getContext(), android.R.layout.simple_spinner_item, values);
	            adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
	            
	            spinner.setAdapter(adapter);
	            
	            // indexOf gives -1 when the current mode is null or not in the list, and the
	            // adapter's default selection is kept then.
	            int index = values.indexOf(selected);
	            
	            if (index >= 0)
	            {
	                spinner.setSelection(index);
	            }
	        }
	        else 
	        {
	            spinner.setVisibility(View.GONE);
	        }
	    }
		
		/*
		 * Sets the camera properties, when a flash or focus mode has been selected.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
		{
	    	if (m_camera != null)
	    	{
	    		// Only the mode of the spinner that fired is changed; the rest of the parameter
	    		// set is written back as read.
	    		Camera.Parameters params = m_camera.getParameters();
	    		
	    		String value = (String)parent.getAdapter().getItem(position);
	    		
	    		if (parent == m_flashSpinner)
				{
	    			params.setFlashMode(value);
				}
	    		else if (parent == m_focusSpinner)
	    		{
	    			params.setFocusMode(value);
	    		}
	    		
	    		m_camera.setParameters(params);
	    	}
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> parent)
		{
		}
		
		/*
		 * Zooms in or out by a fifth of the maximum zoom.
		 */
		private void zoom(boolean zoomIn)
        {
            if (m_camera != null)
            {
                // The step is a fifth of the maximum, rounded down, and the result is clamped to 0
                // to max. With a maximum of 30 the step is 6: zooming in from 27 gives 33, clamped
                // to 30, and zooming out from 4 gives -2, clamped to 0. With a maximum below 5 the
                // step is 0.
                int inc = m_zoomMax / 5;
                
                if (zoomIn)
                {
                    inc += m_zoomCurrent;
                }
                else
                {
                    inc = m_zoomCurrent - inc;
                }
                
                if (inc > m_zoomMax)
                {
                    inc = m_zoomMax;
                }
                
                m_zoomCurrent = (inc < 0 ? 0 : inc);
                // Zooming in is enabled only below the maximum and zooming out only above 0.
                m_zoomControls.setIsZoomInEnabled(m_zoomCurrent < m_zoomMax);
                m_zoomControls.setIsZoomOutEnabled(m_zoomCurrent > 0);
                setCameraZoom(m_zoomCurrent);
            }
        }
		
		private void setCameraZoom(int value)
        {
            if (m_camera != null)
            {
                try
                {
                    Camera.Parameters params = m_camera.getParameters();
                    // setZoom is reached by reflection; any failure is ignored.
                    Method method = params.getClass().getDeclaredMethod("setZoom", int.class);
                    method.invoke(params, value);
                    m_camera.setParameters(params);
                }
                catch (Exception e)
                {
                }
            }
        }
	}
	
	/*
	 * The preview component for camera.
	 */
	private class Preview extends SurfaceView implements SurfaceHolder.Callback
	{
	    private SurfaceHolder m_holder;
	    
	    private Paint m_paint;
	    
	    /**
	     * Creates a preview component for the camera activity.
	     * @param context	The context.
	     */
	    Preview(Context context)
		{
	        super(context);
	      
	        m_holder = getHolder();
	        // The surface callbacks below open, configure and release the camera, so the camera's
	        // lifetime follows the preview surface.
	        m_holder.addCallback(this);
	        m_holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
	    }

	    public void surfaceCreated(SurfaceHolder holder)
	    {
	        // A SurfaceView skips onDraw by default; clearing this flag lets the main-area outline
	        // be drawn.
	        setWillNotDraw(false);
	    	
	    	// The Surface has been created, acquire the camera and tell it where to draw.
	    	try
	        {
	            // If opening fails, the activity finishes without a camera.
	            m_camera = Camera.open();
	        }
	        catch (Throwable t)
	        {
                try
                {
                    m_camera.release();
                }
                catch (Throwable t2) {
                }
                
	            m_camera = null;
	            finish();
	            return;
	        }
	        
	    	try
	        {
	        	// The display rotation is the default; the UI object's camera orientation
	        	// overrides it when it matches one of these values. If the rotation could not be
	        	// read, it stays -1, and setCameraOrientation then works it out itself.
	        	int degrees = getDisplayRotation();
	    		int orientation = m_cameraUI.getSupportedCameraOrientations();
	    		
	    		if (orientation == ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_LANDSCAPE || orientation == ApplicationDevice.SCREEN_ORIENTATION_90_DEGREES)
				{
	    			degrees = 90;
				}
	    		else if (orientation == ApplicationDevice.SCREEN_ORIENTATION_270_DEGREES)
	    		{
	    			degrees = 270;
	    		}
	    		else if (orientation == ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_PORTRAIT || orientation == ApplicationDevice.SCREEN_ORIENTATION_0_DEGREES)
	    		{
	    			degrees = 0;
	    		}
	    		else if (orientation == ApplicationDevice.SCREEN_ORIENTATION_180_DEGREES)
	    		{
	    			degrees = 180;
	    		}
	    		
	        	// Orientation comes first, then the preview display. The controls are enabled only
	        	// after both succeed, and the preview itself starts in surfaceChanged once the
	        	// size is known.
	        	setCameraOrientation(degrees);
	            m_camera.setPreviewDisplay(holder);
	            m_controls.enableControls(true);
	        }
	        catch (Throwable t)
	        {
	            try
                {
                    // Any setup failure releases the camera and finishes the activity.
                    m_camera.release();
                }
                catch (Throwable t2) {
                }
                
                m_camera = null;
                finish();
	        }
	    }

	    public void surfaceDestroyed(SurfaceHolder holder)
	    {
	    	// Surface will be destroyed when we return, so stop the preview and release the camera.
	        if (m_camera != null)
	        {
	        	// Clearing m_camera makes the later focus, key, zoom and parameter paths do
	        	// nothing.
	        	m_camera.stopPreview();
	            m_camera.release();
	            m_camera = null;
	        }
	    }
	    
	    private Size getOptimalSize(List<Size> sizes, int w, int h)
	    {
	        final double ASPECT_TOLERANCE = 0.05;
	        // Picks a size in two passes. The first pass keeps sizes within 0.05 of the target
	        // width-to-height ratio and takes the one whose height is closest to h. Example: for
	        // 800x480 (ratio 1.667), 640x480 (1.333) and 720x480 (1.5) are skipped and 800x480 is
	        // chosen. A null or empty list gives null.
	        double targetRatio = (double)w / h;
	        
	        if (sizes == null)
	        {
                return null;
	        }

	        Size optimalSize = null;
	        double minDiff = Double.MAX_VALUE;
	        int targetHeight = h;

	        // Try to find a size that matches the aspect ratio and size.
	        for (Size size : sizes)
	        {
	            double ratio = (double)size.width / size.height;
	            
	            if (Math.abs(ratio - targetRatio) > ASPECT_TOLERANCE)
	            {
                    continue;
	            }
	            
	            // The strict comparison keeps the earlier entry when two heights are equally
	            // close.
	            if (Math.abs(size.height - targetHeight) < minDiff)
	            {
                    optimalSize = size;
                    minDiff = Math.abs(size.height - targetHeight);
	            }
	        }

	        // Cannot find one that matches the aspect ratio, ignore the requirement.
	        if (optimalSize == null)
	        {
	        	// Reached only when no size is within the ratio tolerance; it picks the closest
	        	// height regardless of shape.
	        	minDiff = Double.MAX_VALUE;
	        	
	            for (Size size : sizes)
	            {
                    if (Math.abs(size.height - targetHeight) < minDiff)
	                {
                        optimalSize = size;
                        minDiff = Math.abs(size.height - targetHeight);
                    }
                }
	        }
	            
	        return optimalSize;
	    }
	    
	    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
	    {
	    	// Now that the size is known, set up the camera parameters and begin the preview.
	    	try
	        {
	        	Camera.Parameters params = m_camera.getParameters();
	        	
	            // If no size can be chosen, the null result is dereferenced, and the catch below
	            // finishes the activity.
	            Size optimalSize1 = getOptimalSize(params.getSupportedPreviewSizes(), w, h);
	            params.setPreviewSize(optimalSize1.width, optimalSize1.height);
	            
	            // The picture size is changed only when both scale dimensions are set; otherwise
	            // the camera's current picture size is kept.
	            if (m_cameraUI.m_scaleWidth > 0 && m_cameraUI.m_scaleHeight > 0)
                {
	                Size optimalSize2 = getOptimalSize(params.getSupportedPictureSizes(), m_cameraUI.m_scaleWidth, m_cameraUI.m_scaleHeight);
	                params.setPictureSize(optimalSize2.width, optimalSize2.height);
                }
	            
	            // The spinners and zoom controls are filled from the same parameters before they
	            // are written. Quality is applied afterwards in its own write, and the preview
	            // starts last.
	            m_controls.updateControls(params);
	            m_camera.setParameters(params);
	        	setQuality(m_cameraUI.getQuality());
	        	m_camera.startPreview();
	        }
	        catch (Throwable t)
	        {
	        	finish();
	        }
	    }
	    
	    /*
	     * Draws the main overlay rectangle.
	     */
	    @Override
	    protected void onDraw(Canvas canvas)
	    {
	        super.onDraw(canvas);
	        
	        if (m_cameraUI != null)
	        {
	            // Uses the same sizing as setMainAreaOverlayView but centers the outline on this
	            // view's size rather than on the display dimensions.
	            int width = resolveSizing(m_cameraUI.m_mainAreaWidthType, m_cameraUI.m_mainAreaWidth, Display.getWidth());
                int height = resolveSizing(m_cameraUI.m_mainAreaHeightType, m_cameraUI.m_mainAreaHeight, Display.getHeight());
                
                if (width > 0 && height > 0)
                {
                    // The paint is created once as a 2-pixel stroke; its color is read from the UI
                    // object on every draw, so color changes appear on the next redraw.
                    if (m_paint == null)
                    {
                        m_paint = new Paint();
                        m_paint.setStyle(Style.STROKE);
                        m_paint.setStrokeWidth(2);
                    }
                    
                    m_paint.setColor(m_cameraUI.m_mainAreaColor);
                    
                    int x = (getWidth() - width) / 2,
                        y = (getHeight() - height) / 2;
                    
                    canvas.drawRect(x, y, x + width, y + height, m_paint);
                }
	        }
	    }
	}
}
