/*
 * Runs the download of one course and keeps its record in a local FinalDb table. Download saves a
 * new course record and starts a FileDownloader. DownloadByID starts from a record that is already
 * stored. Progress reports go to a single TextView and to the record's percent. On completion the
 * record is marked FINSHED and the unit is removed from the CourseDownloader map; an archive
 * course is then extracted and a broadcast tells the UI. PauseDL and reStartDL switch the
 * downloader's run flag and DLState, and DeleteDL removes the downloaded file.
 */
package com.zendaro.download;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.TextView;

import com.zendaro.core.Helper;
import com.zendaro.dianwang.home.bean.CourseInfo;
import com.zendaro.util.ConstAnts;
import com.zendaro.util.view.BaseCoreActivity;
import com.nordevan.sdk.util.FileCache;
import com.nordevan.sdk.util.FileDownloader;
import com.nordevan.sdk.util.Utils;

import java.io.File;
import java.util.List;

import net.tsz.afinal.FinalDb;

public class CourseDLUnit {

    /**
     * Stays null until DownloadContent or DeleteDL builds one; reStartDL and PauseDL act on this
     * downloader.
     */
    private FileDownloader videoFD;
    private String downlaodUrl;//下载路径
    private FinalDb course_db;//数据库
    public static final String FINSHED="100";//完成下载
    public static final String UN_FINSHED="0";//未完成下载
    /**
     * Each unit keeps its own value. A percent is written only when it
     * differs from the last percent written by this unit.
     */
    private String tempPecent="";
    private String IDS;//课件标识ID
    private TextView progressTextView;//显示下载进度的textview
    private Context context;
    /**
     * True while this unit counts as downloading. Starts and restarts set it; PauseDL and download
     * errors clear it.
     */
    private boolean DLState=false;

    /**
     * IDS names the course this unit serves; every unit opens the same named FinalDb database.
     */
    public CourseDLUnit(Context context, String IDS) {
        this.IDS=IDS;
        this.context=context;
        course_db= FinalDb.create(context,"brkj_downlod_course_db");
    }

