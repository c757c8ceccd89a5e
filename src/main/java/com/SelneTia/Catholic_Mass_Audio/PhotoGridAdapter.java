/*
 * Turns the list of PhotoItem entries into grid cells, each showing a cover image and a title.
 * MainActivity measures the grid, then calls setNumColumns and setItemHeight. The height is kept
 * in one shared LayoutParams that getView applies to every cover image, and changing it redraws
 * all cells. Until that measurement, numColumns stays 0 and covers fill their parent in both
 * directions.
 */
package com.SelneTia.Catholic_Mass_Audio;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;

import java.util.ArrayList;

public class PhotoGridAdapter extends ArrayAdapter<PhotoItem> {

   ArrayList<PhotoItem> items = new ArrayList<PhotoItem>();
	int layoutResId;
	Context context;
	private int itemHeight = 0;
	/**
	 * Stays 0 until MainActivity stores a count; MainActivity reads 0 as not yet measured.
	 */
	private int numColumns = 0;
	private LayoutInflater inflater;
    private LinearLayout.LayoutParams itemLayoutParams;

 public PhotoGridAdapter(Context context, int layoutResourceId, ArrayList<PhotoItem> data) {
		super(context, layoutResourceId, data);
		this.layoutResId = layoutResourceId;
		this.context = context;
		this.items = data;
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT);
	}

	public int getNumColumns() {
		return numColumns;
	}
	
public void setNumColumns(int numColumns) {
		this.numColumns = numColumns;
	}

	public void setItemHeight(int height) {
		// Skipping an unchanged height avoids a needless redraw of every cell.
		if (height == itemHeight) {
			return;
		}
		itemHeight = height;
		itemLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, itemHeight);
		// Rebinds the visible cells, so getView reapplies the new params to each cover.
		notifyDataSetChanged();
	}

   @Override
	public View getView(int position, View rootView, ViewGroup container) {
		// Initialize if it's first time through.
		if (rootView == null) {
		// Recycled views are reused as they are; a new one is inflated from gridphoto_item, not
		// from layoutResId, with no parent.
		rootView = inflater.inflate(R.layout.gridphoto_item, null);
		}
		// Getting Reference To ImageView And Into That We Will Set Image.
		ImageView cover = rootView.findViewById(R.id.cover);
		TextView title = rootView.findViewById(R.id.title);
		cover.setLayoutParams(itemLayoutParams);
		if (cover.getLayoutParams().height != itemHeight) {
		cover.setLayoutParams(itemLayoutParams);
		}
		// Retrieving Item And Returns the Item Of This Position
		PhotoItem item = items.get(position);
		// Text Of Title
		title.setText(item.getTitle());
		// Cover Image
		Bitmap bitmap = item.getBitmap();
		// Finally Setting Bitmap On CoverImageView
		cover.setImageBitmap(bitmap);
		return rootView;
	}
}
