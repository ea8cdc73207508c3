// Stand-in for the cocos2d-x engine's Cocos2dxHelper: the writable path is the activity's files folder.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxHelper {
	private static Activity sActivity;

	public static void init(Activity activity) {
		// Only stores the activity; the engine's init does more setup.
		sActivity = activity;
	}

	public static String getCocos2dxWritablePath() {
		return sActivity.getFilesDir().getAbsolutePath();
	}
}
