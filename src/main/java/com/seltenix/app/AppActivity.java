/*
 * Hosts the game as a Cocos2d-x activity and ties the side services to its lifecycle. On create it
 * starts logging, registers itself in the activity stack, starts the house-ad agent and social
 * sharing, then initialises and loads the banner, fullscreen and video ads. Resume, pause and
 * destroy are forwarded to them. pauseGameByDialog and resumeGameByDialog pause and resume the
 * engine through Cocos2dxHelper.
 */
package com.seltenix.app;

import android.os.Bundle;

import com.seltenix.adpush.AdpushAgent;
import com.seltenix.advertisement.BannerAd;
import com.seltenix.advertisement.FullscreenAd;
import com.seltenix.advertisement.VideoAd;
import com.seltenix.frame.ui.ActivityManager;
import com.seltenix.frame.utils.Log;
import com.umeng.social.UMSocialController;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

/**
 * The game's activity: sets logging, the activity stack, house ads, sharing and the ads going, and
 * forwards its lifecycle to them.
 */
public class AppActivity extends Cocos2dxActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// An empty level is passed here; LogTest expects the logger at DEBUG after start.
		Log.init(this, "");
		ActivityManager.getInstance().addActivity(this);
		AdpushAgent.getInstance().onCreate(this);
		UMSocialController.initSocialSDK(this);

		BannerAd.Init();
		BannerAd.Load();
		FullscreenAd.Init();
		FullscreenAd.Load();
		VideoAd.Init();
		VideoAd.Load();
	}

	@Override
	protected void onResume() {
		super.onResume();
		AdpushAgent.getInstance().onResume();
		BannerAd.Resume();
		FullscreenAd.Resume();
		VideoAd.Resume();
	}

	@Override
	protected void onPause() {
		BannerAd.Pause();
		FullscreenAd.Pause();
		VideoAd.Pause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		AdpushAgent.getInstance().onDestroy();
		BannerAd.Destroy();
		FullscreenAd.Destroy();
		VideoAd.Destroy();
		UMSocialController.cleanup();
		// The activity removes itself from the stack, so once it is gone the stack is empty, as
		// AppActivityTest checks.
		ActivityManager.getInstance().removeActivity(this);
		super.onDestroy();
	}

	/**
	 * Pauses the game while a dialog covers it.
	 */
	public void pauseGameByDialog() {
		Cocos2dxHelper.onPause();
	}

	public void resumeGameByDialog() {
		Cocos2dxHelper.onResume();
	}
}
