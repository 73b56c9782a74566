/*
 * Hosts one toolkit screen inside an Android Activity, looking up the screen by the "screenId"
 * intent extra and binding it in onCreate. onCreate then applies the screen's title bar,
 * background, orientation masks, popup and wait cursor. Lifecycle callbacks go to the screen
 * (onActivate, onDeactivate, onClose), to an embedded LocalActivityManager, and to an orientation
 * sensor listener that is registered only while resumed. View-based screen transitions overlay a
 * bitmap of the previous activity under the content and animate between the two. presentFullScreen
 * and dismissFullScreen move one container view into a PopupWindow and back to its old parent.
 */
package com.telrebex.android.core.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.LocalActivityManager;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.telrebex.android.core.ui.animation.Animator;
import com.telrebex.android.core.ui.backgrounds.BackgroundImpl;
import com.telrebex.android.core.ui.panels.ContainerImpl;
import com.telrebex.android.core.ui.views.LayoutView;
import com.telrebex.application.toolkit.ui.ApplicationAction;
import com.telrebex.application.toolkit.ui.ApplicationDevice;
import com.telrebex.application.toolkit.ui.ApplicationFont;
import com.telrebex.application.toolkit.ui.Background;
import com.telrebex.application.toolkit.ui.InputEvent;
import com.telrebex.application.toolkit.ui.TextShadow;
import com.telrebex.application.toolkit.ui.WaitCursor;
import com.telrebex.application.toolkit.ui.platform.IContainer;
import com.telrebex.application.toolkit.ui.platform.IImage;
import com.telrebex.application.toolkit.ui.platform.IPopup;
import com.telrebex.application.toolkit.ui.styles.TitleBarStyle;