    /**
     * A message whose what is 10001 carries a CourseInfo and runs the finish steps. Any other what
     * is read as a percent, with arg1 as the course ID.
     */
    Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what==10001){
                CourseInfo courseInfo=(CourseInfo)msg.obj;
                System.out.println("下载完进行保存id："+courseInfo.getIDS());
                CourseDLUnit.this.SaveCourseDLFinished(courseInfo.getIDS());//数据库记录课件下载完毕
                List<CourseInfo> ll=CourseDLUnit.this.course_db.findAllByWhere(CourseInfo.class," ifFinish=100");
                System.out.println("数据库查询,是否纪录下载状态："+ll.size());
                CourseDownloader.Create(CourseDLUnit.this.context).RemoveDownloadFinishedCourse(courseInfo.getIDS());//下载完 删除下载列表内的数据
                Intent intent=new Intent();
                intent.setAction("com.zendaro.dowanloadCourseFinish");
                intent.putExtra("courseID",CourseDLUnit.this.IDS);
                CourseDLUnit.this.context.sendBroadcast(intent);//通知UI 删除下载完的课件
                CourseDLUnit.this.DLState=true;//设置下载状态 已完成
            }else {
                // The ID from arg1 does not choose the view; the unit holds only one progress
                // view.
                TextView textView=(TextView)GetDownloadingView(msg.arg1+"");
                if(textView!=null){
                    textView.setText(Integer.toString(msg.what)+"%");
                }
                // Example: what 37 with arg1 5 writes percent 37 to the record whose IDS is 5,
                // unless 37 was the last percent this unit wrote.
                SaveCourseDLPecent(String.valueOf(msg.arg1), Integer.toString(msg.what));
                System.out.println("下载更新："+Integer.toString(msg.what)+"%");
            }
        }
    };

    /**
     * 转义SQL字符串中的单引号
     */
    private static String escapeSql(String value){
        // Doubling each quote keeps the value inside the quoted IDS literal of the where clauses,
        // so a'b becomes a''b; a null value is returned as null.
        return value==null?null:value.replace("'","''");
    }

    /**
     * 保存下载完成状态
     * @param courseID
     */
    private void SaveCourseDLFinished(String courseID){
        // Only the first matching record is marked; if nothing matches, the database is left as it
        // was.
        List<CourseInfo> courseSaveList=course_db.findAllByWhere(CourseInfo.class," IDS='"+escapeSql(courseID)+"'");
        System.out.println(course_db.findById(0,CourseInfo.class)+"主键查找数据");
        if(courseSaveList.size()>0){
            courseSaveList.get(0).setIfFinish(CourseDLUnit.FINSHED);
            course_db.update(courseSaveList.get(0));
        }

    }
    /**
     * 保存下载进度
     * @param courseID
     */
    public synchronized void SaveCourseDLPecent(String courseID,String pecent){
        // An equal percent skips both the query and the update, so a callback that reports 42 many
        // times costs only one write.
        if(!tempPecent.equals(pecent)){
            List<CourseInfo> courseSaveList=course_db.findAllByWhere(CourseInfo.class," IDS='"+escapeSql(courseID)+"'");;
            if(courseSaveList.size()>0){
                courseSaveList.get(0).setPercent(pecent);//保存进度
                course_db.update(courseSaveList.get(0));
            }
            // Recorded even when no row matched, so the same percent is not looked up again.
            tempPecent=pecent;
        }
    }


    /**
     * 下载课件内容
     * @param fileUrl 下载路径
     * @param courseID 课件ID
     * @param isZipFile 是否为压缩包，是则下载完后解压
     * 开始下载则返回true
     */
    private boolean DownloadContent(final String fileUrl, final String courseID,final boolean isZipFile){
        // A null or empty URL returns false before any downloader is built or any state changes.
        if(fileUrl==null||(fileUrl.equals(""))){
            return false;
        }
        FileCache fileCache = new FileCache(context, ConstAnts.DOWNLOAD_COURSE__DIR);
        // The local file name comes from the URL, so the same URL always maps to the same cache
        // file, which DeleteDL relies on.
        videoFD=new FileDownloader(context, fileUrl , fileCache.getFileCacheDir(),FileCache.urlToFileName(fileUrl), 2, new FileDownloader.DownloadCallback() {
            @Override
            public void onStart() {

            }
            @Override
            public void onProgress(int progress) {
                // Updates the shown view and the stored percent on every report; the stored write
                // skips repeated values.
                TextView textView=(TextView)GetDownloadingView(courseID);
                if(textView!=null){
                    textView.setText(Integer.toString(progress)+"%");
                }
                SaveCourseDLPecent(courseID, Integer.toString(progress));
            }
            @Override
            public void onComplete(String file_path) {
                CourseDLUnit.this.SaveCourseDLFinished(courseID);//数据库记录课件下载完毕
                List<CourseInfo> ll=CourseDLUnit.this.course_db.findAllByWhere(CourseInfo.class," ifFinish=100");
                System.out.println("数据库查询,是否纪录下载状态："+ll.size());
                // Removing this unit from the CourseDownloader map means a later request for this
                // ID builds a new unit.
                CourseDownloader.Create(CourseDLUnit.this.context).RemoveDownloadFinishedCourse(courseID);//下载完 删除下载列表内的数据
                if(isZipFile){
                    File file=new File(file_path);
                  // The extraction target is the course directory plus the archive name plus
                  // "url"; the archive is deleted only when Utils.Ectract reports success.
                  File  output=new File(ConstAnts.DOWNLOAD_COURSE__DIR+file.getName()+"url");
                  output.mkdirs();
                    if (Utils.Ectract(file.getAbsolutePath(),output.getAbsolutePath())) {
                        file.delete();
                    }
                }
                Intent intent=new Intent();
                intent.setAction("com.zendaro.dowanloadCourseFinish");
                intent.putExtra("courseID",CourseDLUnit.this.IDS);
                CourseDLUnit.this.context.sendBroadcast(intent);//通知UI 删除下载完的课件
            }
            @Override
            public void onError(Message msg) {
                // The record and the map entry stay as they are, so the unit can later be resumed
                // with reStartDL; the UI is told to show a paused state.
                CourseDLUnit.this.DLState=false;//下载状态
                Intent intent=new Intent();
                intent.setAction("com.zendaro.pauseDowanloadCourse");
                intent.putExtra("courseID",CourseDLUnit.this.IDS);
                CourseDLUnit.this.context.sendBroadcast(intent);//通知UI 改变下载状态
            }
        });
        videoFD.download();
        // Set as soon as download() returns, whether or not the transfer has actually begun.
        DLState=true;
        return true;
    }
    /**
     * 在文件名后追加.zip
     * @param newZipFile 文件路径
     */
    private void changeFileName(File newZipFile) {
        // The file is renamed in place; if a file with the .zip name already exists, it is left
        // untouched.
        String oldPath_name=newZipFile.getAbsolutePath();
        String newPath_name=oldPath_name.concat(".zip");
        if(!oldPath_name.equals(newPath_name)){
            File newFile=new File(newPath_name);
            if(newFile.exists()){
                System.out.println("您没有对文件名做修改，不能执行~");
            }else{
                newZipFile.renameTo(newFile);
            }
        }
    }


    /**
     * Returns 0 for an empty URL or for a new course saved and started, 1 for a finished course
     * and 2 for a stored but unfinished one; CourseDownloader keeps the unit in its map unless the
     * result is 1.
     */
    public int Download(CourseInfo course) {
        // The URL is checked first, so a course with no URL is neither stored nor announced.
        downlaodUrl=getDownloadUrlByCourse(course);
        if(downlaodUrl.equals("")){
            ((BaseCoreActivity)context).showToast("课件下载失败！");
            return 0;
        }
        int saveCourseResule=SaveCourse(course);//判断是否重复录入此课程
        switch (saveCourseResule){
            case 0:{
                DownloadContent(downlaodUrl, course.getIDS(),isZipFile(course));//开启下载
                ((BaseCoreActivity)context).showToast("已添加至下载列表");
                this.DLState=true;
            };break;
            case 1:{
               return 1;//该课件已存在
            }
            case 2:{
                ((BaseCoreActivity)context).showToast("已在下载列表，正在下载中！");
                // A unit created fresh for a course that is already stored has no downloader yet,
                // so it starts one instead of restarting.
                if(videoFD==null){
                    DownloadContent(downlaodUrl, course.getIDS(),isZipFile(course));//开启下载
                }else{
                    reStartDL();
                }
                this.DLState=true;
                return 2;//该课件正在下载
            }
        }
        return 0;
    }

    private boolean isZipFile(CourseInfo course){
        // Only CWTYPE "1" is extracted after download; comparing from the literal side means a
        // null type simply gives false.
        return "1".equals(course.getCWTYPE());
    }
    /**
     * 从本地数据库 下载课件
     */
    public int DownloadByID(String courseID,TextView progressTextView) {
        // Returns 1 if the stored record is finished and 2 after starting from the stored record.
        // It returns 0 when no record has this ID, which CourseDownloader.StartDownload reports as
        // an error and does not map.
        this.progressTextView=progressTextView;//设置新的进度显示textView
        List<CourseInfo> courseSaveList=course_db.findAllByWhere(CourseInfo.class," IDS='"+escapeSql(courseID)+"'");
        if(courseSaveList.size()>0){
            // getIfFinish is compared as an int with FINSHED converted to an int, which gives 100.
            if(courseSaveList.get(0).getIfFinish()==Helper.strToInt(CourseDLUnit.FINSHED,100)){
                //表明已经下载了
                ((BaseCoreActivity)context).showToast("您已下载此课程！");
                return 1;
            }else {
                downlaodUrl=getDownloadUrlByCourse(courseSaveList.get(0));
                DownloadContent(downlaodUrl, courseSaveList.get(0).getIDS() ,isZipFile(courseSaveList.get(0)));
                return 2;
            }
        }
        return 0;
    }



    /**
     * 重新开始下载
     */
    public void reStartDL(){
        // Needs videoFD from an earlier download in this unit. Errors from reDownLoad are
        // printed, and the state then stays false.
        if(!DLState){
            // The run flag is turned back on before reDownLoad, undoing what PauseDL turned off.
            this.videoFD.setRun(true);
            try {
                videoFD.reDownLoad();
                this.DLState=true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止下载
     */
    public void PauseDL(){
        // Only a unit marked as downloading touches the run flag, so pausing a unit that never
        // started is harmless.
        if(DLState){
            System.out.println("停止下载");
            this.videoFD.setRun(false);//关键
        }
        // Cleared in every case, so the next reStartDL always tries to resume.
        this.DLState=false;
    }
    /**
     * 删除下载
     */
    public void DeleteDL(){
        // A live downloader deletes its own file. Otherwise a downloader with no callback is
        // rebuilt from the stored URL, only to delete the same cache file.
        if(videoFD!=null){
            this.videoFD.delete();
        }else{
            List<CourseInfo> courseSaveList=course_db.findAllByWhere(CourseInfo.class," IDS='"+escapeSql(IDS)+"'");
            // With no stored record for IDS, nothing is deleted.
            if(courseSaveList.size()>0){
                downlaodUrl=getDownloadUrlByCourse(courseSaveList.get(0));
                FileCache fileCache = new FileCache(context, ConstAnts.DOWNLOAD_COURSE__DIR);
                videoFD=new FileDownloader(context, downlaodUrl , fileCache.getFileCacheDir(),FileCache.urlToFileName(downlaodUrl), 2, null);
                this.videoFD.delete();
            }
        }
    }


    /**
     * 获取下载状态
     * @form CourseDownloader
     * @Return 返回当前下载状态
     */
    public boolean GetDLSate(){
        return this.DLState;
    }

    /**
     *  设置UI界面的 下载显示位置
     * @param progressTextView
     */
    public void SetDownloadingView(View progressTextView){
        // The cast throws ClassCastException for any view that is not a TextView.
        this.progressTextView=(TextView) progressTextView;
    }
    /**
     *  获取UI界面的 下载显示位置
     * @param IDS
     */
    public View GetDownloadingView(String IDS){
        // Returns this unit's single view whatever ID is passed; it stays null until a view is
        // set.
        return this.progressTextView;
    }

    private String getDownloadUrlByCourse(CourseInfo course){
        String	strUrl	=""	;
        // CWTYPE must be a numeric string, because a null or non-numeric value throws. Only types
        // 0 to 6 give a URL. Any other type gives an empty string, which callers treat as
        // failure.
        switch (Integer.valueOf(course.getCWTYPE())) {
            case 0:
                strUrl	=	course.getURL()	;
                break	;
            case 1:
                strUrl	=	course.getURL()	;
                break	;
            case 2:
                strUrl	=	course.getURL()	;
                break	;
            case 3:
                strUrl	=	course.getURL()	;
                break	;
            case 4:
                strUrl	=	course.getURL()	;
                break	;
            case 5:
                strUrl	=	course.getURL()	;
                break	;
            case 6:
                strUrl	=	course.getURL()	;
                break	;
            default :
                strUrl	=	"";
                break	;
        }
        return strUrl;
    }

    /**
     * @param course
     * @return 0 表明课程不存在可下载 1 //该课件已存在 2//该课件正在下载
     */
    private int SaveCourse(CourseInfo course){
        // The first record whose IDS matches decides the result.
        List<CourseInfo> courseSaveList=course_db.findAllByWhere(CourseInfo.class," IDS='"+escapeSql(course.getIDS())+"'");
        if(courseSaveList.size()>0){
            if(courseSaveList.get(0).getIfFinish()==Helper.strToInt(CourseDLUnit.FINSHED,100)){
                //表明已经下载了
                ((BaseCoreActivity)context).showToast("您已下载此课程！");
                return 1;
            }else{
                ((BaseCoreActivity)context).showToast("此课程正在下载！");
                return 2;
            }
        }else{
            //插入新课程
            course_db.save(course);
            // Saving and announcing happen only for an unknown course, so repeated Download calls
            // add no duplicate rows or broadcasts.
            Intent in=new Intent();
            in.setAction("com.zendaro.newdowanloadCourse");
            context.sendBroadcast(in);
        }
        return 0;
    }
}
