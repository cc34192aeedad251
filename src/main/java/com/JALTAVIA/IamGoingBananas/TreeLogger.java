package com.JALTAVIA.IamGoingBananas;

import android.graphics.Rect;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class TreeLogger {
	// heading directions
	static final int MOVE_RIGHT = 0;
	static final int MOVE_DOWN = 1;
	static final int MOVE_LEFT = 2;
	static final int MOVE_UP = 3;

	// when logger attack, these are its facing direction information
	static final int ATT_RIGHT = 0;
	static final int ATT_DOWN = 1;
	static final int ATT_LEFT = 2;
	static final int ATT_UP = 3;

	// public variable. for detecting player's position when run into the plant
	// scene in order to get the right animation of logger's image
	float position_x;
	float position_y;

	// private variables
	private int current_heading; // current move direction
	private int last_heading; // record last move direction before change to
								// current

	Tree targetTree; // this is the tree logger want to chop
	float target_x; // position of the targeted tree
	float target_y;
	List<Tree> treeList; // trees in this scene, so that logger will know
							// what tree is exist for

	// this private variables for record walking animation frame no.
	private final int LOGGER_WALKING_FRAMES = 1; // it has 2 animation frames,
													// 0 and 1
	private final double ANIMATION_FRAME_DELAY = 0.5; // frame delay is 0.5s
	private double logger_delayRemainder = ANIMATION_FRAME_DELAY;
	private int logger_currentAnimationFrame = 0;

	// this private variables for record attack animation frame no.
	private final int LOGGER_ATTACK_FRAMES = 1; // it has 2 animation frames,
												// 0 and 1
	private double logger_att_delayRemainder = ANIMATION_FRAME_DELAY;
	private int logger_att_currentAnimationFrame = 0;

	boolean be_Target; // flag

	boolean moving; // flag

	// ----------------------------------------------------------------------//
	// the following is logger's state to define which state should be do.
	static final int STATE_NORMAL_TREE_UNTARGETED = 1; // if it is moving state
														// and it has no
														// untargeted tree
														// can be chopped
	static final int STATE_NORMAL_TREE_TARGETED = 2; // if it is moving state
														// and need to go to a
														// untargted tree
	static final int STATE_CHOP = 3; // when arrive a targetted tree
	static final int STATE_DIE = 4; // if killed by defender
	static final int STATE_IDLE = 5; // when have a collision with Monkey

	int state; // its state

	// ----------------------------------------------------------------------//
	// Attack Variables
	// ----------------------------------------------------------------------//
	int attack_damage;
	double attackFireTimer;
	final double ATT_TIME = 2;

	// ----------------------------------------------------------------------//
	// State OnCollision
	// ----------------------------------------------------------------------//
	final int BeAttackedTime = 1000;
	double timer; // counter before leaving the idle state

	
	// ----------------------------------------------------------------------//
	// Beattack State
	// ----------------------------------------------------------------------//
	int health;
	volatile boolean isBeAttacked;
	Timer beAttackedStateTimer;
	int AttackedDir = 3;

	// ----------------------------------------------------------------------//
	// log attributes
	// ----------------------------------------------------------------------//
	int level;
	int speed;

	// constructor. level, health, speed and damage come from the game data of
	// the given wave
	public TreeLogger(float start_x, float start_y, int headingDirection,
			List<Tree> trl, int Waveno, GameDataBase info) {
		position_x = start_x;
		position_y = start_y;
		current_heading = headingDirection;
		last_heading = current_heading;
		treeList = trl;

		level = info.getWaveTreeLoggerLevel(Waveno);
		health = info.getTreeLoggerHealth(level);
		speed = info.getTreeLoggerSpeed(level);
		attack_damage = info.getTreeLoggerDamage(level);

		moving = false;

		// for be attacked state
		isBeAttacked = false;
		beAttackedStateTimer = new Timer();

		// initial state
		state = STATE_NORMAL_TREE_UNTARGETED;
	}

	public void setTargeted(boolean targetted) {
		be_Target = targetted;
	}

	public boolean isTargetted() {
		return be_Target;
	}

	public Rect getPositionRect() {
		float w = ViewManager.grid_width;
		float h = ViewManager.grid_height;
		return new Rect((int) position_x, (int) position_y,
				(int) (position_x + w), (int) (position_y + h));

	}

	// for beattack state
	public boolean isBeAttacked() {
		return isBeAttacked;
	}

	public void ResetWalkingAnimation() {
		logger_delayRemainder = ANIMATION_FRAME_DELAY;
		logger_currentAnimationFrame = 0;
	}

	public void updateWalkingAnimation(double alpha_time) {
		logger_delayRemainder -= alpha_time;

		if (logger_delayRemainder <= 0) {
			// enough time has passed to switch to the next animation frame
			logger_currentAnimationFrame++;
			logger_delayRemainder = ANIMATION_FRAME_DELAY;
			if (logger_currentAnimationFrame > LOGGER_WALKING_FRAMES) {
				logger_currentAnimationFrame = 0;
			}
		}
	}

	public void updateAttackAnimation(double alpha_time) {
		logger_att_delayRemainder -= alpha_time;

		if (logger_att_delayRemainder <= 0) {
			// enough time has passed to switch to the next animation frame
			logger_att_currentAnimationFrame++;
			logger_att_delayRemainder = ANIMATION_FRAME_DELAY;
			if (logger_att_currentAnimationFrame > LOGGER_ATTACK_FRAMES) {
				logger_att_currentAnimationFrame = 0;
			}
		}
	}

	public int getCurrentWalkingAnimationFrameNo() {
		return logger_currentAnimationFrame;
	}

	public int getCurrentAttackAnimationFrameNo() {
		return logger_att_currentAnimationFrame;
	}

	public boolean onLand() {
		return !(getPosition_x() + ViewManager.grid_height / 2 < ViewManager.BOUNDRY_X_LEFT
				|| getPosition_x() + ViewManager.grid_height / 2 > ViewManager.BOUNDRY_X_RIGHT
				|| getPosition_y() + ViewManager.grid_height / 2 < ViewManager.BOUNDRY_Y_TOP || getPosition_y()
				+ ViewManager.grid_height / 2 > ViewManager.BOUNDRY_Y_BOTTOM);
	}

	private void TargetTree() {
		if (state != STATE_NORMAL_TREE_UNTARGETED)
			return;

		targetTree = null;

		// pick the nearest untargeted tree within this distance
		double max_dis = 800;

		// find untargeted tree
		for (Tree e : treeList) {
			// The radius shrinks to each accepted tree's distance, so the loop ends holding the
			// nearest untargeted tree within 800; on equal distances the later tree in the list
			// wins because the test is <=.
			if (Math.sqrt((e.getPosition_x() - this.getPosition_x())
					* (e.getPosition_x() - this.getPosition_x())
					+ (e.getPosition_y() - this.getPosition_y())
					* (e.getPosition_y() - this.getPosition_y())) <= max_dis
					&& !e.isTargeted()) {
				max_dis = Math
						.sqrt((e.getPosition_x() - this.getPosition_x())
								* (e.getPosition_x() - this.getPosition_x())
								+ (e.getPosition_y() - this.getPosition_y())
								* (e.getPosition_y() - this.getPosition_y()));
				targetTree = e;
			}
		}

		if (targetTree != null) {
			target_x = targetTree.getPosition_x();
			target_y = targetTree.getPosition_y();
			// Marking the tree here keeps other loggers from choosing it; died() clears the mark,
			// so a logger that dies mid-chop frees its tree again.
			targetTree.setTargeted();
			state = STATE_NORMAL_TREE_TARGETED;
		}
	}


	public float getPosition_x() {
		return position_x;
	}

	public float getPosition_y() {
		return position_y;
	}


	public boolean isMoving() {
		return moving;
	}

	public int getCurrentHeading() {
		return current_heading;
	}

	public int getLastHeading() {
		return last_heading;
	}

	public void updateLogic(double alpha_time) {
		// While the beAttacked timer runs, the logger does nothing at all, including when it is in
		// STATE_DIE.
		if (isBeAttacked())
			return;

		switch (state) {
		case STATE_NORMAL_TREE_UNTARGETED:
			// TargetTree() may switch the state to targeted, but this tick still moves straight
			// along current_heading; heading toward the tree starts on the next tick.
			TargetTree();
			switch (current_heading) {
			case MOVE_RIGHT:
				position_x += speed * alpha_time;
				break;

			case MOVE_DOWN:
				position_y += speed * alpha_time;
				break;

			case MOVE_LEFT:
				position_x -= speed * alpha_time;
				break;

			case MOVE_UP:
				position_y -= speed * alpha_time;
				break;

			}
			moving = true;
			break;

		// this tree is targetted. if still not arrive, move to this tree
		case STATE_NORMAL_TREE_TARGETED:
			// Exact float equality works because moveToTarget snaps each axis onto the target once
			// the remaining gap is smaller than one step.
			if (position_x == target_x && position_y == target_y) {
				state = STATE_CHOP;
				break;
			}

			moveToTarget(alpha_time);
			moving = true;
			break;

		// chop the targeted tree
		case STATE_CHOP:
			// Leaving land drops back to free walking and frees the tree for other loggers.
			if (onLand() == false) {
				targetTree.setUntargeted();
				state = STATE_NORMAL_TREE_UNTARGETED;
				moving = false;
			} else {
				// chopping
				moving = false;

				ChopTree(targetTree, alpha_time);

				// if tree is die. try find another target
				if (targetTree.isTreeDie()) {
					targetTree = null;
					state = STATE_NORMAL_TREE_UNTARGETED;
				}
			}
			break;

		case STATE_DIE:
			moving = false;
			break;

		case STATE_IDLE:
			timer -= alpha_time;
			// The state goes back to untargeted on this same tick whether or not the timer has run
			// out, so the idle state lasts a single update.
			if (timer < 0) {
				moving = true;
			}
			this.state = STATE_NORMAL_TREE_UNTARGETED;
			break;
		}
	}// End of update

	private void OnCollision() {
		// BeAttackedTime is in milliseconds for the Timer, but here it is counted down by the
		// frame time passed in.
		timer = BeAttackedTime;
		state = STATE_IDLE;
	}

	// for chopping
	// if no chopping, the return value should be false
	public boolean isChopping() {
		if (state == STATE_CHOP)
			return true;
		else
			return false;
	}

	private void ChopTree(Tree tree, double alphaTime) {
		// make sure the logger has arrived at the tree
		if (target_x == position_x && target_y == position_y) {
			// The first hit comes as soon as the timer is at or below zero; it starts at 0, so a
			// fresh logger strikes on its first chop tick, then once every ATT_TIME.
			attackFireTimer -= alphaTime; // reduce fire time

			if (attackFireTimer <= 0) {
				tree.beAttacked(attack_damage);
				attackFireTimer = ATT_TIME;
			}
		} else {
			attackFireTimer = ATT_TIME;
		}
	}

	private void moveToTarget(double alphaTime) {
		float diff_hor = target_x - position_x;
		float diff_ver = target_y - position_y;
		boolean update_Hor_completed = false;

		// Movement is in L-shaped steps: x is finished before y begins, so the logger never moves
		// diagonally. When the x gap is smaller than one step, x snaps to the target, and y starts
		// moving on the next tick.
		if (diff_hor != 0) {
			if (Math.abs(target_x - position_x) >= speed * alphaTime) {
				if (target_x > position_x) {
					position_x += speed * alphaTime;
					// last_heading is overwritten on every step, so once the logger keeps moving
					// in one direction it equals current_heading.
					last_heading = current_heading;
					current_heading = MOVE_RIGHT;
				} else {
					position_x -= speed * alphaTime;
					last_heading = current_heading;
					current_heading = MOVE_LEFT;
				}

			} else {
				position_x = target_x;
			}
		}
		if (diff_hor == 0)
			update_Hor_completed = true;

		if (update_Hor_completed && diff_ver != 0) {
			if (Math.abs(target_y - position_y) >= speed * alphaTime) {
				if (target_y > position_y) {
					position_y += speed * alphaTime;
					last_heading = current_heading;
					current_heading = MOVE_DOWN;
				} else {
					position_y -= speed * alphaTime;
					last_heading = current_heading;
					current_heading = MOVE_UP;
				}
			} else {
				position_y = target_y;
			}
		}
	} // end of moveToTarget

	// be attacked
	public void beAttacked(Weapon weapon, int direction) {
		// A Timer cannot be rescheduled after cancel(), so a new one is made on each hit;
		// cancelling the old one first means only the latest hit's timeout clears isBeAttacked.
		beAttackedStateTimer.cancel();

		isBeAttacked = true;
		final Timer timer = new Timer();
		beAttackedStateTimer = timer;
		beAttackedStateTimer.schedule(new TimerTask() {
			@Override
			public void run() {
				// This runs on the Timer's own thread while updateLogic reads the flag on the game
				// thread, so the flag is volatile; cancelling the timer ends its thread.
				isBeAttacked = false;
				timer.cancel();
			}
		}, BeAttackedTime);

		// logger is attacked, we do not directly remove it when health <= 0,
		// because it will play dying animation. but we also lock the input of
		// it, so we will not use isdie() but isbeattack()
		AttackedDir = direction;
		this.health -= weapon.getDamage();
		// Health can fall well below zero; died() is called again on each further hit, which is
		// harmless because the target has already been cleared.
		if (health <= 0)
			died();
	}

	public int getAttackedDir() {
		return AttackedDir;
	}

	public boolean isDie() {
		if (state == STATE_DIE)
			return true;
		else
			return false;
	}

	public void died() {
		if (targetTree != null) {
			targetTree.setUntargeted();
			targetTree = null;
		}

		state = STATE_DIE;
	}


}
