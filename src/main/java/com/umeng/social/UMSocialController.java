/*
 * Bridges a Cocos2d-x game to the Umeng share board and the Facebook SDK, and reports each share's
 * outcome back to native code. Configuration methods store the title, text, image path, target URL
 * and per-platform enable flags in static fields. Most of them do this by posting to the main
 * thread after a short delay. initSocialSDK must run first so the activity is known and activity
 * results reach UMShareAPI. openShare builds a ShareAction from those fields and opens the board;
 * its click listener sends FACEBOOK to the Facebook share path and every other platform through
 * Umeng. Outcomes reach OnShareComplete on the GL thread with 200 for success, 400 for cancel and
 * 500 for error.
 */
package com.umeng.social;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.ShareOpenGraphAction;
import com.facebook.share.model.ShareOpenGraphContent;
import com.facebook.share.model.ShareOpenGraphObject;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.widget.ShareDialog;
import com.seltenix.frame.utils.Log;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class UMSocialController {
	static final String TAG = UMSocialController.class.getSimpleName();
	// 友盟相关

	private static Cocos2dxActivity mActivity = null; // 因为友盟中要多次传入activity所以保留activity引用
	/**
	 * Handler bound to the main looper; every runOnMainThread post lands here, so posts run in the
	 * order they were made.
	 */
	private static Handler mSDKHandler = new Handler(Looper.getMainLooper()); // 主线程Handler

	private static String APP_TITLE = ""; // 分享标题
	private static String APP_CONTENT = ""; // 分享内容
	/**
	 * Either an http or https URL or a local file path; an empty string means no image is
	 * attached.
	 */
	private static String APP_IMAGE_PATH = ""; // 要分享的图片全路径
	/**
	 * Set by openShare and reused by the share-board click listener, so non-Facebook shares carry
	 * the image the board was opened with.
	 */
	private static UMImage mShareImage = null; // 分享面板打开时准备好的图片

	/**
	 * Default link; setTargetUrl replaces it only with a non-empty value.
	 */
	private static String TARGET_URL = "http://www.umeng.com/social"; // app分享的商店连接微信中
																		// 微薄用友盟提供的地址

	private static boolean ENABLE_CONFIG_FACEBOOK = false;
	/**
	 * These flags are written synchronously by the set* platform methods and read by
	 * selectPlatforms and initFaceBook; a platform whose credentials were empty stays false.
	 */
	private static boolean ENABLE_CONFIG_TWITTER = false;
	private static boolean ENABLE_CONFIG_WEIXIN = false;
	private static boolean ENABLE_CONFIG_SINA = false;

	/**
	 * Created together, once, by initFaceBook; both stay null while Facebook is not enabled.
	 */
	static private CallbackManager m_facebook_callbackManager = null;
	static private ShareDialog m_facebook_shareDialog = null;

	/**
	 * Shared by the share dialog and ShareApi paths; each outcome is forwarded to native code on
	 * the GL thread with the platform string facebook.
	 */
	private static FacebookCallback<Sharer.Result> mShareCallback = new FacebookCallback<Sharer.Result>() {
		@Override
		public void onCancel() {
			Log.d(TAG, "m_facebook_shareDialog onCancel");
			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete("facebook", 400, "");
				}
			});
		}

		@Override
		public void onError(final FacebookException e) {
			Log.d(TAG, "m_facebook_shareDialog onError=" + e.toString());
			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete("facebook", 500, e.toString());
				}
			});
		}

		@Override
		public void onSuccess(final Sharer.Result result) {
			Log.d(TAG, "m_facebook_shareDialog onSuccess=" + result.toString());

			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete("facebook", 200, result.toString());
				}
			});
		}
	};

	/**
	 * Invoked when the user taps a platform on the board opened by openShare; does nothing once
	 * cleanup has cleared the activity.
	 */
	private static ShareBoardlistener mShareBoardlistener = new ShareBoardlistener() {

		@Override
		public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
			Log.d(TAG, "ShareBoardlistener onclick");

			if (mActivity != null) {
				if (share_media == SHARE_MEDIA.FACEBOOK) {
					Log.d(TAG, "ShareBoardlistener onclick = FACEBOOK");
					shareToFaceBook();
				} else {
					// Builds a fresh action from the current title, link and text instead of
					// reusing the board's action, so the board's settings are repeated here.
					ShareAction action = new ShareAction(mActivity).setPlatform(share_media).withTitle(APP_TITLE).withTargetUrl(TARGET_URL)
							.withText(APP_CONTENT).setCallback(mSocialShareListener);
					if (mShareImage != null) {
						action.withMedia(mShareImage);
					}
					action.share();
				}
			}
		}

	};

	/**
	 * The platform is sent as SHARE_MEDIA.toString(), so the native side receives the enum's
	 * string form.
	 */
	private static UMShareListener mSocialShareListener = new UMShareListener() {

		@Override
		public void onResult(final SHARE_MEDIA platform) {
			Log.d(TAG, "UMShareListener onResult");

			// 当前gl线程
			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete(platform.toString(), 200, "");
				}
			});
		}

		@Override
		public void onError(final SHARE_MEDIA platform, final Throwable t) {
			Log.d(TAG, "UMShareListener onError=" + t.toString());

			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete(platform.toString(), 500, t.toString());
				}
			});
		}

		@Override
		public void onCancel(final SHARE_MEDIA platform) {
			Log.d(TAG, "UMShareListener onCancel");
			runOnOpenGLThread(new Runnable() {
				public void run() {
					OnShareComplete(platform.toString(), 400, "");
				}
			});
		}
	};

	/**
	 * Default set shown on the board; selectPlatforms replaces the whole array.
	 */
	private static SHARE_MEDIA[] mPlatformsList = new SHARE_MEDIA[] { SHARE_MEDIA.SINA, SHARE_MEDIA.WEIXIN,
			SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE, SHARE_MEDIA.FACEBOOK, SHARE_MEDIA.TWITTER,
			SHARE_MEDIA.INSTAGRAM, SHARE_MEDIA.SMS, SHARE_MEDIA.EMAIL, SHARE_MEDIA.GOOGLEPLUS };

	/**
	 * Keeps the given order and drops TWITTER, FACEBOOK, WEIXIN, WEIXIN_CIRCLE and SINA when their
	 * flag is false; any other platform always passes. For example, with only Facebook configured,
	 * {SINA, FACEBOOK, SMS} becomes {FACEBOOK, SMS}. Flags are read at call time, so call this
	 * after the set* credential methods; a later credential change is not reflected until it is
	 * called again.
	 */
	public static void selectPlatforms(SHARE_MEDIA[] lPlatforms) {
		// 过滤掉未配置的平台
		List<SHARE_MEDIA> cacheList = new ArrayList<SHARE_MEDIA>();

		for (int i = 0; i < lPlatforms.length; ++i) {
			if (lPlatforms[i] == SHARE_MEDIA.TWITTER && !ENABLE_CONFIG_TWITTER) {

			} else if (lPlatforms[i] == SHARE_MEDIA.FACEBOOK && !ENABLE_CONFIG_FACEBOOK) {

			} else if ((lPlatforms[i] == SHARE_MEDIA.WEIXIN || lPlatforms[i] == SHARE_MEDIA.WEIXIN_CIRCLE)
					&& !ENABLE_CONFIG_WEIXIN) {

			} else if (lPlatforms[i] == SHARE_MEDIA.SINA && !ENABLE_CONFIG_SINA) {

			} else {
				cacheList.add(lPlatforms[i]);
			}
		}

		SHARE_MEDIA[] platformsMedias = new SHARE_MEDIA[cacheList.size()];

		cacheList.toArray(platformsMedias);

		// Read by the next openShare.
		mPlatformsList = platformsMedias;
	}

	/**
	 * 初始化友盟分享参数
	 * 
	 * @param context
	 */
	public static void initSocialSDK(Context context) {
		// 分享app的商店url
		setTargetUrl(ApplicationInfo.getStoreUrl());

		// 设置分享app的title
		setAppTitle(ApplicationInfo.getApplicationName());

		// Credentials come from ApplicationInfo keys; an empty key or secret leaves that
		// platform's flag false, so selectPlatforms will drop it.
		setWeiXinAppId(ApplicationInfo.getInfoByKey("WeiXin_AppKey"),
				ApplicationInfo.getInfoByKey("WeiXin_AppSecret"));
		
		setFacebookAppId(ApplicationInfo.getInfoByKey("facebook_app_id"));
		setTwitter(ApplicationInfo.getInfoByKey("twitter_app_key"),
				ApplicationInfo.getInfoByKey("twitter_app_secret"));
		
		setSinaWeibo(ApplicationInfo.getInfoByKey("sina_app_key"),
				ApplicationInfo.getInfoByKey("sina_app_secret"));

		// The setters above have already run or been posted even when this check throws.
		if (!(context instanceof Cocos2dxActivity)) {
			throw new IllegalArgumentException("initSocialSDK函数的activity参数必须设置为Cocos2dxActivity类型, 且不为null. ");
		}

		// Kept for share actions, the Facebook dialog and GL-thread dispatch; once cleanup clears
		// it, GL-thread callbacks are dropped.
		mActivity = (Cocos2dxActivity) context;

		Log.d(TAG, "---------- initSocialSDK" + mActivity);

		synchronized (UMSocialController.class) {

			// 监听onResult 处理分享后的回调（是否分享成功）
			Cocos2dxHelper.addOnActivityResultListener(new PreferenceManager.OnActivityResultListener() {

				@Override
				public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
					// Uses whatever mActivity holds when the result arrives, not the one held at
					// registration.
					UMShareAPI.get(mActivity).onActivityResult(requestCode, resultCode, data);

					// Returns true for every request code.
					return true;
				}

			});
		}
	}

	/**
	 * 开启打开友盟的分享页面
	 */
	public static void openShare() {
		// Posted with the same delay as the setters, so any content, title, image path and URL set
		// just before openShare are applied before the board is built.
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				checkActivity();

				UMImage umImage = null;

				// The path is read on the main thread, after any earlier setShareImageName posts
				// have run.
				if (!APP_IMAGE_PATH.isEmpty()) {
					if (APP_IMAGE_PATH.startsWith("http://") || APP_IMAGE_PATH.startsWith("https://")) {
						umImage = new UMImage(mActivity, APP_IMAGE_PATH);
					} // end if

					else {
						File imgFile = new File(APP_IMAGE_PATH);

						// A missing local file is logged and the share goes ahead without an
						// image.
						if (!imgFile.exists()) { // 判断本地图片存不存在
							Log.e(TAG, "### 要分享的本地图片不存在");
						} // end if
						else {
							Log.d(TAG, "---------- share image " + APP_IMAGE_PATH);
							umImage = new UMImage(mActivity, APP_IMAGE_PATH);
						}
					} // end else
				}

				// Stored even when null, so the click listener never reuses an image from a
				// previous open.
				mShareImage = umImage;
				Log.d(TAG, "---------- share start " + APP_CONTENT);

				ShareAction pAction = new ShareAction(mActivity);
				// Shows only the list produced by selectPlatforms, or the default list if it was
				// never called.
				pAction.setDisplayList(mPlatformsList);
				pAction.withTitle(APP_TITLE).withTargetUrl(TARGET_URL).withText(APP_CONTENT)
						.setCallback(mSocialShareListener).setShareboardclickCallback(mShareBoardlistener);

				if (umImage != null) {
					pAction.withMedia(umImage);
				}
				pAction.open();
			} // end run
		});

		// 当前gl线程
		runOnOpenGLThread(new Runnable() {
			// Posted to the GL thread right away, so native code can be told the share opened
			// before the delayed main-thread post builds the board.
			public void run() {
				OnShareOpen();
			}
		});

		Log.d(TAG, "@@@@ openShare");
	}

	/**
	 * Returns early when Facebook is disabled, leaving the dialog null; otherwise the SDK,
	 * callback manager and dialog are set up once and then reused.
	 */
	private static void initFaceBook() {
		if (!ENABLE_CONFIG_FACEBOOK)
			return;

		if (m_facebook_shareDialog == null) {
			Log.d(TAG, "initFaceBook");
			FacebookSdk.sdkInitialize(mActivity.getApplicationContext());
			m_facebook_callbackManager = CallbackManager.Factory.create();
			m_facebook_shareDialog = new ShareDialog(mActivity);
			m_facebook_shareDialog.registerCallback(m_facebook_callbackManager, mShareCallback);
		}
	}

	/**
	 * Prefers the native share dialog. If that cannot show link content, it falls back to ShareApi
	 * only when the current token has publish_actions. Otherwise it only logs, and no completion
	 * callback reaches native code.
	 */
	private static void shareToFaceBook() {

		Log.d(TAG, "shareToFaceBook ShareLinkContent");

		initFaceBook();

		ShareLinkContent linkContent = new ShareLinkContent.Builder().setContentTitle(APP_TITLE)
				.setContentDescription(APP_CONTENT).setContentUrl(Uri.parse(TARGET_URL)).build();

		if (ShareDialog.canShow(ShareLinkContent.class)) {
			Log.d(TAG, "m_facebook_shareDialog show");
			// A null dialog means Facebook is disabled; nothing is shown and no callback fires.
			if (m_facebook_shareDialog != null)
				m_facebook_shareDialog.show(linkContent);
		} else {
			if (hasPublishPermission()) {
				ShareApi.share(linkContent, mShareCallback);
			} else {
				Log.d(TAG, "m_facebook_shareDialog can't show");
			}
		}

	}
	
	/**
	 * Builds an Open Graph action whose object carries the title, the description and, when the
	 * image path resolves, a photo; it is then shown or published the same way as in
	 * shareToFaceBook.
	 */
	private static void shareOpenGraphToFaceBook()
	{
		Log.d(TAG, "shareToFaceBook ShareOpenGraphContent");
		
		initFaceBook();
		
		ShareOpenGraphObject.Builder objectBuilder = new ShareOpenGraphObject.Builder()
				.putString("og:type", "fb_sample_rps:game")
				.putString("og:title", APP_TITLE)
				.putString("og:description", APP_CONTENT);

		SharePhoto photo = null;
		if (!TextUtils.isEmpty(APP_IMAGE_PATH)) {
			// A remote image is passed by URL; a local one must exist and decode into a Bitmap,
			// otherwise the object is shared without a photo.
			if (APP_IMAGE_PATH.startsWith("http://") || APP_IMAGE_PATH.startsWith("https://")) {
				photo = new SharePhoto.Builder().setImageUrl(Uri.parse(APP_IMAGE_PATH)).build();
			} // end if
			else {
				File imgFile = new File(APP_IMAGE_PATH);
				if (!imgFile.exists()) { 
					Log.e(TAG, "### 要分享的本地图片不存在");
				} 
				else {
					Log.d(TAG, "---------- share facebook image " + APP_IMAGE_PATH);
					Bitmap bm = BitmapFactory.decodeFile(APP_IMAGE_PATH);
					if(bm != null)
					{
						photo = new SharePhoto.Builder().setBitmap(bm).build();						
					}
					else
					{
						Log.e(TAG, "BitmapFactory.decodeFile error");
					}
				}
			} // end else
		}		

		if (photo != null) {
			objectBuilder.putPhoto("image", photo);
		}
		
		
		ShareOpenGraphAction action = new ShareOpenGraphAction.Builder()
				.setActionType("fb_sample_rps:play")
				.putObject("game", objectBuilder.build())
				.build();
		
		ShareOpenGraphContent content = new ShareOpenGraphContent.Builder()
				.setPreviewPropertyName("game")
				.setAction(action)
				.build();
		

		if (ShareDialog.canShow(ShareOpenGraphContent.class)) {
			Log.d(TAG, "m_facebook_shareDialog show");
			m_facebook_shareDialog.show(content);
		}
		else
		{
			if (hasPublishPermission()) {
				ShareApi.share(content, mShareCallback);
			}
			else
			{
				Log.d(TAG, "m_facebook_shareDialog can't show");
			}
		}
	}

	/**
	 * True only when a current access token exists and lists the publish_actions permission.
	 */
	private static boolean hasPublishPermission() {
		AccessToken accessToken = AccessToken.getCurrentAccessToken();
		return accessToken != null && accessToken.getPermissions().contains("publish_actions");
	}

	/**
	 * 设置友盟appkey(仅输出日志)
	 * 
	 * @param appkey
	 */
	public static void setUmengAppkey(final String appkey) {
		// Only logs the key; nothing is passed to the SDK.
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "#### 设置umeng appkey :" + appkey);

				if (TextUtils.isEmpty(appkey))
					return;

			} // end run
		});
	}

	/**
	 * 设置分享文字内容
	 * 
	 * @param content
	 */
	public static void setShareContent(final String content) {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "#### 设置分享文字内容 :" + content);
				APP_CONTENT = content;
			}
		});
	}

	/**
	 * 设置分享的全路径图片名字
	 * 
	 * @param imgName
	 */
	public static void setShareImageName(final String imgName) {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				Log.d(TAG, "#### 设置图片路径 :" + imgName);
				// Stored as given; openShare decides at open time whether it is a URL or a local
				// file.
				APP_IMAGE_PATH = imgName;
			}
		});
	}

	/**
	 * 设置是否开启友盟sdk log的输出
	 * 
	 * @param flag
	 */
	protected static void setAndroidLogEnable(boolean flag) {
		// Runs synchronously and switches the SDK's toast tips on or off together with its log
		// output.
		Log.e(TAG, "### 是否开启log : " + flag);
		com.umeng.socialize.utils.Log.LOG = flag;
		Config.IsToastTip = flag;
	}

	/**
	 * 设置想要分享app的商店下载网址
	 * 
	 * @param targetUrl
	 */
	public static void setTargetUrl(final String targetUrl) {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Null or empty values are ignored and the previous URL kept, so the default
				// survives an empty store URL.
				if (!TextUtils.isEmpty(targetUrl)) {
					TARGET_URL = targetUrl;
				}
				Log.d(TAG, "### target url : " + TARGET_URL);
			}
		});
	}

	// 如何在非本线程调用c++函数OnShareComplete 回调给cocos
	static void runOnOpenGLThread(final Runnable runnable) {
		// Skips the runnable without notice when no activity is held, as before initSocialSDK or
		// after cleanup.
		if (mActivity != null) {
			mActivity.runOnGLThread(runnable);
		}
	}

	/**
	 * 主线程中运行
	 * 
	 * @param r
	 */
	private static void runOnMainThread(Runnable r) {
		// Every post uses the same 50 ms delay, which keeps posted work in call order on the main
		// looper.
		final int DELAY_MS = 50;

		// 主线程
		mSDKHandler.postDelayed(r, DELAY_MS);
	}

	/**
	 * Uses a Java assert, which checks only when assertions are enabled at runtime.
	 */
	public static void checkActivity() {
		assert mActivity != null : "在CCUMSocialController类中, mActivity为null.";
	}

	// 退出cocos界面前 调用
	public static void cleanup() {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// Cleared on the main thread after work already posted, so a pending openShare
				// still sees the activity.
				mActivity = null;
				Log.d(TAG, "@@@@ cleanup");
			}
		});
	}

	/**
	 * Implemented in native code; called on the GL thread by openShare.
	 */
	private native static void OnShareOpen();
	
	/**
	 * Sets no enable flag and does not check for empty values, so selectPlatforms never filters QQ
	 * or QZONE.
	 */
	public static void setQQAndQzoneAppIdWithAppKey(final String appid, final String appKey) 
	{
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				PlatformConfig.setQQZone(appid,appKey);
			}
		});
	}
	
	public static void setWeiXinAppId(final String appid, final String appsecret) 
	{	
		// Both values must be non-empty; the flag is set at once, while the SDK registration is
		// posted to the main thread.
		if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(appsecret))
		{
			ENABLE_CONFIG_WEIXIN = false;
			Log.d(TAG, "setWeiXinAppId ENABLE_CONFIG_WEIXIN = " + ENABLE_CONFIG_WEIXIN);
		}
		else
		{
			ENABLE_CONFIG_WEIXIN = true;
			Log.d(TAG, "setWeiXinAppId ENABLE_CONFIG_WEIXIN = " + ENABLE_CONFIG_WEIXIN);
			
			runOnMainThread(new Runnable() {

				@Override
				public void run() {
					PlatformConfig.setWeixin(appid, appsecret);
				}
			});
		}
	}
	
	/**
	 * Only toggles the flag; the Facebook SDK itself is set up by initFaceBook on the first
	 * Facebook share.
	 */
	public static void setFacebookAppId(final String appid) 
	{	
		if(TextUtils.isEmpty(appid))
		{
			ENABLE_CONFIG_FACEBOOK = false;
			Log.d(TAG, "setFacebookAppId ENABLE_CONFIG_FACEBOOK = " + ENABLE_CONFIG_FACEBOOK);
		}
		else
		{
			ENABLE_CONFIG_FACEBOOK = true;
			Log.d(TAG, "setFacebookAppId ENABLE_CONFIG_FACEBOOK = " + ENABLE_CONFIG_FACEBOOK);		
		}
	}
	
	/**
	 * Same pattern as setWeiXinAppId: the flag is set synchronously and the registration is
	 * posted.
	 */
	public static void setTwitter(final String appid, final String appsecret) 
	{	
		if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(appsecret))
		{
			ENABLE_CONFIG_TWITTER = false;
			Log.d(TAG, "setTwitter ENABLE_CONFIG_TWITTER = " + ENABLE_CONFIG_TWITTER);	
		}
		else
		{
			ENABLE_CONFIG_TWITTER = true;
			Log.d(TAG, "setTwitter ENABLE_CONFIG_TWITTER = " + ENABLE_CONFIG_TWITTER);	
			
			runOnMainThread(new Runnable() {

				@Override
				public void run() {
					PlatformConfig.setTwitter(appid, appsecret);
				}
			});
		}
	}
	
	/**
	 * Enables SINA only when both values are non-empty; the registration is posted like the other
	 * platforms.
	 */
	public static void setSinaWeibo(final String appid, final String appsecret) 
	{	
		if(TextUtils.isEmpty(appid) || TextUtils.isEmpty(appsecret))
		{
			ENABLE_CONFIG_SINA = false;
			Log.d(TAG, "setSinaWeibo ENABLE_CONFIG_SINA = " + ENABLE_CONFIG_SINA);	
		}
		else
		{
			ENABLE_CONFIG_SINA = true;
			Log.d(TAG, "setSinaWeibo ENABLE_CONFIG_SINA = " + ENABLE_CONFIG_SINA);
			
			runOnMainThread(new Runnable() {

				@Override
				public void run() {
					PlatformConfig.setSinaWeibo(appid, appsecret);
				}
			});
		}
	}
	
	/**
	 * 设置分享程序的名字
	 * 
	 * @param apptitle
	 */
	public static void setAppTitle(final String apptitle) {
		runOnMainThread(new Runnable() {

			@Override
			public void run() {
				// A null or empty title is stored as given, unlike setTargetUrl.
				APP_TITLE = apptitle;
				Log.d(TAG, "### app title = " + apptitle);
			}
		});
	}
	
	/**
	 * Receives the platform name, a status code of 200, 400 or 500, and a message. The message is
	 * empty for Umeng success and for any cancel, the Sharer result text for Facebook success, and
	 * the error text for errors.
	 */
	static native void OnShareComplete(String platform, int code, String message);
}
