package com.JALTAVIA.IamGoingBananas;

import android.graphics.Bitmap;
import android.graphics.Matrix;

/**
 * Static helpers for the tile grid and for bitmaps.
 */
public class helper {

	/**
	 * Gives the top-left corner of the grid tile under (x, y). A point outside the bounds is moved
	 * to the nearest tile inside them, so the whole tile always stays on the island.
	 */
	public static point getTilePoint(float x, float y, float gridWidth, float gridHeight,
			int top, int bottom, int left, int right) {
		// Whole tiles between the bounds: left 0, right 320 and 40-pixel tiles give 8 columns, so
		// last_col is 7.
		int last_col = Math.round((right - left) / gridWidth) - 1;
		int last_row = Math.round((bottom - top) / gridHeight) - 1;
		// With those bounds x = -5 goes to column 0 and x = 330 to column 7.
		int col = Math.max(0, Math.min(last_col, (int) Math.floor((x - left) / gridWidth)));
		int row = Math.max(0, Math.min(last_row, (int) Math.floor((y - top) / gridHeight)));
		return new point(left + col * gridWidth, top + row * gridHeight);
	}

	public static Bitmap rotateBitMap(Bitmap bitmap, float degrees) {
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		// The returned bitmap is sized to hold the rotated image, so 90 degrees swaps width and
		// height.
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static Bitmap resizeBitMap(Bitmap bitmap, int width, int height) {
		return Bitmap.createScaledBitmap(bitmap, width, height, true);
	}
}
