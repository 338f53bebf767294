/*
 * Answers two questions about the device from a Context: whether the screen is in portrait
 * orientation, and whether the active network is a connected Wi-Fi one.
 */
package com.seltenix.frame.utils;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class SystemUtils {
	private SystemUtils() {
	}

	public static boolean isScreenOriatationPortrait(Context context) {
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * True when the active network is a connected Wi-Fi one.
	 */
	public static boolean isWiFi(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		// getActiveNetworkInfo returns null when no network is active, so the null check must come
		// first.
		return activeNetwork != null && activeNetwork.isConnected() && activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
	}
}
