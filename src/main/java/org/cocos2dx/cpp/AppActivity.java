/*
 * Launcher activity that hands itself and the engine's FrameLayout to AndroidAction, which works
 * only after super.onCreate has built that layout. It then forwards resume, pause and destroy to
 * AndroidAction after the engine's own handling.
 */
package org.cocos2dx.cpp;

import android.os.Bundle;

import org.android.cocos2dx.AndroidAction;
import org.cocos2dx.lib.Cocos2dxActivity;

public class AppActivity extends Cocos2dxActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AndroidAction.ref_currentActivity = this;
		AndroidAction.setListener(this, this, mFrameLayout);
	}

	@Override
	protected void onResume() {
		super.onResume();
		AndroidAction.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		AndroidAction.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		AndroidAction.onDestroy();
	}
}
