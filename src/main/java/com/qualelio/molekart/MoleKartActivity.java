/*
 * Hosts the Unity game view and layers native Android UI over it: a modal loading dialog, a small
 * corner spinner, an optional ad banner, toasts and a more-games prompt. onCreate builds each
 * piece along with a Handler for it, and other code drives the UI only through these Handlers,
 * because a posted Message runs on the thread that created the Handler. Most Handlers treat
 * msg.obj "1" as show and anything else as hide; the toast Handler shows msg.obj as its text.
 */
package com.qualelio.molekart;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.melverio.api.promptclient.more.MoreHelper;
import com.melverio.api.promptclient.prompt.PromptUtil;
import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.punchbox.PBConnect;
import com.punchbox.PBLog;
import com.unity3d.player.UnityPlayer;
import com.unity3d.player.UnityPlayerActivity;

public class MoleKartActivity extends UnityPlayerActivity 
{
	/**
	 * Pixel size of the default display, read once in onCreate; only screenHeight is used, to
	 * scale the corner spinner.
	 */
	private int screenWidth;
	private int screenHeight;
	
	public Handler toastHandler = null;
	
	private ProgressDialog loadingView = null;
	private ProgressBar loadingProgress = null;
	
	public Handler loadingViewHandler = null;
	public Handler loadingProgressHandler = null;
	
	public Handler moreGameHandler = null;
	
	/**
	 * When false, setupAdMob never runs and adMobHandler stays null, so senders must check
	 * UseAdmob first.
	 */
	private boolean bUseAdmob = true;
	private LinearLayout adLayout = null;
	private AdView adView = null;
	/**
	 * Tracks whether adView is currently a child of adLayout, so the banner is never added twice
	 * or removed when absent.
	 */
	private boolean adVisible = false;
	public Handler adMobHandler = null;
	
	/**
	 * PunchBox is started only when both this and bUseAdmob are true.
	 */
	private boolean bUsePunchBox = false;
	
	/** Called when the activity is first created. */
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		Log.i("MoleKartActivity", "onCreate");
		super.onCreate(savedInstanceState);
	
		
		// Metrics must be read before createLoadingProgress, which sizes the spinner from
		// screenHeight.
		final DisplayMetrics dm = new DisplayMetrics();      
		getWindowManager().getDefaultDisplay().getMetrics(dm);      
		screenWidth = dm.widthPixels;      
		screenHeight = dm.heightPixels;
		
		// Each Handler is created here on the UI thread, so its handleMessage runs there no matter
		// which thread sends the Message.
		createToastHandler();
		
		createLoadingView();
		
		createLoadingViewHandler();
		
		createLoadingProgress();
		
		createLoadingProgressHandler();
		
		createMoreGameHandler();
		
		if (bUseAdmob)
			setupAdMob();
		
