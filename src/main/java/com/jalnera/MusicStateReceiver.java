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
 * Records the playing flag from music broadcasts and shows blurred album art for pending entries
 * that match the album.
 */
class MusicStateReceiver extends BroadcastReceiver {

    final LockscreenActivityNew activity;

    MusicStateReceiver(LockscreenActivityNew a) {
        activity = a;

    }

	@Override
	public void onReceive(Context context, Intent intent) {
        String meta = intent.getAction();
		String cmd = intent.getStringExtra("command");
		boolean activity1 = intent.getBooleanExtra("playing", false);
		// Either action match stores the flag. "playing" defaults to false when the extra is
		// missing.
		if (meta.contains("playstatechanged")) {

            activity.unused = activity1;
		}

        if (meta.contains("com.android.music")) {
            activity.unused = activity1;
        }
		String artist = intent.getStringExtra("artist");
        String album = intent.getStringExtra("album");
		String track = intent.getStringExtra("track");
		int counter = 0;
        // counter is the list index, so the cursor row lines up with the pending entry. It must
        // advance for every entry, matched or not.
        for (String musicTag: activity.pendingList) {
            if (album != null && musicTag.contains(album)){
                // When not playing, the blurred background is hidden instead of loading art.
                if (activity.unused) {
                    try {

                        activity.contactCursor.moveToPosition(counter);
                        Bitmap artwork = LockscreenActivityNew.loadArtwork(context, activity.contactCursor.getLong(3),
                                activity.contactCursor.getLong(7), true);

                        if (artwork == null) {
                            activity.bgLockscreenBlur.setVisibility(View.GONE);
                        } else {
                            ByteArrayOutputStream stream = new ByteArrayOutputStream();
                            // The art is masked with 155 and round-tripped through PNG bytes
                            // before blurring. PNG ignores the quality value 50.
                            activity.applyAlphaMask(artwork, 155).compress(Bitmap.CompressFormat.PNG, 50, stream);

                            Bitmap artworkCompressed = BitmapFactory.decodeStream(new ByteArrayInputStream(stream.toByteArray()));
                            Bitmap reduceParallax = AttentiveUtils.blurBitmapDownscaled(
                                    activity.getBaseContext(), artworkCompressed);
                            activity.bgLockscreenBlur.setVisibility(View.VISIBLE);
                            activity.bgLockscreenBlur.setImageBitmap(reduceParallax);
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
