/*
 * Resolves the ad network keys and ad gating once, in the static initializer that runs on the
 * class's first use. Each key is read from the remote config parameters first, and from a string
 * resource of the same name in the app package only when that value is empty. It then builds an
 * AdMob request with an optional test device, starts StartApp when both of its ids are present,
 * and registers an ad-time gate with AdpushAgent. The other ad classes use its static helpers to
 * post work to the GL or UI thread.
 */
package com.seltenix.advertisement;

import android.content.res.Resources;
import android.os.Handler;
import android.text.TextUtils;

import com.google.android.gms.ads.AdRequest;
import com.seltenix.adpush.AdpushAgent;
import com.seltenix.frame.utils.Log;
import com.startapp.android.publish.StartAppSDK;
import com.umeng.analytics.UMMobclickController;

import java.text.SimpleDateFormat;

import org.cocos2dx.lib.ApplicationInfo;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

class Protocol {
	public static final boolean OUTPUT_DEBUG = false;
	
	public static String sStartappDeveloperId = "";
	public static String sStartappAppKey ="" ;
	
    public static String sApplovinAppKey = "";
    public static String sAdmobAppKey = "";
    
	/**
	 * Declared before the static block because static initializers run in textual order and the
	 * block dereferences this activity at once.
	 */
	public static Cocos2dxActivity sActivity = (Cocos2dxActivity) Cocos2dxHelper.getActivity();
	
    public static AdRequest sAdRequest = null;
    public static long sAllowAdTick = 0;

    static {
    	String tPkgName = sActivity.getPackageName();
    	Resources tResource = sActivity.getResources();    	   	
    	
    	// admob
    	sAdmobAppKey = UMMobclickController.getConfigParams("admob_appkey");
    	if(TextUtils.isEmpty(sAdmobAppKey)){
	    	// getIdentifier returns 0 when no such resource exists, so the key keeps its empty
	    	// remote value.
	    	int tResourceKey = tResource.getIdentifier("admob_appkey","string",tPkgName);
	    	if( tResourceKey > 0 ){
	    		sAdmobAppKey = tResource.getString(tResourceKey);
	    	}
    	}
    	
    	// Without an AdMob key, sAdRequest stays null.
    	if(!TextUtils.isEmpty(sAdmobAppKey)){
	    	// 测试设备
	        AdRequest.Builder tBuilder = new AdRequest.Builder(); 
	        
	    	int tResourceKey = tResource.getIdentifier("test_device","string",tPkgName);
	    	if( tResourceKey > 0 ){
	    		String tTestDevice = tResource.getString(tResourceKey);    		
	    		if( !TextUtils.isEmpty(tTestDevice) )tBuilder = tBuilder.addTestDevice(tTestDevice);	    		
	    	}	    
	    	sAdRequest = tBuilder.build();
    	}
    	
    	// startapp
    	sStartappDeveloperId = UMMobclickController.getConfigParams("startapp_developer_id");
    	sStartappAppKey = UMMobclickController.getConfigParams("startapp_app_id");
    	
    	// Resources are consulted only when both remote values are empty. If exactly one arrives
    	// remotely, the other stays empty and the check below skips StartApp initialization.
    	if( (TextUtils.isEmpty(sStartappDeveloperId)) && (TextUtils.isEmpty(sStartappAppKey)) ){
	    	int tResourceKey1 = tResource.getIdentifier("startapp_developer_id","string",tPkgName);
	    	if( tResourceKey1 > 0 )sStartappDeveloperId=tResource.getString(tResourceKey1);
	    	int tResourceKey2 = tResource.getIdentifier("startapp_app_id","string",tPkgName);
	    	if( tResourceKey2 > 0 )sStartappAppKey=tResource.getString(tResourceKey2);	   
    	}
    	
    	if( !TextUtils.isEmpty(sStartappDeveloperId) && !TextUtils.isEmpty(sStartappAppKey) )
    	{
    		StartAppSDK.init(sActivity, sStartappDeveloperId, sStartappAppKey, false);
    	}
    	
    	// applovin
    	sApplovinAppKey = UMMobclickController.getConfigParams("AppLovinSdkKey");
    	if(TextUtils.isEmpty(sApplovinAppKey)){
	    	int tResourceKey = tResource.getIdentifier("AppLovinSdkKey","string",tPkgName);
	    	if( tResourceKey > 0 ){
	    		sApplovinAppKey = tResource.getString(tResourceKey);
	    	}
    	}

    	// time before which ads are not allowed
    	String tAllowAdTime = ApplicationInfo.getInfoByKey("AllowAdTime");    	
    	// With no AllowAdTime, sAllowAdTick stays 0 and no check function is registered with
    	// AdpushAgent.
    	if( !TextUtils.isEmpty(tAllowAdTime) )
    	{
    		// A string that fails to parse yields 0, and isAllowAd treats 0 as no restriction,
    		// although the check function is still registered.
    		sAllowAdTick = date2TimeStamp(tAllowAdTime, "yyyy-MM-dd HH:mm:ss");
    		Log.d("ADProtocol","AllowAdTime="+sAllowAdTick);
    		
    		AdpushAgent tAdPushAgent = AdpushAgent.getInstance();
            tAdPushAgent.setCheckAllowFunc(new AdpushAgent.CheckAllowFunc(){
    			@Override
    			public boolean isAllow() {
    				return isAllowAd();
    			}            	
            });            
    	}
    }  
    
