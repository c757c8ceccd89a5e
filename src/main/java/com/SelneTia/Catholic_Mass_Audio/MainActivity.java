/*
 * Builds the home screen: a banner ad, a grid of fourteen cover images with titles, and buttons
 * for the about screen and for sharing. Each cell is a PhotoItem in photos, drawn by
 * PhotoGridAdapter. Once the grid has a width, a layout listener works out the column count and
 * cell height and hands them to the adapter. Tapping a cell opens SongPlay_Activity with the
 * tapped index as the "position" extra. The back key is intercepted to confirm quitting, with an
 * option to open the app's store page.
 */
package com.SelneTia.Catholic_Mass_Audio;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;

public class MainActivity extends Activity {
	
    GridView gridView;
    /**
     * Grid order: index i here is the position sent to SongPlay_Activity, so it must match the
     * order of that class's titles, lyrics and audioResources arrays.
     */
    ArrayList<PhotoItem> photos = new ArrayList<PhotoItem>();
    PhotoGridAdapter adapter;
    ImageView aboutButton;
    ImageView shareButton;
    private int photoSize;
    private int photoSpacing;
    private AdView adView;
    /**
     * Full-screen ad shown after a cell tap when one is loaded; onCreate sets its unit id but does
     * not load it.
     */
    private InterstitialAd interstitialAd;

   /**
    * Starts a new ad load; the result can only be shown once isLoaded reports true on a later
    * check.
    */
   private void requestInterstitial() {

          AdRequest adRequest = new AdRequest.Builder().build();
          this.interstitialAd.loadAd(adRequest);
   }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
		// Must run before setContentView, because the window rejects feature requests after
		// content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
	
        super.onCreate(savedInstanceState);
		
        setContentView(R.layout.mainscreen_activity);

				
				 adView = this.findViewById(R.id.adView);
				 
				 AdRequest adRequest=new AdRequest.Builder().build();
						
				 adView.loadAd(adRequest);
				       
				 this.interstitialAd = new InterstitialAd(this);
			      this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
			      
		// Cover images for the recordings.
        Bitmap bitmap1 = BitmapFactory.decodeResource(getResources(), R.drawable.a01);
        Bitmap bitmap2 = BitmapFactory.decodeResource(getResources(), R.drawable.a02);
        Bitmap bitmap3 = BitmapFactory.decodeResource(getResources(), R.drawable.a03);
        Bitmap bitmap4 = BitmapFactory.decodeResource(getResources(), R.drawable.a04);
        Bitmap bitmap5 = BitmapFactory.decodeResource(getResources(), R.drawable.a05);
        Bitmap bitmap6 = BitmapFactory.decodeResource(getResources(), R.drawable.a06);
        Bitmap bitmap7 = BitmapFactory.decodeResource(getResources(), R.drawable.a07);
        Bitmap bitmap8 = BitmapFactory.decodeResource(getResources(), R.drawable.a08);
        Bitmap bitmap9 = BitmapFactory.decodeResource(getResources(), R.drawable.a09);
        Bitmap bitmap10 = BitmapFactory.decodeResource(getResources(), R.drawable.a10);
        Bitmap bitmap11 = BitmapFactory.decodeResource(getResources(), R.drawable.a11);
        Bitmap bitmap12 = BitmapFactory.decodeResource(getResources(), R.drawable.a12);
        Bitmap bitmap13 = BitmapFactory.decodeResource(getResources(), R.drawable.a13);
        Bitmap bitmap14 = BitmapFactory.decodeResource(getResources(), R.drawable.a14);
        
    
   photos.add(new PhotoItem(bitmap1, "Advent 01"));
        photos.add(new PhotoItem(bitmap2, "Advent 02"));
        photos.add(new PhotoItem(bitmap3, "Advent 03"));
        photos.add(new PhotoItem(bitmap4, "Advent 04"));
        photos.add(new PhotoItem(bitmap5, "Epiphany of the Lord"));
        photos.add(new PhotoItem(bitmap6, "Holy Family of Jesus, Mary and Joseph"));
        photos.add(new PhotoItem(bitmap7, "Ordinary Time 01"));
        photos.add(new PhotoItem(bitmap8, "Ordinary Time 02"));
        photos.add(new PhotoItem(bitmap9, "Ordinary Time 03"));
        photos.add(new PhotoItem(bitmap10, "Ordinary Time 04"));
        photos.add(new PhotoItem(bitmap11, "Ordinary Time 05"));
        photos.add(new PhotoItem(bitmap12, "Ordinary Time 06"));
        photos.add(new PhotoItem(bitmap13, "Ordinary Time 07"));
        photos.add(new PhotoItem(bitmap14, "Our Lord Jesus Christ, King of the Universe"));
        
