/*
 * Wraps an Android VideoView so the toolkit's media control can play a video from a bundled asset,
 * a file in the app's private storage, a path on external storage, or a network URI. setContentURL
 * chooses the source and hands it to the view. The prepared listener then marks the control ready,
 * reports the load, and starts playback if auto-play is on or play() was already called.
 * m_PlayBackStatus is shared by the play, pause, stop and seek methods and the listeners, and it
 * is the value getPlaybackState reports. Seeking uses a Timer that keeps moving the position by a
 * fixed step until endSeeking or startPlaying cancels it.
 */
package com.telrebex.android.core.ui.controls;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.widget.MediaController;
import android.widget.VideoView;

import com.telrebex.android.core.platform.ClientCorePlatformImpl;
import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.android.core.ui.ApplicationUI;
import com.telrebex.application.toolkit.ui.control.Control;
import com.telrebex.application.toolkit.ui.control.MediaControl;
import com.telrebex.application.toolkit.ui.platform.IMediaControl;
import com.telrebex.common.toolkit.bl.log.LogConstants;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

public class MediaControlImpl
    extends ControlImpl
        implements IMediaControl
{
    // instance data
    private boolean m_bReady = false;
    /**
     * Last content URL given to setContentURL; every loaded, finished and error event reports it.
     */
    private String m_url;
    /**
     * Stays -1 until a playback call. It then holds PLAYBACK_PENDING after play, 1 while playing,
     * 0 after stop, 2 after pause, 4 while seeking forward and 5 while seeking backward.
     */
    private int m_PlayBackStatus = -1;
    /**
     * Marks that play() was asked for before the player was prepared, so that onPrepared knows it
     * must start playback.
     */
    private final int PLAYBACK_PENDING = 10;

    public MediaControlImpl(final Control control)
    {
        super(control);

        // This VideoView subclass reports its measured size as the control's preferred size. It
        // attaches one MediaController when the window first gains focus, because the controller
        // needs the current activity; the null check keeps a second controller from being created.
        m_view = new VideoView(getContext()) {
            private MediaController m_controller;

            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
            {
                // super.onMeasure has to run first so that getMeasuredWidth and getMeasuredHeight
                // hold the size just computed.
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
                // update the preferred size
                m_preferred.m_width = getMeasuredWidth();
                m_preferred.m_height = getMeasuredHeight();
            }

            @Override
            public void onWindowFocusChanged(boolean hasFocus)
            {
                if (hasFocus && m_controller == null)
                {
                   final Activity activity = ((ApplicationUI)m_control.getApplication().getUI()).getCurrentActivity();
                   m_controller = new MediaController(activity);
                   setMediaController(m_controller);
                }
            }
        };

        // The listeners are registered once here, so events from any source set later by
        // setContentURL reach this control.
        getVideoView().setOnPreparedListener(new ReadyListener());
        getVideoView().setOnErrorListener(new ErrorListener());
        getVideoView().setOnCompletionListener(new CompleteListener());
    }

    private VideoView getVideoView()
    {
        return ((VideoView)m_view);
    }

    private MediaControl getMediaControl()
    {
        return ((MediaControl)m_control);
    }

    @Override
    public void setContentURL(final int dataSource, final String contentURL)
    {
        // The URL is stored before any branch runs, so failures during the asset copy or the file
        // open can report it.
        m_url = contentURL;

        if (dataSource == 1)  // local, normal file
        {
            if (contentURL.startsWith("res://"))
            {
                try
                {
                    final String assetName = contentURL.substring(
                        "res://".length());

                    final String tmpFileName = "tmpvid_" + assetName;
                    final File outputFile =
                        getContext().getFileStreamPath(tmpFileName);

                    // If the copy already exists it is reused and not copied again.
                    if (!outputFile.exists())
                    {
                        final AssetManager asset_manager =
                            AndroidClient.getInstance().getAssets();
                        final BufferedInputStream in = new BufferedInputStream(
                            asset_manager.open(assetName), 8192);
                        BufferedOutputStream out = null;
                        // copied becomes true only after the whole stream is written and closed.
                        // Otherwise the finally block deletes the partial file, so the exists
                        // check on a later call cannot reuse a truncated copy.
                        boolean copied = false;
                        try
                        {
                            out =
                                new BufferedOutputStream(
                                getContext().openFileOutput(tmpFileName,
                                    Context.MODE_PRIVATE), 8192);

                            int count;
                            final byte data[] = new byte[8192];
                            while ((count = in.read(data)) != -1)
                                out.write(data, 0, count);
                            out.flush();
                            out.close();
                            // Setting out to null after a successful close stops the finally block
                            // from closing it a second time.
                            out = null;
                            copied = true;
                        }
                        finally
                        {
                            if (out != null)
                            {
                                try
                                {
                                    out.close();
                                }
                                catch (IOException ignored)
                                {
                                }
                            }
                            if (!copied)
                                outputFile.delete();
                            in.close();
                        }

                        outputFile.deleteOnExit();
                    }

                    final Uri localUri = Uri.fromFile(outputFile);
                    getVideoView().setVideoURI(localUri);
                }
                catch (IOException e)
                {
                    // On failure the error event fires and a log entry is written; the view's
                    // video source is not changed.
                    getMediaControl().fireOnError(m_url);
                    getMediaControl().getLog()
                        .println(LogConstants.ERROR,
                            "Unable to create tmp video from resource: "
                            + m_url);
                }
            }
            else if (!contentURL.startsWith(
                Environment.getExternalStorageDirectory().getAbsolutePath()))
            {
                try
                {
                    // Opening the file in append mode and closing it at once creates an empty file
                    // if none exists, without truncating an existing one, so the path passed to
                    // the view names a real file.
                    final FileOutputStream fos = getContext().openFileOutput(
                        contentURL,
                        Context.MODE_APPEND);
                    fos.close();

                    final File outputFile = ClientCorePlatformImpl.
                        getApplicationContext().getFileStreamPath(contentURL);
                    getVideoView().setVideoURI(Uri.fromFile(outputFile));
                }
                catch (IOException ioe)
                {
                    getMediaControl().getLog()
                        .println(LogConstants.ERROR,
                            "Error loading file " + m_url, ioe);

                    getMediaControl().fireOnError(m_url);
                }
            }
            else
                getVideoView().setVideoPath(contentURL);
        }
        else if (dataSource == 2)  // From Internet
            getVideoView().setVideoURI(Uri.parse(contentURL));

        // This is set after every call, even when dataSource was not recognised or the copy
        // failed; setAutoPlay depends on it.
        isDataLinkSet = true;
    }

    @Override
    public boolean isReadyToPlay() 
    {
        // Becomes true only in onPrepared and is never reset in this class.
        return m_bReady;
    }

    @Override
    public int getPlaybackState()
    {
        return m_PlayBackStatus;
    }

    @Override
    public void play() 
    {
        // Pending is recorded first. If the player is ready, startPlaying replaces it with 1 at
        // once; otherwise onPrepared sees the pending value and starts playback.
        m_PlayBackStatus = PLAYBACK_PENDING;
        // if not ready yet, the ready listener starts playback
        if (m_bReady)
            startPlaying();
    }

    private void startPlaying()
    {
        // Cancels any running seek timer so that fast forward or rewind does not go on during
        // normal playback.
        endSeeking();
        m_PlayBackStatus = 1;
        getVideoView().start();
    }

    @Override
    public void stop() 
    {
        m_PlayBackStatus = 0;
        getVideoView().stopPlayback();
    }

    @Override
    public void pause()
    {
        // The status becomes 2 even when the view reports that it cannot pause.
        m_PlayBackStatus = 2;
        if (getVideoView().canPause())
            getVideoView().pause();
    }

    /**
     * Set by setContentURL. setAutoPlay only starts playback once this is true.
     */
    boolean  isDataLinkSet = false;

    @Override
    public void setAutoPlay(boolean bAutoPlay)
    {
        // setAutoPlay(false) does nothing here. Calling it with true before a source is set also
        // does nothing, but onPrepared still checks isAutoPlay on the MediaControl.
        if (bAutoPlay && isDataLinkSet)
        {
            // start only once the data link has been set
            startPlaying();
        }
    }

    // Fast Forward & Reverse code here
    private Timer tmFF = null;
    /**
     * Step in milliseconds for each seek tick: +2000 forward, -2000 backward, and 0 when not
     * seeking.
     */
    private int m_deltaFF = 0;

    private class FFTask
        extends TimerTask
    {
        @Override
        public void run()
        {
            // Each tick moves relative to the current position; for example, seeking forward from
            // 10000 ms jumps to 12000 ms.
            getVideoView().seekTo(getVideoView().getCurrentPosition() + m_deltaFF);
        }
    }

    private void startSeeking()
    {
        // The earlier timer is cancelled so that switching direction does not leave two timers
        // seeking against each other.
        if (tmFF != null)
            tmFF.cancel();

        // Status 4 means seeking forward and 5 means seeking backward, chosen from the sign of the
        // step.
        m_PlayBackStatus = (m_deltaFF > 0)
            ? 4 : 5;

        // The first jump happens at once, then the timer repeats every 500 ms, so the position
        // moves about 2 s for every half second.
        getVideoView().seekTo(getVideoView().getCurrentPosition() + m_deltaFF);
        tmFF = new Timer();
        final int delay = 500;
        tmFF.schedule(new FFTask(), delay, delay);
    }

    @Override
    public void beginSeekingBackward()
    {
        if (getVideoView().canSeekBackward())
        {
            m_deltaFF = -2000;
            startSeeking();
        }
    }

    @Override
    public void beginSeekingForward()
    {
        if (getVideoView().canSeekForward())
        {
            m_deltaFF = 2000;
            startSeeking();
        }
    }

    @Override
    public void endSeeking()
    {
        // Runs both for an explicit end of seeking and from startPlaying; calling it with no timer
        // only resets the step.
        if (tmFF != null)
        {
            tmFF.cancel();
            tmFF = null;
        }

        m_deltaFF = 0;
    }

    private class ReadyListener
        implements MediaPlayer.OnPreparedListener
    {
        @Override
        public void onPrepared(final MediaPlayer mediaPlayer)
        {
            // Preparation is the only place that sets the ready flag, so play() calls made before
            // this point wait for it.
            m_bReady = true;
            getMediaControl().fireOnLoaded(m_url, 1);

            // Starts playback if the control is set to auto-play or if play() was called before
            // preparation finished.
            if (getMediaControl().isAutoPlay()
                || m_PlayBackStatus == PLAYBACK_PENDING)
                startPlaying();
        }
    }


    private class CompleteListener
        implements MediaPlayer.OnCompletionListener
    {
        @Override
        public void onCompletion(final MediaPlayer mediaPlayer)
        {
            // Completion of playback is passed on to the toolkit as a finished event for the
            // current URL.
            getMediaControl().fireOnFinished(m_url);
        }
    }

    private class ErrorListener
        implements MediaPlayer.OnErrorListener
    {
        @Override
        public boolean onError(final MediaPlayer mediaPlayer, final int what, final int extra)
        {
            getMediaControl().getLog()
                .println(LogConstants.ERROR,
                    "Unable to load or play video: error # " + what + ", " + extra);

            getMediaControl().fireOnError(m_url);

            // Returning false makes the MediaPlayer also call the completion listener, so a
            // finished event follows the error event.
            return false;
        }
    }
}
