// Stand-in for cocos2d-android's CCDirector (engine and renderer not served): runs scenes, renders nothing.
package org.cocos2d.nodes;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;

import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGSize;

public class CCDirector {
    private static final String TAG = "CCDirector";
    private static CCDirector sharedDirector;
    private Activity activity;
    private CGSize winSize;
    private CCScene runningScene;

    public static CCDirector sharedDirector() {
        if (sharedDirector == null) sharedDirector = new CCDirector();
        return sharedDirector;
    }

    public void attachInView(View view) {
        activity = (Activity) view.getContext();
        DisplayMetrics metrics = view.getResources().getDisplayMetrics();
        winSize = CGSize.make(metrics.widthPixels, metrics.heightPixels);
    }

    public Activity getActivity() {
        return activity;
    }

    public void setDeviceOrientation(int orientation) {
    }

    public void setScreenSize(float width, float height) {
        winSize = CGSize.make(width, height);
    }

    public CGSize winSize() {
        return winSize;
    }

    public void setAnimationInterval(double interval) {
    }

    public void setDisplayFPS(boolean display) {
    }

    public void runWithScene(CCScene scene) {
        runningScene = scene;
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    /**
     * Only logs here, while cocos2d-android's director pauses drawing.
     */
    public void onPause() {
        Log.d(TAG, "paused");
    }

    public void onResume() {
        Log.d(TAG, "resumed");
    }

    public void end() {
        // Only clears the scene here; cocos2d-android's end also stops the director.
        runningScene = null;
    }
}
