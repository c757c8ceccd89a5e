/*
 * Walks the app's real start path under Robolectric: start() builds whatever activity an intent
 * names, waitForStartedActivity() polls until the splash requests its successor, and start() runs
 * again on that intent. The second screen's GridView items are cast to PhotoItem for their titles,
 * and its decor view is drawn into an ARGB bitmap that is written out as a PNG.
 */
package com.SelneTia.Catholic_Mass_Audio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: does the host's part. Starts the launcher activity from the manifest, waits out the
 * splash, starts what it started, prints that screen's grid and saves a screenshot of it.
 * Run with {@code mvn test -Dtest=Launch}.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	@Test
	public void launch() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolves the manifest's launcher activity; a null result here would make start() throw a
		// NullPointerException.
		Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity splash = start(launcher);
		Intent next = waitForStartedActivity(splash);
		Activity main = start(next);
		System.out.println("Started: " + main.getClass().getName());
		GridView grid = main.findViewById(R.id.gridview);
		for (int i = 0; i < grid.getAdapter().getCount(); i++) {
			System.out.println((i + 1) + ". " + ((PhotoItem) grid.getAdapter().getItem(i)).getTitle());
		}
		View screen = main.getWindow().getDecorView();
		// createBitmap throws on a zero width or height, so this relies on setup() having attached
		// and laid out the window.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// Resolved against the working directory, which is the project root under Maven; a missing
		// target folder makes the stream throw.
		File png = new File("target/launch.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Screenshot: " + png.getAbsolutePath());
	}

	static Activity start(Intent intent) throws ClassNotFoundException {
		// An implicit intent has no component and fails here, and a class that is not an Activity
		// throws ClassCastException.
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		Activity activity = Robolectric.buildActivity(type, intent).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** The splash waits on a thread of its own in real time: poll for what it starts. */
	static Intent waitForStartedActivity(Activity activity) throws InterruptedException {
		for (int waited = 0; waited < 10000; waited += 100) {
			shadowOf(Looper.getMainLooper()).idle();
			Intent started = shadowOf(activity).peekNextStartedActivity();
			if (started != null) {
				return started;
			}
			Thread.sleep(100);
		}
		throw new AssertionError("nothing was started");
	}
}
