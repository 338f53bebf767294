package org.cocos2dx.lib;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Toast;

import com.seltenix.frame.utils.Log;

import java.util.List;

public class NativeBrowser {

	public static void openUrl(String url) {
		// A null or empty url does nothing.
		if(!TextUtils.isEmpty(url)) {
			if(!(url.startsWith("http://") || url.startsWith("https://"))) {
				url = "http://" + url;
			}
			
			final String uristring = url;
			final Context context = Cocos2dxActivity.getContext();
			Log.d(NativeBrowser.class.getName(), "openNativeBrowser : " + uristring);
			PackageManager packageMgr = context.getPackageManager();
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(uristring));
			// Handlers are tried in the order returned, and the first one that starts without
			// throwing wins.
			List<ResolveInfo> list = packageMgr.queryIntentActivities(intent, 0);
			boolean invoke = false;
			for(ResolveInfo resolveInfo : list) {
				try {
					String name = resolveInfo.activityInfo.name;
					String packageName = resolveInfo.activityInfo.packageName;
					Log.d(NativeBrowser.class.getName(), "====== name : " + name + "  ,  packageName : " + packageName);
					// getLaunchIntentForPackage returns null for a package with no launcher entry;
					// the exception that follows is caught and the next handler is tried.
					intent = packageMgr.getLaunchIntentForPackage(packageName);
					intent.setComponent(new ComponentName(packageName, name));
					intent.setAction(Intent.ACTION_VIEW);
					intent.setData(Uri.parse(uristring));
					intent.addCategory(Intent.CATEGORY_BROWSABLE);
					context.startActivity(intent);
					invoke = true;
					break;
				}
				catch(Exception e) {
				}
			}
			
			if(!invoke) {
				Log.d(NativeBrowser.class.getName(), "You don't have to install the browser!!!");
				// The toast is posted to the main looper so it shows on the main thread whichever
				// thread called openUrl.
				new Handler(context.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						Toast.makeText(context, "You don't have to install the browser !!!", Toast.LENGTH_LONG).show();
					}
				});
			}
		}
	}
}
