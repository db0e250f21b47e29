/*
 * Forwards to View.postOnAnimation, which runs the runnable on the next animation frame; that call
 * exists only from API 16 (Jelly Bean).
 */
package com.zendaro.codelearning.assistant.friendscricle.photo.zoom;

import android.annotation.TargetApi;
import android.os.Build;
import android.view.View;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class SDK16 {

    public static void postOnAnimation(View view, Runnable r) {
        view.postOnAnimation(r);
    }

}