public class ScreenActivity extends Activity implements ScreenOrientationSensorDelegate,
                                                        Animation.AnimationListener
{
    public static final int REQUEST_CODE = 80733410;

    private ScreenImpl m_screen;
    /**
     * Integer.MIN_VALUE marks "no sensor reading yet", so onSensorChanged can store its first
     * reading without firing a start-orientation notification.
     */
    private int m_orientation = Integer.MIN_VALUE;

    private ScreenOrientationSensorListener m_sensorListener;
    /**
     * Cached so onConfigurationChanged can tell a keyboard slide from a rotation, and so
     * onSensorChanged can notify only while the hardware keyboard is hidden.
     */
    private boolean m_hardwareKeyboardHidden;

    /**
     * Both masks stay at ALL until onCreate reads them from the screen. Every orientation request
     * combines the two through Display.getActivityScreenOrientation.
     */
    private int m_supportedOrientationForSensorEvent = ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL;
    private int m_supportedOrientationForKeyboardEvent = ApplicationDevice.SCREEN_SUPPORTED_ORIENTATIONS_ALL;

    private TextView m_titleView;
    private PopupImpl m_popup;
    private WaitCursorDialog m_waitCursorDialog;
    /**
     * Only one dialog is tracked at a time; setCurrentDialog replaces it.
     */
    private Dialog m_currentDialog;
    private LocalActivityManager m_localActivityManager;
    private ApplicationUI m_applicationUI;
    /**
     * True between onResume and onPause.
     */
    private boolean m_isActive;
    
    /**
     * Full-screen state: the popup window, a frame created once and reused, the view now
     * presented, and the parent it is returned to on dismissal.
     */
    private PopupWindow m_FSWnd;
    private FrameLayout m_content = null;
    private LayoutView m_FSView;
    private LayoutView m_oldFSParent;
    
    /**
     * The push animation is built in onCreate, started in onStart and cleared when it ends; the
     * close animation is built in onClose and finishes the activity when it ends.
     */
    private Animation m_pushAnimation;
    private Animation m_closeAnimation;
    
    public ScreenActivity()
    {
        super();
        // Created in the constructor so it exists even when onCreate finishes early, because
        // onPause, onStop and onDestroy dispatch to it without a null check.
        m_localActivityManager = new LocalActivityManager(this, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        // Stays true unless the whole setup below completes, so every bail-out path ends in
        // finish().
        boolean shouldFinish = true;
        
        super.onCreate(savedInstanceState);
        
        // Setup needs the client, its application and its UI to be present, and no saved state. A
        // recreated activity, or one without a UI, is finished instead of rebuilt.
        if( savedInstanceState == null && AndroidClient.getInstance() != null && AndroidClient.getInstance().getApplication() != null && AndroidClient.getInstance().getApplication().getUI() != null )
        {
            // Hide chrome
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            m_applicationUI = (ApplicationUI)AndroidClient.getInstance().getApplication().getUI();
            
            // Get the ScreenImpl based on the ID passed into this intent
            ScreenImpl screen = null;
            Bundle bundle = getIntent().getExtras();
            String screenId = null;
            if( bundle != null )
            {
                screenId = bundle.getString("screenId");
                screen = m_applicationUI.getScreenForId(screenId);
            }

            // Both a missing extras bundle and an unknown id end here; with no bundle the message
            // shows a null id.
            if( screen == null )
            {
                throw new RuntimeException("Missing screen for id: " + screenId);
            }
            else {
                m_screen = screen;
                m_screen.setActivity(this);
                // Captured before any orientation request so the first configuration change has a
                // baseline to compare against.
                m_hardwareKeyboardHidden = getResources().getConfiguration().hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES;
                m_supportedOrientationForSensorEvent = m_screen.getSupportedScreenOrientations( ApplicationDevice.SCREEN_ORIENTATION_CHANGE_ACCELEROMETER );
                m_supportedOrientationForKeyboardEvent = m_screen.getSupportedScreenOrientations( ApplicationDevice.SCREEN_ORIENTATION_CHANGE_KEYBOARD );
                setRequestedOrientation(Display.getActivityScreenOrientation( m_supportedOrientationForSensorEvent, m_supportedOrientationForKeyboardEvent ));
                setBackground( m_screen.getBackground());
                // setImage reads the image alignment from the screen's own title bar style, and
                // setTitleBarStyle re-applies the image.
                setImage( m_screen.getImage());
                setTitle( m_screen.getTitle());
                setTitleBarStyle( m_screen.getTitleBarStyle());
                showTitleBar( m_screen.isTitleBarShown(), false );
                setContentView(m_screen.getView(),
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,FrameLayout.LayoutParams.WRAP_CONTENT));
                // Must run after setContentView: setupAnimation needs the content view's first
                // child in place to hide it and put the old bitmap behind it.
                if( Animator.isViewBasedAnimation( m_screen.getAnimationType()))
                {
                    m_pushAnimation = setupAnimation( m_screen.getAnimationType(), true );
                }

                PopupImpl popupImpl = m_screen.getPopup();
                if (popupImpl != null) {
                    // A popup the screen already holds is shown again at x = 0, with auto-close
                    // off and right alignment.
                    showPopup(popupImpl, 0, popupImpl.getHeightType(), popupImpl.getHeight(), popupImpl.getWidthType(), popupImpl.getWidth(), false, false);
                }
                
                setWaitCursor(m_screen.getWaitCursor());
                
                // Only created here; it is registered with the SensorManager in onResume and
                // unregistered in onPause.
                m_sensorListener = new ScreenOrientationSensorListener(this);
                
                // Reached only on the successful path, after the screen is fully bound.
                m_localActivityManager.dispatchCreate(savedInstanceState);
                shouldFinish = false;
            }
        }
        if( shouldFinish )
        {
            finish();
        }
    }
    
    @Override
    protected void onSaveInstanceState(Bundle outState)
    {
        // A recreated activity receives a non-null state and finishes in onCreate
        outState.putBoolean("wasKilled", true);
    }

    /**
     * Inserts an ImageView holding the previous activity's bitmap at index 0 of the content group,
     * which pushes the real content to index 1, and builds an animation between the two around the
     * display centre (for a 480x800 display, pivot 240,400). It returns null when the content is
     * not a ViewGroup, has no child, or no bitmap is available. In that case onCreate starts
     * nothing and onClose finishes without animation.
     */
    private Animation setupAnimation( int animationType, boolean isPush )
    {
        Animation animation = null;
        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
        if( contentView instanceof ViewGroup )
        {
            ViewGroup contentGroup = (ViewGroup)contentView;
            View firstView = contentGroup.getChildAt(0);
            Bitmap firstBitmap = m_applicationUI.getBitmapForPreviousActivity();
            if( firstView != null && firstBitmap != null )
            {
                ImageView temporaryImageView = new ImageView(this);
                temporaryImageView.setImageBitmap(firstBitmap);
                contentGroup.addView(temporaryImageView, 0);
                if( isPush )
                {
                    // Going forward, so the new view should start hidden and the old present
                    firstView.setVisibility(View.INVISIBLE);
                    // Forward: animate from the old bitmap to the real view; the listener lets
                    // onAnimationEnd reveal the view and drop the bitmap.
                    animation = Animator.getViewBasedAnimation( animationType, temporaryImageView, firstView, Display.getWidth() / 2, Display.getHeight() / 2 );
                    animation.setAnimationListener(this);
                }
                else
                {
                    // Going backward, so the old view should start hidden and the new present
                    temporaryImageView.setVisibility(View.INVISIBLE);
                    // Backward: animate from the real view to the old bitmap, which starts hidden.
                    animation = Animator.getViewBasedAnimation( animationType, firstView, temporaryImageView, Display.getWidth() / 2, Display.getHeight() / 2 );
                    animation.setAnimationListener(this); 
                }
            }
        }
        return animation;
    }

    /**
     * For the push animation, the real view sits at index 1 because setupAnimation inserted the
     * bitmap at index 0. So the view is made visible and index 0 is removed only if it is an
     * ImageView. The close animation has already played the exit, so the activity finishes with no
     * system transition. Both cases reset the animation and detach this listener so it cannot call
     * back again.
     */
    public void onAnimationEnd(Animation animation)
    {
        if( animation == m_pushAnimation )
        {
            // We have just pushed a new screen, so its view is
            // the second one in the list.
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            if( contentView instanceof ViewGroup )
            {
                ViewGroup contentGroup = (ViewGroup)contentView;
                View firstView = contentGroup.getChildAt(0);
                View secondView = contentGroup.getChildAt(1);
                
                // Enable second view and remove first if its a temporary image view
                secondView.setVisibility(View.VISIBLE);
                if( firstView instanceof ImageView )
                {
                    contentGroup.removeView(firstView);
                }
            }
            m_pushAnimation = null;
        }
        else if( animation == m_closeAnimation )
        {
            finish();
            overridePendingTransition(0, 0);
        }
        animation.reset();
        animation.setAnimationListener(null);
    }

    public void onAnimationRepeat(Animation animation)
    {
        // No-op
    }

    public void onAnimationStart(Animation animation)
    {
        // No-op
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // m_pushAnimation is cleared in onAnimationEnd, so later onStart calls skip it once it has
        // ended.
        if( m_pushAnimation != null )
        {
            View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
            contentView.startAnimation(m_pushAnimation);
        }

        if( m_screen != null )
        {
            // Paired with onDeactivate in onStop, so the screen is told each time it becomes
            // visible.
            m_screen.onActivate();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        
        if( m_screen != null )
        {
            m_screen.onDeactivate();
        }
        
        m_localActivityManager.dispatchStop();
    }
    
    @Override
    public void onDestroy()
    {
        // The listener is cleared and dropped before the screen is released.
        if( m_sensorListener != null )
        {
            m_sensorListener.clear();
            m_sensorListener = null;
        }
        
        if( m_applicationUI != null )
        {
            // The screen's id registration is removed from ApplicationUI before the screen itself
            // is closed.
            m_applicationUI.removeScreen(m_screen.getScreenId());
        }
        
        if( m_screen != null )
        {
            m_screen.onClose();
        }
        
        // isFinishing tells the embedded activities whether this destroy is final.
        m_localActivityManager.dispatchDestroy(isFinishing());
        
        System.gc();
        super.onDestroy();
    }

    @Override
    public void onPause()
    {
        super.onPause();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        // Stops orientation readings while the activity is in the background; onResume registers
        // the same listener again.
        sensorManager.unregisterListener(m_sensorListener);
        m_localActivityManager.dispatchPause(isFinishing());
        m_isActive = false;
    }

    @Override
    public void onResume()
    {
        super.onResume();
        SensorManager sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(m_sensorListener, SensorManager.SENSOR_ORIENTATION, SensorManager.SENSOR_DELAY_NORMAL);
        if( m_applicationUI != null )
        {
            // On every resume, ApplicationUI is handed this activity as the current one.
            m_applicationUI.setCurrentActivity(this);
        }
        m_localActivityManager.dispatchResume();
        m_isActive = true;

        // Zero means no transition. View-based types were handled by m_pushAnimation, so only the
        // remaining types get window transition resources from Animator.
        if( m_screen.getAnimationType() != 0 &&
            !Animator.isViewBasedAnimation(m_screen.getAnimationType()))
        {
            overridePendingTransition(
                    Animator.getTransitionAnimationResourceId(m_screen.getAnimationType(), true),
                    Animator.getTransitionAnimationResourceId(m_screen.getAnimationType(), false));
        }
    }

    public boolean isActive()
    {
        return m_isActive;
    }
    
    public LocalActivityManager getLocalActivityManager()
    {
        return m_localActivityManager;
    }
    
    @Override
    public void onConfigurationChanged(Configuration config)
    {
        super.onConfigurationChanged(config);
        // The event is a keyboard event (2) only if the keyboard state flipped since the last
        // configuration, otherwise a sensor event (1). Example: sliding the keyboard out turns
        // hidden from true to false, so eventType becomes 2 and the cache is updated. Landscape
        // passes 2 and portrait passes 1; any other orientation fires nothing.
        boolean hardKeyboardHidden = config.hardKeyboardHidden == Configuration.HARDKEYBOARDHIDDEN_YES;
        // 1: sensor event, 2: keyboard event
        int eventType = 1;
        if( hardKeyboardHidden != m_hardwareKeyboardHidden )
        {
            m_hardwareKeyboardHidden = hardKeyboardHidden;
            eventType = 2;
        }
        
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            m_screen.fireScreenOrientationChange(eventType, 2);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            m_screen.fireScreenOrientationChange(eventType, 1);
        }
    }

    @Override
    public void onBackPressed()
    {
        // An enabled close action on the screen replaces the default close. Without one, or if it
        // is disabled, the activity closes with transition 11.
        ApplicationAction close = m_screen.getCloseAction();
        if( close == null || !close.isEnabled())
        {
            onClose( 11 );
        }
        else
        {
            close.onRun();
        }
        
    }

    /**
     * With one screen left, the task is moved to the back, so the last screen is never finished.
     * Otherwise a simple transition finishes now with Animator's resources. A view-based one
     * defers finish() to onAnimationEnd. Transition 0, any other type, or a null animation from
     * setupAnimation finishes at once with no transition.
     */
    private void onClose(int transition)
    {
        // If this is the only screen left, move the task to the back
        // instead of finishing the activity
        if( m_applicationUI.getScreenCount() == 1 )
        {
            moveTaskToBack(true);
        }
        else
        {
            boolean processed = false;
            if( transition != 0 )
            {
                if( Animator.isSimpleTransitionAnimation( transition ))
                {
                    finish();
                    overridePendingTransition(Animator.getTransitionAnimationResourceId( transition, true ),
                                                Animator.getTransitionAnimationResourceId( transition, false ));
                    processed = true;
                }
                else if( Animator.isViewBasedAnimation(transition))
                {
                    m_closeAnimation = setupAnimation( transition, false );
                    if( m_closeAnimation != null )
                    {
                        View contentView = getWindow().getDecorView().findViewById(android.R.id.content);
                        contentView.startAnimation(m_closeAnimation);
                        processed = true;
                    }
                }
        
            }
            if( !processed )
            {
                finish();
                overridePendingTransition(0,0);
            }
        }
    }
    
    
    /**
     * Public entry point for the toolkit; it follows the same rules as the back key's default
     * path.
     */
    public void close(int transition)
    {
        onClose(transition);
    }
    
    /**
     * Sets the soft input mode to always hidden and returns true every time.
     */
    public boolean hideKeyboard()
    {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        return true;
    }

    public boolean isKeyboardShown()
    {
        return false;
    }

    /**
     * @return the title TextView inside the title bar
     */
    private TextView getTitleView()
    {
        // Looked up lazily from android.R.id.title and may stay null. Every caller checks
        // getTitleView() before using m_titleView.
        if( m_titleView == null )
        {
            m_titleView = (TextView)findViewById(android.R.id.title);
        }
        return m_titleView;
    }

    /**
     * Alignment defaults to LEFT when the screen has no style. LEFT puts the drawable in the left
     * slot, RIGHT in the right slot and CENTER above the text. Any other value leaves the title
     * drawables unchanged. The image must be an ImageImpl.
     */
    public void setImage(IImage image)
    {
        if (image != null && getTitleView() != null) {
            int alignment = TitleBarStyle.LEFT;
            if( m_screen.getTitleBarStyle() != null )
            {
                alignment = m_screen.getTitleBarStyle().getImageAlignment();
            }
            BitmapDrawable drawable = new BitmapDrawable(((ImageImpl)image).getImage());
            if( alignment == TitleBarStyle.LEFT )
            {
                m_titleView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            }
            else if( alignment == TitleBarStyle.RIGHT )
            {
                m_titleView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            }
            else if( alignment == TitleBarStyle.CENTER )
            {
                m_titleView.setCompoundDrawablesWithIntrinsicBounds(null, drawable, null, null);
            }
        }
    }

    /**
     * type is a bit mask: bit 1 replaces the sensor mask, bit 2 the keyboard mask, so type 3 sets
     * both to the same value. The requested orientation is then recomputed from both masks.
     */
    public void setSupportedScreenOrientations(int type, int newSupportedOrientationsMask )
    {
        // Bit 1: sensor event, bit 2: keyboard event
        if (( type & 1 ) == 1 )
        {
            m_supportedOrientationForSensorEvent = newSupportedOrientationsMask;
        }
        
        if (( type & 2 ) == 2 )
        {
            m_supportedOrientationForKeyboardEvent = newSupportedOrientationsMask;
        }
        
        setRequestedOrientation( Display.getActivityScreenOrientation( m_supportedOrientationForSensorEvent, m_supportedOrientationForKeyboardEvent ));
    }
    
    /**
     * Only BackgroundImpl instances are applied; any other Background is ignored and the window
     * keeps its current drawable.
     */
    public void setBackground(Background background)
    {
        if( background != null && background instanceof BackgroundImpl )
        {
            getWindow().setBackgroundDrawable( ((BackgroundImpl)background).getDrawable());
        }
    }

    public void setTitle(String title)
    {
        if (getTitleView() != null) {
            m_titleView.setText(title);
        }
    }

    public void setTitleBarStyle(TitleBarStyle titleBarStyle)
    {
        // The image is re-applied first, but setImage takes its alignment from the screen's style,
        // not from this argument.
        if (titleBarStyle != null && getTitleView() != null)
        {
            setImage(m_screen.getImage());
            int alignment = titleBarStyle.getTitleAlignment();
            // The style's title alignment is turned into a gravity by AlignmentUtils.
            m_titleView.setGravity(AlignmentUtils.getGravityForAlignment(alignment, 1));
            ApplicationFont f = titleBarStyle.getFont();
            if (f != null)
            {
                m_titleView.setTypeface(FontProvider.getTypeFaceForFont(f), FontProvider.getStyleForFont(f));
                int flags = m_titleView.getPaintFlags();
                // Each bit is set or cleared on its own so other paint flags survive. Example: an
                // underlined font without strike-through sets the underline bit and clears the
                // strike bit.
                flags = f.isUnderlined() ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~(Paint.UNDERLINE_TEXT_FLAG);
                flags = f.isStrikeThrough() ? flags | Paint.STRIKE_THRU_TEXT_FLAG : flags & ~(Paint.STRIKE_THRU_TEXT_FLAG);
                m_titleView.setPaintFlags(flags);
                // The font size is applied in scaled pixels, so it follows the user's text-size
                // setting.
                m_titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, f.getSize());
            }
            if (titleBarStyle.getForeColor() != null)
            {
                m_titleView.setTextColor(titleBarStyle.getForeColor().getValue());
            }
            TextShadow ts = titleBarStyle.getTextShadow();
            if (ts != null)
            {
                // The shadow uses a fixed 1.0 blur radius with the style's offsets and colour.
                m_titleView.setShadowLayer(1.0f, ts.getShadowXOffset(), ts.getShadowYOffset(), ts.getShadowColor().getValue());
            }
            if (titleBarStyle.getBackground() != null)
            {
                // The style background is cast to BackgroundImpl without a type check.
                m_titleView.setBackgroundDrawable(((BackgroundImpl)titleBarStyle.getBackground()).getDrawable());
            }
        }
    }

    /**
     * Any dialog already shown is dismissed first, so passing null simply removes the wait cursor
     * and a new cursor never stacks on an old one.
     */
    public void setWaitCursor(WaitCursor w)
    {
        if (m_waitCursorDialog != null)
        {
            m_waitCursorDialog.dismiss();
            m_waitCursorDialog = null;
        }
        if (w != null)
        {
            m_waitCursorDialog = new WaitCursorDialog(this, w);
            m_waitCursorDialog.show();
        }
    }

    public void showPopup( IPopup popup, int x, int loc, int h, int widthType, int width, boolean autoclose, boolean isLeftAligned )
    {
        // Showing the same popup while it is already visible does nothing. Otherwise the previous
        // popup is hidden, so at most one popup is tracked.
        if (popup != null && (m_popup != popup || !m_popup.isShowing()))
        {
            if (m_popup != null)
            {
                m_popup.hide(0);
            }
            m_popup = (PopupImpl)popup;

            // x and width may be ignored if the popup is being displayed as a
            // regular dialog.
            m_popup.getDialog(this, x, loc, h, widthType, width).show();
        }
    }

    public void showTitleBar(boolean b, boolean showStatusBar)
    {
        if( getTitleView() != null )
        {
            // GONE rather than INVISIBLE, so a hidden title bar takes no space.
            m_titleView.setVisibility( b ? View.VISIBLE : View.GONE );
        }
    }

    /**
     * Each item's id is its index in the toolkit menu, which lets onOptionsItemSelected map it
     * back to the action. Actions that are hidden, disabled, or have neither text nor image are
     * skipped, but the remaining items keep their original indices. The method returns true
     * whenever the toolkit menu is non-empty, even if every action was skipped.
     */
    @Override
    public boolean onCreateOptionsMenu(android.view.Menu menu)
    {
        boolean result = false;
        com.telrebex.application.toolkit.ui.menu.Menu m = m_screen.getMenu();
        if (m != null && m.size() > 0)
        {
            result = true;
            m.onConfigure();
            int size = m.size();
            for (int i = 0; i < size; i++)
            {
                ApplicationAction action = m.getAction(i);
                if (action.isVisible() && action.isEnabled() && (action.getText() != null || action.getImage() != null))
                {
                    MenuItem item = menu.add(Menu.NONE, i, Menu.NONE, action.getText());
                    ImageImpl image = (ImageImpl)action.getImage();
                    if( image != null )
                    {
                        item.setIcon( new BitmapDrawable( image.getImage()));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean onPrepareOptionsMenu(android.view.Menu menu)
    {
        // Cleared first because the menu is rebuilt on every prepare; without this, items would
        // pile up on each opening.
        menu.clear();
        boolean result = false;
        com.telrebex.application.toolkit.ui.menu.Menu m = m_screen.getMenu();
        if (m != null && m.size() > 0)
        {
            result = true;
            m.onConfigure();
            
            int size = m.size();
            for (int i = 0; i < size; i++)
            {
                ApplicationAction action = m.getAction(i);
                if (action.isVisible() && action.isEnabled() && (action.getText() != null || action.getImage() != null))
                {
                    MenuItem item = menu.add(Menu.NONE, i, Menu.NONE, action.getText());
                    ImageImpl image = (ImageImpl)action.getImage();
                    if( image != null )
                    {
                        item.setIcon( new BitmapDrawable( image.getImage()));
                    }
                }
            }
        }
        return result;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        boolean result = false;
        com.telrebex.application.toolkit.ui.menu.Menu m = m_screen.getMenu();
        int itemValue = item.getItemId();
        
        // The id is used as an index into the toolkit menu; ids at or past its size are not
        // handled here.
        if( m != null && itemValue < m.size() )
        {
            m.getAction(itemValue).onRun();
            result = true;
        }        
        return result;
    }

    @Override
    public void onUserInteraction()
    {
        // Any touch, key or trackball event records the current time in milliseconds as the
        // client's last activity.
        AndroidClient.getInstance().setLastActivityTime(System.currentTimeMillis());
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event)
    {
        boolean handled = false;
        // The search key goes to the toolkit screen as an InputEvent and counts as handled only if
        // the screen consumes it; every other key uses the default handling.
        if (keyCode == KeyEvent.KEYCODE_SEARCH)
        {
            InputEvent e = new InputEvent(1, 8);
            m_screen.getScreen().onInputEvent(e);
            handled = e.isConsumed();
        }
        else
        {
            handled = super.onKeyUp(keyCode, event);
        }
        return handled;
    }

    public int getOrientation()
    {
        return m_orientation;
    }

    /**
     * With a roll of up to 55 in either direction, the result is 1 in portrait and 2 in landscape.
     * Below -55 it is 2 in portrait and 1 in landscape; above 55 it is 8 in portrait and 4 in
     * landscape. Example: a roll of 70 in portrait gives 8.
     */
    public void onSensorChanged(float rollValue)
    {
        int newOrientation;

        boolean isPortrait = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
        
        // Convert the rolldata into a screen orientation. We allow a cushion of
        // 35 degrees for determining the orientation.
        if (rollValue <= 55 && rollValue >= -55)
        {
            newOrientation = isPortrait ? 1 : 2;
        }
        else if (rollValue < -55)
        {
            newOrientation = isPortrait ? 2 : 1;
        }
        else 
        {
            newOrientation = isPortrait ? 8 : 4;
        }

        // A start-orientation change fires only when the hardware keyboard is hidden, an earlier
        // reading exists and the value differs. The first reading and repeated values are only
        // stored.
        if (m_hardwareKeyboardHidden && m_orientation > Integer.MIN_VALUE && m_orientation != newOrientation)
        {
            m_orientation = newOrientation;
            m_screen.fireStartOrientationChange(newOrientation);
        }
        else
        {
            m_orientation = newOrientation;
        }
    }

    /*
     * Dismisses the current dialog if it is showing and remembers the new one.
     */
    public void setCurrentDialog(Dialog dlg)
    {
        // A dialog that is no longer showing is not dismissed again; null may be passed to stop
        // tracking.
        if (m_currentDialog != null && m_currentDialog.isShowing())
        {
            m_currentDialog.dismiss();
        }
        m_currentDialog = dlg;
    }
    
    void resizeFSView( int w, int h )
    {    
        // Resizing applies only while the full-screen window is showing.
        if (m_FSWnd != null && m_FSWnd.isShowing())
        {
            m_FSWnd.update(w, h);
        }
    }
    
    /**
     * Identity is compared with the view already presented, so presenting it again does nothing. A
     * different view first dismisses the current one, is then taken out of its parent and placed
     * in the reused frame inside a PopupWindow sized to the screen's view. It returns the
     * dismissal's result, or true when nothing had to be dismissed.
     */
    boolean presentFullScreen(IContainer fullScreen, int leftPadding, int rightPadding, int topPadding, int bottomPadding, Background bg) 
    {        
        boolean success = true;
        
        // Check if the full screen view is our currently saved off view. If it is - return because we don't care about
        // being presented with our current View object
        if( m_FSView != (LayoutView) ((ContainerImpl) fullScreen).getView())
        {
            if( m_FSView != null )
            {
                success = dismissFullScreen();
            }
            
            m_FSView = (LayoutView) ((ContainerImpl) fullScreen).getView();
            // The old parent must be a LayoutView; it is kept so dismissFullScreen can put the
            // view back.
            m_oldFSParent = (LayoutView) m_FSView.getParent();
            
            m_oldFSParent.removeView(m_FSView);
            
            Activity context = m_applicationUI.getContext();
            
            if( (m_content == null) || (m_FSWnd == null) )
            {
                // The frame and window are built once from ApplicationUI's context and reused for
                // later presentations.
                m_content = new MyFrameLayout(context);
                m_FSWnd = new PopupWindow(context);
                m_FSWnd.setContentView(m_content);
            }
            
            if (bg != null && bg instanceof BackgroundImpl)
            {
                m_content.setBackgroundDrawable(((BackgroundImpl)bg).getDrawable());
            }
            else
            {
                // A missing or non-BackgroundImpl background clears the previous presentation's
                // drawable.
                m_content.setBackgroundDrawable(null);
            }
            
            m_content.setPadding(leftPadding, topPadding, rightPadding, bottomPadding);
            // These layout params are requested, but MyFrameLayout.onLayout stretches its first
            // child to the padded bounds regardless.
            m_content.addView(m_FSView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.FILL_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT));
      
            View anchorView = m_screen.getView(); 

            // The window copies the anchor's current size and opens at the top-left of the
            // anchor's window (gravity 0, offset 0,0). An anchor that has not been laid out yet
            // gives 0 by 0.
            m_FSWnd.setHeight(anchorView.getHeight());
            m_FSWnd.setWidth(anchorView.getWidth());
            m_FSWnd.showAtLocation( anchorView, 0, 0, 0);

            
        }
        
        return success;
    }
    
    /**
     * Undoes presentFullScreen in reverse order: remove from the frame, close the window, re-add
     * the view to its old parent, clear both fields and lay out the screen again. With nothing
     * presented it does nothing and returns true.
     */
    boolean dismissFullScreen()
    {
        boolean result = true;

        if( m_FSView != null )
        {
            m_content.removeView(m_FSView);
            m_FSWnd.dismiss();

            // addView without an index appends the view after the parent's other children.
            m_oldFSParent.addView(m_FSView);
        
            m_FSView = null;
            m_oldFSParent = null;

            m_screen.layout();
            result = true;
        }
        
        return result;
    }
    
    /**
     * Sizes itself to the screen's view, ignoring the measure specs, and lays out only its first
     * child to fill its bounds minus padding. Example: bounds 480x800 with padding 10 on every
     * side place the child at (10,10)-(470,790).
     */
    private class MyFrameLayout extends FrameLayout
    {
        public MyFrameLayout(Context context)
        {
            super(context);
        }
        
        @Override
        public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
        {
            setMeasuredDimension(m_screen.getView().getWidth(), m_screen.getView().getHeight());
        }
        
        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b)
        {
            View child = null;
            if (getChildCount() > 0) child = getChildAt(0);
            if (child != null)
            {
                child.layout(getPaddingLeft(), getPaddingTop(), r - l - getPaddingRight(), b - t - getPaddingBottom());
            }
        }
    }
        
}
