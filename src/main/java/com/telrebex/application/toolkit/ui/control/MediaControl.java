package com.telrebex.application.toolkit.ui.control;

import com.telrebex.application.toolkit.bl.video.VideoResource;
import com.telrebex.application.toolkit.ui.UIApplication;
import com.telrebex.application.toolkit.ui.UIPlatform;
import com.telrebex.application.toolkit.ui.platform.IMediaControl;
import com.telrebex.application.toolkit.ui.styles.ContainerStyle;
import com.telrebex.application.toolkit.ui.styles.MediaControlStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyle;
import com.telrebex.application.toolkit.ui.styles.VisualStyleHider;
import com.telrebex.clientvdsc.toolkit.bl.vscript.VScriptRuntimeException;

/**
 * <code>MediaControl</code> represents an element that can display audio or 
 * visual media content.
 */
public final class MediaControl extends  HeavyweightControl implements MediaControlActionCallback 
{
	// Media Source constants
	public static final int MEDIA_SOURCE_UNKNOWN = 0, MEDIA_SOURCE_FILE = 1, MEDIA_SOURCE_STREAMING = 2;

	// Playback State constants
	public static final int PLAYBACK_STATE_PAUSED = 2, PLAYBACK_STATE_PLAYING = 1, PLAYBACK_STATE_STOPPED = 0, 
		PLAYBACK_STATE_UNKNOWN = -1, PLAYBACK_STATE_INTERRUPTED = 3, PLAYBACK_STATE_SEEKINGFORWARD = 4, 
		PLAYBACK_STATE_SEEKINGBACKWARD = 5;

	// Load State constants
	public static final int MEDIA_CONTROL_LOAD_STATE_UNKNOWN = 0;
	public static final int MEDIA_CONTROL_LOAD_STATE_PLAYABLE = 1;
	public static final int MEDIA_CONTROL_LOAD_STATE_CONTINUED = 2;
	public static final int MEDIA_CONTROL_LOAD_STATE_STALLED = 4;
	
	/** URL of the file or stream used as the content source */
	private String m_url;	

	/** Media source possible values are MEDIA_SOURCE_UNKNOWN, MEDIA_SOURCE_FILE, and MEDIA_SOURCE_STREAMING **/
	private int m_mediaSource = MEDIA_SOURCE_UNKNOWN;	

	/** Specifies the auto play state (true/false) **/
	private boolean m_autoPlay;	
	
	/**
	 * Constructor
	 *
	 * @param uiApplication <code>UIApplication</code> to which this control belongs.
	 * @param name  The name for this control.
	 */
	public MediaControl( UIApplication uiApplication, String name )
	{
		super( uiApplication, name );
		// Every getMediaControl cast requires the factory to return an IMediaControl.
		m_widget = UIPlatform.getControlFactory().createMediaControl( this );
	}

	/**
	 * Returns <code>IMediaControl</code> widget associated with control.
	 *
	 * @return <code>IMediaControl</code> widget associated with control.
	 */
	private IMediaControl getMediaControl(){
		// All media calls go through this cast, so a widget of another type throws
		// ClassCastException here.
		return (  ( IMediaControl ) m_widget );
	}

	/**
	 * Gets the URL of the media source.
	 *
	 * @return  URL of the media source
	 */
	public String getURL()
	{
		// Returns the last URL set through this class, not a value read back from the widget, and
		// null until content is set.
		return m_url;
	}

	/**
	 * Gets the  MEDIA_SOURCE type.
	 *
	 * @return MEDIA_SOURCE type
	 * @see  #MEDIA_SOURCE_FILE
	 * @see  #MEDIA_SOURCE_STREAMING
	 */
	public int getMediaSource()
	{
		// This stays MEDIA_SOURCE_UNKNOWN until one of the content setters runs, and it is not
		// read from the widget.
		return m_mediaSource;
	}
	
	/**
	 * Retrieves the PLAYBACK_STATE.
	 *
	 * @return  PLAYBACK_STATE
	 * @see  #PLAYBACK_STATE_INTERRUPTED
	 * @see  #PLAYBACK_STATE_PAUSED
	 * @see  #PLAYBACK_STATE_PLAYING
	 * @see  #PLAYBACK_STATE_SEEKINGBACKWARD
	 * @see  #PLAYBACK_STATE_SEEKINGFORWARD
	 * @see  #PLAYBACK_STATE_STOPPED
	 * @see  #PLAYBACK_STATE_UNKNOWN
	 */
	public int getPlaybackState()
	{
		// Unlike the URL and source, the playback state is read live from the widget.
		return getMediaControl().getPlaybackState();
	}
	
	/**
	 * Sets the media content from a file or stream url.
	 *
	 * @param mediaSource  The MEDIA_SOURCE type, MEDIA_SOURCE_FILE or MEDIA_SOURCE_STREAMING .
	 * @param contentUrl   The file or stream url to use as the content source.
	 * @see  #MEDIA_SOURCE_FILE
	 * @see  #MEDIA_SOURCE_STREAMING
	 */
	public void setContentURL( int mediaSource, String contentUrl )
	{		
		// The cached fields change before the widget is called. mediaSource is not checked against
		// the MEDIA_SOURCE constants.
		m_url = contentUrl;
		m_mediaSource = mediaSource;
		getMediaControl().setContentURL(mediaSource, contentUrl );
	}
	
