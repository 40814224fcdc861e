/*
 * Gives callers on any thread a plain method interface to the activity's native UI: each show
 * method turns its argument into msg.obj and sends it to the matching MoleKartActivity Handler,
 * which applies the change on the UI thread. It also holds a full wake lock for keeping the screen
 * on, and needs an activity whose onCreate has already built the Handlers.
 */
package com.qualelio.molekart;

import android.app.Activity;
import android.content.Context;
import android.os.Message;
import android.os.PowerManager;
import android.util.Log;

public class UtilClass {
	private PowerManager powerManager = null;
	private PowerManager.WakeLock wakeLock = null;
	private MoleKartActivity mActivity = null;
	
	public UtilClass(Activity currentActivity) {
		Log.i("UtilClass", "Constructor called with currentActivity = " + currentActivity);
		
		// The cast throws ClassCastException for any other Activity type.
		mActivity = (MoleKartActivity) currentActivity;
		
		powerManager = (PowerManager) mActivity.getSystemService(Context.POWER_SERVICE);
		wakeLock = powerManager.newWakeLock(PowerManager.FULL_WAKE_LOCK, "UtilClass WakeLock");
	}
	
	/**
	 * The wake lock is reference counted by default, so each true call needs its own false call;
	 * false on an unheld lock does nothing instead of throwing.
	 */
	void setScreenWake(boolean bOn) {
		if (bOn) {
			wakeLock.acquire();
		} else if (wakeLock.isHeld()) {
			wakeLock.release();
		}
	}

	void showLoadingView(boolean bShow) {
		Log.i("UtilClass", "showLoadingView");
		
		Message msg = mActivity.loadingViewHandler.obtainMessage();
		msg.obj = bShow ? "1" : "0";
		mActivity.loadingViewHandler.sendMessage(msg);
	}
	
	void showLoadingProgress(boolean bShow) {
		Log.i("UtilClass", "showLoadingProgress");
		
		Message msg = mActivity.loadingProgressHandler.obtainMessage();
		msg.obj = bShow ? "1" : "0";
		mActivity.loadingProgressHandler.sendMessage(msg);
	}
	
	void showToast(String strMsg) {
		Log.i("UtilClass", "showToast:" + strMsg);
		
		Message msg = mActivity.toastHandler.obtainMessage();
		msg.obj = strMsg;
		mActivity.toastHandler.sendMessage(msg);
	}
	
	void showAdmob(boolean bShow) {
		// Skips the send when ads are disabled, because adMobHandler is then null.
		if (mActivity.UseAdmob()) {
			Log.i("UtilClass", "showAdmob");
			
			Message msg = mActivity.adMobHandler.obtainMessage();
			msg.obj = bShow ? "1" : "0";
			mActivity.adMobHandler.sendMessage(msg);
		}
	}
	
	void showMoreGame(boolean bPopupMoreGame) {
		Log.i("UtilClass", "showMoreGame");
		
		Message msg = mActivity.moreGameHandler.obtainMessage();
		msg.obj = bPopupMoreGame ? "1" : "0";
		mActivity.moreGameHandler.sendMessage(msg);
	}
}