		if (bUseAdmob && bUsePunchBox)
		{
			PBLog.enableLogging(true);
			PBConnect.requestPBConnect(this, "YOUR_PUNCHBOX_APP_ID", "YOUR_PUNCHBOX_SECRET");
		}
	}
	
	@Override
	public void onDestroy() {
		// The banner and the loading dialog are released before the activity tears down.
		if (adView != null)
			adView.destroy();
		loadingView.dismiss();
		
		super.onDestroy();
	}
	
	private void setupAdMob()
	{
		adView = new AdView(this, AdSize.BANNER, "YOUR_ADMOB_PUBLISHER_ID");
        
        adLayout = new LinearLayout(this);
        adLayout.setOrientation(LinearLayout.VERTICAL);
        
        // The empty layout fills the screen over the game view; the banner is attached to it only
        // when a show message arrives.
        addContentView(adLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
        
        adView.loadAd(new AdRequest());
        
        adMobHandler = new Handler() {
        	@Override
			public void handleMessage(Message msg) {
        		// Any obj other than "0", null included, takes the show branch.
        		if (msg.obj == "0") {
        			if (adVisible) {
	        			adView.setVisibility(View.GONE);
	        			adLayout.removeView(adView);
	        			adVisible = false;
	        			
	        		}
        		} else {
        			if (!adVisible) {
	        			adView.setVisibility(View.VISIBLE);
	                    Animation anim = new AlphaAnimation(0.0f, 1.0f);  
	        			adLayout.addView(adView, new RelativeLayout.LayoutParams(
	        	                RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
	        			
	        			// Fade the banner in
	        			anim.setDuration(400);
	        			// Keeps the alpha at 1.0 once the 400 ms fade ends.
	        			anim.setFillAfter(true);
	            		anim.setInterpolator(new AccelerateInterpolator());
	        		    adView.startAnimation(anim);
	            		
	            		adVisible = true;
        			}
        		}
        	}
        };
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Notifies the Unity object AppMain through OnApplicationBack, then still hands the
			// key to the default handling, so the back key's normal action also runs.
			UnityPlayer.UnitySendMessage("AppMain", "OnApplicationBack", "");
        }

        return super.onKeyDown(keyCode, event);
	}
	
	private void createToastHandler() {
		toastHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				Toast toast = Toast.makeText(MoleKartActivity.this, (String) msg.obj, Toast.LENGTH_LONG);
				
				toast.show();
			}
		};
	}
	
	private void createMoreGameHandler() {
		moreGameHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				// A "1" opens PromptUtil's prompt; any other value opens MoreHelper's more-games
				// screen.
				if (msg.obj == "1") {
					PromptUtil.show(MoleKartActivity.this);
				} else {
					MoreHelper.showMoreGames(MoleKartActivity.this, null);
				}
			}
		};
	}
	
	private void createLoadingView() {
		loadingView = new ProgressDialog(this);
		loadingView.setIndeterminate(true);
		// Not cancelable, so the back key cannot close it; it stays up until a message other than
		// "1" hides it.
		loadingView.setCancelable(false);
		loadingView.setMessage("Loading...");
	}
	
	private void createLoadingViewHandler() {
		loadingViewHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj == "1")
					showLoadingView(true);
				else
					showLoadingView(false);
			}
		};
	}
	
	private void createLoadingProgress() {
		RelativeLayout ctrlLayout = new RelativeLayout(this);

		loadingProgress = new ProgressBar(this, null, android.R.attr.progressBarStyleSmall);
		// Scales from a 600-pixel reference height: on a 1200-pixel-high screen the spinner is
		// 1200 / 600 * 36 = 72 pixels square, with 1200 / 600 * 5 = 10 pixels of right and bottom
		// margin.
		int size = (int) (screenHeight / 600.0f * 36.0f);
		RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(size, size);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		rlp.rightMargin = rlp.bottomMargin = (int) (screenHeight / 600.0f * 5.0f); 
		
		loadingProgress.setLayoutParams(rlp);
		
		ctrlLayout.addView(loadingProgress);
		loadingProgress.setVisibility(View.GONE);
		
		// A second full-screen layer holds only the spinner, pinned to the bottom-right corner and
		// starting GONE.
		addContentView(ctrlLayout, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.FILL_PARENT));
	}
	
	private void createLoadingProgressHandler() {
		loadingProgressHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				if (msg.obj == "1")
					showLoadingProgress(true);
				else
					showLoadingProgress(false);
			}
		};
	}
	
	public void showLoadingView(boolean bShow) {
		if (bShow) {
			loadingView.show();
		} else {
			// hide keeps the dialog so later show calls reuse it; the final dismiss happens in
			// onDestroy.
			loadingView.hide();
		}
	}
	
	public void showLoadingProgress(boolean bShow) {
		if (bShow) {
			loadingProgress.setVisibility(View.VISIBLE);
		} else {
			loadingProgress.setVisibility(View.GONE);
		}
	}
	
	/**
	 * Lets UtilClass avoid sending to adMobHandler, which is null when bUseAdmob is false.
	 */
	public boolean UseAdmob()
	{
		return bUseAdmob;
	}
}
