package com.JALTAVIA.IamGoingBananas;

public class Tree {
	// define constant variables here
	final int GROW_TIME = 10;
	// tree states
	static final int STATE_DIE = 0;
	static final int STATE_B_TREE = 1;
	static final int STATE_S_TREE = 2;

	// variables
	int tree_state;
	float position_x;
	float position_y;
	int health;

	// grow up counting. when tree is small, it will grow up time by time
	double grow_counter = 0;

	// this is for logger when it wants to chop the tree, it need the flag to
	// know whether the tree is be targeted.
	boolean be_targeted;





	public Tree(float pos_x, float pos_y) {
		position_x = pos_x;
		position_y = pos_y;
		// when create tree, set default state to small tree
		tree_state = STATE_S_TREE;
		// default health will be 150 point
		health = 150;
		be_targeted = false;
	}

	public void updateLogic(double alphaTime) {
		if (tree_state == STATE_S_TREE) {
			grow_counter += alphaTime;
			// Growth is checked only while small, so a tree grows up exactly once; grow_counter is
			// never reset and keeps counting time passed in from the caller.
			if (grow_counter >= GROW_TIME) {
				growup();
			}
		}
	}

	public int getState() {
		return tree_state;
	}

	public void beAttacked(int damage) {
		health -= damage;

		// A tree already at STATE_DIE can still be hit; health keeps dropping below zero and Die()
		// is simply called again.
		if (health <= 0) {
			Die();
		}
	}

	public boolean isTreeDie() {
		if (tree_state == STATE_DIE)
			return true;
		else
			return false;
	}

	public void Die() {
		tree_state = STATE_DIE;
	}

	public void setTargeted() {
		be_targeted = true;
	}

	public void setUntargeted() {
		be_targeted = false;
	}

	public boolean isTargeted() {
		return be_targeted;
	}

	// respond tree growup. after it growup, tree will heal
	private void growup() {
		tree_state = STATE_B_TREE;
		// Growing up adds 150 rather than resetting, so a damaged small tree keeps its losses: a
		// tree at 90 becomes 240.
		health += 150;
	}

	public float getPosition_x() {
		return position_x;
	}

	public float getPosition_y() {
		return position_y;
	}
}
