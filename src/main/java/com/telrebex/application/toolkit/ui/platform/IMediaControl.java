/*
 * Declares playback for a heavyweight media widget: state and readiness queries, play, pause and
 * stop, seeking begun in one direction and ended by endSeeking, autoplay, and a content URL tagged
 * with an int type.
 */
package com.telrebex.application.toolkit.ui.platform;

public interface IMediaControl extends IHeavyweightControl
{
	public int getPlaybackState();
	public boolean isReadyToPlay();
	public void play();
	public void pause();
	public void stop();
	public void beginSeekingForward();
	public void beginSeekingBackward();
	public void endSeeking();
	public void setAutoPlay(boolean autoPlay);
	public void setContentURL(int contentType, String url);
}
