/*
 * Gathers app-wide constants: database and table names, vote type codes, request codes, preference
 * keys and directories under the external storage root. It also holds a few mutable static fields
 * that screens share. The directory paths are computed once, when the class loads. Each path ends
 * with a slash, so callers can append a file name directly.
 */
package com.zendaro.util;

import android.os.Build;
import android.os.Environment;

import com.zendaro.dianwang.exam.bean.DW_Exam_detail_ques;
import com.zendaro.test.model.DS_Exam_detail_ques;

import java.util.List;

public class ConstAnts {

	/**
	 * Static lists shared between screens; they stay null until some caller assigns them and then
	 * hold whatever was last stored.
	 */
	public static List<DW_Exam_detail_ques> DIANWANG_EXAMLIST = null;
	public static List<DS_Exam_detail_ques> DIANWANG_EXAMLIST_OLD = null;

	public static final String DIANWANG_DB_TABLE_DW_EXAM = "dianwang_db_table_dw_exam";
	public static final String DIANWANG_DB_TABLE_DW_EXAM_DETAIL_QUES = "dianwang_db_table_dw_exam_detail_ques";

	/** 1代表投票单选,2代表多选,3代表填空 */
	public static final int VOTE_SINGLE_SELECT = 1;
	public static final int VOTE_MULTI_SELECT = 2;
	public static final int VOTE_FILL_BLANK = 3;

	/**
	 * Evaluated once at class load; true on API level 19 and above.
	 */
	public static boolean isHighSDK = Build.VERSION.SDK_INT >= 19;
	/**
	 * The two request codes differ so a result callback can tell which image-picker path started
	 * the request.
	 */
	public static final int REQUESTCODE_OPEN_IMG_SELECT_HIGH_SDK = 0;
	public static final int REQUESTCODE_OPEN_IMG_SELECT_LOW_SDK = 1;
	/**
	 * Both select-image constants resolve to the same directory path.
	 */
	public static final String CACHE_IMAGE_SELECT_IMG = Environment
			.getExternalStorageDirectory() + "/yjwk/select_img/";

	public static final String CACHE_IMAGE_SELECT_IMG_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/select_img/";

	/**
	 * Not final, so it can be changed at runtime; it is a prefix rather than a complete database
	 * name.
	 */
	public static String BRKJ_DB = "brkj_db_";// 数据库


	/**
	 * A separate database name for downloaded courses, distinct from the BRKJ_DB prefix.
	 */
	public static final String BRKJ_DOWNLOAD_COURSE_DB = "brkj_downlod_course_db";// 数据库

	// 联系人
	public static final String DB_TABLE_CONTACTS = "contact";
	public static final String DB_TABLE_CONTACTS_RECORD = "contact_record";
	public static final String DB_TABLE_CONTACTS_COLLECT = "contact_collect";

	// 下载文件
	public static final String DB_TABLE_DOWNLOAD_FILE = "table_download_file";

	// 离线题库
	public static final String DB_TABLE_OFFLINE_QUES_LIST = "table_offline_ques_list";
	public static final String DB_TABLE_OFFLINE_QUES_DETAIL = "table_offline_ques_detail";
	public static final String DB_TABLE_OFFLINE_QUES_DETAIL_TEMP = "table_offline_ques_detail_temp";
	// 错题
	public static final String DB_TABLE_WRONGQUES = "table_wrongques";

	//正式考试
	public static final String DB_TABLE_REALL_EXAM_OFFLINE_QUES_LIST = "table_real_exam_offline_ques_list";
	//正式考试
	public static final String DB_TABLE_REALL_EXAM_OFFLINE_QUES_DETAIL = "table_real_exam_offline_ques_detail";

	/**
	 * Not final and never set here, so it is null until some caller assigns it.
	 */
	public static String VERSION;

	/**
	 * With a storage root of /storage/emulated/0 this becomes
	 * /storage/emulated/0/yjwk/headImgCache/.
	 */
	public static final String HEADIMG_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/headImgCache/";
	

	public static final String IMG_CATCH_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/ImgCache/";
	

	/**
	 * ImageUtil writes and reads its cached bitmaps in this directory.
	 */
	public static final String IMG_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/Img/";
	
	
	/**
	 * pdf下载后保存目录
	 */
	public static final String PDF_CACHE_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/pdfcache/";
	

	/**
	 * 文件下载的目录
	 */
	public static final String FILE_CACHE_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/filecache/";
	

	/**
	 * 课程下载目录
	 */
	public static final String DOWNLOAD_COURSE__DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/downlaodCourse/";
	
	

	/**
	 * 图文课程缓存目录
	 */
	public static final String SINGLE_IMG_COURSE_CATCH_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/SingleImgCourseCache/";


	/**
	 * 文件下载的目录
	 */
	public static final String DOWNLOAD_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/downlaod/";
	

	/**
	 * apk下载目录
	 */
	public static final String APK_DIR = Environment
			.getExternalStorageDirectory() + "/yjwk/apk/";
	

	/**
	 * fix ip sharedPreferences key
	 */
	public static final String SP_KEY_FIXADRESS = "fixadress";
	
	/**
	 * web test address sharedPreferences key
	 */
	public static final String SP_KEY_WEB_TEST_ADDRESS = "webTestAdress";

	/**
	 * 投票未参与
	 */
	public static final int NO_HAVE_DONE_VOTE = 0;

	/**
	 * 已经参与
	 */
	public static final int HAVE_DONE_VOTE = 1;


}
