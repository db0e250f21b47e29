/*
 * Walks a trainee through ten trainer-rating items, one per screen, then a free-text remark, and
 * posts all answers with their summed score. toNext moves through the three item groups in
 * projects using index and se_index. The radio listener stores the chosen score, 1 to 10, in
 * value, and the next button turns value into an Evaluate keyed by typesId[num++] while adding it
 * to count. Once the groups run out, the button reads 提交 and collects the remark instead. submit
 * then sends evaluates plus a total entry, and on an accepted reply result shows count with a
 * rating label.
 */
package com.zendaro.course;

import android.app.Dialog;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zendaro.codelearning_kunming.R;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.model.T_Course;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.ArrayList;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.annotation.view.ViewInject;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 培训满意度调查
 */
public class Course_SatisfactionSurvey extends BaseActionBarActivity  {
    /**
     * The click attribute binds this image to backOnClick by name, so renaming that method
     * silently breaks the back button.
     */
    @ViewInject(click = "backOnClick", id = R.id.btn_left)
    ImageView back;
    public static final int REQUEST_CODE = 20;
    @ViewInject(id = R.id.rdgroup)
    RadioGroup radioGroup;
    @ViewInject(id = R.id.next)
    Button next;
    @ViewInject(id=R.id.rbn_1)
    RadioButton rbn1;
    @ViewInject(id=R.id.rbn_2)
    RadioButton rbn2;
    @ViewInject(id=R.id.rbn_3)
    RadioButton rbn3;
    @ViewInject(id=R.id.rbn_4)
    RadioButton rbn4;
    @ViewInject(id=R.id.rbn_5)
    RadioButton rbn5;
    @ViewInject(id=R.id.rbn_6)
    RadioButton rbn6;
    @ViewInject(id=R.id.rbn_7)
    RadioButton rbn7;
    @ViewInject(id=R.id.rbn_8)
    RadioButton rbn8;
    @ViewInject(id=R.id.rbn_9)
    RadioButton rbn9;
    @ViewInject(id=R.id.rbn_10)
    RadioButton rbn10;
    @ViewInject(id = R.id.pro)
    TextView project;
    @ViewInject(id = R.id.type)
    TextView type;
    @ViewInject(id=R.id.edt_suggest)
    EditText suggest;
    @ViewInject(id=R.id.suggest_layout)
    View suggest_layout;
    /**
     * Answer keys in the order they are handed out. With ten rating items, A to J go to the
     * ratings, K to the remark and L to the total. After ten ratings num is 10, so the remark
     * takes typesId[10] and the total takes typesId[11], which means the array needs exactly items
     * + 2 entries.
     */
    String[] typesId = new String[]{"A", "B","C", "D",
            "E", "F", "G","H",
            "I", "J", "K","L"};
    /**
     * Group headings, indexed in step with projects: types[i] is shown above every item of the
     * i-th group.
     */
    String[] types = new String[]{"师资能力", "授课情况", "培训收获"};
    String[] type1 = new String[]{"培训师的业务水平", "培训师的实践经验","对课程主题的掌握程度"};
    String[] type2 = new String[]{"对课程的准备情况", "语言表达能力","课堂气氛与互动", "课堂组织能力" };
    String[] type3 = new String[]{"对课程的接受程度", "对个人能力的提升","对实际工作的指导" };
    /**
     * Filled in onCreate with type1, type2 and type3 in that order before the first toNext call,
     * which reads it.
     */
    ArrayList<String[]> projects = new ArrayList<String[]>();
    /**
     * Answers queued for submit, in the order given; every add also increments num, so num stays
     * equal to its size.
     */
    ArrayList<Evaluate> evaluates = new ArrayList<Evaluate>();
    int num = 0;
    int total;
    /**
     * value holds the pending answer: a score string from the radio listener, or the remark text
     * in submit mode, where "" means nothing chosen. envalue remembers the remark already queued
     * and stays null until the first submit attempt.
     */
    String envalue,value = "";
    /**
     * Sum of the ten scores; since every item must be rated before the next appears, it lies
     * between 10 and 100 at submit time.
     */
    int count;
    T_Course mCourse;
    /**
     * index picks the group in projects and se_index the next item within it; toNext
     * post-increments se_index after showing an item.
     */
    int index = 0;
    int se_index = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.satisfaction_survey);
        setActivityTitle("培训师评价");
        back.setVisibility(View.VISIBLE);
        // The course extra is needed later: submit reads its TSPID and result reads its names.
        mCourse = (T_Course) getIntent().getSerializableExtra("course");
        total=type1.length+type2.length+type3.length;
        projects.add(type1);
        projects.add(type2);
        projects.add(type3);
        // One shared listener serves all ten buttons and tells them apart by view id.
        RadioButtonSelector rbnSelector=new RadioButtonSelector();
        rbn1.setOnClickListener(rbnSelector);
        rbn2.setOnClickListener(rbnSelector);
        rbn3.setOnClickListener(rbnSelector);
        rbn4.setOnClickListener(rbnSelector);
        rbn5.setOnClickListener(rbnSelector);
        rbn6.setOnClickListener(rbnSelector);
        rbn7.setOnClickListener(rbnSelector);
        rbn8.setOnClickListener(rbnSelector);
        rbn9.setOnClickListener(rbnSelector);
        rbn10.setOnClickListener(rbnSelector);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Evaluate evaluate = new Evaluate();
                // The button label doubles as the mode flag; toNext sets it to 提交 once every group
                // is done.
                if(next.getText().equals("提交")){
                    value = suggest.getText().toString();
                    // An empty remark blocks submission, so nothing is queued or sent.
                    if (value.equals("")) {
                        return;
                    }
                    // On a retry after a failed post, the text is not queued again (edited text
                    // replaces the queued entry), so num still points at the key for the total.
                    if (!value.equals(envalue)){
                        if (envalue == null) {
                            evaluate.key =typesId[num++];
                            evaluates.add(evaluate);
                        } else {
                            evaluate = evaluates.get(evaluates.size() - 1);
                        }
                        evaluate.value = value;
                        envalue = value;
                    }
                    submit();
                }else {
                    // If no score has been chosen, value is "" and the click is ignored, so every
                    // item must be rated before moving on.
                    if (!value.equals("")) {
                        evaluate.key =typesId[num++];
                        evaluate.value = value;
                        try {
                            // In this mode value only holds "1" to "10", so each answer adds 1 to
                            // 10; for example, ratings 8, 9 and 10 make count 27.
                            count+=Integer.parseInt(value);
                        }catch (Exception e){
                            e.printStackTrace();
                        }

                        Log.v("", "value is:"+value);
                        evaluates.add(evaluate);
                        // Clearing the buttons and value before toNext makes the next item start
                        // unanswered.
                        clearRadioChecked();
                        value = "";
                        toNext();
                    }
                }
            }
        });
        // Shows the first item, type1[0], leaving se_index at 1.
        toNext();
    }

    public void backOnClick(View view) {
        Course_SatisfactionSurvey.this.finish();
    }

    /**
     * Builds one JSON object per queued Evaluate, then appends count under the next unused key,
     * typesId[num]. A failed post leaves evaluates, num and count untouched, so pressing 提交 again
     * resends the same list.
     */
    private void submit(){
        JSONArray jsonArray = new JSONArray();
        for(int i=0; i<evaluates.size(); i++){
            JSONObject jsonObject=new JSONObject();
            try {
                jsonObject.put("key", evaluates.get(i).key);
                jsonObject.put("value", evaluates.get(i).value);
            }catch (JSONException e){
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }
        try {
            jsonArray.put(new JSONObject().put("key", typesId[num]).put("value", count));
        }catch (JSONException e){
            e.printStackTrace();
        }
        BaseAjaxParams params=new BaseAjaxParams();
        params.put("AnswerJson", jsonArray.toString());
        params.put("refcode", "5");
        params.put("refid", mCourse.getTSPID()+"");
        FinalHttp fHttp=new FinalHttp();
        fHttp.post(HttpInterface.getHTTP_ADDRESS() + "AnExamPaper!PaperQueryLog.do", params, new MyAjaxCallBack<Object>(this) {
            @Override
            public void onFailure(Throwable t, int errorNo,
                                  String strMsg) {
                super.onFailure(t, errorNo, strMsg);
                context.showToast("网络出错");
            }

            @Override
            public void onSuccess(Object t) {
                super.onSuccess(t);

                // The score dialog appears only when NomalResult.doResult accepts the reply;
                // otherwise the user stays on the remark screen.
                if (NomalResult.doResult(t,context)) {
                    result();
                } else{
                    context.showToast("提交失败或已评价");
                }
            }
        });
    }

    /**
     * When se_index has reached the current group's length, it rolls over to the next group. Once
     * index equals projects.size(), which is 3, the screen switches to the remark field. For
     * example, after type1's third item se_index is 3, so index becomes 1 and type2[0] is shown.
     * After the switch it must not run again, because projects.get(3) would throw; submit mode
     * never calls it.
     */
    public void toNext(){
        if(se_index==projects.get(index).length){
            se_index = 0;
            index++;
        }
        if(index==projects.size()){
            next.setText("提交");
            radioGroup.setVisibility(View.GONE);
            suggest_layout.setVisibility(View.VISIBLE);
            type.setText("意见评价");
            project.setText("对培训师的评价");
        }else {
            type.setText(types[index]);
            project.setText(projects.get(index)[se_index++]);
        }
    }

    /*结果*/
    protected  void result() {
        // Fills the result dialog with the course name, user name and total score; tv3 is hidden.
        final Dialog dialog=new Dialog(Course_SatisfactionSurvey.this,	R.style.MyCustomDialog);
        dialog.setContentView(R.layout.satisfaction_result);
        ((TextView)dialog.findViewById(R.id.tv1)).setText(mCourse.getCDNAME());
        ((TextView)dialog.findViewById(R.id.tv2)).setText(mCourse.getUSERNAME());
        ((TextView)dialog.findViewById(R.id.tv3)).setVisibility(View.GONE);
        ((TextView)dialog.findViewById(R.id.tv4)).setText(count+"");
        // Bands of 90, 70, 50 and 30: count 75 reads 比较满意, and 29 falls through to 很不满意.
        if(count>=90){
            ((TextView)dialog.findViewById(R.id.tv5)).setText("非常满意");
        }else if(count<90&&count>=70){
            ((TextView)dialog.findViewById(R.id.tv5)).setText("比较满意");
        }else if(count<70&&count>=50){
            ((TextView)dialog.findViewById(R.id.tv5)).setText("基本满意");
        }else if(count<50&&count>=30){
            ((TextView)dialog.findViewById(R.id.tv5)).setText("不满意");
        }else{
            ((TextView)dialog.findViewById(R.id.tv5)).setText("很不满意");
        }
        dialog.findViewById(R.id.sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the sure button ends the screen, returning RESULT_OK to the caller.
                setResult(RESULT_OK);
                Course_SatisfactionSurvey.this.finish();
            }
        });
        dialog.show();
    }

    /**
     * One answer as sent: key is a letter from typesId, and value is a score string or the remark.
     */
    class Evaluate{
        String key;
        String value;
    }

    /**
     * Used both before marking a new choice and after an answer is recorded.
     */
    private void clearRadioChecked(){
        rbn1.setChecked(false);
        rbn2.setChecked(false);
        rbn3.setChecked(false);
        rbn4.setChecked(false);
        rbn5.setChecked(false);
        rbn6.setChecked(false);
        rbn7.setChecked(false);
        rbn8.setChecked(false);
        rbn9.setChecked(false);
        rbn10.setChecked(false);
    }

    class RadioButtonSelector implements View.OnClickListener{

        @Override
        public void onClick(View v) {
            // Clearing all ten first means at most one stays checked after each click, and value
            // then records the score of the clicked button.
            clearRadioChecked();
            switch (v.getId()){
                case R.id.rbn_1: rbn1.setChecked(true); value = "1"; break;
                case R.id.rbn_2: rbn2.setChecked(true); value = "2"; break;
                case R.id.rbn_3: rbn3.setChecked(true); value = "3"; break;
                case R.id.rbn_4: rbn4.setChecked(true); value = "4"; break;
                case R.id.rbn_5:  rbn5.setChecked(true); value = "5";break;
                case R.id.rbn_6:  rbn6.setChecked(true); value = "6";break;
                case R.id.rbn_7:  rbn7.setChecked(true); value = "7";break;
                case R.id.rbn_8:  rbn8.setChecked(true); value = "8";break;
                case R.id.rbn_9:  rbn9.setChecked(true); value = "9";break;
                case R.id.rbn_10:  rbn10.setChecked(true); value = "10";break;

                default:
                    break;
            }
        }
    }

}
