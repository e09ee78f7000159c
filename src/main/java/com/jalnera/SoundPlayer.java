/*
 * Static sound helper. playSound reloads the prefs and skips playback when sleep mode is muted,
 * the services flag is off or the top task is an in-call screen. Otherwise it resolves the
 * scheme's sound ids, picks a volume from the ringer mode and plays the chosen id on a new
 * MediaPlayer. All state is static and shared by every caller, so each call overwrites the cached
 * values of the one before.
 */
package com.jalnera;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.util.List;

/**
 * Static helper that resolves the sound scheme and plays the unlock, lock or open sound. loadPrefs
 * must run before any read of prefs.
 */
public class SoundPlayer {

	/**
	 * Holds only the most recently created player; each playSound call replaces it.
	 */
	static MediaPlayer player;
	static SharedPreferences prefs;
	static int servicesEnabled, soundScheme, sleepModeActive, sleepModeMuted, unlockSoundRes, lockSoundRes, openSoundRes;

	/**
	 * A parameter of -1337 keeps the saved attentive_soundscheme value, and any other value
	 * overrides it. Scheme 0 sets every sound id to 0. Values above 14 leave the previous ids in
	 * place.
	 */
	public static void loadSoundScheme(int soundSchemePar) {

		// The pref is read even when a scheme is passed in, so prefs must already be loaded.
		soundScheme = prefs.getInt("attentive_soundscheme", 0);
		// For example, loadSoundScheme(3) uses the droid sounds whatever the pref holds, while
		// -1337 with a saved value of 5 uses the car sounds.
		if (soundSchemePar != -1337) soundScheme = soundSchemePar;


		switch (soundScheme) {
			case 0:
				unlockSoundRes = 0;
				lockSoundRes = 0;
				openSoundRes = 0;
				break;
			case 1:
				unlockSoundRes = R.raw.modernunlock;
				lockSoundRes = R.raw.modernlock;
				openSoundRes = R.raw.modernopen;
				break;
			case 2:
				unlockSoundRes = R.raw.scfiunlock;
				lockSoundRes = R.raw.scfilock;
				openSoundRes = R.raw.scfiopen;
				break;
			case 3:
				unlockSoundRes = R.raw.droidunlock;
				lockSoundRes = R.raw.droidlock;
				openSoundRes = R.raw.droidopen;
				break;
			case 4:
				unlockSoundRes = R.raw.dubstepunlock;
				lockSoundRes = R.raw.dubsteplock;
				openSoundRes = R.raw.dubstepopen;
				break;
			case 5:
				unlockSoundRes = R.raw.carunlock;
				lockSoundRes = R.raw.carlock;
				openSoundRes = R.raw.caropen;
				break;
			case 6:
				unlockSoundRes = R.raw.friendlyunlock;
				lockSoundRes = R.raw.friendlylock;
				openSoundRes = R.raw.friendlyopen;
				break;
			case 7:
				unlockSoundRes = R.raw.cuteunlock;
				lockSoundRes = R.raw.cutelock;
				openSoundRes = R.raw.cuteopen;
				break;
			case 8:
				unlockSoundRes = R.raw.coinunlock;
				lockSoundRes = R.raw.coinlock;
				openSoundRes = R.raw.coinopen;
				break;
			case 9:
				unlockSoundRes = R.raw.futureunlock;
				lockSoundRes = R.raw.futurelock;
				openSoundRes = R.raw.futureopen;
				break;
			case 10:
				unlockSoundRes = R.raw.clickunlock;
				lockSoundRes = R.raw.clicklock;
				openSoundRes = R.raw.clickopen;
				break;
			case 11:
				unlockSoundRes = R.raw.smashunlock;
				lockSoundRes = R.raw.smashlock;
				openSoundRes = R.raw.smashopen;
				break;
			case 12:
				unlockSoundRes = R.raw.violineunlock;
				lockSoundRes = R.raw.violinelock;
				openSoundRes = R.raw.violineopen;
				break;
			case 13:
				unlockSoundRes = R.raw.computeropen;
				lockSoundRes = R.raw.computerlock;
				openSoundRes = R.raw.computerunlock;
				break;
			case 14:
				unlockSoundRes = R.raw.nomunlock;
				lockSoundRes = R.raw.nomlock;
				openSoundRes = R.raw.nomopen;
				break;
		}
	}

	/**
	 * soundType picks 0 unlock, 1 lock, 2 open; any other value plays id 0. soundScheme is passed
	 * through to loadSoundScheme, so -1337 means the saved scheme.
	 */
	public static void playSound(int soundType, Context context, int soundScheme) {

		float vol = 0.0f;

		loadPrefs(context);
		// Defaults to 1, so sounds play when the key has never been written.
		servicesEnabled = prefs.getInt("attentive_services_attentive", 1);

		// Skipped only when sleep mode is active and muted at the same time.
		if (AttentiveUtils.isSleepModeActive(context) != 1 || sleepModeMuted != 1) {

			ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

			// Only the top task is checked. No sound plays while its top activity class name
			// contains "InCall"; with no task listed, it plays.
			List<ActivityManager.RunningTaskInfo> taskInfo = am.getRunningTasks(1);
			// The empty check lets playback go ahead when no running task is listed.
			ComponentName topActivityCompName = taskInfo.isEmpty() ? null : taskInfo.get(0).topActivity;


			if (servicesEnabled == 1 && (topActivityCompName == null || !topActivityCompName.getClassName().contains("InCall"))) {

				// soundScheme here is the parameter, which hides the static field, so -1337 falls
				// back to the saved scheme.
				loadSoundScheme(soundScheme);

				AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
				// The ringer mode is read on each call, so a change takes effect at the next
				// sound.
				int mode = audioManager.getRingerMode();
				int resToPlay;

				try {

					// Volume is 0.5 in normal or unknown ringer modes and 0 in vibrate or silent,
					// so the sound still runs but cannot be heard.
					switch (mode) {
						case AudioManager.RINGER_MODE_NORMAL:
							vol = 0.5f;
							break;
						case AudioManager.RINGER_MODE_VIBRATE:
							vol = 0.0f;
							break;
						case AudioManager.RINGER_MODE_SILENT:
							vol = 0.0f;
							break;
						default:
							vol = 0.5f;
							break;
					}


					switch (soundType) {
						case 0:
							resToPlay = unlockSoundRes;
							break;
						case 1:
							resToPlay = lockSoundRes;
							break;
						case 2:
							resToPlay = openSoundRes;
							break;
						default:
							resToPlay = 0;
							break;
					}

					// Each call creates a new player, which SoundReleaseListener releases on
					// completion. Any failure, such as a sound id of 0, is swallowed.
					player = MediaPlayer.create(context, resToPlay);
					// The same volume is used for the left and right channels.
					player.setVolume(vol, vol);
					player.setOnCompletionListener(new SoundReleaseListener());
					player.start();

				} catch (Exception error) {

				}
			}
		}
	}

	/**
	 * Reads the private "attentivePrefsF" prefs and caches the scheme and sleep mode values in
	 * static fields.
	 */
	public static void loadPrefs(Context context) {
		System.gc();
		// The prefs are re-read on every call, so changes take effect at the next sound.
		prefs = context.getSharedPreferences("attentivePrefsF", Context.MODE_PRIVATE);
		soundScheme = prefs.getInt("attentive_soundscheme", 0);

		sleepModeActive = prefs.getInt("attentive_sleepmode_active", 0);
		// This cached value is the one playSound checks, together with
		// AttentiveUtils.isSleepModeActive.
		sleepModeMuted = prefs.getInt("attentive_sleepmode_soundschememute", 0);
	}
}
