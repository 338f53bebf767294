/*
 * Builds an exit dialog and sizes it to the screen; its style, layout and view ids are looked up
 * by name against the app package at runtime. Builder stores a title and two button labels.
 * create() inflates the layout, wires the buttons (button1 dismisses and then calls AppExit,
 * button2 only dismisses) and ties showing and dismissing to pausing and resuming the game through
 * AdpushAgent. display() must come after create(), because it searches the inflated views: it sets
 * a scaled bitmap that opens a URL when tapped, then resizes the image, title strip and button
 * strip for the screen's size and orientation.
 */
package com.seltenix.adpush;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.seltenix.frame.bitmap.utils.BitmapHelper;
import com.seltenix.frame.ui.ActivityManager;
import com.seltenix.frame.utils.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NativeBrowser;

public class ExitappDialog extends Dialog {

    /**
     * Kept so display, changeDialogSize and showBody can resolve view ids by name from this
     * context's resources and package.
     */
    private Context context;
    public ExitappDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    /**
     * Expects the content view from create() to be in place, since every view here is found inside
     * it by a runtime id lookup.
     */
    public void display(Bitmap bitmap, final String url) {
        final Resources resources = context.getResources();
        String packegname = context.getPackageName();
        //set imageview
        ImageView imageView  = (ImageView)findViewById(resources.getIdentifier("imageview", "id", packegname));
        // The bitmap is scaled with the display density factor, and the scaled width and height,
        // not the original ones, feed the size calculation below.
        final Bitmap scaledBitmap = BitmapHelper.scale(bitmap, resources.getDisplayMetrics().density);
        com.seltenix.frame.bitmap.Bitmap.getInstance().display(imageView, scaledBitmap);
        // Tapping the image opens the url and reports the click to AdpushAgent; the dialog itself
        // is not dismissed here.
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                NativeBrowser.openUrl(url);
                AdpushAgent.getInstance().onClickExitappDialog();
            }
        });

        //动态调整窗口大小
        Cocos2dxActivity activity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
        // Without a Cocos2dx activity the image is still set, but the views keep the sizes the
        // layout file gives them.
        if (activity != null) {
            DisplayMetrics metric = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
            int windowsHeight = metric.heightPixels;
            int windowsWidth = metric.widthPixels;
            // Orientation comes from AdpushAgent rather than from comparing the measured width and
            // height.
            boolean bPortrait = AdpushAgent.getInstance().isScreenOriatationPortrait();
            if (bPortrait) {
                showPortrait(windowsWidth, windowsHeight, scaledBitmap.getWidth(), scaledBitmap.getHeight());
            } else {
                showHorizontal(windowsWidth, windowsHeight, scaledBitmap.getWidth(), scaledBitmap.getHeight());
            }

        }
    }

    /**
     * Width is fixed at 80% of the screen width, and height follows the image's aspect ratio;
     * multiplying before dividing keeps integer precision. Example: screen width 1080 and image
     * 600x400 give width 864, height 400*864/600 = 576, button strip 576/9 = 64 and title strip
     * 576/8 = 72. A zero image width throws ArithmeticException.
     */
    private void showPortrait(int winWidth, int winHeight, int imgWidth, int imgHeight) {
        int iImageWidth = (int)(winWidth * 0.8);
        int iImageHeight = imgHeight * iImageWidth / imgWidth;
        int iButtonHeight = iImageHeight / 9;
        int iTitleHeight = iImageHeight / 8;

        changeDialogSize(iImageWidth, iImageHeight, iButtonHeight, iTitleHeight);
    }

    /**
     * Height is fixed at 70% of the screen height and width follows the aspect ratio, while the
     * strips scale with the screen height rather than the image. Example: screen height 1085 and
     * image 600x400 give height 759, width 600*759/400 = 1138, button strip 97 and title strip 75,
     * each truncated by the int casts.
     */
    private void showHorizontal(int winWidth, int winHeight, int imgWidth, int imgHeight) {
        int iImageHeight = (int)(winHeight * 0.7);
        int iImageWidth = imgWidth * iImageHeight / imgHeight;
        int iButtonHeight = (int)(winHeight * 0.09);
        int iTitleHeight = (int)(winHeight * 0.07);

        changeDialogSize(iImageWidth, iImageHeight, iButtonHeight, iTitleHeight);
    }

    /**
     * Gives the image, title strip and button strip the same pixel width so they stack as one
     * column, then hides both split views.
     */
    private void changeDialogSize(int iImageWidth, int iImageHeight, int iButtonHeight, int iTitleHeight) {
        final Resources resources = context.getResources();
        String packegname = context.getPackageName();
        ImageView imageView  = (ImageView)findViewById(resources.getIdentifier("imageview", "id", packegname));
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        params.height = iImageHeight;
        params.width = iImageWidth;
        imageView.setLayoutParams(params);

        LinearLayout titleLayer = (LinearLayout)findViewById(resources.getIdentifier("titleLayer", "id", packegname));
        params = titleLayer.getLayoutParams();
        params.height = iTitleHeight;
        params.width = iImageWidth;
        titleLayer.setLayoutParams(params);

        LinearLayout btnLayer = (LinearLayout)findViewById(resources.getIdentifier("btnLayer", "id", packegname));
        params = btnLayer.getLayoutParams();
        params.height = iButtonHeight;
        params.width = iImageWidth;
        btnLayer.setLayoutParams(params);

        View split_top_layout = findViewById(resources.getIdentifier("split_top", "id", packegname));
        split_top_layout.setVisibility(View.GONE);
        View split_bottom_layout = findViewById(resources.getIdentifier("split_bottom", "id", packegname));
        split_bottom_layout.setVisibility(View.GONE);
    }

    /**
     * The body section becomes visible only through this call; until then it keeps whatever
     * visibility the layout file gives it.
     */
    public void showBody() {
        final Resources resources = context.getResources();
        String packegname = context.getPackageName();
        LinearLayout bodyLayout = (LinearLayout) findViewById(resources.getIdentifier("bodyLayout", "id", packegname));
        bodyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Holds only text; no dialog or view exists until create() runs.
     */
    public static class Builder {
        Context context;
        private CharSequence title;
        private CharSequence positiveText;
        private CharSequence negativeText;

        public Builder(Context context) {
            this.context = context;
        }


        /**
         * The title is written into the dialogMessage view, not set as the window title.
         */
        public Builder setTitle(CharSequence message) {
            title = message;
            return this;
        }

        /**
         * The resource overloads resolve their text immediately through context.getText, so later
         * changes to the context do not affect the stored value.
         */
        public Builder setTitle(int resId) {
            title = context.getText(resId);
            return this;
        }

        public Builder setPositiveButton(CharSequence text) {
            positiveText = text;
            return this;
        }

        public Builder setPositiveButton(int resId) {
            positiveText = context.getText(resId);
            return this;
        }

        public Builder setNegativeButton(CharSequence text) {
            negativeText = text;
            return this;
        }

        public Builder setNegativeButton(int resId) {
            negativeText = context.getText(resId);
            return this;
        }

        /**
         * Order matters: setContentView must run before any findViewById call, or those lookups
         * fail.
         */
        public ExitappDialog create() {
            final Resources resources = context.getResources();
            String packegname = context.getPackageName();
            final ExitappDialog dialog = new ExitappDialog(context, resources.getIdentifier("dialog_style", "style", packegname));

            dialog.setContentView(resources.getIdentifier("exitapp_dialog", "layout", packegname));

            // Touches outside the dialog are ignored; the back key still cancels and goes through
            // the listener below.
            dialog.setCanceledOnTouchOutside(false);

            TextView messageView = (TextView) dialog.findViewById(resources.getIdentifier("dialogMessage", "id", packegname));
            messageView.setText(title);

            // Cancel is routed to dismiss, so the dismiss listener resumes the game on this path
            // too.
            dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialogInterface) {
                    dialogInterface.dismiss();
                }
            });

            // button1 carries the negative label; it dismisses first, so the game-resume listener
            // runs, then exits the app through ActivityManager.
            Button negativeButton = (Button)dialog.findViewById(resources.getIdentifier("button1", "id", packegname));
            negativeButton.setText(negativeText);
            negativeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.dismiss();
                    ActivityManager.getInstance().AppExit(context);
                }
            });

            // button2 carries the positive label and only closes the dialog, so the app keeps
            // running.
            Button positiveButton = (Button)dialog.findViewById(resources.getIdentifier("button2", "id", packegname));
            positiveButton.setText(positiveText);
            positiveButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });

            // The pause and resume calls are paired: every path that closes the dialog ends in
            // dismiss, which triggers the resume below.
            dialog.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialogInterface) {
                    Log.d("AdpushAgent", "onShow");
                    AdpushAgent.getInstance().pauseGameByDialog();
                }
            });
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    Log.d("AdpushAgent", "onDismiss");
                    AdpushAgent.getInstance().resumeGameByDialog();
                }
            });
            return dialog;
        }

        /**
         * Shortcut for create() followed by show(); it returns the shown dialog so callers can
         * call display() or showBody() on it.
         */
        public ExitappDialog show() {
            ExitappDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
