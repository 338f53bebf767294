/*
 * Singleton that decides when to show a promotional image dialog or an exit dialog over the game
 * activity, and tracks whether a click sent the user out of the app. displayAdpush and
 * getExitDialog both refuse to open a dialog while either one is showing, take the current data
 * from AdpushLoader, prefer a landscape bitmap when the screen is landscape, and call load again
 * afterwards. AdpushDialog's show and dismiss listeners call pauseGameByDialog and
 * resumeGameByDialog here. closeAllDialog sets m_bClickToBackground so the dismiss does not resume
 * the game, and onResume clears it. The two dialog references are static, so they are shared by
 * every caller.
 */
package com.seltenix.adpush;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;

import com.seltenix.app.AppActivity;
import com.seltenix.frame.utils.Log;
import com.seltenix.frame.utils.StringUtils;
import com.seltenix.frame.utils.SystemUtils;

import org.cocos2dx.lib.Cocos2dxHelper;

public class AdpushAgent {
    /**
     * Hook consulted by isAllowAd; while none is set, ads are always allowed.
     */
    public interface CheckAllowFunc {
        boolean isAllow();
    }
	private static AdpushDialog adpushDialog = null;
	private static ExitappDialog exitappDialog = null;
    /**
     * True after the user clicks through a dialog. While set, displayAdpush shows nothing and
     * resumeGameByDialog leaves the game paused; onResume resets it.
     */
    private boolean m_bClickToBackground = false;
    private CheckAllowFunc m_sCheckAllowFunc = null;
    /**
     * Orientation is read once, at construction, so a later rotation is not reflected in any
     * sizing or image choice.
     */
    private boolean m_bPortrait = false;
	
	/**
	 * Runs on the first getInstance call, so the Cocos2dx activity must already exist by then.
	 */
	private AdpushAgent() {
		AppActivity activity = (AppActivity)Cocos2dxHelper.getActivity();
        m_bPortrait = SystemUtils.isScreenOriatationPortrait(activity);
	}

    public boolean isScreenOriatationPortrait() {
        return m_bPortrait;
    }
	
	/**
	 * The JVM initializes Holder only on first access, which gives lazy, thread-safe creation of
	 * the single instance.
	 */
	private static class Holder {
		private static final AdpushAgent instance = new AdpushAgent();
	}
	
	public static AdpushAgent getInstance() {
		return Holder.instance;
	}
	
	/**
	 * The context argument is not used; this only starts the first load so data can be ready
	 * before a display call.
	 */
	public void onCreate(Context context) {
		AdpushLoader.getInstance().load();
	}
	
	/**
	 * Dismisses and nulls both references, so the next display call builds fresh dialogs.
	 */
	public void onDestroy() {
		if (exitappDialog != null) {
			exitappDialog.dismiss();
			exitappDialog = null;
			Log.d("AdpushAgent", "---------- exitappDialog = null");
		}
		
		if (adpushDialog != null) {
			adpushDialog.dismiss();
			adpushDialog = null;
			Log.d("AdpushAgent", "---------- adpushDialog = null");
		}
	}

	public void pauseGameByDialog() {
		AppActivity activity = (AppActivity)Cocos2dxHelper.getActivity();
		activity.pauseGameByDialog();
	}
	
	public void resumeGameByDialog() {
        // After a click-through the game stays paused while the user is away; onResume clears the
        // flag before the next dismiss.
        if (!m_bClickToBackground) {
            AppActivity activity = (AppActivity)Cocos2dxHelper.getActivity();
            activity.resumeGameByDialog();
        }
	}

    public boolean isDisplayAdpush() {
        return (exitappDialog != null && exitappDialog.isShowing()) || (adpushDialog != null && adpushDialog.isShowing());
    }

	public boolean isAllowAd() {
        if (m_sCheckAllowFunc == null) {
            return true;
        }
        return m_sCheckAllowFunc.isAllow();
    }

    public void setCheckAllowFunc(CheckAllowFunc onFunc) {
        m_sCheckAllowFunc = onFunc;
    }
	
