/*
 * Every test gets a fresh MainActivity built to the resumed, visible state with the main looper
 * drained, then drives its grid, buttons and back key and reads what it started from the shadow
 * activity's queue. The helpers idle the main looper after each input so that work the activity
 * posts has run before the assertions. The interstitial is read through its private field
 * interstitialAd, and its loaded flag comes from the ad stub, where loading fills at once and
 * showing clears it.
 */
package com.SelneTia.Catholic_Mass_Audio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;
import com.google.android.gms.ads.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;
	private GridView grid;

	@Before
	public void openMainScreen() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		grid = main.findViewById(R.id.gridview);
	}

	@Test
	public void gridShowsFourteenCoversAndTitlesInSquareCellsSizedFromItsWidth() {
		assertEquals(14, grid.getCount());
		for (int i = 0; i < 14; i++) {
			PhotoItem item = (PhotoItem) grid.getItemAtPosition(i);
			assertEquals(SongPlay_Activity.titles[i], item.getTitle());
		}
		int size = main.getResources().getDimensionPixelSize(R.dimen.photo_size);
		int spacing = main.getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		// Integer division drops the remainder: for example, a 480 px wide grid with 100 px photos
		// and 10 px spacing gives 480 / 110 = 4 columns, and a cover height of 480 / 4 - 10 = 110.
		int columns = grid.getWidth() / (size + spacing);
		PhotoGridAdapter adapter = (PhotoGridAdapter) grid.getAdapter();
		// Also keeps the division below from throwing ArithmeticException.
		assertTrue(columns > 0);
		assertEquals(columns, adapter.getNumColumns());
		// Child index 4 is adapter position 4 only while the grid is unscrolled, as it is right
		// after opening.
		ViewGroup cell = (ViewGroup) grid.getChildAt(4);
		ImageView cover = cell.findViewById(R.id.cover);
		assertEquals(grid.getWidth() / columns - spacing, cover.getHeight());
		// assertSame: the cell must show the item's own Bitmap instance.
		assertSame(((PhotoItem) grid.getItemAtPosition(4)).getBitmap(), ((BitmapDrawable) cover.getDrawable()).getBitmap());
		assertEquals("Epiphany of the Lord", ((TextView) cell.findViewById(R.id.title)).getText().toString());
	}

	@Test
	public void tappingCellsOpensThePlayerAtThatPositionAndRequestsThenShowsAnInterstitial() {
		InterstitialAd interstitial = ReflectionHelpers.getField(main, "interstitialAd");
		tap(2);
		// getNextStartedActivity removes the intent it returns, so the later call sees only the
		// second tap's intent.
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(SongPlay_Activity.class.getName(), opened.getComponent().getClassName());
		assertEquals(2, opened.getIntExtra("position", -1));
		assertTrue("first tap requests an ad", interstitial.isLoaded());
		tap(5);
		assertEquals(5, shadowOf(main).getNextStartedActivity().getIntExtra("position", -1));
		assertFalse("second tap shows the loaded ad", interstitial.isLoaded());
	}

	@Test
	public void aboutOpensAboutActivityShowingItsLayout() {
		main.findViewById(R.id.about_us).performClick();
		Intent opened = shadowOf(main).getNextStartedActivity();
		assertEquals(About_Activity.class.getName(), opened.getComponent().getClassName());
		About_Activity about = Robolectric.buildActivity(About_Activity.class, opened).setup().get();
		// The content frame's first child is the root of the layout About_Activity set; its first
		// child must show the app name.
		ViewGroup layout = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals(main.getString(R.string.app_name), ((TextView) layout.getChildAt(0)).getText().toString());
	}

	@Test
	public void shareSendsTheStoreLinkAsPlainText() {
		main.findViewById(R.id.shareimg).performClick();
		Intent share = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(
				"https://play.google.com/store/apps/details?id=" + main.getPackageName()));
	}

	@Test
	public void backAsksBeforeQuittingAndYesFinishes() {
		AlertDialog dialog = pressBack();
		assertEquals(main.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals("Are You Sure You Want To Quit?", shadowOf(dialog).getMessage().toString());
		assertFalse(main.isFinishing());
		press(dialog, DialogInterface.BUTTON_POSITIVE);
		assertTrue(main.isFinishing());
	}

	@Test
	public void rateAppOpensTheMarketOrElseTheWebPage() {
		String pkg = main.getPackageName();
		press(pressBack(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Uri.parse("market://details?id=" + pkg), shadowOf(main).getNextStartedActivity().getData());

		// No store app: only a browser handles the http link.
		shadowOf(main.getApplication()).checkActivities(true);
		Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + pkg));
		ResolveInfo browser = new ResolveInfo();
		browser.activityInfo = new ActivityInfo();
		browser.activityInfo.packageName = "browser";
		browser.activityInfo.name = "Browser";
		// Registers a browser for the http link only, so the market intent fails and the activity
		// must fall back to this one.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
		press(pressBack(), DialogInterface.BUTTON_NEGATIVE);
		assertEquals(web.getData(), shadowOf(main).getNextStartedActivity().getData());
		assertFalse(main.isFinishing());
	}

	private void tap(int position) {
		// Passes the position as the item id too.
		grid.performItemClick(grid.getChildAt(position), position, position);
	}

	private void press(AlertDialog dialog, int button) {
		dialog.getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	private AlertDialog pressBack() {
		// Only ACTION_DOWN is sent, so the activity must react on the press itself; the rate test
		// calls this twice to get a fresh dialog each time.
		main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		shadowOf(Looper.getMainLooper()).idle();
		return ShadowAlertDialog.getLatestAlertDialog();
	}
}
