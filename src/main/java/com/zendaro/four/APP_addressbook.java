package com.zendaro.four;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 通讯录
 */
public class APP_addressbook extends BaseActionBarActivity {
}
