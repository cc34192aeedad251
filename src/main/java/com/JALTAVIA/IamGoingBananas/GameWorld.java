/*
 * Runs one level as a state machine that the caller drives by calling game_update each frame with
 * the elapsed time and a canvas. The intro scene states only draw. The play, final-wave, help and
 * before-end states advance the simulation through updateLogic and redraw, and the end states
 * cancel the wave timer and show the win or lose screen. A java.util.Timer thread posts a message
 * each second to myhandler, which counts time_to_wave down and raises start_wave; updateLogic
 * consumes that flag to spawn the next wave, then prunes loggers and trees, moves the monkey, pays
 * bananas, moves the shared static CO2 level and checks for the end. initialize must run before
 * any state that calls updateLogic, since it creates the monkey, and setTimer must run before any
 * state that cancels wave_timer.
 */
package com.JALTAVIA.IamGoingBananas;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

public class GameWorld {

	/**
	 * With current_wave starting at 1, this bound lets waves 1 to 5 spawn, and the handler
	 * switches to the final-wave state when wave 5 is due.
	 */
	final int FINAL_WAVE = 6;
	
	final double START_TIME = 3;
	final double END_TIME = 3;
	final double BEFORE_END_TIME = 3;
	
	
	/**
	 * Seconds between banana payouts; each payout gives BANANA_RATE per living tree, so three
	 * trees give 6 bananas every 15 s.
	 */
	double BANANA_TIME = 15;
	
	final int BANANA_RATE = 2;

	static final double MAX_BAR_LENGTH = 96;
	static final double MAX_CO2_LVL = 100.0;
	final int 	CO2_THRESHOLD = 80;
	/**
	 * Seconds between CO2 steps in update_co2_lvl.
	 */
	double CO2_TIME = 0.5;
	/**
	 * Static, so every GameWorld shares it and it outlives an instance; initialize resets it to
	 * 40.
	 */
	static double CO2_LVL = 40.0;

	/**
	 * Each CO2 step adds co2_inc_rate minus co2_reduce_rate per tree. With 3 trees that is 2 - 1.2
	 * = 0.8 every 0.5 s, so CO2 climbs from 40 to the threshold of 80 in 50 steps (25 s). Five
	 * trees hold it steady and six or more lower it.
	 */
	final double co2_inc_rate = 2;
	final double co2_reduce_rate = 0.4;

	/**
	 * Set by checkCO2State; decides whether STATE_BEFORE_END leads to the lose or the finish path,
	 * and which screen STATE_GAME_END draws.
	 */
	boolean lose = false;
	
	boolean showTime = false;
	
	/**
	 * While set, updateLogic is skipped, the pause overlay is drawn over play and the wave
	 * countdown stops; the next touch clears it unless pauseInEvent is true.
	 */
	boolean game_paused = false;
	
	boolean SetRUN = false;

	// =====================================================
	// states of the game
	// ======================================================

	final static int STATE_LVL_START_SCENE_1 = 1;// start the indication
	final static int STATE_LVL_START_SCENE_2 = 2;// start the indication


	final static int STATE_LVL_START_SCENE_3 = 3;// start the indication

	final static int STATE_LVL_START_SCENE_4 = 4;// start the indication

	final static int STATE_LVL_START_SCENE_5 = 5;// start the indication
	
	final static int STATE_LVL_START_SCENE_6 = 6;// start the indication

	final static int STATE_LVL_ONGOING = 7;// lvl start waiting for start
											// the wave

	final static int STATE_LVL_FINAL_WAVE = 8;

	final static int STATE_LVL_FINISH = 9;

	final static int STATE_BEFORE_END = 10;

	final static int STATE_LOSE = 11;
	final static int STATE_GAME_END = 12;
	
	final static int STATE_INGAME_HELP_1 = 13;
	
	final static int STATE_INGAME_HELP_2 = 14;
	
	final static int STATE_INGAME_HELP_3 = 15;
	
