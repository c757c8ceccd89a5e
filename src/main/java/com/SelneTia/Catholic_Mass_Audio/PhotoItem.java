package com.SelneTia.Catholic_Mass_Audio;

import android.graphics.Bitmap;

/**
 * Holds one grid cell's cover bitmap and title, both set only in the constructor.
 */
public class PhotoItem {

	Bitmap bitmap;
	String title;
	
	// Constructor 
	public PhotoItem(Bitmap bitmap, String title) {
		this.bitmap = bitmap;
		this.title = title;
	}
	// return bitmap 
	public Bitmap getBitmap() {
		return bitmap;
	}
	// return title 
	public String getTitle() {
		return title;
	}

}
