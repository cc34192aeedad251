/*
 * Shows a full-screen logo whose background frame animation starts shortly after the activity
 * becomes visible. The first touch opens game_start, and when this activity is later restarted it
 * finishes itself.
 */
package com.JALTAVIA.IamGoingBananas;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

public class Logo_Ani extends Activity {
	boolean firsttime = true;
	@Override
	   protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
         getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, 
                 WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.logo_activity);
	}
	@Override
	protected void onRestart() {
		// Coming back to the stopped logo screen closes it, so the logo is shown only once.
		Log.i("restart","restart");
		super.onRestart();
		finish();
	}

	@Override
	protected void onStart() {
		Log.i("start","start");
		ImageView img = findViewById(R.id.logoAnimation);
		img.setBackgroundResource(R.drawable.logo);
		AnimationRoutine animationRoutine = new AnimationRoutine();
		// The animation is started on the UI thread 100 ms after onStart, from the view's queue. An
		// AnimationDrawable needs its view attached before start() has any effect.
		img.postDelayed(animationRoutine, 100);
		
		super.onStart();
	}


	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Only the first touch launches the game; later touches start nothing.
		if (firsttime) {
			Intent myIntent = new Intent(getBaseContext(), game_start.class);
			startActivity(myIntent);
			firsttime = false;
		}
		
		return super.onTouchEvent(event);
	}
	
	private class AnimationRoutine implements Runnable {
		
		AnimationRoutine() {

		}
		
		@Override
		public void run() {
			
			ImageView img = findViewById(R.id.logoAnimation);
			// The cast needs R.drawable.logo to load as an AnimationDrawable; any other drawable
			// type throws ClassCastException.
			AnimationDrawable frameAnimation =
				    (AnimationDrawable) img.getBackground();
				frameAnimation.start();
		}
	}
}
