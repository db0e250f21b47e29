package com.zendaro.download;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 我的下载
 */
public class DownlaodActivity extends BaseActionBarActivity {
}
