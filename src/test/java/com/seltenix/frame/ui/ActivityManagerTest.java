/*
 * Checks the activity stack's lookups and finishing by exact class. findActivity matches
 * AppActivity but not its superclass, and finishActivity(Activity.class) finishes only plain
 * activities. finishOthersActivity keeps the given class, and finishAllActivity finishes and
 * removes everything.
 */
package com.seltenix.frame.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActivityManagerTest {
	@Test
	public void stackFindsAndFinishesByExactClass() {
		ActivityManager stack = ActivityManager.getInstance();
		AppActivity game = Host.start().get();
		Activity other = plainActivity();
		stack.addActivity(other);
		assertSame(other, stack.topActivity());
		assertSame(game, stack.findActivity(AppActivity.class));
		// AppActivity extends Cocos2dxActivity, yet a lookup by the superclass finds nothing, so
		// matching is by exact class.
		assertNull(stack.findActivity(Cocos2dxActivity.class));

		// Only the plain Activity is finished; the game activity, a subclass, stays on top.
		stack.finishActivity(Activity.class);
		assertTrue(other.isFinishing());
		assertSame(game, stack.topActivity());

		Activity another = plainActivity();
		stack.addActivity(another);
		stack.finishOthersActivity(AppActivity.class);
		assertTrue(another.isFinishing());
		assertFalse(game.isFinishing());
		assertEquals(1, stack.count());

		stack.addActivity(plainActivity());
		stack.finishAllActivity();
		assertTrue(game.isFinishing());
		assertEquals(0, stack.count());
		assertNull(stack.topActivity());
	}

	/**
	 * A created plain activity; it is not on the stack until addActivity is called.
	 */
	private static Activity plainActivity() {
		return Robolectric.buildActivity(Activity.class).create().get();
	}
}
