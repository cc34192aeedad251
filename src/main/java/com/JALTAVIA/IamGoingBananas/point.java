package com.JALTAVIA.IamGoingBananas;

/**
 * A point on the screen, such as the top-left corner of a grid tile.
 */
public class point {
	/**
	 * A corner from getTilePoint is in the same pixel units as the touch that chose it.
	 */
	float x;
	float y;

	public point(float x, float y) {
		this.x = x;
		this.y = y;
	}

	public float get_x() {
		return x;
	}

	public float get_y() {
		return y;
	}
}
