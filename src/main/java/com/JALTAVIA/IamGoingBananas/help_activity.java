package com.JALTAVIA.IamGoingBananas;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen activity showing the four help pages and closing itself once the view reports the
 * end.
 */
public class help_activity extends Activity {

	help_view new_view;
	Timer new_timer;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);  
        new_view = new help_view(this.getResources(),this); 
		setContentView(new_view);
		
		setTimer();
	}
	
	
	// polls the view and closes the activity once the help pages are finished
	public void setTimer(){
		new_timer = new Timer();
		// Runs on a background timer thread, first check after 100 ms and then every 500 ms, until
		// onDestroy cancels the timer.
		new_timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if(new_view.isHelpEnd()){
					finish();
				}
		    }
		},100,500);
	}
	
	@Override
	protected void onDestroy(){
		new_timer.cancel();
		super.onDestroy();
	}

}
