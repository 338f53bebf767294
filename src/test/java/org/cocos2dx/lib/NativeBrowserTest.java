package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;

import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NativeBrowserTest {
	@Test
	public void urlOpensInTheBrowserWithItsScheme() {
		// The browser is registered before the host starts.
		ComponentName browser = Host.registerBrowser();
		AppActivity activity = Host.start().get();
		NativeBrowser.openUrl("example.org");
		Intent opened = shadowOf(activity).getNextStartedActivity();
		assertEquals(browser, opened.getComponent());
		assertEquals(Intent.ACTION_VIEW, opened.getAction());
		assertEquals("http://example.org", opened.getDataString());
	}

	@Test
	public void withoutABrowserATostSaysSoAndAnEmptyUrlDoesNothing() {
		AppActivity activity = Host.start().get();
		NativeBrowser.openUrl("");
		Host.idle();
		// An empty URL shows no toast and starts nothing.
		assertNull(ShadowToast.getLatestToast());

		NativeBrowser.openUrl("https://example.org");
		Host.idle();
		assertNull(shadowOf(activity).getNextStartedActivity());
		assertEquals("You don't have to install the browser !!!", ShadowToast.getTextOfLatestToast());
	}
}
