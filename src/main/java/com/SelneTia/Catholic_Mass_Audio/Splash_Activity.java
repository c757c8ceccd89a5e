/*
 * Shows the splash layout for about two seconds, then opens MainActivity and finishes itself, so
 * Back from the main screen does not return here. The wait runs on a separate thread, which leaves
 * the main thread free to draw the splash.
 */
package com.SelneTia.Catholic_Mass_Audio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.Best.Catholic.Apps.Mp3.Catholic.Mass.Audio.offline.R;

public class Splash_Activity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_activity);
        Thread timer = new Thread(){
            public void run(){
                 try{
                       int splash_time = 0;
                       // Twenty sleeps of 100 ms make up the 2000 ms wait.
                       while(splash_time < 2000){
                       sleep(100);
                       splash_time = splash_time + 100;
                             }
                         }
                catch(InterruptedException e){
                       // do nothing
                           }
                finally{
                       // After 2 seconds starting the new activity
                       Intent intent = new Intent(getApplicationContext(), MainActivity.class);
                       // Because this sits in finally, an interrupted sleep still opens the main
                       // screen, only sooner.
                       startActivity(intent);
                       Splash_Activity.this.finish();
                }
           }
      };
      timer.start();
    }
}
