/*
 * Robolectric tests call the static ApplicationInfo queries the game uses and check them against a
 * started host. They cover the app's fixed details, lookups by key, a device ID that must stay the
 * same, the network state taken from the active network, a wake lock tied to the dormancy flag,
 * and the exit dialog. Each test starts the host itself. Network state is changed through the
 * ConnectivityManager shadow between calls.
 */
package org.cocos2dx.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.PowerManager;
import android.widget.ImageView;

import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPowerManager;

@RunWith(RobolectricTestRunner.class)
public class ApplicationInfoTest {
	@Test
	public void appInfoAndInfoByKey() throws Exception {
		Host.start();
		assertEquals("Moving", ApplicationInfo.getApplicationName());
		assertEquals("com.raltetia.moving", ApplicationInfo.getPackageName());
		assertEquals("1.0", ApplicationInfo.getAppVersion());
		assertEquals("https://play.google.com/store/apps/details?id=com.raltetia.moving", ApplicationInfo.getStoreUrl());

		assertEquals("placeholder-sina-key", ApplicationInfo.getInfoByKey("sina_app_key"));
		// A key with no value comes back as an empty string, not null.
		assertEquals("", ApplicationInfo.getInfoByKey("WeiXin_AppKey"));
		// DeviceInfo is a JSON text; only its Phone.Model field is checked, against the device
		// model reported by Build.
		assertEquals(android.os.Build.MODEL, new JSONObject(ApplicationInfo.getInfoByKey("DeviceInfo")).getString("Phone.Model"));

		String udid = ApplicationInfo.getOpenUDID();
		// The ID must be exactly 32 upper-case hex digits, and a second call must return the same
		// value.
		assertTrue(udid, udid.matches("[0-9A-F]{32}"));
		assertEquals(udid, ApplicationInfo.getOpenUDID());
	}

	@Test
	public void networkStateFollowsTheActiveNetwork() throws Exception {
		AppActivity activity = Host.start().get();
		ConnectivityManager connectivity = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);

		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.CONNECTED));
		assertTrue(ApplicationInfo.isNetConnected());
		// "True" is expected only for a connected Wi-Fi network; a connected mobile network or a
		// disconnected Wi-Fi network both give "False".
		assertEquals("True", new JSONObject(ApplicationInfo.getPhoneInfo()).getString("IsWife"));

		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_MOBILE, NetworkInfo.State.CONNECTED));
		assertTrue(ApplicationInfo.isNetConnected());
		assertEquals("False", new JSONObject(ApplicationInfo.getPhoneInfo()).getString("IsWife"));

		shadowOf(connectivity).setActiveNetworkInfo(network(ConnectivityManager.TYPE_WIFI, NetworkInfo.State.DISCONNECTED));
		assertFalse(ApplicationInfo.isNetConnected());
		assertEquals("False", new JSONObject(ApplicationInfo.getPhoneInfo()).getString("IsWife"));
	}

	@Test
	public void dormancyHoldsAndReleasesAWakeLock() {
		Host.start();
		ApplicationInfo.setDormancyStatus(true);
		// The wake lock is fetched after setDormancyStatus(true), so passing false must release
		// that same lock.
		PowerManager.WakeLock lock = ShadowPowerManager.getLatestWakeLock();
		assertTrue(lock.isHeld());
		ApplicationInfo.setDormancyStatus(false);
		assertFalse(lock.isHeld());
	}

	@Test
	public void exitDialogAsksAndCancels() {
		AppActivity activity = Host.start().get();
		ApplicationInfo.showExitDialog();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("Moving", shadowOf(dialog).getTitle().toString());
		// The title is the app name, while the message comes from the custom_dialog_title string
		// resource.
		assertEquals(activity.getString(com.raltetia.moving.R.string.custom_dialog_title), shadowOf(dialog).getMessage().toString());
		assertNotNull(((ImageView) dialog.findViewById(android.R.id.icon)).getDrawable());
		assertEquals("Exit", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Cancel", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());

		// Cancel must dismiss the dialog once the host has run its pending work.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		Host.idle();
		assertFalse(dialog.isShowing());
	}

	private static NetworkInfo network(int type, NetworkInfo.State state) {
		// The detailed state is kept in line with the coarse state, since a NetworkInfo whose two
		// states disagree would not reflect a real network.
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		// The other arguments set subtype 0 and mark the network as available.
		return ShadowNetworkInfo.newInstance(detail, type, 0, true, state);
	}
}
