/*
 * Plays one recording, chosen by the "position" extra, which indexes the parallel titles, lyrics
 * and audioResources arrays. The play/pause button drives the MediaPlayer, reads its duration, and
 * starts updateProgress. That method moves the seek bar and elapsed time every second through the
 * shared handler while playback runs. Seek-bar touches seek using the stored duration, and
 * completion resets the button icon. An interstitial is shown on pause or completion when ready,
 * and onDestroy releases the player and clears pending ticks.
 */
package com.SelneTia.Catholic_Mass_Audio;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

@SuppressWarnings("deprecation")
public class SongPlay_Activity extends Activity {
	
	/**
	 * These three arrays are parallel and indexed by the grid position, so each needs one entry
	 * per grid cell, in the order MainActivity adds them.
	 */
	public static String[] titles = {"Advent 01","Advent 02","Advent 03","Advent 04","Epiphany of the Lord","Holy Family of Jesus, Mary and Joseph","Ordinary Time 01","Ordinary Time 02","Ordinary Time 03","Ordinary Time 04","Ordinary Time 05","Ordinary Time 06","Ordinary Time 07","Our Lord Jesus Christ, King of the Universe"};
	
	public static String[] lyrics = {"", "", "", "", "", "", "", "", "", "", "", "", "", ""};
	
	public static int[] audioResources = {R.raw.a01,R.raw.a02,R.raw.a03,R.raw.a04,R.raw.a05,R.raw.a06,R.raw.a07,R.raw.a08,R.raw.a09,R.raw.a10,R.raw.a11,R.raw.a12,R.raw.a13,R.raw.a14};
	
	private MediaPlayer mediaPlayer;
	TextView headingView;
	private final Handler handler = new Handler();
	TextView lyricsView;
	TextView startTimeView;
	TextView endTimeView;
	SeekBar seekBar;
	ImageView playPauseButton;
	ImageView aboutButton;
	ImageView homeButton;
	/**
	 * Track length in milliseconds, set only on play/pause clicks; it is 0 until the first click.
	 */
	private int duration;
	int position;
	private AdView adView;
	Runnable repeat;
	
		
	/**
	 * Pads a number to two digits for the time labels: 5 gives "05", 12 gives "12".
	 */
	private String padTwoDigits(int n) {
	         return (n >= 10) ? String.valueOf(n) : "0" + String.valueOf(n);
	      }
	    
	private void requestInterstitial() {
				  AdRequest adRequest = new AdRequest.Builder().build();
				  this.interstitialAd.loadAd(adRequest);
			   }
	
	private void updateProgress() {
	      // The float cast keeps the ratio from truncating to 0: 45000 ms of 180000 gives 0.25 *
	      // 100 = 25 percent.
	      seekBar.setProgress( (int) ((float) mediaPlayer.getCurrentPosition() / duration * 100));
	      if (mediaPlayer.isPlaying()) {
	         // Each tick reschedules itself by calling updateProgress again, and the chain stops
	         // at the first tick where isPlaying is false.
	         repeat = new Runnable(){
	            public void run(){
	               updateProgress();  
	            int milliSeconds = mediaPlayer.getCurrentPosition();
		        // Hours are dropped: 185000 ms gives 3 minutes and 5 seconds, shown as 03.05.
		        int seconds = milliSeconds/1000 % 60;
		        int minutes = milliSeconds/60000 % 60;
	            String startTime = padTwoDigits(minutes)+"."+ padTwoDigits(seconds);
	  		    startTimeView.setText(startTime);
	            	}
	         };
	         handler.postDelayed(repeat, 1000);
	      }
	   }
	
	public void setupPlayButton() {
		   playPauseButton.setOnClickListener(new View.OnClickListener() {
		      public void onClick(View view) {
		          // Reading the duration here is what makes it available to updateProgress and the
		          // seek-bar touch handler.
		          duration = mediaPlayer.getDuration();
		          int seconds = duration/1000 % 60;
			      int minutes = duration/60000 % 60;
				  String endTime = padTwoDigits(minutes) + "."+ padTwoDigits(seconds) ;
		     	  endTimeView.setText(endTime);
		    	  if(!mediaPlayer.isPlaying()) {
			    	  mediaPlayer.start();
		    	      playPauseButton.setImageResource(R.drawable.pause_btn);
		    	      startTimeView.clearAnimation();
		    	  } else {
			          mediaPlayer.pause();  
				     //starttime blink
			          Animation blinkAnimation = new AlphaAnimation(0.0f, 1.0f);
	                  blinkAnimation.setDuration(100);
	                  blinkAnimation.setStartOffset(20);
	                  blinkAnimation.setRepeatCount(Animation.INFINITE);
	                  startTimeView.startAnimation(blinkAnimation);
		      
			          playPauseButton.setImageResource(R.drawable.play_btn);
			          if (interstitialAd.isLoaded()) {
						  interstitialAd.show();
					       } 
						else {
							requestInterstitial();
			              }
			          }
		    	      // Runs on both branches; after a pause it updates the bar once and schedules
		    	      // no further ticks.
		    	      updateProgress();
		          }
		     });
	  }
	

