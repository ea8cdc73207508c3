/*
 * Robolectric tests that start AppActivity from the app's launch intent and call AndroidAction's
 * static methods. Each test checks the effects through shadows: toasts, started intents, dialogs,
 * files and log lines. Every test gets a fresh activity from start() and reads AndroidAction's
 * private static fields by reflection. The ad classes resolve to stubs whose interstitial fills at
 * once, so ad state can be asserted without waiting. The tests expect callbacks to the game to
 * show up as messages logged under tag cocos2dcpp.
 */
package org.android.cocos2dx;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.ads.InterstitialAd;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.Arrays;

import org.cocos2dx.cpp.AppActivity;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AndroidActionTest {
	private Intent launch;
	private AppActivity activity;

	@Before
	public void start() {
		// Resolving the package's launcher intent lets the first test prove that the manifest's
		// launcher entry points at AppActivity.
		launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.dorrotec.PregnantMomFoodShopping");
		// setup() runs create, start and resume, so AppActivity has already called setListener and
		// onResume before any test body runs.
		activity = Robolectric.buildActivity(AppActivity.class, launch).setup().get();
	}

	/**
	 * get(null) works only because the named field is static.
	 */
	private static Object field(String name) throws Exception {
		Field f = AndroidAction.class.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	/**
	 * Appends ';' after every message, so two callbacks "a" and "b" give "a;b;" and a test can
	 * compare their order as one string.
	 */
	private static String callbacks() {
		StringBuilder s = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("cocos2dcpp")) {
			s.append(item.msg).append(';');
		}
		return s.toString();
	}

	@Test
	public void startsFromLauncherWithVisibleBanner() throws Exception {
		assertEquals(AppActivity.class.getName(), launch.getComponent().getClassName());
		View banner = (View) field("mBanner");
		assertEquals(View.VISIBLE, banner.getVisibility());
		// The banner's grandparent is the GL view's parent, the engine FrameLayout, so the banner
		// sits inside a container placed in that layout.
		assertSame(Cocos2dxActivity.mGLSurfaceView.getParent(), banner.getParent().getParent());
		assertEquals(0, AndroidAction.quitGame());
	}

	@Test
	public void checkOnlineStateFollowsActiveNetwork() {
		assertTrue(AndroidAction.checkOnlineState());
		// The first assertion relies on Robolectric reporting a connected network by default;
		// clearing the active network must flip the result.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertFalse(AndroidAction.checkOnlineState());
	}

	@Test
	public void showTextToasts() {
		AndroidAction.showText("hello");
		assertEquals("hello", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storeIntentsOpenPublisherPage() {
		AndroidAction.showOpenURI();
		AndroidAction.showDialogDownload();
		// Each call starts one VIEW intent, and the intents are taken off the started-activity
		// queue in order; both must carry URI_DOWNLOAD.
		for (int i = 0; i < 2; i++) {
			Intent intent = shadowOf(activity).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(AndroidAction.URI_DOWNLOAD, intent.getDataString());
		}
	}

	@Test
	public void showDialogShareSendsText() {
		AndroidAction.showDialogShare();
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("download https://play.google.com/"));
	}

	@Test
	public void hideAndShowBanner() throws Exception {
		View banner = (View) field("mBanner");
		AndroidAction.hideAdMod();
		assertEquals(View.INVISIBLE, banner.getVisibility());
		AndroidAction.showAdMod();
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialIsShownThenReloaded() throws Exception {
		InterstitialAd first = (InterstitialAd) field("mInterstitialAd");
		// The stub ad already loaded synchronously during setup.
		assertTrue(first.isLoaded());
		AndroidAction.showInterstitial();
		// Showing uses the ad up, and loadInterstitial must then create a new InterstitialAd
		// rather than reload the old one.
		assertFalse(first.isLoaded());
		AndroidAction.loadInterstitial();
		InterstitialAd next = (InterstitialAd) field("mInterstitialAd");
		assertNotSame(first, next);
		assertTrue(next.isLoaded());
	}

	@Test
	public void saveScreenCopiesImageOrReportsFailure() throws Exception {
		// A name with no file behind it must give the failure toast and button 1 for tag 101.
		AndroidAction.SaveScreen("missing.png");
		assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
		assertEquals("alertViewPressAtButton 101 1;", callbacks());

		// The 3x2 PNG goes in the files folder, which the stub Cocos2dxHelper returns as the
		// writable path.
		try (FileOutputStream out = new FileOutputStream(new File(activity.getFilesDir(), "shot.png"))) {
			Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		AndroidAction.SaveScreen("shot.png");
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Pictures/BabysitterNewbornBabyCare").listFiles();
		// Sorting by name keeps the pick stable when the folder holds several files.
		Arrays.sort(saved);
		// A width of 3 matches the source bitmap, so the file holds a copy of that image.
		assertEquals(3, BitmapFactory.decodeFile(saved[saved.length - 1].getPath()).getWidth());
		assertEquals("Save success to folder: /Pictures/BabysitterNewbornBabyCare", ShadowToast.getTextOfLatestToast());
		// The log keeps both calls: failure (1) first, then success (0).
		assertEquals("alertViewPressAtButton 101 1;alertViewPressAtButton 101 0;", callbacks());
	}

	@Test
	public void deleteImageEmptiesMyPic() throws Exception {
		// This first call runs with no myPic folder and must not throw.
		AndroidAction.DeleteImage();
		File dir = new File(Environment.getExternalStorageDirectory(), "myPic");
		assertTrue(dir.mkdir());
		File image = new File(dir, "a.png");
		assertTrue(image.createNewFile());
		AndroidAction.DeleteImage();
		assertFalse(image.exists());
	}

	@Test
	public void alertViewButtonsCallBack() {
		AndroidAction.createAlertView("Title", "Message", "Yes", "No", 7);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Title", shadowOf(dialog).getTitle());
		assertEquals("Message", shadowOf(dialog).getMessage());
		assertEquals("No", dialog.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		AndroidAction.createAlertView("Title", "Message", "Yes", "No", 7);
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		// Running the pending main-looper tasks makes sure both clicks are logged: positive gives
		// 0 and negative gives 1.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("alertViewPressAtButton 7 0;alertViewPressAtButton 7 1;", callbacks());
	}

	@Test
	public void md5GivesPaddedHex() {
		// The bytes 0x90 and 0x01 must appear as "9001", so each byte keeps its leading zero.
		assertEquals("900150983cd24fb0d6963f7d28e17f72", AndroidAction.md5("abc"));
	}
}