    /**
     * Parses with the device's default locale and time zone and returns epoch milliseconds; any
     * exception, including a null or malformed string, yields 0.
     */
    public static long date2TimeStamp(String date_str,String format){
        long timestamp = 0;
        try{
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            timestamp = sdf.parse(date_str).getTime();
        } catch(Exception e) {
            Log.e("ADProtocol",e.getMessage());
            e.printStackTrace();
            timestamp = 0;
        }
       return timestamp;
    }

    /**
     * Returns false only while a positive tick is set and the current wall-clock time is still
     * before it.
     */
    public static boolean isAllowAd(){
    	if( sAllowAdTick > 0 )
    	{
    		long curTick = System.currentTimeMillis();
    		if( curTick<sAllowAdTick ){
    			Log.d("ADProtocol","fCurTick="+curTick + " no Allow");
    			return false;
    		}    		
    	}

    	return true;
    }
    
    public static void runOnGLThread(Runnable runnable) {
    	// With no activity, the runnable is silently dropped.
    	if( sActivity != null ){
    		sActivity.runOnGLThread(runnable);
    	}
    }
    
    public static void runOnUIThread(Runnable runnable) {
    	if( sActivity != null ){
    		sActivity.runOnUiThread(runnable);
    	}
    }
    
    public static void runOnUIThread(Runnable runnable, long delayMillis) {
    	if( sActivity != null ){
    		// Unlike the variant above, this always posts to the main looper's queue, even when
    		// called on the UI thread.
    		new Handler(sActivity.getMainLooper()).postDelayed(runnable, delayMillis);
    	}
    }
    
    public static String getErrorMessage(int errorCode) {
    	// Codes 0 to 3 have labels; every other value, including negatives, keeps this unknown
    	// label.
    	String message = "[ERROR_CODE_UNKNOW]";
    	switch (errorCode) {
    	case 0:
    		message = "[ERROR_CODE_INTERNAL_ERROR]";
    		break;
    	case 1:
    		message = "[ERROR_CODE_INVALID_REQUEST]";
    		break;
    	case 2:
    		message = "[ERROR_CODE_NETWORK_ERROR]";
    		break;
    	case 3:
    		message = "[ERROR_CODE_NO_FILL]";
    		break;
    	default:
    		break;
    	}
    	return message;
    }
}