	/**
	 * These values are held in sub_state, apart from state, so sharing 13 to 15 with the help
	 * states causes no clash.
	 */
	static final int SUB_SCENE_STATE1 = 13;


	static final int SUB_SCENE_STATE2 = 14;


	static final int SUB_SCENE_STATE3 = 15;


	static final int SUB_SCENE_STATE4 = 16;


	static final int SUB_SCENE_STATE5 = 17;
	static final int SUB_SCENE_STATE6 = 18;

	// =================================================

	Monkey monkey;
	/**
	 * Passed to the monkey and to every spawned logger, and asked by startWave for each wave's
	 * enemy count.
	 */
	GameDataBase info;

	Random randomGenerator = new Random();

	public void setPause(){
		game_paused = true;
	}	
	public void clearPause(){
		game_paused = false;
	}
	
	//NOTE: this is for level 1, need to be rewrite for different level.
	public void initialize(){
		// Only the tree list is cleared; loggers already in loggerList stay.
		treeList.clear();
		
		CO2_LVL = 40.0;
		
		float grid_width = ((ViewManager.BOUNDRY_X_RIGHT - ViewManager.BOUNDRY_X_LEFT) / (float)ViewManager.NoOfGrid_HOR );		
		float grid_height = ((ViewManager.BOUNDRY_Y_BOTTOM - ViewManager.BOUNDRY_Y_TOP) / (float)ViewManager.NoOfGrid_VER );		
		
		// Points are snapped to tiles by getTilePoint: the monkey starts on the tile holding (200,
		// 155), and the three trees go on the tiles holding x 160, 200 and 240 at y 115.
		point initial = helper.getTilePoint(200, 155, grid_width, grid_height, ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM,ViewManager.BOUNDRY_X_LEFT,ViewManager.BOUNDRY_X_RIGHT);
		monkey = new Monkey(initial.get_x(), initial.get_y(),loggerList, info);
		
		
		initial = helper.getTilePoint(160, 115, grid_width, grid_height, ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM,ViewManager.BOUNDRY_X_LEFT,ViewManager.BOUNDRY_X_RIGHT);
		treeList.add(new Tree(initial.get_x(), initial.get_y()));
		initial = helper.getTilePoint(200, 115, grid_width, grid_height, ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM,ViewManager.BOUNDRY_X_LEFT,ViewManager.BOUNDRY_X_RIGHT);
		treeList.add(new Tree(initial.get_x(), initial.get_y()));
		initial = helper.getTilePoint(240, 115, grid_width, grid_height, ViewManager.BOUNDRY_Y_TOP, ViewManager.BOUNDRY_Y_BOTTOM,ViewManager.BOUNDRY_X_LEFT,ViewManager.BOUNDRY_X_RIGHT);
		treeList.add(new Tree(initial.get_x(), initial.get_y()));
		
		
		
		
	}
	public GameDataBase getDataBase(){
		return info;
	}
	
	
	/**
	 * The TimerTask runs on the timer's own thread, so it only posts a message and myhandler does
	 * the countdown. The first tick comes after 1 s and then one every second, and the first wave
	 * is due 15 s after this call.
	 */
	public void setTimer(){
		wave_timer = new Timer();
		wave_timer.scheduleAtFixedRate(new TimerTask() {
			public void run() {
				Message m = new Message();
				m.what = WAVE_RELEASE;
				myhandler.sendMessage(m);
			}
		},WAVE_CALL_BACK_TIME,WAVE_CALL_BACK_TIME);
		showTime = true;
		time_to_wave = WAVE_1_TIME;
	}

	public void startCurrentWave(){
		// A countdown of 1 ms falls to 0 or below on the next unpaused tick (1 - 1000 = -999), so
		// the pending wave starts then instead of waiting out the countdown.
		time_to_wave = 1 ;
	}
		
	public void setMonkeyTargetPosition(float x, float y){
		monkey.setTarget(x,y);
	}
	public Monkey getMonkey(){
		return monkey;
	}
	
