/*
 * Empty Activity subclass with no overrides; it inherits all behaviour from Activity.
 */
package com.zendaro.myVideoView;

import android.app.Activity;

public class VideoChooseActivity extends Activity {
}
