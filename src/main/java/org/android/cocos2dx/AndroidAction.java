/*
 * Bridges the native game engine to Android: static methods post work to the UI thread of a stored
 * activity to show toasts, open a store search, share text, show or hide a banner and an
 * interstitial ad, save an image and raise yes/no dialogs. setListener must run first, because it
 * stores the activity, context and layout in static fields that most other methods read, and it
 * creates and starts loading both ads. Outcomes go back to native code through
 * alertViewPressAtButton as a tag plus button index 0 or 1. createAlertView instead uses
 * ref_currentActivity, which setListener does not assign.
 */
package org.android.cocos2dx;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxHelper;

public class AndroidAction {
	/**
	 * Distinct action codes, one per request kind: download, store link, banner, share, toast,
	 * exit, banner hide, interstitial and back key.
	 */
	public  static final int SHOW_DOWNLOAD = 1;
	public  static final int SHOW_URI = 2;
	public static final int SHOW_ADMOD = 3;
	public static final int SHOW_SHARE = 4;
	public static final int SHOW_TOAST = 5;
	public static final int SHOW_EXIT = 6;
	public static final int HIDE_ADMOD = 7;
	public static final int SHOW_INTERSTITIAL = 8;
	public static final int SHOW_KEYBACK = 9;

	
	/**
	 * Store search URI opened by both showOpenURI and showDialogDownload.
	 */
	public static final String URI_DOWNLOAD = "market://search?q=pub:Example+Studio";
	public static final String ADMOBID_BANNER = "ca-app-pub-0000000000000000/0000000000";
	public static final String ADMOBID_INTERSTITIAD = "ca-app-pub-0000000000000000/1111111111";
	
	/**
	 * The ads are kept in static fields shared by every call: setListener creates both, showAdMod
	 * rebuilds the banner only when it is null, and loadInterstitial may replace the interstitial.
	 */
	private static AdView mBanner = null;
	private static InterstitialAd mInterstitialAd = null;
	/**
	 * Holds the last string passed to showText.
	 */
	public static String mText = "";
	public static int mInterger = 0;
	public static int mFloat = 0;
	/**
	 * Reset to 0 by setListener and returned by quitGame; no other code here changes it.
	 */
	public static int mIntFinish = 0;
	
	public static AppActivity mainClass;
	public static FrameLayout mainLayout;
	private static Context mContext;
	
	public static String pathImageshare = "";
	