	public List<TreeLogger> getLoggerList(){
		return loggerList;
	}
	
	public List<Tree> getTreeList(){
		return treeList;		
	}
	
	public void game_update(double alpha_time, Canvas c) {

		
		switch (state) {
		case STATE_LVL_START_SCENE_1:

			game_view.update_view_Lvl_start_scene(1, c,sub_state, alpha_time);
			break;

		case STATE_LVL_START_SCENE_2:
			
			game_view.update_view_Lvl_start_scene(2, c, sub_state, alpha_time);
			break;

		case STATE_LVL_START_SCENE_3:

			game_view.update_view_Lvl_start_scene(3, c,sub_state, alpha_time);
			break;

		case STATE_LVL_START_SCENE_4:
			game_view.update_view_Lvl_start_scene(4, c,sub_state, alpha_time);
			break;

		case STATE_LVL_START_SCENE_5:
			game_view.update_view_Lvl_start_scene(5, c,sub_state, alpha_time);
			break;
		case STATE_LVL_START_SCENE_6:
			game_view.update_view_Lvl_start_scene(6, c,sub_state, alpha_time);
			break;

			
		// No break here: the final-wave state turns off the countdown display and stops the timer
		// (repeat cancels have no effect), then runs the same update and draw as normal play.
		case STATE_LVL_FINAL_WAVE:
			showTime = false;
			wave_timer.cancel();
		case STATE_LVL_ONGOING:

			if(!game_paused){
				updateLogic(alpha_time);
			}

			// The countdown reaches the view in whole seconds, e.g. 14500 ms shows as 14.
			game_view.update_view_Lvl_ongoing(c, treeList, loggerList, monkey,
					alpha_time, time_to_wave/1000, showTime,current_wave);
			if(game_paused){
				game_view.drawPause(c);
			}
			
			break;

		// FINISH and LOSE each stop the timer and pass straight to STATE_GAME_END, which keeps
		// drawing the screen chosen by lose.
		case STATE_LVL_FINISH:
			wave_timer.cancel();
			state = STATE_GAME_END;

			break;

		case STATE_BEFORE_END:

			// Keeps the game running for BEFORE_END_TIME (3) seconds after a win or loss, then
			// moves on. The timer is reset to BEFORE_END_TIME for any later use.
			before_end_reminder -= alpha_time;
			
			if(!game_paused){
				updateLogic(alpha_time);
			}
			
			game_view.update_view_Lvl_ongoing(c, treeList, loggerList, monkey,
					alpha_time, time_to_wave/1000, showTime,current_wave);
			
			if (before_end_reminder <= 0) {
				before_end_reminder = BEFORE_END_TIME;
				if (lose) {
					state = STATE_LOSE;
				} else {
					state = STATE_LVL_FINISH;
				}
			}
			break;

		case STATE_LOSE:
			wave_timer.cancel();
			state = STATE_GAME_END;
			break;
		
		case STATE_GAME_END:
			if(lose){
				game_view.update_view_Lose(c);
			}else{
				game_view.update_view_Lvl_End(c);
			}
			break;
			
		// Help screens keep the game running underneath and only add a numbered help panel;
		// requestingHelp enters the first one.
		case STATE_INGAME_HELP_1:
			if(!game_paused){
				updateLogic(alpha_time);
			}

			game_view.update_view_Lvl_ongoing(c, treeList, loggerList, monkey,
					alpha_time, time_to_wave/1000, showTime,current_wave);
			game_view.drawHelp(c,1);

			
			break;
		case STATE_INGAME_HELP_2:
			if(!game_paused){
				updateLogic(alpha_time);
			}

			game_view.update_view_Lvl_ongoing(c, treeList, loggerList, monkey,
					alpha_time, time_to_wave/1000, showTime,current_wave);
			game_view.drawHelp(c,2);

			
			break;
		case STATE_INGAME_HELP_3:
			if(!game_paused){
				updateLogic(alpha_time);
			}

			game_view.update_view_Lvl_ongoing(c, treeList, loggerList, monkey,
					alpha_time, time_to_wave/1000, showTime,current_wave);
			game_view.drawHelp(c,3);

			
			break;
		default:
			Log.i("wrong state", "wrong");
		}

	}

