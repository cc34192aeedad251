package com.JALTAVIA.IamGoingBananas;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/**
 * The game screen: a SurfaceView whose GameManager_Thread runs the GameWorld's loop, and whose
 * touches drive the story, the HUD buttons, the in-game help and the play field.
 */
public class GameView extends SurfaceView implements SurfaceHolder.Callback {

	GameWorld game_world;
	GameManager_Thread thread;

	// true from the tap that pressed Pause until that tap is released
	boolean pauseInEvent = false;
	// true while the touch under way began in play, so a tap that starts or resumes play ends there
	boolean play_gesture = false;
	// the state to go back to after the in-game help
	int state_before_help;

	public GameView(Context context) {
		super(context);
		// built here, on the UI thread, because the world's Handler needs the main looper
		game_world = new GameWorld(context.getResources(), context);
		thread = new GameManager_Thread(getHolder());
		getHolder().addCallback(this);
		setFocusable(true);
	}

	public GameManager_Thread getGameThread() {
		return thread;
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// a thread can run only once, so a surface created again gets a new one
		if (thread.getState() == Thread.State.TERMINATED) {
			thread = new GameManager_Thread(holder);
		}
		thread.setRunning(true);
		thread.start();
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop, then waits for the thread to end so no frame draws on a surface that is
		// gone; an interrupted join is tried again.
		thread.setRunning(false);
		boolean retry = true;
		while (retry) {
			try {
				thread.join();
				retry = false;
			} catch (InterruptedException e) {
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// This is the same lock the game thread holds for each update, so a touch never changes
		// state in the middle of a frame.
		synchronized (game_world) {
			int state = game_world.getGameState();
			int sub_state = game_world.getGameSubState();
			boolean down = event.getAction() == MotionEvent.ACTION_DOWN;
			// Reset on every down, so a move or up acts only on the state its own down began in.
			if (down)
				play_gesture = false;
			switch (state) {
			case GameWorld.STATE_LVL_START_SCENE_1:
			case GameWorld.STATE_LVL_START_SCENE_2:
			case GameWorld.STATE_INGAME_HELP_1:
			case GameWorld.STATE_INGAME_HELP_2:
				// These states go to state + 1, so their constants must stay consecutive.
				if (down)
					game_world.setGameState(state + 1);
				break;
			case GameWorld.STATE_LVL_START_SCENE_3:
			case GameWorld.STATE_LVL_START_SCENE_5:
				// scene 3 has lines 13 to 16, scene 5 lines 13 to 15
				int last_line = (state == GameWorld.STATE_LVL_START_SCENE_3) ? GameWorld.SUB_SCENE_STATE4
						: GameWorld.SUB_SCENE_STATE3;
				if (down) {
					// Each down shows the next line; the down on the last line goes on to the next
					// scene and sets the line back to the first.
					if (sub_state < last_line) {
						game_world.setGameSubState(sub_state + 1);
					} else {
						game_world.setGameSubState(GameWorld.SUB_SCENE_STATE1);
						game_world.setGameState(state + 1);
					}
				}
				break;
			case GameWorld.STATE_LVL_START_SCENE_4:
				// Taps are ignored until scene 4's narrative has been shown in full.
				if (down && game_world.getGameView().isNarrativeFinished())
					game_world.setGameState(GameWorld.STATE_LVL_START_SCENE_5);
				break;
			case GameWorld.STATE_LVL_START_SCENE_6:
				if (down) {
					// The level is set up and its wave timer started only here, on the tap that
					// closes scene 6.
					game_world.initialize();
					game_world.setTimer();
					game_world.setGameState(GameWorld.STATE_LVL_ONGOING);
				}
				break;
			case GameWorld.STATE_LVL_ONGOING:
			case GameWorld.STATE_LVL_FINAL_WAVE:
			case GameWorld.STATE_BEFORE_END:
				if (down)
					play_gesture = true;
				if (play_gesture)
					handlePlayTouch(event, down);
				break;
			case GameWorld.STATE_INGAME_HELP_3:
				if (down)
					game_world.setGameState(state_before_help);
				break;
			}
		}
		return true;
	}

	private void handlePlayTouch(MotionEvent event, boolean down) {
		float x = event.getX();
		float y = event.getY();
		ViewManager view = game_world.getGameView();
		boolean paused = game_world.isGamePaused();
		if (!down) {
			// Moves and ups go straight to the world; the HUD buttons are checked only on a down.
			game_world.handleTouchEvent(event, pauseInEvent);
		} else if (view.CheckWeaponBtnPressed(x, y, paused)) {
			// A tap while CanshowDialog is false opens nothing.
			if (game_launcher.CanshowDialog)
				showDialog(new shopDialog(getContext(), game_world));
		} else if (view.CheckQuitPressed(x, y, paused)) {
			if (game_launcher.CanshowDialog)
				showDialog(new QuitDialog(getContext()));
		} else if (view.CheckAttackBtnPressed(x, y, paused)) {
			game_world.getMonkey().setState(Monkey.ATTACK_STATE);
		} else if (view.CheckPlantPressed(x, y, paused)) {
			game_world.getMonkey().setState(Monkey.PLANT_STATE);
		} else if (view.CheckWavePressed(x, y, paused)) {
			game_world.startCurrentWave();
		} else if (view.CheckPausePressed(x, y, paused)) {
			game_world.setPause();
			pauseInEvent = true;
		} else if (view.CheckHelpPressed(x, y, paused)) {
			state_before_help = game_world.getGameState();
			game_world.requestingHelp();
		} else {
			game_world.handleTouchEvent(event, pauseInEvent);
		}
		// On the up every button is drawn released again, whatever the down hit.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			pauseInEvent = false;
			view.resetWeaponBtn();
			view.resetQuitBtn();
			view.resetAttackBtn();
			view.resetPlantBtn();
			view.resetWaveBtn();
			view.resetPauseBtn();
			view.resetHelpBtn();
		}
	}

	private void showDialog(Dialog dialog) {
		// Cleared before the dialog shows, and reopened only through the dismiss listener, so taps
		// while a dialog is up open no other.
		game_launcher.CanshowDialog = false;
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface d) {
				game_launcher.setTimerToPreventMultipleDialog();
			}
		});
		dialog.show();
	}

	/**
	 * Runs the game loop: each frame the seconds since the last one go to the world's update on the
	 * locked canvas.
	 */
	class GameManager_Thread extends Thread {
		SurfaceHolder holder;
		boolean running = false;

		GameManager_Thread(SurfaceHolder holder) {
			this.holder = holder;
		}

		public void setRunning(boolean run) {
			running = run;
		}

		public boolean isGameEnd() {
			return game_world.isGameEnd();
		}

		@Override
		public void run() {
			long last = System.nanoTime();
			while (running) {
				Canvas c = holder.lockCanvas();
				long now = System.nanoTime();
				// For example, 33,000,000 ns between two frames gives 0.033 seconds.
				double seconds = (now - last) / 1e9;
				// Set before the null check, so the time of a frame with no canvas is dropped, not
				// passed on to the next update.
				last = now;
				if (c == null)
					continue;
				try {
					synchronized (game_world) {
						game_world.game_update(seconds, c);
					}
				} finally {
					holder.unlockCanvasAndPost(c);
				}
			}
		}
	}
}