        gridView = findViewById(R.id.gridview);
        aboutButton = findViewById(R.id.about_us);
        shareButton = findViewById(R.id.shareimg);
        adapter = new PhotoGridAdapter(this, R.layout.gridphoto_item, photos);
        gridView.setAdapter(adapter);
        
        //To Find Out How Many Columns
        photoSize = getResources().getDimensionPixelSize(R.dimen.photo_size);
		photoSpacing = getResources().getDimensionPixelSize(R.dimen.photo_spacing);
		
		gridView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
		@Override
		public void onGlobalLayout() {
			// A numColumns of 0 means not yet measured; once it is set, later layout passes skip
			// this work, so the count stays at its first nonzero value. Example: width 1080 px,
			// photoSize 300 and photoSpacing 10 give 1080 / 310 = 3 columns (integer division, so
			// floor changes nothing) and a column width of 1080 / 3 - 10 = 350 px.
			if (adapter.getNumColumns() == 0) {
				final int numColumns = (int) Math.floor(
			gridView.getWidth() / (photoSize + photoSpacing));
					// A grid narrower than one cell plus spacing yields 0 columns; nothing is
					// stored, and the next layout pass tries again.
					if (numColumns > 0) {
				final int columnWidth =
				(gridView.getWidth() / numColumns) - photoSpacing;
					adapter.setNumColumns(numColumns);
					// The cell height is taken from the computed column width, and the adapter
					// redraws its cells at that height.
					adapter.setItemHeight(columnWidth);
					}
				}
			}
		});
			
		//  When GridView Item is clicked.
		gridView.setOnItemClickListener(new GridView.OnItemClickListener() {
			
		@Override
		public void onItemClick(AdapterView<?> a, View v, int position, long id) {
			Intent intent = new Intent(getApplicationContext(), SongPlay_Activity.class);
		
			// The player screen reads this int under the same key and indexes its arrays with it.
			intent.putExtra("position", position);
			Log.e("position",""+position);
			
			startActivity(intent);
						     		 
			// The ad is shown over the newly started player screen when it is ready. Otherwise a
			// load is requested so a later tap can show it, and this is also where the first load
			// happens.
			if (interstitialAd.isLoaded()) {
				interstitialAd.show();
			 } 
			else  {
				requestInterstitial();
             }   
			}
		});
		
		// When About_Us Clicked
		aboutButton.setOnClickListener(new View.OnClickListener()
        {
			public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), About_Activity.class);
				startActivity(intent);
			}
		});
    			
		// When Share_Pic Clicked
		shareButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
				Intent  share = new Intent();
                share.setAction(Intent.ACTION_SEND);
                share.putExtra(Intent.EXTRA_TEXT,"I Would Like to Share With You."+"You Can Download This Application from PlayStore \n https://play.google.com/store/apps/details?id="+getPackageName());
				share.setType("text/plain");
				startActivity(share);
		  		}
	    });
    }
	
	@Override
    public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
    // Only the back key is intercepted; every other key falls through to the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK)) 
			{
          AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
			
            alertDialog.setTitle(getString(R.string.app_name));
			
		    alertDialog.setIcon(R.drawable.app_icon);
			
            alertDialog.setMessage("Are You Sure You Want To Quit?");
            
            alertDialog.setPositiveButton("Yes",
			
                    new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int id) {
						finish();						
						}});
            
            alertDialog.setNegativeButton("Rate App",
			
                    new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, int id) {
						final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
							try {
								// The market: URI needs a store app to handle it; when none is
								// installed, the ActivityNotFoundException is caught and the same
								// page opens as a web URL instead.
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
							} catch (ActivityNotFoundException anfe) {
								startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
							}
						}});
                                       
             alertDialog.show();
             // Returning true consumes the event, so the default back action does not close the
             // activity before the user answers.
             return true;
			}
			
              else return super.onKeyDown(keyCode, event);
	}	
}
