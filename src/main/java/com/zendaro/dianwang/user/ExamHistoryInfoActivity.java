package com.zendaro.dianwang.user;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 考试记录详情界面
 */
public class ExamHistoryInfoActivity extends BaseActionBarActivity {
}
