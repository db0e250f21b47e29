package com.zendaro.four;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 操作指南
 */
public class APP_operation extends BaseActionBarActivity {
}