	public void requestingHelp(){
		state = STATE_INGAME_HELP_1;
	}
	
	public boolean isGameEnd(){
		return (state == STATE_GAME_END);
	}
	
	public ViewManager getGameView(){
		return game_view;
	}
	
	/**
	 * The steps run in a fixed order: a due wave spawns first, then CO2 may swap islands and drop
	 * trees. Loggers and trees are then pruned, and the monkey moves over the surviving trees
	 * before bananas and CO2 are paid out from the tree count and the end is checked.
	 */
	private void updateLogic(double alpha_time){
		// startWave gets the number before the increment, so the first flag spawns wave 1.
		if (start_wave) {
			startWave(current_wave);
			current_wave++;
			start_wave = false;
		}

		checkCO2State();

		// Removals are gathered and done after the loop, because removing from an ArrayList inside
		// its own for-each throws ConcurrentModificationException.
		List<TreeLogger> DeleteTreeLogger = new ArrayList<TreeLogger>();
		for (TreeLogger e : loggerList) {
			e.updateLogic(alpha_time);
			// The kept range is wider than the spawn points (-20, 500 and 350), so a new logger is
			// not dropped before it walks in.
			if (e.getPosition_x() < -40 || e.getPosition_x() > 520
					|| e.getPosition_y() < -40 || e.getPosition_y() > 370) {
				//invisible because off range
				DeleteTreeLogger.add(e);
			} else if (e.isDie()) {
				//actually died (by chop)
				DeleteTreeLogger.add(e);
			}
		}

		for (TreeLogger e : DeleteTreeLogger) {
			loggerList.remove(e);
		}
		List<Tree> DieTreeList = new ArrayList<Tree>();
		// Dead trees are removed without a last update; only living ones are updated.
		for (Tree e : treeList) {
			if (e.isTreeDie()) {
				DieTreeList.add(e);
			}else{
				e.updateLogic(alpha_time);
			}			
		}
		for (Tree e : DieTreeList) {
			treeList.remove(e);
		}

		monkey.updateLogic(alpha_time, treeList);

		update_banana(alpha_time);
		update_co2_lvl(alpha_time);

		checkEndState();

	}
	
	public boolean isGamePaused(){
		return game_paused;
	}
	
	/**
	 * At or above the threshold on the big island, the monkey is forced to run. Once
	 * monkey.RunToTarget() is true, the launcher is told to show flooding and the small island is
	 * loaded. From then on, each update removes trees outside ViewManager's boundary fields. Below
	 * the threshold the big island is reloaded, but removed trees are not restored.
	 */
	public void checkCO2State() {

		if (CO2_LVL >= CO2_THRESHOLD) {
			if (game_view.isBigIsland()) {
				if (!(monkey.RunToTarget())) {
					monkey.setState(Monkey.RUN_STATE); //force monkey to run
				}
			}
			if (monkey.RunToTarget()) {
				if (game_view.isBigIsland()) {
					Message m = new Message();
					m.what = game_launcher.showFlooding;
					game_launcher.myhandler.sendMessage(m);
					game_view.loadSmallIsland_lvl1();
				}

				List<Tree> RemoveTreeList = new ArrayList<Tree>();
				for (Tree e : treeList) {
					if (e.getPosition_x() >= ViewManager.BOUNDRY_X_RIGHT
						|| e.getPosition_x() < ViewManager.BOUNDRY_X_LEFT
						|| e.getPosition_y() >= ViewManager.BOUNDRY_Y_BOTTOM
						|| e.getPosition_y() < ViewManager.BOUNDRY_Y_TOP
						){
						RemoveTreeList.add(e);
					}
				}
				
				for (Tree e : RemoveTreeList) {
					treeList.remove(e);
				}
				
			}
		} else {
			if (!game_view.isBigIsland()) {
				Message m = new Message();
				m.what = game_launcher.showUnFlooding;
				game_launcher.myhandler.sendMessage(m);
				game_view.loadBigIsland_lvl1();
			}
		}
		
		// The game is lost at full CO2, or with no trees left and too few bananas for a seed. This can
		// fire on every update, even during STATE_BEFORE_END.
		if (CO2_LVL >= MAX_CO2_LVL || (treeList.size() == 0 && monkey.getNoOfBanana()<monkey.getSeedTradeRate())) {//lose
			lose = true;
			state = STATE_BEFORE_END;
		}
	}

