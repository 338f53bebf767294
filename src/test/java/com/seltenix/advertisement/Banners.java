/*
 * Looks for a banner view of a given class among the children of the last view added to the
 * activity's content frame.
 */
package com.seltenix.advertisement;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Finds the banner views that BannerAd adds over the activity's content.
 */
final class Banners {
	private Banners() {
	}

	static <T extends View> T find(Activity activity, Class<T> type) {
		ViewGroup content = activity.findViewById(android.R.id.content);
		// Only this topmost layer is searched; a banner nested deeper or in another layer is not
		// found, and null is returned.
		ViewGroup layer = (ViewGroup) content.getChildAt(content.getChildCount() - 1);
		for (int i = 0; i < layer.getChildCount(); i++) {
			if (type.isInstance(layer.getChildAt(i))) {
				return type.cast(layer.getChildAt(i));
			}
		}
		return null;
	}
}
