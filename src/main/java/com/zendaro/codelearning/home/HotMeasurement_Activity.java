/*
 * Hosts a RealExamView built for the exam type passed in the "examtype" intent extra, adds its
 * view to ll_list and shows it, then refreshes it each time the activity restarts.
 */
package com.zendaro.codelearning.home;

import android.os.Bundle;
import android.widget.LinearLayout;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.test.RealExamView;
import com.zendaro.util.view.BaseActionBarActivity;

import net.tsz.afinal.annotation.view.ViewInject;

public class HotMeasurement_Activity extends BaseActionBarActivity {

    public static final int REQUEST_CODE2 = 1;

    private int examtype;

    RealExamView realExamView;

    @ViewInject(id = R.id.ll_list)
    LinearLayout ll_list;

    boolean isResh = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.home_practice_hot_layout);
        setActivityTitle("推荐测评");
        setReturnBtn();
        // If the caller sets no "examtype" extra, the value defaults to 1.
        examtype = this.getIntent().getIntExtra("examtype", 1);
        realExamView = new RealExamView(this,examtype);
        ll_list.addView(realExamView.getView());
        realExamView.show();
        isResh = true;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // isResh is set only at the end of onCreate, so refresh runs only on a realExamView that
        // has already been shown.
        if (isResh) {
            realExamView.refresh();
        }
    }
}
