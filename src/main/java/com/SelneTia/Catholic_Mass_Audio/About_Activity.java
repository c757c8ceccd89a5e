/*
 * Shows a static about screen: it hides the window title, then inflates the about_activity layout,
 * and holds no other logic or state.
 */
package com.SelneTia.Catholic_Mass_Audio;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;

public class About_Activity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);

		// setting layout
		setContentView(R.layout.about_activity);

	}
}
