/*
 * Reuses Launch's real-time polling, up to 10 s, to catch the intent Splash_Activity starts, then
 * expects it to name MainActivity and the splash to be finishing.
 */
package com.SelneTia.Catholic_Mass_Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void afterItsWaitStartsMainActivityAndFinishes() throws Exception {
		Activity splash = Robolectric.buildActivity(Splash_Activity.class).setup().get();
		Intent started = Launch.waitForStartedActivity(splash);
		assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}
}
