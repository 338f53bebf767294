/*
 * Builds and shows an Android AlertDialog from calls made off the UI thread, and reports the
 * pressed button back through a native callback. Each setter posts its work to the UI thread,
 * where initDialog starts a new builder only after the previous one has been shown, so all calls
 * between two showDialog calls configure one dialog. Callers set the title, message, buttons and
 * optional input first, then call showDialog. Button listeners pass through DoCallBack to the GL
 * thread with the stored handler and a type code: 0 for positive, 1 for neutral, 2 for negative or
 * cancel.
 */
package org.cocos2dx.lib;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.seltenix.frame.utils.Log;

public class NativeDialog {

    /**
     * Builder for the dialog being assembled; it is replaced by initDialog whenever sDisplayed is
     * true.
     */
    static AlertDialog.Builder sNativeDialog=null;
    /**
     * Starts true so the first initDialog creates a builder; true afterwards means the current
     * builder was already shown.
     */
    private static boolean sDisplayed=true;
    /**
     * Input view attached to the current builder; a non-null parent means it already sits inside a
     * shown dialog.
     */
    private static EditText sNativeView =null;
    /**
     * Handler id sent back to native code; it is written on the GL thread and read on the UI
     * thread when a button is clicked.
     */
    static int sHandler=0;

    /**
     * 设置标题
     * @param title 标题
     */
    static public void setTitle(final String title){
        // With no current activity the call does nothing. The builder is only touched inside
        // UI-thread runnables, which run in the order they were posted.
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    Log.d(NativeDialog.class.getName(), "setTitle: " + title);
                    sNativeDialog.setTitle(title);
                }
            });
        }
    }
    static public void setMessage(final String message){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    Log.d(NativeDialog.class.getName(), "setMessage: " + message);
                    sNativeDialog.setMessage(message);
                }
            });
        }
    }

    /**
     * Only true has an effect; false leaves any attached view in place. Clearing sNativeView here,
     * before the queued runnable runs, makes initEditText build a new EditText even if this dialog
     * already has one.
     */
    static public void setEnableEditInput(boolean enable){
        if(enable){
            //有输入框,重置dialog
            Log.d(NativeDialog.class.getName(), "setEnableEditInput: " + enable);
            sNativeView=null;
            initEditText();
        }
    }

    /**
     * 设置输入默认值，如果dialog中没有添加输入框，将自动添加
     * @param input
     */
    static public void setEditText(final String input){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            // This check runs on the calling thread before initEditText's UI runnable has assigned
            // the view. A view that already has a parent belongs to an earlier dialog, so a new one
            // is made. Both runnables are queued in order, so the view exists by the time setText
            // runs.
            if(sNativeView==null || sNativeView.getParent()!=null){
                initEditText();
            }
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(NativeDialog.class.getName(), "setEditText: " +  input);
                    sNativeView.setText(input);
                }
            });

        }
    }

    /**
     * 设置回调函数
     * @param handler
     */
    static public void setCallback(final int handler){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            // Because sHandler is read only when a button is clicked, the value in effect at click
            // time is sent, not the one at setup.
            currentAct.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    sHandler=handler;
                }
            });
        }
    }

    /**
     * 0.ok
     * 1.NEUTRAL
     * 2.Miss
     * @param text
     */
    static public void setPositiveButton(final String text){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    Log.d(NativeDialog.class.getName(), "setPositiveButton: " + text);
                    // A positive click reports type 0 with whatever sHandler holds at that moment.
                    sNativeDialog.setPositiveButton(text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DoCallBack(sHandler, 0);
                        }
                    });
                }
            });
        }
    }
    /**
     * 0.ok
     * 1.NEUTRAL
     * 2.Miss
     * @param text
     */
    static public void setNegativeButton(final String text){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    Log.d(NativeDialog.class.getName(), "setNegativeButton: " + text);
                    sNativeDialog.setNegativeButton(text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DoCallBack(sHandler, 2);
                        }
                    });
                    // A cancel reports the same type 2 as the negative button, so native code
                    // cannot tell the two apart.
                    sNativeDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialogInterface) {
                            DoCallBack(sHandler, 2);
                        }
                    });
                }
            });
        }
    }
    /**
     * 0.ok
     * 1.NEUTRAL
     * 2.Miss
     * @param text
     */
    static public void setNeutralButton(final String text){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    Log.d(NativeDialog.class.getName(), "setNeutralButton: " + text);
                    // A neutral click reports type 1.
                    sNativeDialog.setNeutralButton(text, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            DoCallBack(sHandler, 1);
                        }
                    });
                }
            });
        }
    }

    /**
     * 显示dialog
     */
    static public void showDialog(){
        final Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // If nothing was configured since the last show, this creates a new, empty
                    // builder and shows that.
                    initDialog();
                    if(sNativeDialog!=null){
                        Log.d(NativeDialog.class.getName(), "showDialog" );
                        sNativeDialog.show();
                        // Marking the builder as shown makes the next setter start a fresh builder
                        // instead of changing this one.
                        sDisplayed=true;
                    }
                }
            });
        }
    }
    /**
     * Returns an empty string when no input view was ever made. Otherwise it returns the text of
     * the most recent view, which can still be read after its dialog closes until a new view
     * replaces it. The view is read on the calling thread.
     */
    static public String getLastDialogInput(){
        String input="";
        if(sNativeView!=null){
            input=sNativeView.getText().toString();
            Log.d(NativeDialog.class.getName(), "getLastDialogInput: " + input);
        }
        return input;
    }
    static void initDialog(){
        if(sDisplayed){
            Log.d(NativeDialog.class.getName(), "initDialog");
            // setCancelable(false) below stops the back key and outside taps from dismissing the
            // dialog.
            sNativeDialog=new AlertDialog.Builder(Cocos2dxHelper.getActivity());
            sDisplayed=false;
            sNativeDialog.setCancelable(false);
        }
    }
    private static void initEditText(){
        Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null) {
            currentAct.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    initDialog();
                    // The EditText is only added once per dialog. Repeated setEditText calls reuse
                    // it instead of stacking views; one shown in an earlier dialog is replaced.
                    if(sNativeView==null || sNativeView.getParent()!=null){
                        Log.d(NativeDialog.class.getName(), "initEditText");
                        sNativeView =new EditText(Cocos2dxHelper.getActivity());
                        sNativeView.setSingleLine(true);
                        sNativeDialog.setView(sNativeView);
                    }
                }
            });
        }
    }
    /**
     * Called from UI-thread click listeners. The handler and type are captured as finals and
     * passed to OnCallBack unchanged on the GL thread; nothing is sent when there is no activity.
     */
    static void DoCallBack(final int handler,final int type){
        Log.d(NativeDialog.class.getName(), "DoCallBack: "+handler+" type:"+type);
        Cocos2dxActivity currentAct=(Cocos2dxActivity)Cocos2dxHelper.getActivity();
        if(currentAct!=null){
            currentAct.runOnGLThread(new Runnable() {
                @Override
                public void run() {
                    Log.d(NativeDialog.class.getName(), "OnCallBack: "+handler+" type:"+type);
                    OnCallBack(handler,type);
                }
            });
        }
    }
    /**
     * Implemented in native code and called here only through DoCallBack, on the GL thread.
     */
    native private static void OnCallBack(final int handler,int type);
}