	/**
	 * Used only by createAlertView, both to reach the UI thread and as the dialog's context, so it
	 * must be assigned before that call.
	 */
	public static Cocos2dxActivity ref_currentActivity  = null;
	
	
	
	
	/**
	 * Wraps the banner in a full-screen RelativeLayout and attaches that layout to the GL surface
	 * view's parent, so the ad draws above the game. The layout argument is stored but is not
	 * where the banner is added.
	 */
	public static void setListener(AppActivity interGame, Context context,FrameLayout layout) {
		mIntFinish = 0;
		mainClass = interGame;
		mContext = context;
		mainLayout = layout;
		
		mBanner = new AdView(mainClass);
		mBanner.setAdSize(AdSize.BANNER);
		mBanner.setAdUnitId(ADMOBID_BANNER);
		RelativeLayout layout1 = new RelativeLayout(mContext);
		// The overlay fills its parent, while the banner wraps its own size and sits at the top,
		// centered horizontally.
		layout1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		params.addRule(RelativeLayout.CENTER_HORIZONTAL);
		layout1.addView(mBanner, params);

		// The builder marks the emulator and one listed device as test devices, so those devices
		// receive test ads.
		AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE")
		        .build();
		mBanner.loadAd(adRequest);
		((FrameLayout) Cocos2dxActivity.mGLSurfaceView.getParent()).addView(layout1);
		mBanner.setVisibility(View.VISIBLE);
		
		mInterstitialAd = new InterstitialAd(mainClass);
		mInterstitialAd.setAdUnitId(ADMOBID_INTERSTITIAD);
	    AdRequest adRequest1 = new AdRequest.Builder().build();

	    // Load ads into Interstitial Ads
	    mInterstitialAd.loadAd(adRequest);
	    mInterstitialAd.loadAd(adRequest1);
		 // onAdLoaded does nothing, so finishing a load triggers no action; showInterstitial
		 // checks isLoaded when it is called instead.
		 mInterstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void onAdLoaded() {
	            }
	        });
	}
	
	public static void onResume()
	{

	}
	
	public static void onPause()
	{

	}
	
	public static void onDestroy()
	{
		
	}
	
	/**
	 * Returns true only when an active network exists and is connected or connecting.
	 * getActiveNetworkInfo gives null when there is no network, and that case returns false. Needs
	 * mContext from setListener.
	 */
	public static boolean checkOnlineState() {
		ConnectivityManager CManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo NInfo = CManager.getActiveNetworkInfo();
		if (NInfo != null && NInfo.isConnectedOrConnecting()) {
			return true;
		}
		return false;
	}
	
	/**
	 * Show text with android display effect
	 */
	public static void showText(final String mString) {
		// The field is set on the calling thread before the toast is posted, so it holds the new
		// text at once.
		mText = mString;
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				Toast.makeText(mainClass, mString, Toast.LENGTH_SHORT).show();
			}
		});
	}
	
	/*
	 * Show openurlpage
	 */
	
	public static void showOpenURI(){
		mainClass.runOnUiThread(new Runnable(){

			@Override
			public void run() {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_DOWNLOAD));
				mainClass.startActivity(intent);
			}
			
		});
	}
	
	/*
	 * Show dialog download
	 */
	
	public static void showDialogDownload(){
	// Despite its name, this opens the same store search as showOpenURI and shows no dialog.
	mainClass.runOnUiThread(new Runnable() {
		
		@Override
		public void run() {
			Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(URI_DOWNLOAD));
			mainClass.startActivity(i);
		}
	});
}
	
	public static void showDialogInfo(){
	}
	public static void showDialogShare(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Sends plain text through ACTION_SEND, and createChooser makes the user pick a
				// target app each time.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent.setType("text/plain");
				sendIntent.putExtra(Intent.EXTRA_TEXT, "Caro O-X Gomoku ! Play now ! download https://play.google.com/store/apps/details?id=com.example.caro");
				mainClass.startActivity(Intent.createChooser(sendIntent, "Caro O-X Gomoku"));
			}
		});
	}
	
	public static void showDialogExit(){
	}
	
	public static void showKeyBack(){
	}
	public static int quitGame(){
		return mIntFinish;
	}
	
	public static void showAdMod(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The view is rebuilt only when the field is null. The check after it sets VISIBLE
				// either way, so repeated calls reuse the existing banner.
				if (mBanner == null) {
					mBanner = new AdView(mainClass);
					mBanner.setAdSize(AdSize.BANNER);
					mBanner.setAdUnitId(ADMOBID_BANNER);

					RelativeLayout layout1 = new RelativeLayout(mContext);
					layout1.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
					params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
					params.addRule(RelativeLayout.CENTER_HORIZONTAL);
					layout1.addView(mBanner, params);
					AdRequest adRequest = new AdRequest.Builder().addTestDevice(AdRequest.DEVICE_ID_EMULATOR).addTestDevice("INSERT_YOUR_HASHED_DEVICE_ID_HERE").build();

					mBanner.loadAd(adRequest);
					((FrameLayout) Cocos2dxActivity.mGLSurfaceView.getParent()).addView(layout1);
					mBanner.setVisibility(View.VISIBLE);
				}
				if (mBanner != null) {
					mBanner.setVisibility(View.VISIBLE);
					
				}
				
			}
		});
	}
	
	public static void showInterstitial(){
		mainClass.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Shows the ad only if it has finished loading; otherwise the call does nothing
                // and nothing is queued.
                if (mInterstitialAd.isLoaded()) {
                	mInterstitialAd.show();
                }
            }
        });
	}
	
	public static void loadInterstitial(){
		mainClass.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // A new instance with a fresh request replaces the current one only when it is not
                // loaded, so a loaded but unshown ad is kept. The new instance gets no AdListener.
                if (!mInterstitialAd.isLoaded()) {
					mInterstitialAd = new InterstitialAd(mainClass);
					mInterstitialAd.setAdUnitId(ADMOBID_INTERSTITIAD);
				    AdRequest adRequest1 = new AdRequest.Builder().build();
				    // Load ads into Interstitial Ads
				    mInterstitialAd.loadAd(adRequest1);
                }
            }
        });
	}
	public static void hideAdMod(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// INVISIBLE keeps the banner's layout space; showAdMod sets it back to VISIBLE.
				mBanner.setVisibility(View.INVISIBLE);
			}
		});
	}
	
	public static void screenShot(){
	}
	public static void captureScreen(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	
	public static void Share(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
			}
		});
	}
	
	public static void SaveScreen(final String nameImage){
	mainClass.runOnUiThread(new Runnable() {
		@Override
		public void run() {
			// Reads the named image from the engine's writable directory and decodes it into a
			// bitmap.
			String pathfile = Cocos2dxHelper.getCocos2dxWritablePath() + "/"+nameImage;
			Bitmap bitmap = BitmapFactory.decodeFile(pathfile);
			
			// Pictures is created before its subfolder because mkdir makes only the last directory
			// level and fails if the parent is missing.
			File dir = new File(Environment.getExternalStorageDirectory() + "/Pictures");
			if (!dir.exists()) {
				dir.mkdir();
			}

			File direct = new File(Environment.getExternalStorageDirectory() + "/Pictures/BabysitterNewbornBabyCare");
			if (!direct.exists()) {
				direct.mkdir();
			}
			//Create new file
			SimpleDateFormat s = new SimpleDateFormat("yyyyMMdd_HHmmss");
			// The name is precise to the second, so two saves in the same second share one file
			// name; createNewFile then returns false and the stream overwrites the file.
			String currentDateandTime = s.format(new Date());
			String fileName = currentDateandTime +".png";

			File file = new File(direct + "/" + fileName);
			try{
				file.createNewFile();
				// try-with-resources closes the stream even if compress throws. The quality value
				// of 100 has no effect on lossless PNG output.
				try (FileOutputStream ostream = new FileOutputStream(file)) {
					bitmap.compress(Bitmap.CompressFormat.PNG, 100, ostream);
				}
				showText("Save success to folder: /Pictures/BabysitterNewbornBabyCare");
				// This is reached only after the file is written. Any exception reports button 1
				// instead.
				AndroidAction.alertViewPressAtButton(101, 0);
			}catch (Exception e) {
				// Any exception, from creating the file through writing it, shows the failure
				// toast and reports tag 101 with button 1.
				e.printStackTrace();
				showText("Save failed");
				AndroidAction.alertViewPressAtButton(101, 1);
			}
		}
	});
	}
	
	/**
	 * Hashes the string's bytes in the platform default charset and returns lowercase hex. Each
	 * byte is masked with 0xFF so negative bytes become 0 to 255, for example -1 gives 255 and
	 * "ff". One-digit values are padded, for example 10 gives "a" and then "0a", so the 16 digest
	 * bytes always yield 32 characters. Returns an empty string if MD5 is unavailable.
	 */
	public static String md5(String s) {
	    try {
	        // Create MD5 Hash
	        MessageDigest digest = java.security.MessageDigest
	                .getInstance("MD5");
	        digest.update(s.getBytes());
	        byte messageDigest[] = digest.digest();
	 
	        // Create Hex String
	        StringBuffer hexString = new StringBuffer();
	        for (int i = 0; i < messageDigest.length; i++) {
	            String h = Integer.toHexString(0xFF & messageDigest[i]);
	            while (h.length() < 2)
	                h = "0" + h;
	            hexString.append(h);
	        }
	        return hexString.toString();
	 
	    } catch (NoSuchAlgorithmException e) {
	        e.printStackTrace();
	    }
	    return "";
	}  
	public static void DeleteImage(){
		mainClass.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// SD-based file
				File dir = new File(Environment.getExternalStorageDirectory() + "/myPic");
				// Deletes each entry directly inside /myPic and prints its path and whether the
				// delete worked. listFiles returns null when the path is not a readable directory,
				// and then nothing is deleted. File.delete removes a subdirectory only if it is
				// empty.
				if (dir.exists()) 
				{
				    File[] Files = dir.listFiles();
				    if (Files == null) 
				    {
				    }
				    else {
				        for (int j = 0; j < Files.length; ++j) {
				            System.out.println(Files[j].getAbsolutePath());
				            System.out.println(Files[j].delete());
				        }
				    }
				}
			}
		});
	}
	
	/**
	 * The tag is passed back unchanged so native code can tell dialogs apart; the positive button
	 * reports 0 and the negative button reports 1. If the dialog is cancelled without a button
	 * press, neither listener runs and native code receives no call.
	 */
	public static void createAlertView(final String title, final String message, final String buttonYes, final String buttonNo, final int nTag) {
        
        ref_currentActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				AlertDialog.Builder alert = new AlertDialog.Builder(ref_currentActivity);
				alert.setTitle(title);
				alert.setMessage(message);
				alert.setPositiveButton(buttonYes, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertViewPressAtButton(nTag, 0);
					}
				});
				alert.setNegativeButton(buttonNo, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						alertViewPressAtButton(nTag, 1);
					}
				});
				alert.show();
			}
		});
    }
    
    // define this one in C++ code
    public static native void alertViewPressAtButton(final int nTag, final int nButtonIndex);
}
