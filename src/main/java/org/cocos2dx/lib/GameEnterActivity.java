/*
 * A pass-through activity: on creation it fires an intent whose action is the app's own package
 * name, bringing a matching activity to the front or starting it in a new task, then finishes
 * itself.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.seltenix.frame.utils.Log;

public class GameEnterActivity extends Activity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// 开启启动的入口
		Intent mainActivity = new Intent(this.getPackageName());
		mainActivity.addCategory(Intent.CATEGORY_DEFAULT);
		mainActivity.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT | Intent.FLAG_ACTIVITY_NEW_TASK);
		
		Log.d("oneline.GameEnterActivity", "---------- onCreate ");
		startActivity(mainActivity);
		
		// 移除自已,提前结束
		finish();
	}
}
