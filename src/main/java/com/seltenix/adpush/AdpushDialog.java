/*
 * Dialog that shows an ad image sized to the screen, with an open button and a close button.
 * Builder.create looks up the theme, layout and view ids by name at runtime, wires the close
 * button, and makes showing pause the game and dismissing resume it through AdpushAgent. display
 * must follow create, because it looks up views in the content view that create set. Tapping the
 * image or the open button opens the url and calls AdpushAgent.onClickAdpushDialog. That marks a
 * click-through, so the resulting dismiss leaves the game paused. The sizes come from the window
 * metrics and the orientation that AdpushAgent recorded.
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

import com.seltenix.frame.bitmap.utils.BitmapHelper;
import com.seltenix.frame.utils.Log;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.NativeBrowser;

public class AdpushDialog extends Dialog {
	private Context context;
	/**
	 * Resolves every resource by name through getIdentifier against the app's own package, so the
	 * layout must define imageview, openBtn and closeBtn.
	 */
	public static class Builder {
		private Context context;
		private CharSequence positiveText;
		private CharSequence negativeText;

        public Builder(Context context) {
        	this.context = context;
        }
        
        public Builder setPositiveButton(CharSequence text) {
        	this.positiveText = text;
        	return this;
        }
    
        public Builder setPositiveButton(int resId) {
        	this.positiveText = context.getText(resId);
        	return this;        	
        }
    
        public Builder setNegativeButton(CharSequence text) {
        	this.negativeText = text;
        	return this;
        }
    
        public Builder setNegativeButton(int resId) {
        	this.negativeText = context.getText(resId);
        	return this;        	
        }
        
        public AdpushDialog create() {
        	Resources resources = context.getResources();
        	String packegname = context.getPackageName();
        	int theme = resources.getIdentifier("dialog_style", "style", packegname);
            final AdpushDialog dialog = new AdpushDialog(context, theme);
            int layoutId = resources.getIdentifier("adpush_dialog", "layout", packegname);
            dialog.setContentView(layoutId);
            
            dialog.setCanceledOnTouchOutside(false);
            // A cancel, such as the back key, dismisses the dialog, so the dismiss listener still
            // resumes the game.
            dialog.setOnCancelListener(new OnCancelListener() {
				@Override
				public void onCancel(DialogInterface dialog) {
					dialog.dismiss();
				}
            });
            
			// Close dismisses without setting the click-through flag, so the game resumes. The
			// open button, by contrast, goes through onClickAdpushDialog.
			Button negativeButton = (Button)dialog.findViewById(resources.getIdentifier("closeBtn", "id", packegname));
			negativeButton.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					dialog.dismiss();
				}
				
			});
			
			dialog.setOnShowListener(new OnShowListener() {

				@Override
				public void onShow(DialogInterface dialog) {
					Log.d("AdpushAgent", "onShow");
					AdpushAgent.getInstance().pauseGameByDialog();
				}
				
			});
			
			// Every dismissal path (close, cancel, click-through, onDestroy) ends here.
			// AdpushAgent decides whether the game actually resumes.
			dialog.setOnDismissListener(new OnDismissListener() {

				@Override
				public void onDismiss(DialogInterface dialog) {
					Log.d("AdpushAgent", "onDismiss");
					AdpushAgent.getInstance().resumeGameByDialog();
				}
				
			});
			
            return dialog;
        }
        
        /**
         * Builds a new dialog on each call instead of reusing one.
         */
        public AdpushDialog show() {
            AdpushDialog dlg = create();
            dlg.show();
            return dlg;
        }
	}
	
    public AdpushDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }
    
    public void display(Bitmap bitmap, final String url) {
    	Resources resources = context.getResources();
    	String packegname = context.getPackageName();
		ImageView imageView = (ImageView)findViewById(resources.getIdentifier("imageview", "id", packegname));
		// Scales by the display density. The scaled size, not the source size, feeds the
		// aspect-ratio sizing below.
		Bitmap scaledBitmap = BitmapHelper.scale(bitmap, resources.getDisplayMetrics().density);
		com.seltenix.frame.bitmap.Bitmap.getInstance().display(imageView, scaledBitmap);
		imageView.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				NativeBrowser.openUrl(url);
				AdpushAgent.getInstance().onClickAdpushDialog();
			}
			
		});
		
		View view = findViewById(resources.getIdentifier("openBtn", "id", packegname));
		view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				NativeBrowser.openUrl(url);
				AdpushAgent.getInstance().onClickAdpushDialog();
			}
		});
		
		
		// Without an activity the sizing step is skipped, and the layout's own dimensions apply.
		Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
		if (activity != null) {
			DisplayMetrics metric = new DisplayMetrics();
			activity.getWindowManager().getDefaultDisplay().getMetrics(metric);
			int windowsHeight = metric.heightPixels;
			int windowsWidth = metric.widthPixels;
			
			boolean bPortrait = AdpushAgent.getInstance().isScreenOriatationPortrait();
			if (bPortrait) {
				showPortrait(windowsWidth, windowsHeight, scaledBitmap.getWidth(), scaledBitmap.getHeight());
			} else {
				showHorizontal(windowsWidth, windowsHeight, scaledBitmap.getWidth(), scaledBitmap.getHeight());
			}
		}		
    }
    
    /**
     * Fills 90% of the width and keeps the aspect ratio. For example, with winWidth 1080 and a
     * 600x400 image, the image is 972 by 972*400/600=648, and the buttons are 162. A zero imgWidth
     * throws ArithmeticException.
     */
    private void showPortrait(int winWidth, int winHeight, int imgWidth, int imgHeight) {
		int iImageWidth = (int)(winWidth * 0.9);
		int iImageHeight = (iImageWidth * imgHeight) / imgWidth;
		int iButtonWidth = (int)(winWidth * 0.15);
		changeDialogSize(iImageWidth, iImageHeight, iButtonWidth);
    }
    
    /**
     * Fills 80% of the height and keeps the aspect ratio. For example, with a 1920x1080 window and
     * a 600x400 image, the image is 864 tall by 864*600/400=1296 wide, and the buttons are 192.
     */
    private void showHorizontal(int winWidth, int winHeight, int imgWidth, int imgHeight) {
		int iImageHeight = (int)(winHeight * 0.8);
		int iImageWidth = (iImageHeight * imgWidth) / imgHeight;
		int iButtonWidth = (int)(winWidth * 0.1);
		changeDialogSize(iImageWidth, iImageHeight, iButtonWidth);
    }
    
    /**
     * Sets the image box to the computed size, and both buttons to squares whose side is
     * iButtonWidth.
     */
    private void changeDialogSize(int iImageWidth, int iImageHeight, int iButtonWidth)  {
    	Resources resources = context.getResources();
    	String packegname = context.getPackageName();
		ImageView imageView = (ImageView)findViewById(resources.getIdentifier("imageview", "id", packegname));
		ViewGroup.LayoutParams viewParames = imageView.getLayoutParams();
		viewParames.height = iImageHeight;
		viewParames.width  = iImageWidth;
		imageView.setLayoutParams(viewParames);
		
		Button button = (Button)findViewById(resources.getIdentifier("openBtn", "id", packegname));
		viewParames = button.getLayoutParams();
		viewParames.height = iButtonWidth;
		viewParames.width  = iButtonWidth;
		button.setLayoutParams(viewParames);
		
		button = (Button)findViewById(resources.getIdentifier("closeBtn", "id", packegname));
		viewParames = button.getLayoutParams();
		viewParames.height = iButtonWidth;
		viewParames.width  = iButtonWidth;
		button.setLayoutParams(viewParames);
    }
}
