/*
 * Static helpers that the game layer calls for app and device facts and a few platform actions,
 * each working from the current Cocos2dxActivity context. Store URL, info keys and dialog texts
 * come from string resources looked up by name at runtime, so a missing resource gives an empty
 * string or a zero id. Device details are gathered into JSON strings from system services and
 * /proc files, and failures are swallowed so callers get an empty or null string instead of an
 * exception. The only shared state is a wake lock kept between setDormancyStatus calls, and the
 * exit dialog and the exit action both run on the UI thread.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ConfigurationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.seltenix.frame.ui.ActivityManager;
import com.seltenix.frame.utils.Log;
import com.seltenix.frame.utils.SystemUtils;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class ApplicationInfo {

	/**
	 * Non-null only while a setDormancyStatus(true) call is in effect; the null check on it is
	 * what stops repeated true calls from acquiring a second lock.
	 */
	private static PowerManager.WakeLock wakeLock = null;
	
	public static String getApplicationName() {
		Context context = Cocos2dxActivity.getContext().getApplicationContext();
		return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
	}
	
	public static String getPackageName() {
		Context context = Cocos2dxActivity.getContext().getApplicationContext();
		return context.getPackageName();
	}

	/**
	 * 获取应用在商店上的地址
	 */
	public static String getStoreUrl() {
		String url = "";
		Context context = Cocos2dxActivity.getContext().getApplicationContext();
		String packageName = context.getPackageName();
		// A store_url_format resource takes precedence and gets the package name as its first
		// format argument; a plain store_url resource is used only when that one is absent, and
		// with neither the result stays empty.
		int resId = context.getResources().getIdentifier("store_url_format","string", packageName);
		// getIdentifier returns 0 when no resource of that name and type exists, so a positive id
		// means it was found.
		if(resId > 0) {
			url = context.getString(resId, packageName);
		} else {
			resId = context.getResources().getIdentifier("store_url", "string", packageName);
			if(resId > 0) {
				url = context.getString(resId);
			}
		}
		
		return url;
	}
	/**
	 * 获取应用的版本号（目前指的是 android:versionName）
	 */
	public static String getAppVersion() {
		String version = "";
		try {
			Context context = Cocos2dxActivity.getContext().getApplicationContext();
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 
					0);
			// If the package lookup throws, the empty default is returned instead.
			version = info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		
		return version;
	}
	
	public static String getOpenUDID() {
		String result = null;
		Context context = Cocos2dxActivity.getContext().getApplicationContext();
		try {
			context = context.createPackageContext(context.getPackageName(),
			        Context.CONTEXT_IGNORE_SECURITY);
		} catch (PackageManager.NameNotFoundException e) {
		}
		// The id is kept in the private openudid_prefs file, so after the first call every later
		// call returns the same value until the app's data is cleared.
		final SharedPreferences prefs = context.getSharedPreferences(
		        "openudid_prefs", Context.MODE_PRIVATE);

		// 初始化openudid
		result = prefs.getString("openudid", null);
		if (result == null) {
			try {
				// A random UUID is hashed with MD5 and written as 32 uppercase hex digits; the
				// zero padding keeps each of the 16 bytes at two digits, e.g. 0x0A becomes "0A"
				// rather than "A".
				final MessageDigest digest = MessageDigest.getInstance("MD5");
				final byte[] bytes = UUID.randomUUID().toString().getBytes();
				final byte[] digestBytes = digest.digest(bytes);
				final StringBuilder sb = new StringBuilder(digestBytes.length * 2);
				for (final byte digestByte : digestBytes) {
					final int b = digestByte & 0xff;
					if (b < 0x10) {
						sb.append('0');
					}
					sb.append(Integer.toHexString(b));
					// result is rebuilt after every byte, so it holds the full string once the
					// loop ends.
					result = sb.toString().toUpperCase(Locale.getDefault());
				}
			} catch (NoSuchAlgorithmException e) {
			}

			// Stored only when MD5 was available; commit writes the preference synchronously.
			if (result != null) {
				final SharedPreferences.Editor editor = prefs.edit();
				editor.putString("openudid", result);
				editor.commit();
			}
		}

		// An empty string when no id could be read or made.
		return result != null ? result : "";
	}
	
	/**
	 * 显示标准的退出游戏对话框
	 */
	public static void showExitDialog()
	{
    	// Nothing happens when no activity is available; otherwise the dialog is built and shown
    	// on the UI thread.
    	Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
    	if(activity != null) {
    		activity.runOnUiThread(new Runnable() {
    			
    			@Override
    			public void run() {
    				Context context = Cocos2dxActivity.getContext();
    				PackageManager pm = context.getPackageManager();
    				Resources resources = context.getResources();
    				String packagename = context.getPackageName();
    				// Message and button texts are resolved by name from the app's string
    				// resources.
    				int messageResId = resources.getIdentifier("custom_dialog_title", "string", packagename);
    				int negativeButtonTextResId = resources.getIdentifier("custom_dialog_button2", "string", packagename);
    				int positiveButtonTextResId = resources.getIdentifier("custom_dialog_button1", "string", packagename);
    				
    				AlertDialog.Builder builder = new AlertDialog.Builder(context);
    				builder.setIcon(pm.getApplicationIcon(context.getApplicationInfo()));
    				builder.setTitle(pm.getApplicationLabel(context.getApplicationInfo()));
                    builder.setMessage(messageResId);
                    // Back key and outside taps cannot close it, so the user must pick a button:
                    // the negative one only dismisses, the positive one dismisses and then calls
                    // exitGame.
                    builder.setCancelable(false);
                    builder.setNegativeButton(negativeButtonTextResId,
                            new DialogInterface.OnClickListener() {                            
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.setPositiveButton(positiveButtonTextResId,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 终结游戏进程
                                    dialog.dismiss();
                                    exitGame();
                                }
                            });
                    
                    //  设置弹出框的大小
                    WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    DisplayMetrics dm = new DisplayMetrics();
                    windowmanager.getDefaultDisplay().getMetrics(dm);
                    int screenWidth = dm.widthPixels;// 屏幕宽（像素，如：3200px）
                    AlertDialog dialog = builder.create();
                    WindowManager.LayoutParams layoutParams = dialog.getWindow().getAttributes();
                    // The width is five sixths of the screen's pixel width, e.g. 1920 px gives
                    // 1600 px, while the height follows the content; the attributes are applied
                    // after create() and before show().
                    layoutParams.width = screenWidth * 5 / 6;
                    layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialog.getWindow().setAttributes(layoutParams);
                    dialog.show();
    			}
    		});
    	}    	    	
	}
	public static void exitGame() {
    	// Runs the app-wide exit on the UI thread, and does nothing when no activity is available.
    	Cocos2dxActivity activity = (Cocos2dxActivity)Cocos2dxHelper.getActivity();
    	if(activity != null) {
    		activity.runOnUiThread(new Runnable() {			
    			@Override
    			public void run() {
    				ActivityManager.getInstance().AppExit(null);
    			}
    		});
    	}
	}

	public static String getInfoByKey(String key) {
		String value = "";
		// The key DeviceInfo returns the getPhoneInfo JSON; any other key is looked up as a string
		// resource of that name, giving an empty string when none exists. key must not be null,
		// since equals is called on it.
		if(key.equals("DeviceInfo")) {
			value = getPhoneInfo();
		}
		else {
			Context context = Cocos2dxActivity.getContext().getApplicationContext();
			int resId = context.getResources().getIdentifier(key, "string", context.getPackageName());
			if(resId > 0) {
				value = context.getString(resId);
			}
		}
		return value;
	}
	
	/**
	 * True only when there is an active network that reports both connected and available; a
	 * missing service or any exception gives false.
	 */
	public static boolean isNetConnected() {
		boolean result = false;
		try {
			ConnectivityManager cm = (ConnectivityManager) Cocos2dxActivity.getContext().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);

			if (cm != null) {
				NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
				if(activeNetwork != null && activeNetwork.isConnected() && activeNetwork.isAvailable()) {
					result = true;
				}
            }
		} catch(Exception e) {
		}

		return result;
	}
	
	
	public static String showDeviceInfo() {
		// Returns JSON with mac and device_id, or null if any step throws.
		String value = null;
		try {
			Context context = Cocos2dxActivity.getContext().getApplicationContext();
			JSONObject json = new JSONObject();
            WifiManager wifi_service = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            String mac_address = wifi_service.getConnectionInfo().getMacAddress();
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String device_id = tm.getDeviceId();
            // device_id falls back from the telephony id to the MAC address and then to
            // ANDROID_ID, each step taken only while the value is still null or empty.
            if(TextUtils.isEmpty(device_id)) {
            	device_id = mac_address;
            }
            if(TextUtils.isEmpty(device_id)) {
            	device_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }
            
            json.put("mac", mac_address);
            json.put("device_id", device_id);
            
            value =json.toString();
		}
		catch(Exception e) {	
		}
		
		return value;
	}
	
	/**
	 * 是否让系统休眠（即设备是否自动锁屏）
	 * @param bEnableDormancy
	 */
	public static void setDormancyStatus(boolean bEnableDormancy) {
		Log.d(ApplicationInfo.class.getName(), String.format("setDormancyStatus = %s", bEnableDormancy));
		// true acquires a SCREEN_DIM wake lock that keeps the screen on but dimmed; false releases
		// it.
		if(bEnableDormancy)
		{
			if(wakeLock == null)
			{
				PowerManager powerManager = (PowerManager) Cocos2dxActivity.getContext().getSystemService(Context.POWER_SERVICE);
				wakeLock = powerManager.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, 
						Cocos2dxActivity.getContext().getClass().getCanonicalName());
				wakeLock.acquire();
			}
		}
		else
		{
			// Released only when held, and the reference is dropped so that a later true call
			// creates a fresh lock.
			if(wakeLock != null && wakeLock.isHeld()) {
				wakeLock.release();
				wakeLock = null;
			}
		}
	}
	
	public static String getPhoneInfo() {
		// Any exception is logged and an empty string returned, unlike showDeviceInfo, which
		// returns null.
		String value = null;
		try {
			Context context = Cocos2dxActivity.getContext().getApplicationContext();
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			String brand = android.os.Build.BRAND;
			String model = android.os.Build.MODEL; 
		    
		    String serviceName = tm.getSimOperatorName();
		    String[] memoryArr = getTotalMemory(context);
		    String[] cpuArr = getCpuInfo();
		    // Stored as the strings True or False, not as a JSON boolean, under the key IsWife.
		    String isWifi = "False";
		    if(SystemUtils.isWiFi(context)) isWifi = "True";
		    
	        JSONObject json = new JSONObject();
	        json.put("Phone.Brand", brand);
	        json.put("Phone.Model", model);
	        json.put("Android.Os.Version", Build.VERSION.RELEASE);
	        json.put("Sim.Service", serviceName);
	        json.put("TotalMem", memoryArr[0]);
	        json.put("AvailMem", memoryArr[1]);
	        json.put("CPUModel", cpuArr[0]);  
	        json.put("CPUFrequency", cpuArr[1]);
	        json.put("IsWife", isWifi);
	        json.put("Resolution", getResolution(context));  
	        json.put("OpenGL-Version", getOpenGLVersion(context));
	        
	        value =json.toString();
		}
		catch(Exception e) {	
			Log.d(ApplicationInfo.class.getName(), String.format("ex = %s", e));
			value = "";
		}
		
		return value;
	} 
	
	/**
	 * Returns {total, available} as formatted sizes. Available memory comes from ActivityManager;
	 * total is read from the first /proc/meminfo line, whose second field is in kB, e.g.
	 * "MemTotal: 2048000 kB" gives 2048000 * 1024 bytes. If the read fails, total stays 0 and is
	 * formatted as a zero size.
	 */
	private static String[] getTotalMemory(Context context) {  
        String[] result = new String[] {"", ""};  
        
        android.app.ActivityManager am = (android.app.ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        android.app.ActivityManager.MemoryInfo mi = new android.app.ActivityManager.MemoryInfo();
        am.getMemoryInfo(mi);
        
        long totalMem = 0;  
        long availMem = mi.availMem;
        String[] fields;  
        try {  
                BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);  
                fields = reader.readLine().split("\\s+");  
                // The 1024L literal makes the product a long, so large kB values do not overflow
                // int.
                totalMem = Integer.parseInt(fields[1]) * 1024L;  // get from KB to B 
                reader.close();  
        } catch (Exception ex) {  
                ex.printStackTrace();  
        }  
        result[0] = Formatter.formatFileSize(context, totalMem);  
        result[1] = Formatter.formatFileSize(context, availMem);
        
        return result;  
	}    
	
	/**
	 * Reads only the first two lines of /proc/cpuinfo: the model is every field from the third one
	 * on, each followed by a space, and the frequency is the third field of the second line.
	 */
	private static String[] getCpuInfo()  
	{  
        String[] cpuInfo = {"", ""};  
        String[] fields;  
        BufferedReader reader = null;  
        try {  
                reader = new BufferedReader(new FileReader("/proc/cpuinfo"), 8192);  
                fields = reader.readLine().split("\\s+");             
                // Split on whitespace, "Processor : ARMv7 rev 1" gives the fields Processor, :,
                // ARMv7, rev, 1, so the model becomes "ARMv7 rev 1 ".
                for (int i = 2; i < fields.length; i++) {  
                	cpuInfo[0] = cpuInfo[0] + fields[i] + " ";  
                }  
                fields = reader.readLine().split("\\s+");  
                cpuInfo[1] += fields[2];  
        } catch (Exception ex) {  
        	ex.printStackTrace();
        } finally {  
        	// Closed on every path, also when a short line throws above.
        	if (reader != null) {  
        		try { reader.close(); } catch (Exception ex) { ex.printStackTrace(); }  
        	}  
        }
        
        return cpuInfo;  
	}  
	
	private static String getResolution(Context context) {  
    	WindowManager windowmanager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowmanager.getDefaultDisplay().getMetrics(dm);
    	// Width × height of the default display in pixels, e.g. "1080 × 1920".
    	return String.format("%s × %s", dm.widthPixels, dm.heightPixels);
	}
	
	
	private static String getOpenGLVersion(Context context) {  
		android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		ConfigurationInfo info = activityManager.getDeviceConfigurationInfo();
		// The GLES version string from the device configuration, e.g. "3.0".
		return info.getGlEsVersion();
	}
	
}
