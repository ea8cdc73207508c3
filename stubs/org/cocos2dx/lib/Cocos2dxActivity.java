// Stand-in for the cocos2d-x engine's Cocos2dxActivity, which no registry serves: it loads the
// game's native library and lays out a FrameLayout holding a GLSurfaceView without a renderer.
package org.cocos2dx.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.widget.FrameLayout;

public class Cocos2dxActivity extends Activity {
	public static GLSurfaceView mGLSurfaceView;
	protected FrameLayout mFrameLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		try {
			Bundle meta = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA).metaData;
			System.loadLibrary(meta.getString("android.app.lib_name"));
		} catch (PackageManager.NameNotFoundException e) {
			throw new RuntimeException(e);
		}
		Cocos2dxHelper.init(this);
		mFrameLayout = new FrameLayout(this);
		// The engine creates its Cocos2dxGLSurfaceView subclass here, not a plain GLSurfaceView.
		mGLSurfaceView = new GLSurfaceView(this);
		mFrameLayout.addView(mGLSurfaceView);
		setContentView(mFrameLayout);
	}
}
