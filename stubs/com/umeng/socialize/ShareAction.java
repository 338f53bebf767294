/*
 * Stand-in for the Umeng share SDK's ShareAction (social sharing): open() logs the content and
 * shows the share board as a plain list of the display list's platforms; choosing one hands it to
 * the board callback. There is no social network here, so share() logs what would go out and
 * reports the result for its platform on the main looper.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

public class ShareAction {
    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private SHARE_MEDIA mPlatform = null;
    private String mTitle = null;
    private String mTargetUrl = null;
    private String mText = null;
    private UMImage mMedia = null;
    private UMShareListener mListener = null;
    private ShareBoardlistener mBoardListener = null;
    private SHARE_MEDIA[] mDisplayList = new SHARE_MEDIA[0];

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        mTitle = title;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        mTargetUrl = targetUrl;
        return this;
    }

    public ShareAction withText(String text) {
        mText = text;
        return this;
    }

    public ShareAction withMedia(UMImage media) {
        mMedia = media;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        mListener = listener;
        return this;
    }

    public ShareAction setShareboardclickCallback(ShareBoardlistener listener) {
        mBoardListener = listener;
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... platforms) {
        mDisplayList = platforms;
        return this;
    }

    private String content() {
        return "title=" + mTitle + " text=" + mText + " url=" + mTargetUrl + " image=" + mMedia;
    }

    public void share() {
        Log.d("UMShare", "share to " + mPlatform + ": " + content());
        final SHARE_MEDIA platform = mPlatform;
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                // Only onResult is ever reported in this stub, whatever the platform or content;
                // the real Umeng SDK also calls onError when a share fails and onCancel when the
                // user backs out.
                if (mListener != null) {
                    mListener.onResult(platform);
                }
            }
        });
    }

    public void open() {
        Log.d("UMShare", "share board: " + content());
        final SHARE_MEDIA[] platforms = mDisplayList;
        final String[] words = new String[platforms.length];
        for (int i = 0; i < platforms.length; i++) {
            words[i] = platforms[i].toString();
        }
        new AlertDialog.Builder(mActivity).setItems(words, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mBoardListener.onclick(new SnsPlatform(), platforms[which]);
            }
        }).show();
    }
}
