/*
 * Plays a sound file from the app's assets through a MediaPlayer while honouring the device ringer
 * mode: play() stays quiet in silent mode, and alert() vibrates instead. playSoundEffect and
 * releasePlayer are synchronized on the instance, so the completion callback and a new play call
 * cannot swap the player under each other.
 */
package com.telrebex.android.core.ui.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Vibrator;

import com.telrebex.android.core.ui.AndroidClient;
import com.telrebex.application.toolkit.ui.platform.ISoundEffect;
import com.telrebex.common.toolkit.platform.Platform;

/**
 * Each instance reuses one MediaPlayer for playback until it completes, then releases it.
 */
public class SoundEffectImpl implements ISoundEffect {

	private String m_resource;
	private MediaPlayer m_mediaPlayer;
	
	public SoundEffectImpl(String resource) {
		m_resource = resource;
	}

	@Override
	public void alert() {
		
		if(!isRingtoneSilent()) {
			playSoundEffect();
		} else {
			vibrate();
		}

	}
	
	@Override
	public void play() {
		if(!isRingtoneSilent()) {
			playSoundEffect();
		}
	}
	
	private synchronized void playSoundEffect() {
		if(m_resource!=null) {
			try {
				if(m_mediaPlayer==null) {
					m_mediaPlayer = new MediaPlayer();
					m_mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						@Override
						public void onCompletion(MediaPlayer mp) {
							releasePlayer(mp);
						}
					});
				}
				// reset() returns a reused player to its idle state so that a new data source can
				// be set.
				m_mediaPlayer.reset();
				AssetFileDescriptor afd = AndroidClient.getInstance().getAssets().openFd(m_resource);
				m_mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
				// The descriptor can be closed once setDataSource has taken its file descriptor,
				// offset and length.
				afd.close();
				
				m_mediaPlayer.prepare();
			    m_mediaPlayer.start();
			    
		    } catch (Throwable t) {
		    	Platform.printStackTrace(t, true);
		    	// Any failure releases the player, so the next call starts with a fresh one.
		    	releasePlayer(m_mediaPlayer);
		    }
		}
	}
	
	private synchronized void releasePlayer(MediaPlayer mp) {
		// Only the current player is released, so a late callback from an earlier player leaves
		// the current one alone.
		if(mp!=null && mp==m_mediaPlayer) {
			mp.release();
			m_mediaPlayer = null;
		}
	}
	
	private boolean isRingtoneSilent() {
		AudioManager audioManager = (AudioManager) AndroidClient.getInstance().getSystemService(Context.AUDIO_SERVICE);
		
		// Only silent mode counts as silent; normal and vibrate modes fall through to false, so
		// alert() plays the sound in vibrate mode.
		switch(audioManager.getRingerMode()) {
			case AudioManager.RINGER_MODE_SILENT:
				return true;
			case AudioManager.RINGER_MODE_NORMAL:
			case AudioManager.RINGER_MODE_VIBRATE:
		}
		
		return false;
	}
	
	private void vibrate() {
	    // Vibrate for 500 milliseconds
		Vibrator v = (Vibrator) AndroidClient.getInstance().getSystemService(Context.VIBRATOR_SERVICE);
		v.vibrate(500);
	}

}
