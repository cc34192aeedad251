/*
 * Weapon shop dialog showing four level buttons, with the monkey's current level marked active.
 * Tapping the next level up asks the monkey to upgrade and closes only if that succeeds. Tapping a
 * level further up posts a lower-weapon advice message to game_launcher's handler, which shows a
 * toast. Tapping the current or a lower level just closes the dialog, and any touch the buttons do
 * not take also closes it.
 */
package com.JALTAVIA.IamGoingBananas;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

public class shopDialog extends Dialog{
	
	
	Button weapon_lvl1;
	Button weapon_lvl2;
	Button weapon_lvl3;
	Button weapon_lvl4;
	/**
	 * Snapshot of the weapon level taken in setView during onCreate; every click handler compares
	 * against it.
	 */
	int currentActiveWeaponLvl;
	Monkey monkey;


	
	public shopDialog(Context context, GameWorld game_world){
		super(context);
		
		//get the monkey
		monkey = game_world.getMonkey();
		

	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		// The title feature must be requested before setContentView. The window is fixed at 287 by
		// 92 pixels, with the shop panel as its background.
		getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		getWindow().setLayout(287,92);
		getWindow().setBackgroundDrawableResource(R.drawable.shop_panel);
		setContentView(R.layout.shop_ui);
		
		// findView must run first, because setView and the listeners below use the button fields
		// it fills.
		findView();
		setView();
		
		weapon_lvl1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});	
		
		weapon_lvl2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("currentlvl",String.valueOf(currentActiveWeaponLvl) );
				
				if(currentActiveWeaponLvl  == 1){
					// The dialog stays open when upWeaponLvl returns false.
					if(monkey.upWeaponLvl())
						dismiss();
				}else if(currentActiveWeaponLvl >= 2){
					dismiss();			
				}
			}
		});
		
		weapon_lvl3.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				Log.i("currentlvl",String.valueOf(currentActiveWeaponLvl) );
				
				// Example: at level 1 this tap sends the advice toast and the dialog stays open;
				// at level 4 it just closes.
				if(currentActiveWeaponLvl  == 2){
					if(monkey.upWeaponLvl())
						dismiss();
				}
				else if(currentActiveWeaponLvl  < 2){
					SendLowerWeaponAdvice();					
				}
				else {
					dismiss();
				}
			}
		});	
		
		weapon_lvl4.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {		
				Log.i("currentlvl",String.valueOf(currentActiveWeaponLvl) );
				
				if(currentActiveWeaponLvl  == 3){
					if(monkey.upWeaponLvl())
						dismiss();
				}else if(currentActiveWeaponLvl < 3){		
					SendLowerWeaponAdvice();
				}
				else{
					dismiss();
				}
			}
		});	
		
		super.onCreate(savedInstanceState);
	}
	
	public void SendLowerWeaponAdvice(){
		Message m = new Message();
		// The toast is shown by game_launcher's static handler using its static context, not by
		// this dialog.
		m.what = game_launcher.lowerWeaponAdvice;
		game_launcher.myhandler.sendMessage(m);		
	}
	
	public void setView(){
		currentActiveWeaponLvl = monkey.getWeapon().getWeaponLvl();
		// A level outside 1 to 4 leaves the backgrounds set by the layout.
		switch (monkey.getWeapon().getWeaponLvl()) {
		case 1:			
			weapon_lvl1.setBackgroundResource(R.drawable.weapon_lvl1_active);
			weapon_lvl2.setBackgroundResource(R.drawable.weapon_lvl2_nonactive);
			weapon_lvl3.setBackgroundResource(R.drawable.weapon_lvl3_nonactive);
			weapon_lvl4.setBackgroundResource(R.drawable.weapon_lvl4_nonactive);
			break;
		case 2:
			weapon_lvl1.setBackgroundResource(R.drawable.weapon_lvl1);
			weapon_lvl2.setBackgroundResource(R.drawable.weapon_lvl2_active);
			weapon_lvl3.setBackgroundResource(R.drawable.weapon_lvl3_nonactive);
			weapon_lvl4.setBackgroundResource(R.drawable.weapon_lvl4_nonactive);
			break;
		case 3:
			weapon_lvl1.setBackgroundResource(R.drawable.weapon_lvl1);
			weapon_lvl2.setBackgroundResource(R.drawable.weapon_lvl2);
			weapon_lvl3.setBackgroundResource(R.drawable.weapon_lvl3_active);
			weapon_lvl4.setBackgroundResource(R.drawable.weapon_lvl4_nonactive);
			break;
		case 4:
			weapon_lvl1.setBackgroundResource(R.drawable.weapon_lvl1);
			weapon_lvl2.setBackgroundResource(R.drawable.weapon_lvl2);
			weapon_lvl3.setBackgroundResource(R.drawable.weapon_lvl3);
			weapon_lvl4.setBackgroundResource(R.drawable.weapon_lvl4_active);
			break;
		}		
	}	
	
	
	public void findView(){
		weapon_lvl1 = findViewById(R.id.weapon_lvl1);
		weapon_lvl2 = findViewById(R.id.weapon_lvl2);
		weapon_lvl3 = findViewById(R.id.weapon_lvl3);
		weapon_lvl4 = findViewById(R.id.weapon_lvl4);
	}
	
	
	@Override 
	public boolean onTouchEvent(MotionEvent event){
		// Touch events that no view in the dialog consumes reach here and close the dialog.
		dismiss();
		return super.onTouchEvent(event);
	}
	
	

}
