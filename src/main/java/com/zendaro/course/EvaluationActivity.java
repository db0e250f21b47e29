/*
 * Reuses the inherited exam screen to show an evaluation questionnaire for a course or a class and
 * to post the answers. getExamDetail reads the type extra, picks the paper id, refid and refcode
 * from the extras, and fetches the questions. It parses them with Gson into quesList and hands
 * over to the inherited showQuestion and setQuesNum. submitAnswer asks for confirmation, then
 * posts every entry of questionsList with the paper id, refcode and refid that getExamDetail
 * stored, so it depends on getExamDetail having run first. trasform maps EvaluationQuestion
 * records onto the inherited question model.
 */
package com.zendaro.course;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zendaro.codelearning.exam.Question;
import com.zendaro.four.model.ChangeCharset;
import com.zendaro.httpInterface.BaseAjaxParams;
import com.zendaro.httpInterface.HttpInterface;
import com.zendaro.httpInterface.NewBaseAjaxParams;
import com.zendaro.httpInterface.NomalResult;
import com.zendaro.test.RealExamDetailActivity;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.util.MyAjaxCallBack;
import com.zendaro.util.view.CommonDialog2Btn;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalHttp;
import net.tsz.afinal.http.AjaxCallBack;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationActivity extends RealExamDetailActivity {
    /**
     * Request path, plus the parameter name and value used to fetch the questionnaire; votePaperID
     * is sent again with the answers.
     */
    private String getAddress;
    private String VotePaperID;
    private String votePaperID;
    /**
     * pjid or taskid holds the paper id for a course or a class. id becomes refid, and refcode is
     * 1 for a course or 2 for a class; all three go out with the answers.
     */
    private int pjid;
    private int taskid;
    private int refcode;
    private int id;
    Intent intent;
    String type;
    Bundle bundle;
    CommonDialog2Btn commonDialog2Btn;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActivityTitle("评价");
        haveTime.setVisibility(View.GONE);
    }
    /**
     * Reads the type extra into the type field. The intent must carry extras with a type entry, or
     * getExamDetail fails when it compares type.
     */
    public void selected(){
        intent = getIntent();
        bundle = intent.getExtras();
         type = bundle.getString("type");
        System.out.println("qqqqqqqqqqqqqqq"+type);
    }
    /**
     * Chooses the request parameters from the type extra, then loads the question list
     * asynchronously; the base screen is filled only when the reply arrives.
     */
    @Override
    protected void getExamDetail() {
        selected();
        System.out.println("dssssssssssssssssssssssss");
        NewBaseAjaxParams params = new NewBaseAjaxParams();
        // For a course, the paper id comes from the int extra "course" and refid from "courseid",
        // with refcode 1. For a class, they come from "class" and "classid", with refcode 2. A
        // missing int extra reads as 0 through Bundle.getInt.
        if(type.equals("course")){
            pjid = bundle.getInt("course");
            id =  bundle.getInt("courseid");
            getAddress = "AnExamPaper!getPaperQueryInfo.do";
            VotePaperID = "VotePaperID";
            votePaperID = pjid+"";
            refcode = 1;
        }else if(type.equals("class")){
            System.out.println("1111111111111");
            taskid = bundle.getInt("class");
            id = bundle.getInt("classid");
            getAddress = "AnExamPaper!getPaperQueryInfo.do";
            VotePaperID = "VotePaperID";
            votePaperID = taskid+"";
            refcode = 2;
            System.out.println(votePaperID);
        }
        System.out.println("2222222222");
        // Only the paper id is sent to fetch the questions.
        params.put(VotePaperID, votePaperID);
        FinalHttp fh = new FinalHttp();
        fh.post(HttpInterface.getHTTP_ADDRESS() + getAddress, params,
                new MyAjaxCallBack<Object>(this) {

                    @Override
                    public void onSuccess(Object t) {
                        super.onSuccess(t);
                        Gson gson = new Gson();
                        Type listType = new TypeToken<List<DS_Exam_detail_ques>>() {
                        }.getType();
                        // The reply is cast to String and parsed as a JSON array of
                        // DS_Exam_detail_ques. A syntax error sets quesList to null, which skips
                        // the display steps and shows the failure toast.
                        try {
                            quesList = gson.fromJson((String)t, listType);
                        } catch (JsonSyntaxException e) {
                            quesList = null;
                        }
                        // 如果题目不为空
                        if (quesList != null) {
                            // 习题总数
                            quesTotalNum = quesList.size();
                            // 显示第一道题目
                            showQuestion();
                            // 设置习题号
                            setQuesNum();

                        } else {
                            showToast("获取问卷失败！");
                        }
                    }
                });
    }

    /**
     * Copies each EvaluationQuestion into a DS_Exam_detail_ques, one for one and in order. topic
     * becomes Question, selecta to selectf become SelectA to SelectF, and pqid becomes id; options
     * and pqname are not carried over. Base types other than 6 and 0 pass through, so a basetype
     * of 2 stays 2.
     */
    private List<DS_Exam_detail_ques> trasform(List<EvaluationQuestion> evaluationQuestions) {
        ArrayList<DS_Exam_detail_ques> queses = new ArrayList<DS_Exam_detail_ques>();
        for(EvaluationQuestion eq : evaluationQuestions){
            DS_Exam_detail_ques ques = new DS_Exam_detail_ques();
            ques.Question = eq.getTopic();
            ques.SelectA = eq.getSelecta();
            ques.SelectB = eq.getSelectb();
            ques.SelectC = eq.getSelectc();
            ques.SelectD = eq.getSelectd();
            ques.SelectE = eq.getSelecte();
            ques.SelectF = eq.getSelectf();
            ques.id = eq.getPqid();
            ques.setNum(eq.getNum());//顺序序号
            ques.setUTID(eq.getUtid());//utid
            // 基本题型 6 和 0 按题型 5 处理
            if(eq.getBasetype()==6||eq.getBasetype()==0)
                ques.setType(5);
            else
                ques.setType(eq.getBasetype());
            ques.setTopid(eq.getTopid());
            queses.add(ques);
        }
        return queses;
    }

    /**
     * Nothing is sent until the user confirms in the two-button dialog. The confirm handler builds
     * and posts the answers, then dismisses the dialog whether or not the post could start.
     */
    @Override
    protected void submitAnswer() {
                commonDialog2Btn = new CommonDialog2Btn(this, "确定交卷",
                        new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 提交答案

                                JSONArray jsonArray = new JSONArray();
                                // Each answer is numbered by its position (i + 1), not by the
                                // question's own num, so the first entry of questionsList always
                                // goes out as num 1. An entry whose put throws is left out of the
                                // array.
                                for (int i = 0; i < questionsList.size(); i++) {
                                    try {
                                        JSONObject jsonObject = new JSONObject();
                                        jsonObject.put("num", i + 1);
                                        jsonObject.put("UTID", questionsList.get(i).getUTID());
                                        jsonObject.put("type", questionsList.get(i)
                                                .getType());
                                        jsonObject.put("answer", questionsList.get(i)
                                                .getAnswer());
                                        jsonArray.put(jsonObject);
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }
                                }
                                // ChangeCharset.toUTF_8 re-encodes the JSON text; if it throws
                                // UnsupportedEncodingException, nothing is posted, but the dialog
                                // still closes and the activity stays open.
                                ChangeCharset test = new ChangeCharset();
                                try {
                                    String json = test.toUTF_8(jsonArray.toString());
                                    BaseAjaxParams params=new BaseAjaxParams();
                                    // These values were stored by getExamDetail; if it has not
                                    // run, votePaperID is null and refcode and id are 0.
                                    params.put("VotePaperID", votePaperID);
                                    params.put("refcode", refcode + "");
                                    params.put("refid", id + "");
                                    params.put("AnswerJson", json);
                                    FinalHttp fh = new FinalHttp();
                                    fh.post(HttpInterface.getHTTP_ADDRESS()
                                            + "AnExamPaper!PaperQueryLog.do", params,
                                            new AjaxCallBack<Object>() {
                                                @Override
                                                public void onSuccess(Object o) {
                                                    super.onSuccess(o);
                                                    // On acceptance, completion is announced through the
                                                    // com.nordevan.voteHaveCompelet broadcast and RESULT_OK
                                                    // is returned to the caller.
                                                    if (NomalResult.doResult(o, EvaluationActivity.this)) {
                                                        showToast("感谢你的作答！");
                                                        Intent intent = new Intent();
                                                        intent.setAction("com.nordevan.voteHaveCompelet");
                                                        sendBroadcast(intent);
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    } else {
                                                        // A rejected reply still closes the screen, but
                                                        // sends no broadcast and sets no RESULT_OK, so the
                                                        // caller sees the default result.
                                                        showToast("问卷已提交,但未成功！");
                                                        finish();
                                                    }
                                                }
                                            });
                                } catch (UnsupportedEncodingException e) {
                                    e.printStackTrace();
                                }
                                commonDialog2Btn.dismiss();
                            }
                        });
                commonDialog2Btn.show();
    }

    /**
     * Plain record of one questionnaire item. trasform reads it through the getters, using pqid,
     * num, topic, the six select texts, basetype, topid and utid.
     */
    class EvaluationQuestion {
        int pqid;
        int num;
        String topic;
        String options;
        int basetype;
        int topid;
        String pqname;
        int utid;
        String selecta;
        String selectb;
        String selectc;
        String selectd;
        String selecte;
        String selectf;

        public int getTopid() {
            return topid;
        }

        public void setTopid(int topid) {
            this.topid = topid;
        }

        public int getUtid() {
            return utid;
        }

        public void setUtid(int utid) {
            this.utid = utid;
        }

        public int getBasetype() {
            return basetype;
        }

        public void setBasetype(int basetype) {
            this.basetype = basetype;
        }

        public String getTopic() {
            return topic;
        }

        public void setTopic(String topic) {
            this.topic = topic;
        }

        public String getOptions() {
            return options;
        }

        public void setOptions(String options) {
            this.options = options;
        }

        public int getPqid() {
            return pqid;
        }

        public void setPqid(int pqid) {
            this.pqid = pqid;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getSelecta() {
            return selecta;
        }

        public void setSelecta(String selecta) {
            this.selecta = selecta;
        }

        public String getSelectb() {
            return selectb;
        }

        public void setSelectb(String selectb) {
            this.selectb = selectb;
        }

        public String getSelectc() {
            return selectc;
        }

        public void setSelectc(String selectc) {
            this.selectc = selectc;
        }

        public String getSelectd() {
            return selectd;
        }

        public void setSelectd(String selectd) {
            this.selectd = selectd;
        }

        public String getSelecte() {
            return selecte;
        }

        public void setSelecte(String selecte) {
            this.selecte = selecte;
        }

        public String getSelectf() {
            return selectf;
        }

        public void setSelectf(String selectf) {
            this.selectf = selectf;
        }

        public String getPqname() {
            return pqname;
        }

        public void setPqname(String pqname) {
            this.pqname = pqname;
        }
    }
}
