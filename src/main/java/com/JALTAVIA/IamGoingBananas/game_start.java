/*
 * Start screen loaded from the startscreen layout, whose four buttons open the game, the credits
 * or the help pages, or close this screen. Each of the first three starts a new activity on top of
 * this one, so finishing that activity returns here.
 */
package com.JALTAVIA.IamGoingBananas;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

public class game_start extends Activity {
	
	Context con;
	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		con = this;
		super.onCreate(savedInstanceState);

		// Both window settings must come before setContentView, because Android rejects window
		// features requested after content is added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		
		setContentView(R.layout.startscreen);
		
		
		// Setting up the new_game button
		Button new_game_btn = findViewById(R.id.btn_new_game);
		new_game_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(game_start.this.getBaseContext(), game_launcher.class);
				game_start.this.startActivity(myIntent);

			}
		});
		
		
		// Setting up the credit button
		Button credit_btn = findViewById(R.id.btn_credit);
		credit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(game_start.this.getBaseContext(), creditActivity.class);
				game_start.this.startActivity(myIntent);
			}
		});
		
		// Setting up the help button
		Button help_btn = findViewById(R.id.btn_help);
		help_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Intent myIntent = new Intent(game_start.this.getBaseContext(), help_activity.class);
				game_start.this.startActivity(myIntent);
			}
		});
		
		
		// Setting up the quit button
		Button quit_btn = findViewById(R.id.btn_quit);
		quit_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Quit finishes only this activity; RESULT_OK reaches a caller only if one started
				// it for a result.
				game_start.this.setResult(Activity.RESULT_OK);
				game_start.this.finish();
			}
		});
	}
}
