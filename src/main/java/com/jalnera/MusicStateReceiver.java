/*
 * Broadcast receiver for a LockscreenActivityNew. It first sets musicPlaying from the broadcast's
 * "playing" extra and then walks songAlbums in step with songCursor rows. For each entry
 * containing the broadcast's album while music plays, it loads that row's artwork, masks,
 * re-encodes and blurs it, and shows the result in bgLockscreenBlur. A match with no artwork, or
 * with music stopped, hides that view.
 */
package com.jalnera;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

/**
 * Records the playing flag from music broadcasts and shows blurred album art for songs
 * that match the album.
 */
class MusicStateReceiver extends BroadcastReceiver {

    final LockscreenActivityNew activity;

    MusicStateReceiver(LockscreenActivityNew a) {
        activity = a;

    }

	@Override
	public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
		String cmd = intent.getStringExtra("command");
		// A missing "playing" extra reads as false, so such a broadcast marks music as stopped
		// when its action matches below.
		boolean playing = intent.getBooleanExtra("playing", false);
		// One action can pass both checks, which store the same value; an action passing neither
		// leaves musicPlaying as it was.
		if (action.contains("playstatechanged")) {

            activity.musicPlaying = playing;
		}

        if (action.contains("com.android.music")) {
            activity.musicPlaying = playing;
        }
		String artist = intent.getStringExtra("artist");
        String album = intent.getStringExtra("album");
		String track = intent.getStringExtra("track");
		int counter = 0;
        // counter is the list index, so the cursor row lines up with the song. It must
        // advance for every entry, matched or not.
        for (String musicTag: activity.songAlbums) {
            // Matching is by substring, so several entries can match and each is handled in turn,
            // with the last match deciding what bgLockscreenBlur shows.
            if (album != null && musicTag.contains(album)){
                if (activity.musicPlaying) {
                    // Any exception while reading the row, loading or blurring is swallowed,
                    // leaving bgLockscreenBlur as it was for this entry.
                    try {

                        activity.songCursor.moveToPosition(counter);
                        Bitmap artwork = LockscreenActivityNew.loadArtwork(context, activity.songCursor.getLong(3),
                                activity.songCursor.getLong(7), true);

                        if (artwork == null) {
                            activity.bgLockscreenBlur.setVisibility(View.GONE);
                        } else {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            activity.applyAlphaMask(artwork, 155).compress(Bitmap.CompressFormat.PNG, 50, stream);

                            // Decoding the PNG bytes yields a new bitmap for the blur step,
                            // separate from the masked one.
                            Bitmap artworkCompressed = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                            Bitmap blurredArtwork = AttentiveUtils.blurBitmapDownscaled(
                                    activity.getBaseContext(), artworkCompressed);
                            activity.bgLockscreenBlur.setVisibility(View.VISIBLE);
                            activity.bgLockscreenBlur.setImageBitmap(blurredArtwork);
                        }
                    } catch (Exception x) {

                    }
                } else {
                    activity.bgLockscreenBlur.setVisibility(View.GONE);
                }
            }
            counter = counter + 1;
        }
	}
}