	/**
	 * If checkCO2State has already moved to STATE_BEFORE_END in this update, this check does
	 * nothing; otherwise the final wave ends once its loggers are all gone.
	 */
	public void checkEndState() {
		if (state == STATE_LVL_FINAL_WAVE) {
			if (loggerList.isEmpty()) {
				state = STATE_BEFORE_END;
			}
		}
	}

	/**
	 * Touches outside the play area (strict bounds) are ignored.
	 */
	public void handleTouchEvent(MotionEvent event, boolean pauseInEvent) {
		
		float x = event.getX();
		float y = event.getY();

		if (!game_paused) {
			if (x > game_view.get_Boundry_x_Left()
					&& x < game_view.get_Boundry_x_Right()
					&& y > game_view.get_Boundry_y_Top()
					&& y < game_view.get_Boundry_y_Bottom()) {
				// In the attack state a tap picks a logger under the finger. Otherwise the tap
				// snaps to a tile as a move target. The plant state only reacts to ACTION_DOWN.
				// The run state (forced run) ignores taps.
				switch (monkey.getState()) {
				case Monkey.ATTACK_STATE:
					boolean select = false;
					// Every logger under the point is passed to setTargetLogger, so where loggers
					// overlap the last one in list order stays targeted.
					for(TreeLogger e: loggerList){
						if(e.getPositionRect().contains((int)x, (int)y)){
							monkey.setTargetLogger(e);
							select = true;
						}
					}
					if(select == false){
						monkey.setTargetLogger(null);
						// The snapped point from getTilePoint is both the monkey's move target and
						// the top-left of a selection box one grid cell wide and high.
						point target = helper.getTilePoint(x, y,
								game_view.get_Grid_Width(),
								game_view.get_Grid_Height(),
								game_view.get_Boundry_y_Top(),
								game_view.get_Boundry_y_Bottom(),
								game_view.get_Boundry_x_Left(),
								game_view.get_Boundry_x_Right());
						
						Rect selRect = new Rect((int) target.get_x(),
								(int) target.get_y(),
								(int) (target.get_x() + game_view.get_Grid_Width()),
								(int) (target.get_y() + game_view.get_Grid_Height()));
						
						game_view.setSelRect(selRect);
						setMonkeyTargetPosition(target.get_x(), target.get_y());
					}
					break;
					
				case Monkey.PLANT_STATE:
					if (event.getAction()==MotionEvent.ACTION_DOWN) {
						point target = helper.getTilePoint(x, y,
								game_view.get_Grid_Width(),
								game_view.get_Grid_Height(),
								game_view.get_Boundry_y_Top(),
								game_view.get_Boundry_y_Bottom(),
								game_view.get_Boundry_x_Left(),
								game_view.get_Boundry_x_Right());
						
						Rect selRect = new Rect((int) target.get_x(),
								(int) target.get_y(),
								(int) (target.get_x() + game_view.get_Grid_Width()),
								(int) (target.get_y() + game_view.get_Grid_Height()));
						
						game_view.setSelRect(selRect);

						setMonkeyTargetPosition(target.get_x(), target.get_y());
					}
					break;
				default: //state == 3
					//must be run to target.
					break;
				}
			}
		}else{
			if(!pauseInEvent){
				clearPause();
			}
		}

	}
	public int getGameSubState(){
		return sub_state;
	}
	public void setGameSubState(int substate){
		sub_state = substate;
	}
	