    private InterstitialAd interstitialAd;

	@Override
    protected void onCreate(Bundle savedInstanceState) {
			requestWindowFeature(Window.FEATURE_NO_TITLE);
		
			super.onCreate(savedInstanceState);

			setContentView(R.layout.songplay_activity);
	
			adView = this.findViewById(R.id.adView);
			 
			AdRequest adRequest=new AdRequest.Builder().build();
					
			adView.loadAd(adRequest);
						 
			this.interstitialAd = new InterstitialAd(this);
			this.interstitialAd.setAdUnitId(getResources().getString(R.string.admob_publisher_interstitial_id));
		    // Unlike MainActivity, this screen starts loading an interstitial at once, so one may
		    // be ready by the first pause.
		    requestInterstitial();

			headingView =  findViewById(R.id.text_heading);
			lyricsView =  findViewById(R.id.text_songyrics);
		
			startTimeView =  findViewById(R.id.xstarttimer);
			endTimeView =  findViewById(R.id.xendtimer);
			seekBar =  findViewById(R.id.seekBar1);
		    playPauseButton =  findViewById(R.id.imgbtnplypause);
			aboutButton =  findViewById(R.id.about_uspla);
			homeButton = findViewById(R.id.ximgvwHome);
		  
			// Requires the "position" extra: getExtras returns null when the intent has no extras,
			// and an index outside 0 to 13 makes the array reads below throw.
			position = this.getIntent().getExtras().getInt("position");
		
			headingView.setText(titles[position]);
			
			//  For SDK Level >= 24 And For SDK Level < 24 .
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The lyrics string is parsed as HTML, with the mode flag on API 24 and later and the
			// older single-argument form before that.
			lyricsView.setText(Html.fromHtml(lyrics[position],Html.FROM_HTML_MODE_LEGACY));
			}
			else {
			lyricsView.setText(Html.fromHtml(lyrics[position]));
			}
			
		    mediaPlayer = MediaPlayer.create(this, audioResources[position]);
		    setupPlayButton();
		    
		    //  When About_Us Clicked
			aboutButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
	                Intent intent = new Intent(getApplicationContext(), About_Activity.class);
					startActivity(intent);
					}
				});
				
			// When Home_View Clicked
			homeButton.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					onBackPressed();
				}
			});
	    	
			// Seeking by touch, buffering progress and media completion
			seekBar.setOnTouchListener(new View.OnTouchListener() {
			      public boolean onTouch(View v, MotionEvent event) {
					 if(mediaPlayer.isPlaying()) {
						SeekBar sb = (SeekBar)v;
				    	// Seeks only while playing, by which time a click has set duration.
				    	// Example: duration 180000 ms and progress 50 give 1800 * 50 = 90000 ms.
				    	// Returning false lets the SeekBar still handle the touch itself.
				    	int playPositionInMilliseconds = (duration / 100) * sb.getProgress();
				        mediaPlayer.seekTo(playPositionInMilliseconds);
						 }
			        return false;
					 }
			      });

			   mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
			      public void onBufferingUpdate(MediaPlayer mp, int percent) {
			         seekBar.setSecondaryProgress(percent);
							}
					});
			
			   mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					if (interstitialAd.isLoaded())
						interstitialAd.show();
					// Playback has ended, so isPlaying is false and the next click takes the start
					// branch that matches this play icon.
					playPauseButton.setImageResource(R.drawable.play_btn);
					}
				});
	}
    			
	@Override
	public void onDestroy() {
	   super.onDestroy();
	   // The handler runs on the main thread like onDestroy, so no tick can run between releasing
	   // the player and removing the pending callbacks.
	   mediaPlayer.stop();
	   mediaPlayer.release();
	   mediaPlayer = null;
	   handler.removeCallbacksAndMessages(null);
	 }
			
	}
