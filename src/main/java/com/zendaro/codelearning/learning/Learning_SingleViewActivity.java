/*
 * Shows a single list screen from intent extras: tag "0" shows a course list, and any other tag,
 * including none, shows a practice list. The title comes from the name extra, the right-hand text
 * is hidden, and the back image finishes the activity. The list view is added to the layout before
 * Start, because the fetch's reply handlers use that view.
 */
package com.zendaro.codelearning.learning;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.util.view.BaseCoreActivity;

// 根据 tag 显示课程列表或练习列表
public class Learning_SingleViewActivity extends BaseCoreActivity {

    private ImageView back;
    private LinearLayout ll_view;
    private TextView title;
    private TextView right_text;
    /**
     * All five values are read from string extras and may be null if absent.
     */
    String name, id, modes, tag, stmode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.learning_single_layout);

        back = (ImageView) findViewById(R.id.back);

        ll_view = (LinearLayout) findViewById(R.id.ll_view);

        title = (TextView) findViewById(R.id.title);
        right_text = (TextView) findViewById(R.id.right_text);

        name = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        stmode = getIntent().getStringExtra("stmode");
        modes = getIntent().getStringExtra("modes");
        tag = getIntent().getStringExtra("tag");

        title.setText(name);

        right_text.setVisibility(View.GONE);

        back.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Comparing from the literal side means a null tag takes the practice branch without an
        // exception.
        if ("0".equals(tag)) {
            Learning_CourseView2 informationview = new Learning_CourseView2(
                    this, name, id, stmode, modes);
            ll_view.addView(informationview.getView());
            informationview.Start();
        } else {
            Learning_PracticeView2 informationview = new Learning_PracticeView2(
                    this, name, id, stmode, modes);
            ll_view.addView(informationview.getView());
            informationview.Start();
        }

    }

}