	public int getGameState() {
		return state;
	}

	public void setGameState(int state) {
		this.state = state;
	}

	/**
	 * The change is applied only when the 0.5 s period runs out, then clamped to 0..100. The
	 * reminder is reset rather than carried over, so a long frame still gives a single step.
	 */
	public void update_co2_lvl(double alphaTime) {

		CO2_Update_reminder -= alphaTime;
		double changeValue = (co2_inc_rate - co2_reduce_rate * treeList.size());
		if (CO2_Update_reminder <= 0) {

			CO2_LVL = CO2_LVL + changeValue;
			if (CO2_LVL >= MAX_CO2_LVL) {
				CO2_LVL = MAX_CO2_LVL;
			} else if (CO2_LVL <= 0) {
				CO2_LVL = 0;
			}
			CO2_Update_reminder =CO2_TIME;
		}

	}

	/**
	 * As with CO2, a frame longer than the period still pays only once, since leftover time is
	 * discarded.
	 */
	public void update_banana(double alphaTime) {

		bananaUpdate_reminder -= alphaTime;

		if (bananaUpdate_reminder <= 0) {
			monkey.increaseBanana(BANANA_RATE * treeList.size());
			bananaUpdate_reminder = BANANA_TIME;
		}

	}

	/**
	 * Wave timing is in milliseconds: 15 s to the first wave, 60 s between later waves, and one
	 * tick per second.
	 */
	Timer wave_timer;
	final int WAVE_1_TIME = 15000;
	final int WAVE_CALL_BACK_TIME = 1000;
	final int WAVE_TIME = 60000;
	final int WAVE_RELEASE = 1;
	int time_to_wave;
	boolean start_wave = false;
	final int delay_wave_1 = 2000;
	int current_lvl = 1;