	/**
	 * Sets streaming content from a stream url.
	 *
	 * @param contentUrl   The stream url to use as the content source.
	 */
	public void setStreamingContentFromUrl( String contentUrl )
	{
		// The source is always set to MEDIA_SOURCE_STREAMING, whatever the URL looks like.
		m_url = contentUrl;
		m_mediaSource = MEDIA_SOURCE_STREAMING;		
		getMediaControl().setContentURL(m_mediaSource, m_url);
	}
	
	/**
	 * Sets file content from a video resource.
	 *
	 * @param resource   The video resource to use as the content source.
	 */
	public void setResourceContent(VideoResource resource)
	{ 
		// A null or invalid resource throws before any field changes, so the previous URL and
		// source remain.
		if (resource == null || !resource.isValid() )
		{
			throw new VScriptRuntimeException( "Invalid video resource", null );
		}
		
		m_url = resource.getURL();
		m_mediaSource = MEDIA_SOURCE_FILE;		
		getMediaControl().setContentURL(m_mediaSource, m_url);	
	}
	
	/**
	 * Sets file content from a video filename.
	 *
	 * @param fileName   The filename  to use as the content source.
	 */
	public void setFileContent(String fileName)
	{
		// Only null is rejected. Any other name is passed on unchecked and becomes the cached URL.
		if (fileName == null  )
		{
			throw new VScriptRuntimeException( "Invalid video file", null );
		}
		
		m_url = fileName;		
		m_mediaSource = MEDIA_SOURCE_FILE;
		getMediaControl().setContentURL(m_mediaSource, m_url);
	}
	
	/**
	 * Initiates media content playback from a file or stream url.
	 */
	public void play()
	{
		getMediaControl().play();
	}
	
	/**
	 * Pauses media content playback.
	 */
	public void pause()
	{
		getMediaControl().pause();
	}
	
	/**
	 * Stops media content playback.
	 */
	public void stop()
	{
		getMediaControl().stop();
	}
	
	/**
	 * Identifies when the media content has been loaded 
	 * and playback is about to start.
	 *
	 * @return  true if media content has been loaded. 
	 */
	public boolean isReadyToPlay()
	{
		return getMediaControl().isReadyToPlay();
	}
	
	/**
	 * Begins seeking backwards in the audio or video content.
	 */
	public void beginSeekingBackward()
	{
		getMediaControl().beginSeekingBackward();
	}
	
	/**
	 * Begins seeking forward in the audio or video content.
	 */
	public void beginSeekingForward()
	{
		getMediaControl().beginSeekingForward();
	} 
	
	/**
	 * Ends seeking backwards or forwards in the audio or video content.
	 */
	public void endSeeking()
	{
		getMediaControl().endSeeking();
	} 
	
	/**
	 * Identifies if media content will automatically begin playing 
	 * as soon as it is ready.
	 *
	 * @return  true indicates the player will automatically begin 
	 * playing as soon as it is ready.
	 */
	public boolean isAutoPlay()
	{
		// This is cached. It starts false, and only setAutoPlay changes it.
		return m_autoPlay;
	} 
	
	/**
	 * Controls whether the player will automatically begin 
	 * playing as soon as it is ready.
	 *
	 * @param autoPlay  true, to begin player automatically as soon as it is ready.
	 */
	public void setAutoPlay( boolean autoPlay  )
	{
		// The cached flag is updated first, so isAutoPlay reflects the request even before the
		// widget applies it.
		m_autoPlay = autoPlay;
		getMediaControl().setAutoPlay( m_autoPlay );		
	}
	
	public void setVisualStyle( VisualStyleHider styleHider )
	{
		super.setVisualStyle( styleHider );
		
		MediaControlStyle mediaControlStyle = null;
		VisualStyle vstyle = styleHider.getStyle();
		
		// A ContainerStyle gives a font and its MediaControl style, and a bare MediaControlStyle
		// gives only itself. Anything else applies null.
		if( vstyle instanceof ContainerStyle )			
		{
			applyFont( ( ( ContainerStyle ) vstyle ).getFont() );
			mediaControlStyle = ( ( ContainerStyle ) vstyle ).MediaControl;
		}			
		else if ( vstyle instanceof MediaControlStyle )
		{
			mediaControlStyle = ( MediaControlStyle ) vstyle;	
		}
				
		applyControlStyle( mediaControlStyle );
	}

	/**
	 * Media playback has no model value to copy back.
	 */
	protected void setModelValueFromControl( int dummy )
	{}

	// === MediaControlActionCallback implementation =============================================

	public void fireOnLoaded( String url, int state )
	{
		// Only MediaControlActionListener instances are notified. The same filter applies to the
		// error and finished events below.
		ControlActionListener[] listeners = getActionListeners();
		for ( int i = 0; i < listeners.length; i++ )
			if ( listeners[i] instanceof MediaControlActionListener )
				( ( MediaControlActionListener ) listeners[i] ).onLoaded( this, url, state );
	}

	public void fireOnError( String errorMessage )
	{
		ControlActionListener[] listeners = getActionListeners();
		for ( int i = 0; i < listeners.length; i++ )
			if ( listeners[i] instanceof MediaControlActionListener )
				( ( MediaControlActionListener ) listeners[i] ).onError( this, errorMessage );
	}
	
	public void fireOnFinished( String url )
	{
		ControlActionListener[] listeners = getActionListeners();
		for ( int i = 0; i < listeners.length; i++ )
			if ( listeners[i] instanceof MediaControlActionListener )
				( ( MediaControlActionListener ) listeners[i] ).onFinished( this, url );
	}
}
