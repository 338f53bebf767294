package com.seltenix.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.GameEnterActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPackageManager;

/**
 * The host's part in tests: starts the app as the launcher does (GameEnterActivity, then
 * AppActivity from the intent it started), runs the main looper, reads the log.
 */
public final class Host {
	private Host() {
	}

	/**
	 * The intent GameEnterActivity started; null if it started none.
	 */
	public static Intent enter() {
		GameEnterActivity enter = Robolectric.buildActivity(GameEnterActivity.class).setup().get();
		return shadowOf(enter).getNextStartedActivity();
	}

	/**
	 * AppActivity built from that intent and taken through setup: create, start and resume.
	 */
	public static ActivityController<AppActivity> start() {
		return Robolectric.buildActivity(AppActivity.class, enter()).setup();
	}

	public static void idle() {
		// Runs the tasks due now without moving the clock. idleFor moves it, so delayed tasks run
		// too.
		shadowOf(Looper.getMainLooper()).idle();
	}

	public static void idleFor(int seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
	}

	/**
	 * The messages logged so far under the tag, oldest first.
	 */
	public static List<String> logged(String tag) {
		// A copy: messages logged later don't appear in it.
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	/**
	 * Installs a browser that views http and https urls and has a launcher entry.
	 */
	public static ComponentName registerBrowser() {
		ShadowPackageManager packageManager = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
		ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.BrowserActivity");
		// IfNotPresent, so a second call in the same test does not fail.
		packageManager.addActivityIfNotPresent(browser);
		IntentFilter view = new IntentFilter(Intent.ACTION_VIEW);
		// Implicit startActivity adds CATEGORY_DEFAULT, so the filter needs it to match.
		view.addCategory(Intent.CATEGORY_DEFAULT);
		view.addCategory(Intent.CATEGORY_BROWSABLE);
		view.addDataScheme("http");
		view.addDataScheme("https");
		packageManager.addIntentFilterForActivity(browser, view);
		// A launcher entry as well, as a real browser has.
		IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
		launcher.addCategory(Intent.CATEGORY_LAUNCHER);
		packageManager.addIntentFilterForActivity(browser, launcher);
		return browser;
	}
}
