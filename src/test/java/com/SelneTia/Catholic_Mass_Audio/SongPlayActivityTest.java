/*
 * Opens SongPlay_Activity on a position extra after registering every recording in audioResources
 * with ShadowMediaPlayer as 185000 ms long with no preparation delay, then drives play and pause,
 * the seek bar, buffering, completion, navigation and teardown while stepping fake time with
 * idle(). The activity's private mediaPlayer and interstitialAd fields are read by reflection, so
 * renaming either breaks these tests at runtime. Each test keeps the controller to take the
 * activity through later lifecycle steps.
 */
package com.SelneTia.Catholic_Mass_Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;
import com.google.android.gms.ads.InterstitialAd;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class SongPlayActivityTest {

	/** 3 min 5 s, as a device would report each recording. */
	private static final int DURATION = 185000;

	private ActivityController<SongPlay_Activity> controller;
	private SongPlay_Activity player;

	@Test
	public void opensTheTitleLyricsAndRecordingOfItsPosition() {
		String lyrics = SongPlay_Activity.lyrics[12];
		// lyrics is a static array, so the original entry is restored in finally even when an
		// assertion fails.
		SongPlay_Activity.lyrics[12] = "<b>Kyrie</b> eleison";
		try {
			for (int position : new int[] {3, 12}) {
				open(position);
				assertEquals(SongPlay_Activity.titles[position], text(R.id.text_heading));
				// The markup must be stripped to plain text, and position 3's lyrics must show as
				// empty.
				assertEquals(position == 12 ? "Kyrie eleison" : "", text(R.id.text_songyrics));
				assertEquals(source(SongPlay_Activity.audioResources[position]), shadowOf(mediaPlayer()).getDataSource());
			}
		} finally {
			SongPlay_Activity.lyrics[12] = lyrics;
		}
	}

	@Test
	public void playShowsTimesAndProgressAndPauseBlinksAndShowsOrRequestsAnAd() {
		open(0);
		InterstitialAd interstitial = ReflectionHelpers.getField(player, "interstitialAd");
		clickPlayPause();
		// 185000 ms is 185 s, shown as minutes and seconds: 3 and 5.
		assertEquals("03.05", text(R.id.xendtimer));
		assertTrue(mediaPlayer().isPlaying());
		assertEquals(R.drawable.pause_btn, buttonImage());
		idle(5000);
		assertEquals("00.05", text(R.id.xstarttimer));
		// Integer arithmetic: 5000 * 100 / 185000 = 500000 / 185000 = 2.
		assertEquals(5000 * 100 / DURATION, seekBar().getProgress());

		clickPlayPause();
		assertFalse(mediaPlayer().isPlaying());
		// Pausing starts an animation on the elapsed-time text, and resuming clears it.
		assertNotNull(player.findViewById(R.id.xstarttimer).getAnimation());
		assertEquals(R.drawable.play_btn, buttonImage());
		// Opening must have loaded an ad, and this pause shows it, which clears the stub's flag.
		assertFalse("the ad loaded on opening is shown", interstitial.isLoaded());
		int pausedAt = mediaPlayer().getCurrentPosition();
		idle(2000);
		assertEquals(pausedAt, mediaPlayer().getCurrentPosition());

		clickPlayPause();
		assertNull(player.findViewById(R.id.xstarttimer).getAnimation());
		idle(1000);
		// 5 s before the pause plus 1 s after; the 2 s spent paused are not counted.
		assertEquals("00.06", text(R.id.xstarttimer));
		clickPlayPause();
		assertTrue("with none loaded, pause requests one", interstitial.isLoaded());
	}

	@Test
	public void touchingTheSeekBarSeeksOnlyWhilePlaying() {
		open(0);
		seekBar().setProgress(50);
		touchSeekBar();
		assertEquals(0, mediaPlayer().getCurrentPosition());
		clickPlayPause();
		seekBar().setProgress(50);
		touchSeekBar();
		// The seek target is the duration in hundredths times the progress: 185000 / 100 * 50 =
		// 1850 * 50 = 92500 ms.
		assertEquals(DURATION / 100 * 50, mediaPlayer().getCurrentPosition());
	}

	@Test
	public void completionShowsPlayAndTheLoadedAdAndBufferingSetsSecondaryProgress() {
		open(0);
		InterstitialAd interstitial = ReflectionHelpers.getField(player, "interstitialAd");
		// The platform's own listener field, as its event handler would call it.
		MediaPlayer.OnBufferingUpdateListener buffering = ReflectionHelpers.getField(mediaPlayer(), "mOnBufferingUpdateListener");
		buffering.onBufferingUpdate(mediaPlayer(), 40);
		assertEquals(40, seekBar().getSecondaryProgress());
		clickPlayPause();
		assertTrue(interstitial.isLoaded());
		// One second past the end, so the shadow player fires completion.
		idle(DURATION + 1000);
		assertFalse(mediaPlayer().isPlaying());
		assertEquals(R.drawable.play_btn, buttonImage());
		// The ad requested by the play click is shown on completion.
		assertFalse(interstitial.isLoaded());
	}

	@Test
	public void aboutOpensAboutActivityAndHomeGoesBackToTheGrid() {
		open(0);
		player.findViewById(R.id.about_uspla).performClick();
		assertEquals(About_Activity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
		player.findViewById(R.id.ximgvwHome).performClick();
		// Home only has to finish the player, returning to the grid below it.
		assertTrue(player.isFinishing());
	}

	@Test
	public void leavingReleasesThePlayerAndEndsTheUpdates() {
		open(0);
		MediaPlayer mediaPlayer = mediaPlayer();
		clickPlayPause();
		idle(1500);
		// Pause and play again so updates are running when the activity is destroyed.
		clickPlayPause();
		clickPlayPause();
		controller.pause().stop().destroy();
		// END is the state ShadowMediaPlayer enters after release().
		assertEquals(ShadowMediaPlayer.State.END, shadowOf(mediaPlayer).getState());
		String shown = text(R.id.xstarttimer);
		idle(3000);
		// No change over 3 s of fake time means no update is still scheduled after destroy.
		assertEquals(shown, text(R.id.xstarttimer));
	}

	private void open(int position) {
		Context app = RuntimeEnvironment.getApplication();
		for (int resource : SongPlay_Activity.audioResources) {
			// Gives every recording a known length so the timer and progress values are
			// predictable.
			ShadowMediaPlayer.addMediaInfo(source(resource), new MediaInfo(DURATION, 0));
		}
		Intent intent = new Intent(app, SongPlay_Activity.class).putExtra("position", position);
		controller = Robolectric.buildActivity(SongPlay_Activity.class, intent).setup();
		player = controller.get();
	}

	private static DataSource source(int resource) {
		return DataSource.toDataSource("android.resource://" + RuntimeEnvironment.getApplication().getPackageName() + "/" + resource);
	}

	private MediaPlayer mediaPlayer() {
		return ReflectionHelpers.getField(player, "mediaPlayer");
	}

	private SeekBar seekBar() {
		return player.findViewById(R.id.seekBar1);
	}

	private String text(int id) {
		return ((TextView) player.findViewById(id)).getText().toString();
	}

	private int buttonImage() {
		return shadowOf(((ImageView) player.findViewById(R.id.imgbtnplypause)).getDrawable()).getCreatedFromResId();
	}

	private void clickPlayPause() {
		player.findViewById(R.id.imgbtnplypause).performClick();
	}

	private void touchSeekBar() {
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at (10, 10): the expected seek follows the progress set beforehand,
		// not the touch point.
		seekBar().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
		shadowOf(Looper.getMainLooper()).idle();
	}

	private static void idle(long millis) {
		// Advances the paused main looper's clock and runs every task that falls due.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}
}
