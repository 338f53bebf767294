/*
 * Checks the logger the activity sets up. After start it is at DEBUG, so verbose lines are dropped
 * and debug lines reach AndroidLog.log. A second init is ignored while m_bInit is set; clearing
 * the flag lets an init with lowercase verbose switch the level to ALL.
 */
package com.seltenix.frame.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.seltenix.app.AppActivity;
import com.seltenix.app.Host;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.apache.log4j.Level;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogTest {
	@Test
	public void levelIsSetOnceAndLinesLandInTheLogFile() throws Exception {
		AppActivity activity = Host.start().get();
		assertEquals(Level.DEBUG, Log.log.getLevel());
		// Matches where the log file is placed: under a package-named folder on mounted external
		// storage, otherwise in the app's files directory.
		File file = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? new File(Environment.getExternalStorageDirectory(), activity.getPackageName() + "/AndroidLog.log")
				: new File(activity.getFilesDir(), "AndroidLog.log");

		Log.v("verbose line one");
		Log.d("debug line");
		assertFalse(read(file).contains("verbose line one"));
		assertTrue(read(file).contains("debug line"));

		// a second init changes nothing
		Log.init(activity, "VERBOSE");
		Log.v("verbose line two");
		assertEquals(Level.DEBUG, Log.log.getLevel());
		assertFalse(read(file).contains("verbose line two"));

		// a fresh init with VERBOSE turns verbose output on
		Log.m_bInit = false;
		Log.init(activity, "verbose");
		Log.v("verbose line three");
		assertEquals(Level.ALL, Log.log.getLevel());
		assertTrue(read(file).contains("verbose line three"));
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}
}