	/**
	 * Built with the no-argument Handler constructor, so messages are handled on the Looper of the
	 * thread that constructs GameWorld.
	 */
	Handler myhandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			switch (msg.what) {
			case WAVE_RELEASE:
				// Paused time does not count toward the next wave.
				if (!game_paused) {
					time_to_wave -= WAVE_CALL_BACK_TIME;

					// When the countdown runs out, it restarts at 60 s. Waves start only while
					// current_wave is below 6. When current_wave is 5, the game enters the
					// final-wave state, but only from play: in the in-game help or after a loss
					// the countdown waits at zero. start_wave is read in updateLogic, which then
					// increments current_wave.
					if (time_to_wave <= 0 && current_wave == 5 && state != STATE_LVL_ONGOING) {
						time_to_wave = 0;
					} else if (time_to_wave <= 0) {
						time_to_wave = WAVE_TIME;
						if (current_wave < FINAL_WAVE) {
							start_wave = true;
						}
						if (current_wave == 5) {
							state = STATE_LVL_FINAL_WAVE;
						}
					}
				}
				break;
			default:
				break;
			}
		}
	};

	ViewManager game_view;

	int state;
	int sub_state;

	double start_delay_reminder;
	double end_delay_reminder;
	double bananaUpdate_reminder;
	double before_end_reminder;
	double CO2_Update_reminder;
	int left_boundary;
	int right_boundary;
	int top_boundary;
	int bottom_boundary;
	float grid_width;
	float grid_height;
	int NoOfGrid_HOR;
	int NoOfGrid_VER;

	List<TreeLogger> loggerList;
	List<Tree> treeList;

	int current_wave;
	Context con;

	/**
	 * Each reminder starts at a full period, so the first banana payout comes 15 s and the first
	 * CO2 step 0.5 s into simulated play.
	 */
	public GameWorld(Resources res, Context context) {

		info = new GameDataBase();
		con = context; 
		// level 1 waiting for starting
		start_delay_reminder = START_TIME;
		end_delay_reminder = END_TIME;
		bananaUpdate_reminder = BANANA_TIME;
		before_end_reminder = BEFORE_END_TIME;
		CO2_Update_reminder = CO2_TIME;

		game_view = new ViewManager(res, current_lvl);

		///////// lvl 1 start here////////////
			//set the intial condition

		state = STATE_LVL_START_SCENE_1;
		
		
		sub_state = SUB_SCENE_STATE1;
		// Bounds and grid counts are cached from the view for startWave.
		left_boundary = game_view.get_Boundry_x_Left();
		right_boundary = game_view.get_Boundry_x_Right();
		top_boundary = game_view.get_Boundry_y_Top();
		bottom_boundary = game_view.get_Boundry_y_Bottom();

		NoOfGrid_HOR = game_view.get_NoOfGrid_Hor();
		NoOfGrid_VER = game_view.get_NoOfGrid_Ver();
		loggerList = new ArrayList<TreeLogger>();
		treeList = new ArrayList<Tree>();
		current_wave = 1;

	}

	/**
	 * For each enemy, an edge and a lane are drawn at random. A logger already at that exact spawn
	 * point with the same heading makes the draw repeat (i--) instead of stacking two. For
	 * example, edge 0 with lane 2 spawns at (-20, top_boundary + 2 * grid_height) with heading 0.
	 */
	public void startWave(int waveNo) {
		grid_width = ((right_boundary - left_boundary) / (float) NoOfGrid_HOR);
		grid_height = ((bottom_boundary - top_boundary) / (float) NoOfGrid_VER);
		int NoOfEnemy = info.getEnemyCount(waveNo);
		for (int i = 0; i < NoOfEnemy; i++) {
			// 0 = left edge, 1 = top edge, 2 = right edge, 3 = bottom edge
			int randomInt = randomGenerator.nextInt(4);
			boolean toAdd = true;
			switch (randomInt) {
			case 0:
				int randomInt2 = randomGenerator.nextInt(NoOfGrid_VER);
				for(TreeLogger e: loggerList){
					if(e.getCurrentHeading() == randomInt && e.getPosition_x() == -20 && e.getPosition_y() == (top_boundary + randomInt2 * grid_height)){
						toAdd = false;
						i--;
					}
				}
				if(toAdd)
					loggerList.add(new TreeLogger(-20, 
											top_boundary + randomInt2 * grid_height,
											randomInt,treeList,waveNo,info));
				break;
			case 1:
				randomInt2 = randomGenerator.nextInt(NoOfGrid_HOR);
				for(TreeLogger e: loggerList){
					if(e.getCurrentHeading() == randomInt && e.getPosition_x() == (left_boundary + randomInt2 * grid_width) && e.getPosition_y() == -20 ){
						toAdd = false;
						i--;
					}
				}
				if(toAdd)
					loggerList.add(new TreeLogger(left_boundary	+ randomInt2 * grid_width,
											-20,
											randomInt,treeList,waveNo,info));
				break;
			case 2:
				randomInt2 = randomGenerator.nextInt(NoOfGrid_VER);
				for(TreeLogger e: loggerList){
					if(e.getCurrentHeading() == randomInt && e.getPosition_x() == 500 && e.getPosition_y() == (top_boundary + randomInt2 * grid_height)){
						toAdd = false;
						i--;
					}
				}
				if(toAdd)
					loggerList.add(new TreeLogger(500,
											top_boundary + randomInt2 * grid_height,
											randomInt,treeList,waveNo,info));
				break;
			case 3:
				randomInt2 = randomGenerator.nextInt(NoOfGrid_HOR);
				for(TreeLogger e: loggerList){
					if(e.getCurrentHeading() == randomInt && e.getPosition_x() == (left_boundary + randomInt2 * grid_width) && e.getPosition_y() == 350 ){
						toAdd = false;
						i--;
					}
				}
				if(toAdd)
					loggerList.add(new TreeLogger(left_boundary	+ randomInt2 * grid_width,
											350,
											randomInt,treeList,waveNo,info));
				break;
			default:
				break;
			}

		}
		
		
	}



}
