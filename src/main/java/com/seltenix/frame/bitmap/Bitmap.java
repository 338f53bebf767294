/*
 * A singleton, created lazily through the nested Holder class, that sets a given bitmap on an
 * image view.
 */
package com.seltenix.frame.bitmap;

import android.widget.ImageView;

/**
 * Shows bitmaps in image views.
 */
public final class Bitmap {
	private Bitmap() {
	}

	private static class Holder {
		private static final Bitmap instance = new Bitmap();
	}

	public static Bitmap getInstance() {
		return Holder.instance;
	}

	public void display(ImageView imageView, android.graphics.Bitmap bitmap) {
		imageView.setImageBitmap(bitmap);
	}
}