	/**
	 * Returns true once a dialog build is scheduled, not once it is visible. The UI-thread task
	 * still skips show when the bitmap or url is null.
	 */
	public boolean displayAdpush() {
        boolean bDisplay = false;
		if (isAllowAd()) {
            if (m_bClickToBackground)  {
                Log.d("AdpushAgent", "---------- displayAdpush is bClickToBackground");
            } else if (exitappDialog != null && exitappDialog.isShowing()) {
				Log.d("AdpushAgent", "---------- displayAdpush exitappDialog isShowing");
			} else if (adpushDialog != null && adpushDialog.isShowing()) {
				Log.d("AdpushAgent", "---------- displayAdpush adpushDialog isShowing");
			} else {
				final AdpushData data = AdpushLoader.getInstance().getAdpushData();
				if (data == null) {
					Log.d("AdpushAgent", "---------- displayAdpush data == nul");
				} else {
					final AppActivity activity = (AppActivity)Cocos2dxHelper.getActivity();
					if (activity == null) {
						Log.d("AdpushAgent", "---------- displayAdpush activity == nul");
					} else {
						final AdpushDialog.Builder builder = new AdpushDialog.Builder(activity);
						Resources resources = activity.getResources();
						String packegname = activity.getPackageName();
						builder.setNegativeButton(resources.getIdentifier("adpush_dialog_button1", "string", packegname));
						builder.setPositiveButton(resources.getIdentifier("adpush_dialog_button2", "string", packegname));
						Log.d("AdpushAgent", "---------- displayAdpush");
                        bDisplay = true;
						// adpushDialog is assigned only when this task runs, so a second call
						// before then still sees the previous reference and may schedule another
						// dialog.
						activity.runOnUiThread(new Runnable() {
	
							@Override
							public void run() {
								adpushDialog = builder.create();
								
								boolean bPortrait = AdpushAgent.getInstance().isScreenOriatationPortrait();
								Bitmap bitmap = null;
								// The landscape image is used only when it has a CRC; a null
								// result falls back to the default bitmap.
								if (!bPortrait && !StringUtils.isEmpty(data.getHorizontalImageCrc())) {
									bitmap = data.getHorizontalBitmap();
								}
								if (bitmap == null) {
									bitmap = data.getBitmap();
								}
								String url = data.getUrl();
								if ((bitmap != null) && (url != null)) {
									adpushDialog.display(bitmap, url);
									adpushDialog.show();
								}
							}
							
						});
						// Reloads right after scheduling. The task keeps the data it already
						// captured, so the reload only affects later calls.
						AdpushLoader.getInstance().load();
					}
				}
			}
        }
        return bDisplay;
	}
	
	/**
	 * Despite its name, this returns nothing. It builds and shows the exit dialog unless a dialog
	 * is already up. The ad body is added only when ads are allowed and both the bitmap and the
	 * url exist.
	 */
	public void getExitDialog() {
		Log.d("AdpushAgent", "---------- getExitDialog");
		
		if (adpushDialog != null && adpushDialog.isShowing()) {
			Log.d("AdpushAgent", "---------- adpushDialog isShowing");
		} else if (exitappDialog != null && exitappDialog.isShowing()) {
			Log.d("AdpushAgent", "---------- exitappDialog isShowing");
		} else {
			AppActivity context = (AppActivity)Cocos2dxHelper.getActivity();
			if (context == null) {
				Log.d("AdpushAgent", "---------- displayAdpush activity == nul");
			} else {
				ExitappDialog.Builder builder = new ExitappDialog.Builder(context);
				Resources resources = context.getResources();
				String packegname = context.getPackageName();
				builder.setTitle(resources.getIdentifier("exitapp_dialog_title", "string", packegname));
				builder.setNegativeButton(resources.getIdentifier("exitapp_dialog_button1", "string", packegname));
				builder.setPositiveButton(resources.getIdentifier("exitapp_dialog_button2", "string", packegname));
				exitappDialog = builder.create();
					
					
				Log.d("AdpushAgent", "---------- exitappDialog create");
					
				if (isAllowAd()) {
					AdpushData data = AdpushLoader.getInstance().getAdpushData();
					if (data != null) {
						boolean bPortrait = AdpushAgent.getInstance().isScreenOriatationPortrait();
						Bitmap bitmap = null;
								
						Log.d("AdpushAgent", "---------- bPortrait "  + bPortrait);
						Log.d("AdpushAgent", "---------- getHorizontalImageCrc "  + data.getHorizontalImageCrc());
						Log.d("AdpushAgent", "---------- isEmpty "  + StringUtils.isEmpty(data.getHorizontalImageCrc()));
								
								
						if (!bPortrait && !StringUtils.isEmpty(data.getHorizontalImageCrc())) {
							bitmap = data.getHorizontalBitmap();
							Log.d("AdpushAgent", "---------- getHorizontalBitmap " + bitmap);
						}
						if (bitmap == null) {
							bitmap = data.getBitmap();
						}
						String url = data.getUrl();
						Log.d("AdpushAgent", "---------- bitmap " + bitmap);
						Log.d("AdpushAgent", "---------- url " + url);
						if ((bitmap != null) && (url != null)) {
							exitappDialog.display(bitmap, url);
							exitappDialog.showBody();
							Log.d("AdpushAgent", "---------- exitappDialog showBody");
						}
					}	
					// Reloads whenever ads are allowed, even when the data was null.
					AdpushLoader.getInstance().load();
				}
				// The exit dialog is shown even when no ad body was added.
				exitappDialog.show();
			}
		}
	}

    public void onClickAdpushDialog() {
        closeAllDialog();
    }

    public void onClickExitappDialog() {
        closeAllDialog();
    }

    /**
     * The flag is set before the dismiss calls, so the dismiss listener's resumeGameByDialog sees
     * it and keeps the game paused.
     */
    private void closeAllDialog() {
        m_bClickToBackground = true;
        if (adpushDialog != null && adpushDialog.isShowing()) {
            adpushDialog.dismiss();
        }
        if (exitappDialog != null && exitappDialog.isShowing()) {
            exitappDialog.dismiss();
        }
    }

    public void onResume() {
        m_bClickToBackground = false;
    }
}
