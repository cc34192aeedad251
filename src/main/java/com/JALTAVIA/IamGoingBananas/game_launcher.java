package com.JALTAVIA.IamGoingBananas;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Activity hosting the game view, with a static handler that shows game messages as toasts from
 * any thread.
 */
public class game_launcher extends Activity {

	GameView.GameManager_Thread gameThread;
	
	Timer new_timer;

	// Global context used by the handler to show toasts
	static Context con;

	static boolean CanshowDialog = true;
	
	
	/**
	 * Messages with a what other than the constants below are ignored.
	 */
	static Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch(msg.what){
			case showFlooding:
				Toast.makeText(
					con,
					"CO2 level in the atmosphere is too high! Rising sea levels cause your island to be flooded." +
					"We need trees!",
					Toast.LENGTH_LONG).show();			
				break;
				
			case showUnFlooding:
				Toast.makeText(
						con,
						"Yay! CO2 level decreased. The island is safe from flooding for now.",
						Toast.LENGTH_LONG).show();
				break;
				
			case showDialogNoMoney:
				Toast.makeText(
						con,
						"Sorry, no enough bananas!",
						Toast.LENGTH_SHORT).show();
				break;
			
			case lowerWeaponAdvice:
				Toast.makeText(
						con,
						"Please buy lower level weapon first!",
						Toast.LENGTH_SHORT).show();
				break;
			case noMoneyForTree:
				Log.i("msg","again!!!!");
				Toast.makeText(
						con,
						"Not Enough Bananas!",
						Toast.LENGTH_SHORT).show();
				break;
								
			}
		}
	};
	
	static final int showFlooding = 1;
	static final int showUnFlooding = 2;
	static final int showDialogNoMoney = 3;
	static final int lowerWeaponAdvice = 4;
	static final int noMoneyForTree = 5;
	
	/**
	 * Static, so QuitDialog can set it; the quit poll clears it when it acts on it, so a new game
	 * can run.
	 */
	static boolean toQuit = false;	
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        System.gc();
        GameView game_view = new GameView(this); 

        // Tell the system to use our GameView object as the main display
        con = game_launcher.this;
        
        requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(game_view);
		
		
		gameThread = game_view.getGameThread();
		
		// Started after setContentView so the quit poll runs only once the view and its thread
		// exist.
		setTimer();
		
    }
    
   // polls the quit flag and closes the activity once it is set
   public void setTimer(){
	   new_timer = new Timer();
		// Polls every 100 ms from a timer thread; quit_game() calls finish() on that thread.
		new_timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				if(toQuit){
					toQuit = false;
					quit_game();
				}
				
		    }
		},100,100);

   }
   
   /**
    * Turns CanshowDialog back on 100 ms after the call, limiting how often a dialog can be opened.
    */
   public static void setTimerToPreventMultipleDialog(){
	   	
	   final Timer new_timer_1 = new Timer();
		new_timer_1.schedule(new TimerTask() {
			public void run() {
				CanshowDialog = true;
				new_timer_1.cancel();
		    }
		},100);		   
   }
   
   
   // a finished game's poll must not take the quit flag meant for a later game
   @Override
   protected void onDestroy(){
	   new_timer.cancel();
	   super.onDestroy();
   }

   public void quit_game(){
	   finish();
   }

   public static void set_quit_game(){
	   toQuit = true;
   }
   
 
   
	@Override 
	public void onUserInteraction(){
		Log.i("interact","interact");
		super.onUserInteraction();
		
		// Any touch or key after the game has ended closes the activity; gameThread must already
		// be set by onCreate.
		if(gameThread.isGameEnd()){
			game_launcher.this.finish();
		}

	}

   
}
