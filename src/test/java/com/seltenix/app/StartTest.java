/*
 * Checks that the launcher entry starts an intent with the game's action and flags, and that the
 * intent resolves to AppActivity. Once built, that activity is the current context for
 * Cocos2dxActivity and Cocos2dxHelper and the top of the activity stack.
 */
package com.seltenix.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.seltenix.frame.ui.ActivityManager;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
	@Test
	public void launcherEntryStartsTheGameActivity() {
		Intent intent = Host.enter();
		assertEquals("com.raltetia.moving", intent.getAction());
		// an existing game task is brought forward, not started again beside it
		assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT, intent.getFlags());
		// The target is looked up through the package manager from the intent exactly as the entry
		// activity built it.
		ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(intent, 0);
		assertEquals(AppActivity.class.getName(), target.activityInfo.name);

		AppActivity activity = Robolectric.buildActivity(AppActivity.class, intent).setup().get();
		assertSame(activity, Cocos2dxActivity.getContext());
		assertSame(activity, Cocos2dxHelper.getActivity());
		assertSame(activity, ActivityManager.getInstance().topActivity());
	}
}
