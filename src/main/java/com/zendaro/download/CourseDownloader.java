package com.zendaro.download;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.view.BaseActionBarActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one CourseDLUnit per course ID for downloads started in this process.
 */
public class CourseDownloader {

    private static CourseDownloader mDownloader;
    private Map<String,CourseDLUnit> DLMap=new HashMap<String,CourseDLUnit>();
    private Context context;
    private CourseDownloader(Context context) {
        this.context=context;
    }

    /**
     * The context from the latest call is used for new units and messages.
     */
    public  static CourseDownloader Create(Context context){
        if(mDownloader==null){
            mDownloader=new CourseDownloader(context);
        }else{
            mDownloader.context=context;
        }
        return mDownloader;
    }

    /**
     * @param course 参数
     * @return 返回下载状态 CourseDLUnit
     */
    public int Download(CourseInfo course){
        String courseID=course.getIDS();
        // A unit already mapped to this ID is used again, so one course never downloads twice.
        CourseDLUnit courseDLUnit=DLMap.containsKey(courseID)?DLMap.get(courseID):new CourseDLUnit(context, courseID);
        int result=courseDLUnit.Download(course);
        if(result!=1){
            DLMap.put(courseID, courseDLUnit);
        }
        return result;
    }

    /**
     *  下载指定id的课程
     * @param courseID 课件id
     * @param progressTextView 进度条显示位置
     */
    public void StartDownload(String courseID,TextView progressTextView){
        // A mapped unit resumes. Otherwise the download is rebuilt from the database row, and 0
        // means no row exists.
        if(DLMap.containsKey(courseID)){
            DLMap.get(courseID).reStartDL();
        }else{
            CourseDLUnit courseDLUnit=new CourseDLUnit(context, courseID);
            //如果能从数据库查询到
            if(courseDLUnit.DownloadByID(courseID, progressTextView)==0){
                ((BaseActionBarActivity)context).showToast("下载错误！");
            }else{
                DLMap.put(courseID, courseDLUnit);
            }
        }
    }
    /**
     * 下载完成后删除DLMap中的courseID
     * @param courseID
     */
    public void RemoveDownloadFinishedCourse(String courseID) {
        // Called by a unit when its download completes, so finished courses report false in
        // getDLState.
        DLMap.remove(courseID);
    }

    /**
     * 停止 指定ID 的下载
     * @param courseID 课件ID
     */
    public void PauseDownload(String courseID){
        if(DLMap.containsKey(courseID)){
            DLMap.get(courseID).PauseDL();
        }
    }

    /**
     * 删除指定下载数据
     * @param courseID
     */
    public void DeleteDowlod(String courseID){
        // The map entry is kept after deletion.
        if(DLMap.containsKey(courseID)){
            DLMap.get(courseID).DeleteDL();
        }else{//不在下载列表中，按数据库记录删除
            CourseDLUnit courseDLUnit=new CourseDLUnit(context,courseID);
            courseDLUnit.DeleteDL();
        }
    }


    /**
     *  改变下载进度显示的控件 View
     * @param courseID
     * @param progressTextview
     */
    public void SetDownloadingView(String courseID,View progressTextview){
        if(DLMap.containsKey(courseID)){
            DLMap.get(courseID).SetDownloadingView(progressTextview);
        }
    }
    /**
     * 判断下载状态
     * @param courseID
     * @return 返回当前 是否下载
     */
    public boolean getDLState(String courseID){
        if(DLMap.containsKey(courseID)){
            return DLMap.get(courseID).GetDLSate();
        }else{
            return false;
        }
    }
}
