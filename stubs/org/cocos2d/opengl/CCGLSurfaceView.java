// Stand-in for cocos2d-android's CCGLSurfaceView (renderer not served): a GLSurfaceView with no renderer.
package org.cocos2d.opengl;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class CCGLSurfaceView extends GLSurfaceView {
    public CCGLSurfaceView(Context context) {
        super(context);
    }
}
