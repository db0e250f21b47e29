package com.zendaro.four;

import com.zendaro.util.view.BaseActionBarActivity;

/**
 * 师生讨论
 */
public class TopicStudyActivity2 extends BaseActionBarActivity {
}
