/*
 * Releases the MediaPlayer it is attached to once that player's playback completes.
 */
package com.jalnera;

import android.media.MediaPlayer;

class SoundReleaseListener implements MediaPlayer.OnCompletionListener {

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {

		mediaPlayer.release();
	}
}
