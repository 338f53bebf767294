package com.seltenix.frame.bitmap.utils;

import android.graphics.Bitmap;

public final class BitmapHelper {
	private BitmapHelper() {
	}

	/**
	 * The bitmap with its width and height times the factor.
	 */
	public static Bitmap scale(Bitmap bitmap, float factor) {
		// Sizes truncate: 101 px times 0.5 gives 50. Filtering is on.
		return Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * factor), (int)(bitmap.getHeight() * factor), true);
	}
}
