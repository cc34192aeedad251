/*
 * Shows a titleless 287x92 quit confirmation with two buttons. Confirming calls
 * game_launcher.set_quit_game and then dismisses; the other button only dismisses.
 */
package com.JALTAVIA.IamGoingBananas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class QuitDialog extends Dialog {

	  public QuitDialog(Context context) {
	    super(context);


	  }

	  Button quit_game;
	  Button no;
	  
	  @Override
	  protected void onCreate(Bundle savedInstanceState) {
	    // set the dialog layout
	    getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	    getWindow().setLayout(287, 92);

	    getWindow().setBackgroundDrawableResource(R.drawable.quit_panel);
	    setContentView(R.layout.quit_ui);
	    super.onCreate(savedInstanceState);
	    
	    // Must follow setContentView; before that, findViewById finds no buttons and the listeners
	    // below would fail.
	    findView();
	    
	    

	    // set the button listeners
	    quit_game.setOnClickListener(new View.OnClickListener() {

	      public void onClick(View v) {
	    	  game_launcher.set_quit_game();
	        QuitDialog.this.dismiss();
	      }
	    });

	    no.setOnClickListener(new View.OnClickListener() {

	      public void onClick(View v) {
	        QuitDialog.this.dismiss();
	      }
	    });


	  }
	
	  public void findView()//initialize class vars -- button quit and no
	  {
		  quit_game = findViewById(R.id.btn_quit_game);
		  no = findViewById(R.id.btn_no);  
	  }
	  @Override  
	    public boolean onTouchEvent(MotionEvent event) {  
	      return super.onTouchEvent(event);  
	    }  

}
