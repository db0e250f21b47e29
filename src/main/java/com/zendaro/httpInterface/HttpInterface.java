/*
 * Collects the request paths and request keys for the app's server calls, plus a base address that
 * is loaded once and then cached. Each nested static class stands for one endpoint or a small
 * group of them. Its address string or strings hold only a path, mostly of the form
 * Module!action.do, with no host or scheme. Its params inner class names the keys a request
 * carries, and most of its result inner classes are plain holders with getters and setters for a
 * reply's fields. getHTTP_ADDRESS reads the host part from stored preferences and keeps it in
 * HTTP_ADDRESS, which all callers share.
 */
package com.zendaro.httpInterface;

import android.text.TextUtils;

import com.zendaro.model.DS_MyInfo;
import com.zendaro.util.MyApplication;
import com.zendaro.util.SharePrefSaver;

public class HttpInterface {
	/**
	 * Shared cache of the base address. It is public and not final, so any code may assign it
	 * directly. Once it holds a non-empty string, getHTTP_ADDRESS returns that string without
	 * opening the preferences again.
	 */
	public static String HTTP_ADDRESS;

	/**
	 * Returns the cached base address and loads it on first use. TextUtils.isEmpty is true for
	 * both null and a zero-length string. If readStr gives back either of those, the caller
	 * receives it unchanged and the next call reads the preferences again, so the read repeats
	 * until a non-empty value is stored.
	 */
	public static String getHTTP_ADDRESS() {
		if (TextUtils.isEmpty(HTTP_ADDRESS)) {
			// Opens the preference store named "firstused" through the application-wide context
			// from MyApplication; the base address is kept there under the key "http".
			SharePrefSaver prefSaver = new SharePrefSaver(MyApplication.getContext(), "firstused");
			HTTP_ADDRESS = prefSaver.readStr("http");
		}
		return HTTP_ADDRESS;
	}

	// 加经验
	public static class AddERExpert {
		/**
		 * Path only, with no host or scheme of its own, like every other path string in this
		 * class. Because it is static final and set to a literal, the compiler copies its value
		 * into each class that reads it.
		 */
		public static final String address = "DInterface!ER_Add.do";

		/**
		 * params is an inner, non-static class that holds only static final String keys. Java
		 * allows that because each key is a compile-time constant, so callers write
		 * AddERExpert.params.id and need no instance.
		 */
		public class params {
			public static final String id = "id";
		}

	}

	public static class AddGZExpert {
		/**
		 * Same DInterface module as AddERExpert but a different action; both take the single key
		 * id.
		 */
		public static final String address = "DInterface!GZ_Add.do";

		public class params {
			public static final String id = "id";
		}
	}

	// 个性化学习中心人员学习地图MInterface!Add_StudyPersonNum.do
	public static class Add_StudyPersonNum {
		/**
		 * Add_StudyPersonNum2 below takes the same two keys, cwid and tcid, but points at the
		 * separate action Add_StudyPersonNum2.
		 */
		public static final String address = "MInterface!Add_StudyPersonNum.do";

		public class params {
			public static final String cwid = "cwid"; // 课件ID
			public static final String tcid = "tcid"; // 栏目ID
		}
	}

	// 个性化学习中心人员学习地图加人MInterface!Add_StudyPersonNum2.do
	public static class Add_StudyPersonNum2 {
		public static final String address = "MInterface!Add_StudyPersonNum2.do";

		public class params {
			public static final String cwid = "cwid"; // 课件ID
			public static final String tcid = "tcid"; // 栏目ID
		}
	}

	// 个性化学习中心取消人员学习地图MInterface!Del_StudyPersonNum.do
	public static class MInterface_Del_StudyPersonNum {
		/**
		 * Of the three study-map person calls, this is the only one that also lists UserID and
		 * CourseID next to cwid and tcid.
		 */
		public static final String address = "MInterface!Del_StudyPersonNum.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String cwid = "cwid"; // 课件ID
			public static final String tcid = "tcid"; // 栏目ID
			public static final String CourseID = "CourseID";// 课件ID
		}
	}

	// mainPage!CourseLog
	public static class CourseLog {
		/**
		 * A mainPage path, the same module used by CourseWareInfo, NewCourseWare, RelevantCourse,
		 * Guess, HostNews, VisitNum and NewsMain.
		 */
		public static final String address = "mainPage!CourseLog.do";

		public class params {
			public static final String id = "id";
		}

		/**
		 * Reply holder with an int code and a reason text; the setters store whatever they are
		 * given, with no range or null check. As an inner class of CourseLog, it can only be built
		 * directly with an enclosing instance, as in new CourseLog().new result().
		 */
		public class result {
			/**
			 * The fields are public as well as reachable through the getters and setters, so both
			 * routes read and write the same value.
			 */
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}
		}
	}

	public static class AnCourseWare_getLearningArchives {
		/**
		 * AnCourseWare path whose keys UserID and CourseID start with a capital U and C. Other
		 * classes use userID, so copy keys from the class of the call being built: the string
		 * value is what a request carries.
		 */
		public static final String address = "AnCourseWare!getLearningArchives.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String CourseID = "CourseID";// 课件ID
		}
	}

	public static class MSG_NewsInfo {// DInterface!MSG_NewsInfo.do
		public static final String address = "DInterface!MSG_NewsInfo.do";

		public class params {
			/**
			 * Single key naming the news item; MSG_NewsList below is the list counterpart.
			 */
			public static final String newsId = "newsId";
		}
	}

	public static class MSG_NewsList {// DInterface!MSG_TypeList.do
		/**
		 * newListAddress is the same literal as MSG_TypeList.address. The two are separate
		 * constants, so editing one leaves the other as it was.
		 */
		public static final String newListAddress = "DInterface!MSG_TypeList.do";
		public static final String address = "DInterface!MSG_NewsList.do";

		/**
		 * These seven keys match MSGClass_List.params letter for letter, but the two classes point
		 * at different DInterface actions.
		 */
		public class params {
			public static final String userID = "userID";
			public static final String typeID = "typeID";
			public static final String state = "state";
			public static final String bimgs = "bimgs";
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";

		}
	}

	public static class MSG_TypeList {
		/**
		 * Defines no params class of its own; only the path is given here.
		 */
		public static final String address = "DInterface!MSG_TypeList.do";
	}

	public static class MSGClass_List {
		public static final String address = "DInterface!MSGClass_List.do";

		public class params {
			public static final String userID = "userID";
			public static final String typeID = "typeID";
			public static final String state = "state";
			public static final String bimgs = "bimgs";
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	public static class CInterface_details {

		/**
		 * The detail call keys on an upper-case ID, while the comment list below keys on asid with
		 * pageNO.
		 */
		public static final String address = "CInterface!CMT_Detail.do";

		public class params {
			public static final String ID = "ID";
		}
	}

	// 评论详细（换一批）
	public static class CInterface_comment {

		public static final String address = "CInterface!query_CommentList.do";

		public class params {
			/**
			 * asid with pageNO; CInterface_CMTPperson uses the same asid key and adds pageSize.
			 */
			public static final String asid = "asid";
			public static final String pageNO = "pageNO";
		}
	}

	// 学习地图一级分类查询目录分类信息
	public static class CMS_ClassTree {
		public static final String address = "DInterface!CMS_ClassTree.do";

		/**
		 * Empty: no request keys are defined for CMS_ClassTree.
		 */
		public class params {

		}
	}

	// 学习地图查询人员学习信息、公开学习地图
	public static class CInterface {

		/**
		 * CInterface2 below repeats these four keys and adds TypeId and typeMode, but points at
		 * CMT_List rather than MyCMT_List.
		 */
		public static final String address = "CInterface!MyCMT_List.do";

		public class params {
			public static final String userID = "userID";
			public static final String topicID = "topicID";
			public static final String pageCount = "pageCount";
			public static final String pageNO = "pageNO";
		}
	}

	// 学习地图查询人员学习信息、二级页面列表
	public static class CInterface2 {

		public static final String address = "CInterface!CMT_List.do";

		public class params {
			public static final String userID = "userID";
			public static final String topicID = "topicID";
			public static final String pageCount = "pageCount";
			public static final String pageNO = "pageNO";
			/**
			 * TypeId and typeMode differ in casing style; both strings go out exactly as written.
			 */
			public static final String TypeId = "TypeId";
			public static final String typeMode = "typeMode";
		}
	}

	// 查人员
	public static class CInterface_CMTPperson {

		/**
		 * Pages with both pageNO and pageSize, where CInterface_comment above pages with pageNO
		 * alone.
		 */
		public static final String address = "CInterface!CMTPerson_List.do";

		public class params {
			public static final String asid = "asid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 学习地图提交评论
	public static class CInterface_SubmitComment {

		public static final String address = "CInterface!Add_Comment.do";

		public class params {
			public static final String asid = "asid";
			/**
			 * asccontent pairs with asid; no other class here uses asccontent as a key.
			 */
			public static final String asccontent = "asccontent";
		}
	}

	// 学习地图获取分类及人员信息
	public static class CInterface_class {

		/**
		 * CInterface!queryTree.do. AskInterface.queryTreeAddress names an action of the same name
		 * under the AskInterface module, which is a different path.
		 */
		public static final String address = "CInterface!queryTree.do";

		public class params {
			// 无参
		}
	}

	/** 考评详细部分相关接口 */

	// 考评中心的数据获取
	public static class AsmtCenter {
		/**
		 * VotePaperID and refcode sit next to Tag and paging keys; the same two identifiers recur
		 * in the classes that point at AnExamPaper!PaperQueryLog.do.
		 */
		public static final String address = "LCInterface!AsmtCenter.do";

		public class params {
			public static final String VotePaperID = "VotePaperID";
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
			public static final String refcode = "refcode";

		}

	}

	/** 联系人相关接口 */

	public static class CAInterface {
		// 联系人列表接口
		public static final String querycollpersion = "CAInterface!queryCollContPerList.do";
		// 添加联系人接口
		public static final String addcollpersion = "CAInterface!AddCollContactPersion.do";
		// 删除联系人接口
		public static final String deletecollpersion = "CAInterface!DeleteCollContPer.do";
		// 查询联系人接口
		public static final String queryeecontact = "CAInterface!queryEEContact.do";

		/**
		 * One params class serves all four addresses above, so every key here is visible to each
		 * of those calls. pageNo is spelled with a lower-case o here, unlike the pageNO used in
		 * most other classes.
		 */
		public class params {
			public static final String Tag = "Tag";
			public static final String pageNo = "pageNo";
			public static final String clid = "clid";
		}
	}

	public static class ClassCourseDetail_Test {
		/**
		 * ClassCourseDetail_Test reads getExamPaperInfo2 from SInterface. ClassCourseDetail_Pinggu
		 * below reads getExamPaperInfo1 from AnExamPaper and adds an extID key to modes.
		 */
		public static final String address = "SInterface!getExamPaperInfo2.do";

		public class params {
			public static final String modes = "modes";

		}

	}

	public static class ClassCourseDetail_Pinggu {
		public static final String address = "AnExamPaper!getExamPaperInfo1.do";

		public class params {
			public static final String modes = "modes";
			public static final String extID = "extID";

		}

	}

	// 考评回顾
	public static class ClassCourseReview {
		/**
		 * One of four classes that point at AnExamPaper!PaperQueryLog.do, the others being
		 * PaperQueryLog, HIF_Get_T_Save_evaluation and HIF_SubmitVote. Only this one lists
		 * StartTime and EndTime, so choose the class whose keys match the request being built.
		 */
		public static final String address = "AnExamPaper!PaperQueryLog.do";

		public class params {
			public static final String VotePaperID = "VotePaperID";
			public static final String refcode = "refcode";
			public static final String refid = "refid";
			public static final String StartTime = "StartTime";
			public static final String EndTime = "EndTime";
			public static final String AnswerJson = "AnswerJson";
		}
	}

	// 专家搜索
	public static class SearchExpertList {
		/**
		 * SearchTypeExpertList below takes the same Tag and pageNO keys; only the action differs.
		 */
		public static final String address = "SInterface!searchExpert.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}

	}

	// 按分类搜索专家
	public static class SearchTypeExpertList {
		public static final String address = "SInterface!searchExpertByType.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}

	}

	// 已回复问题列表
	public static class QueryAskAdoptList {
		/**
		 * SInterface!queryAdoptAnswer.do. AskInterface.querAnswerAddress uses an action of the
		 * same name under the AskInterface module, which is a distinct path.
		 */
		public static final String address = "SInterface!queryAdoptAnswer.do";

		public class params {
			public static final String Tag = "Tag";
		}

	}

	// 课程考评签到
	public static class ClassCourseSign {

		public static final String address = "DInterface!ClassSign_Add.do";

		public class params {
			/**
			 * TiId and TaskId are in mixed case here, whereas SignLog_Add sends tiid and taskid in
			 * lower case.
			 */
			public static final String TiId = "TiId";
			public static final String TaskId = "TaskId";
		}

	}

	public static class Category {
		public static final String address = "LCInterface!Category.do";

		public class params {
			public static final String userID = "userID";
		}
	}

	public static class ClassCourseApply {
		/**
		 * The sign-up call is keyed by typeID only.
		 */
		public static final String address = "SInterface!TaskSignUp.do";

		public class params {
			public static final String typeID = "typeID";
		}
	}

	// 积分接口
	public static class QueryPointList {
		/**
		 * QueryPointList and QuerySCListList below both take Tag with pageNO and differ only in
		 * action.
		 */
		public static final String address = "SInterface!queryPoint.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}

	}

	public static class QuerySCListList {
		public static final String address = "SInterface!querySCList.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}
	}

	// 历史培训
	public static class HistoryTrainList {
		public static final String address = "SInterface!getHistoryTrain.do";

		public class params {

		}

	}

	// 评论接口
	public static class QueryRLList {
		/**
		 * Same path as DI_RL_List, which adds pageSize to these three keys.
		 */
		public static final String address = "DInterface!RL_List.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String pageNO = "pageNO";

		}

	}

	// 往我的评论里写东西
	public static class QueryRLAdd {

		/**
		 * Four constants hold this exact path: this one, DI_RL_Add.address,
		 * Class_evaluation.address and Home_Course_detils.sendcomment. They are separate literals,
		 * so changing the path means changing all four.
		 */
		public static final String address = "DInterface!RL_Add.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String content = "content";
			public static final String mark = "mark";
		}

	}

	public static class DI_RL_Add {
		public static final String address = "DInterface!RL_Add.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String content = "content";
			public static final String mark = "mark";
		}

		/**
		 * Unlike the int-coded reply holders, this one keeps success as a String, so any test of
		 * it works on text rather than a number.
		 */
		public class result {
			public String success;
			public String message;

			public String getSuccess() {
				return success;
			}

			public void setSuccess(String success) {
				this.success = success;
			}

			public String getMessage() {
				return message;
			}

			public void setMessage(String message) {
				this.message = message;
			}
		}
	}

	public static class DI_RL_List {
		public static final String address = "DInterface!RL_List.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 往我的点赞列表加内容
	public static class QueryRTAdd {
		/**
		 * Takes only an id, where QueryCollectAdd below adds type and Tag.
		 */
		public static final String address = "DInterface!RT_Add.do";

		public class params {
			public static final String id = "id";

		}

	}

	// 收藏接口
	public static class QueryCollectAdd {
		/**
		 * Tag travels together with id and type.
		 */
		public static final String address = "DInterface!CollectAdd.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String Tag = "Tag";
		}

	}

	// 图片上传
	public static class QueryImgUpload {
		public static final String address = "SInterface!ImgUpload.do";

		public class params {
			/**
			 * Three keys, file1, Tag and RefID; QueryImgUpload is the only class here that uses
			 * file1.
			 */
			public static final String file1 = "file1";
			public static final String Tag = "Tag";
			public static final String RefID = "RefID";
		}

	}

	// 写经验接口
	public static class QueryaddMAnswer {
		/**
		 * The path is DInterface!addMQuestion.do, while QueryaddMQuestion below points at
		 * DInterface!addAnswer.do. The path, not the class name, decides which action a request
		 * reaches.
		 */
		public static final String address = "DInterface!addMQuestion.do";

		public class params {
			public static final String id = "id";
			public static final String title = "title";
			public static final String content = "content";
			public static final String mark = "mark";
		}

	}

	// 写问题回复
	public static class QueryaddMQuestion {
		public static final String address = "DInterface!addAnswer.do";

		public class params {
			public static final String id = "id";
			public static final String content = "content";
		}

	}

	public static class UserPLAdd {
		/**
		 * The widest of the DInterface write calls: besides id, title, content and mark it lists
		 * erid, isOK and an upper-case EXPERIENCE key.
		 */
		public static final String address = "DInterface!PL_Add.do";

		public class params {
			public static final String id = "id";
			public static final String title = "title";
			public static final String content = "content";
			public static final String mark = "mark";
			public static final String erid = "erid";
			public static final String isOK = "isOK";
			public static final String EXPERIENCE = "EXPERIENCE";
		}
	}

	// 最佳答案接口
	public static class ISBEST_Add {
		/**
		 * Sends the isbest flag with an id; AskInterface.params also has a key spelled isbest.
		 */
		public static final String address = "DInterface!ISBEST_Add.do";

		public class params {
			public static final String id = "id";
			public static final String isbest = "isbest";
		}

	}

	// 好评接口
	public static class NewsThumb {
		/**
		 * DZ_Add takes id and type, the same pair DI_RL_List starts with.
		 */
		public static final String address = "DInterface!DZ_Add.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
		}

	}

	public static class AskInterface {

		/** 新版专家圈接口 */
		// 资料列表
		public static final String querAllAskAddress = "AskInterface!querAllAsk.do";
		// 我的提问
		public static final String querMyAskAddress = "AskInterface!querMyAsk.do";
		// 该主题下的提问（待回复问题）
		public static final String noaskAddress = "AskInterface!queryNoAsk.do";
		// 该资料已回复的问题
		public static final String queraskAddress = "AskInterface!querAskAdopt.do";
		// 主题树
		public static final String queryTreeAddress = "AskInterface!queryTree.do";
		// 点赞
		public static final String askpraiseAddress = "AskInterface!AskPraise.do";
		// 该主题下的提问(已回复以及待回复问题)
		public static final String queryAskAddress = "AskInterface!queryAsk.do";
		// 查基础主题
		public static final String querBaseyAddress = "AskInterface!querBaseyAskDetail.do";
		// 查已被采纳的提问以及回答
		public static final String querAnswerAddress = "AskInterface!queryAdoptAnswer.do";

		/** 新版专家圈相关的新增接口 */
		// 新增主题
		public static final String addMQuestionAddress = "AnMQuestion!addMQuestion.do";
		// 新增
		public static final String addMAnswerAddress = "AnMQuestion!addMAnswer.do";
		// 解决
		public static final String MAnswerIsBestAddress = "AnMQuestion!MAnswerIsBest.do";
		// 点赞
		public static final String answeragreeAddress = "AnMQuestion!MAnswerIsAgree.do";

		// 公用请求参数
		public class params {
			/**
			 * Keys for all thirteen AskInterface and AnMQuestion paths above live in this one
			 * class. Both mqid and MQID are present; they are distinct strings, and this class
			 * does not record which one a given call needs.
			 */
			public static final String pageSize = "pageSize";
			public static final String pageNO = "pageNO";
			public static final String mqid = "mqid";
			public static final String Tag = "Tag";

			public static final String MQID = "MQID";
			public static final String Question = "Question";
			public static final String SystemID = "SystemID";
			/**
			 * AContent also appears in addExperience.params, while HIF_SubmitQAComment sends its
			 * text under CommentText.
			 */
			public static final String AContent = "AContent";
			public static final String MAID = "MAID";
			public static final String isbest = "isbest";
			public static final String remark = "remark";
		}
	}

	public static class QueryALLAskList {
		/**
		 * Same path as AskInterface.querAllAskAddress but kept as its own literal.
		 */
		public static final String address = "AskInterface!querAllAsk.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}
	}

	public static class QueryAskList {
		/**
		 * Equal to AskInterface.queryAskAddress. Its only key, typeID, is one that
		 * AskInterface.params does not define.
		 */
		public static final String address = "AskInterface!queryAsk.do";

		public class params {
			public static final String typeID = "typeID";
		}
	}

	public static class QueryNoAskList {
		/**
		 * Equal to AskInterface.noaskAddress, with typeID and pageNO.
		 */
		public static final String address = "AskInterface!queryNoAsk.do";

		public class params {
			public static final String typeID = "typeID";
			public static final String pageNO = "pageNO";
		}
	}

	public static class QueryAskPraise {
		/**
		 * Equal to AskInterface.askpraiseAddress; both of its keys, Tag and mqid, also exist in
		 * AskInterface.params.
		 */
		public static final String address = "AskInterface!AskPraise.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String mqid = "mqid";
		}
	}

	public static class QueryExperienceList {
		/**
		 * AskInterface!queryExperience.do appears only here; it takes Tag, pageNO and userID.
		 */
		public static final String address = "AskInterface!queryExperience.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
			public static final String userID = "userID";
		}
	}

	public static class QueryMyAnswerAskList {
		/**
		 * This class and the next two define only a path, with no params class.
		 */
		public static final String address = "AskInterface!queryMyAnswer.do";
	}

	public static class QueryMyAskList {
		/**
		 * Same path as AskInterface.querMyAskAddress.
		 */
		public static final String address = "AskInterface!querMyAsk.do";
	}

	public static class QueryMyCollectionAskList {
		public static final String address = "AskInterface!queryMyCollection.do";
	}

	public static class GetRecordExamDetail {
		/**
		 * The path ends in '?', so text appended straight to it follows the query-string
		 * separator. GetRecordExamList, GetMessageCount, GetMessageInfo, DoSign,
		 * GetPushMessageList and DoAllMessageRead end the same way; no other path here does.
		 */
		public static final String address = "AnExamPaper!getExamJoinpaper.do?";
	}

	public static class GetRecordExamList {
		public static final String address = "SInterface!getExamRecord.do?";
	}

	// 教员日志
	public static class RecordList {

		/**
		 * Only Tag and pageNO are listed for getStudyData.
		 */
		public static final String address = "SInterface!getStudyData.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";

		}
	}

	// 关注列表
	public static class UserGZExpertList {

		public static final String address = "SInterface!MyGZExpert.do";

		public class params {
			public static final String pageNO = "pageNO";
			// 无需其他参数
		}
	}

	// 提问列表列表
	public static class UserAddRecordList {

		public static final String address = "SInterface!AddRecord.do";

		public class params {
			public static final String pageNO = "pageNO";
			// 无需其他参数
		}
	}

	public static class Class_evaluation {
		/**
		 * Identical in path and keys to QueryRLAdd and DI_RL_Add.
		 */
		public static final String address = "DInterface!RL_Add.do";

		public class params {
			public static final String id = "id";
			public static final String type = "type";
			public static final String content = "content";
			public static final String mark = "mark";
		}
	}

	// 获取签到的状态
	public static class GetSignState {
		public static final String address = "DInterface!getSignState.do";

		public class params {
			/**
			 * The constant is named UserId, but its value is "userID"; the value is what goes into
			 * a request.
			 */
			public static final String UserId = "userID";
		}

	}

	// 查询人员参训消息未读
	public static class GetMessageCount {
		public static final String address = "SInterface!messageCount.do?";

	}

	// 首页搜索的热词接口
	public static class Home_SearchHot {
		/**
		 * modes with pageNO. modes recurs as a key in Home_more, Home_AnExam, TopSearch,
		 * Learning_type, Home_Real_Exam and seeExample.
		 */
		public static final String address = "SInterface!SearchByHot.do";

		public class params {
			public static final String modes = "modes";
			public static final String pageNO = "pageNO";

		}
	}

	public static class Home_Course_detils {
		// 首页课程详情的接口
		public static final String address = "SInterface!queryCware.do";
		// 详情里收藏的接口
		public static final String collection = "DInterface!CherishAdd.do";
		// 详情里的评论列表
		public static final String morecomment = "SInterface!queryReview.do";
		/**
		 * sendcomment is another copy of the RL_Add path. The params class below lists its keys
		 * id, type, mark and content alongside Tag and pageNO, in one set for all four addresses
		 * of this class.
		 */
		public static final String sendcomment = "DInterface!RL_Add.do";

		// 分类请求参数
		public class params {
			public static final String Tag = "Tag";
			public static final String id = "id";
			public static final String pageNO = "pageNO";
			public static final String type = "type";
			public static final String mark = "mark";
			public static final String content = "content";
		}
	}

	// 消除推送
	public static class GetMessageInfo {

		/**
		 * dpid, resid and type are the listed keys; this path also carries the trailing '?'.
		 */
		public static final String address = "AnPushMessage!extraAndMsgRead.do?";

		public class params {
			public static final String dpid = "dpid";
			public static final String resid = "resid";
			public static final String type = "type";
		}
	}

	// 模拟考试的详情
	public static class Home_Real_Exam {

		// 获取类的试题测试卷上的字自
		public static final String address = "SInterface!getExamPaperInfo.do";
		// 获取试题
		public static final String list = "SInterface!getExamInfo.do";

		// 提交实时测试成绩
		public static final String sendtext = "AnExamPaper!ExamPaperResult.do";

		/**
		 * Keys for the three paths above. sendtext equals HIF_SubmitRealExamResult.address, whose
		 * params list the same ExamPaperID, StartTime, EndTime and AnswerJson without modes.
		 * address is the SInterface getExamPaperInfo action, while HIF_GetRealExamDetail uses the
		 * AnExamPaper one.
		 */
		public class params {
			public static final String modes = "modes";
			public static final String ExamPaperID = "ExamPaperID";
			public static final String StartTime = "StartTime";
			public static final String EndTime = "EndTime";
			public static final String AnswerJson = "AnswerJson";
		}

	}

	// 首页主页面的接口
	public static class Home_main {

		// 现在用的首页显示
		public static final String address = "SInterface!SearchIndex.do";

		// 分类请求参数
		public class params {

		}
	}

	public static class Home_Class {
		public static final String address = "SInterface!getIndexTrain.do";

		public class params {
			/**
			 * pageNo with a lower-case o, as in CAInterface.
			 */
			public static final String pageNo = "pageNo";
		}
	}

	// 更多接口
	public static class Home_more {
		/**
		 * Same path as TopSearch.keyword.
		 */
		public static final String address = "SInterface!SearchByKey.do";

		public class params {
			public static final String modes = "modes";// 模块编号
		}

	}

	// 更多的考试接口
	public static class Home_AnExam {
		/**
		 * Three classes point at LCInterface!Topic_InfoList.do: Home_AnExam, GetExamInfoList and
		 * HIF_GetExamDetail. Their key lists differ, and GetExamInfoList has the fullest set,
		 * including BaseCode, Knowledge and RangeTopic.
		 */
		public static final String address = "LCInterface!Topic_InfoList.do";

		public class params {
			public static final String Tcid = "Tcid";
			public static final String modes = "modes";
			public static final String ExamPaperID = "ExamPaperID";
		}
	}

	public static class GetExamInfoList {
		public static final String address = "LCInterface!Topic_InfoList.do";

		public class params {
			public static final String ExamPaperID = "ExamPaperID";
			public static final String Tcid = "Tcid";
			public static final String BaseCode = "BaseCode";
			public static final String Knowledge = "Knowledge";
			public static final String RangeTopic = "RangeTopic";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	public static class ExamPaperList {
		/**
		 * ExamPaperList pages by pageNO for a UserID.
		 */
		public static final String address = "LCInterface!ExamPaperList.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String pageNO = "pageNO";
		}
	}

	public static class MC_centter {
		/**
		 * MC_centter, Practice_List and HIF_GetExamList all use LCInterface!Practice_List.do.
		 * MC_centter and HIF_GetExamList spell the user key UserID, while Practice_List spells it
		 * userID; a request carries exactly the value of whichever constant is used.
		 */
		public static final String address = "LCInterface!Practice_List.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String typeID = "typeID";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	public static class Practice_List {
		public static final String address = "LCInterface!Practice_List.do";

		public class params {
			public static final String userID = "userID";
			public static final String typeID = "typeID";
		}
	}

	public static class ExamMenu {
		/**
		 * The examPage module: ExamMenu and the four examPage query classes after it all take
		 * userID, and some add further keys.
		 */
		public static final String address = "examPage!examMenu.do";

		public class params {
			public static final String userID = "userID";
		}
	}

	public static class QueryExamArchives {
		public static final String address = "examPage!queryExamArchives.do";

		public class params {
			public static final String userID = "userID";
		}
	}

	public static class QueryExamArchivesInfo {
		public static final String address = "examPage!queryExamArchivesInfo.do";

		public class params {
			public static final String userID = "userID";
			public static final String tcid = "tcid";
		}
	}

	public static class QueryExamPaperList {
		public static final String address = "examPage!queryExamPaperList.do";

		public class params {
			/**
			 * QueryExamPaperList is the examPage call that adds typeID, Tag and paging to userID.
			 */
			public static final String userID = "userID";
			public static final String typeID = "typeID";
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	public static class QueryHostExam {
		public static final String address = "examPage!queryHostExam.do";

		public class params {
			public static final String userID = "userID";
		}
	}

	// 学习地图文字搜索和主页热词接口
	public static class TopSearch {
		/**
		 * Four search paths share one params class of Tag, modes and bimgs. keyword is the same
		 * literal as Home_more.address.
		 */
		public static final String seachdetail = "SInterface!SearchInfor.do";
		public static final String keyword = "SInterface!SearchByKey.do";
		public static final String hot = "SInterface!SearchKey.do";
		public static final String conditions = "SInterface!SearchByModes.do";

		// 分类请求参数
		public class params {
			public static final String Tag = "Tag";
			public static final String modes = "modes";
			public static final String bimgs = "bimgs";
		}
	}

	// 个人中心的二级界面的接口
	public static class Learning_type {
		// 标签提交接口
		public static final String sendlabel = "SInterface!LabelEdit.do";
		// 分类下的学习接口
		public static final String type_detils = "SInterface!SearchCPByTypeid.do";
		// 分类接口
		public static final String classify = "DInterface!getTypeInfo.do";
		// 学习地图的课程分类接口接口
		public static final String type = "SInterface!SearchCourseType.do";

		/**
		 * One key set for the four addresses above. QLabelEdit below reuses AnswerJson and RefID
		 * but spells its type key Typeid rather than typeID.
		 */
		public class params {
			public static final String Tag = "Tag";
			public static final String typeID = "typeID";
			public static final String modes = "modes";
			public static final String pageNO = "pageNO";
			public static final String stmode = "stmode";
			public static final String AnswerJson = "AnswerJson";
			public static final String RefID = "RefID";
		}

	}

	public static class QLabelEdit {
		public static final String address = "SInterface!QLabelEdit.do";

		public class params {
			public static final String Typeid = "Typeid";
			public static final String AnswerJson = "AnswerJson";
			public static final String RefID = "RefID";
		}
	}

	// 考评回顾提交接口
	public static class PaperQueryLog {
		/**
		 * Adds userID to the VotePaperID, refcode, refid and AnswerJson set that
		 * HIF_Get_T_Save_evaluation and HIF_SubmitVote send to this same path.
		 */
		public static final String address = "AnExamPaper!PaperQueryLog.do";

		public class params {
			public static final String VotePaperID = "VotePaperID";
			public static final String refcode = "refcode";
			public static final String refid = "refid";
			public static final String AnswerJson = "AnswerJson";
			public static final String userID = "userID";
		}
	}

	/** 培训中心相关接口 */

	// 获取我的培训
	public static class MyTrainList {
		public static final String address = "SInterface!getMyTrain.do";

		/**
		 * Empty: getMyTrain defines no keys here.
		 */
		public class params {

		}
	}

	// 课件信息
	public static class CourseWareInfo {
		public static final String address = "mainPage!CourseWareInfo.do";

		public class params {
			/**
			 * CourseWareInfo in the mainPage module, keyed by id.
			 */
			public static final String id = "id";
		}

	}

	// 培训签到列表
	public static class TrainSignList {
		public static final String address = "SInterface!getTrain.do";

		/**
		 * TrainSignList lists no keys, while TrainDetails below takes Tag.
		 */
		public class params {

		}
	}

	public static class TrainDetails {
		public static final String address = "SInterface!queryTrainInfo.do";

		public class params {
			public static final String Tag = "Tag";
		}
	}

	// 排行榜
	public static class RankList {
		public static final String address = "SInterface!Rank.do";

		public class params {
			/**
			 * The ranking call pages with pageNO alone.
			 */
			public static final String pageNO = "pageNO";
		}
	}

	// 签到签出接口
	public static class SignLog_Add {
		public static final String address = "UInterface!SIgnLog_Add.do";

		public class params {

			public static final String userID = "userID";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
			/**
			 * taskid and tiid are lower case here, while ClassCourseSign spells them TaskId and
			 * TiId.
			 */
			public static final String taskid = "taskid";
			public static final String tiid = "tiid";

		}
	}

	/** 课堂中心相关接口 */

	// 课堂签到接口
	public static class Course_read_add {

		public static final String address = "DInterface!STUDY_Add.do";

		public class params {
			/**
			 * STUDY_Add takes id and mark, the same pair found in the RL_Add key sets.
			 */
			public static final String id = "id";
			public static final String mark = "mark";
		}
	}

	// 更多课堂评论
	public static class ClassDetail_MoreReview {
		public static final String address = "SInterface!queryMoreReview.do";

		public class params {
			/**
			 * Tag with pageNO, the paging pair shared by many SInterface calls.
			 */
			public static final String Tag = "Tag";
			public static final String pageNO = "pageNO";
		}
	}

	// 默认登陆进教室
	public static class QueryTypeIndex {
		public static final String address = "SInterface!QueryTypeIndex.do";

		/**
		 * Empty: QueryTypeIndex defines no keys.
		 */
		public class params {

		}
	}

	// 获取关注的专家详情
	public static class ExpertInforDetails {
		public static final String address = "SInterface!ExpertInfor.do";

		public class params {
			/**
			 * ExpertInfor takes pageNO and Tag.
			 */
			public static final String pageNO = "pageNO";
			public static final String Tag = "Tag";
		}
	}

	public static class ExpertOnlineList {
		public static final String address = "SInterface!ExpertOnline1.do";

		/**
		 * Empty params for ExpertOnline1.
		 */
		public class params {

		}
	}

	// 教室的相关接口

	// 课程列表
	public static class HIF_Get_T_Course {
		/**
		 * Path only; no keys are listed for CWare_ListInfo.
		 */
		public static final String address = "DInterface!CWare_ListInfo.do";
	}

	// 学员教室中考试信息列表
	public static class HIF_Get_T_Course_evaluation {
		public static final String address = "DInterface!CWare_PaperQueryInfo.do";

		public class params {
			// 分类ID
			public static final String tiid = "tiid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}

	}

	// 课程附件列表
	public static class HIF_Get_T_CourseAttachfile {
		/**
		 * HIF_Get_T_CourseAttachfile and HIF_Get_T_CourseDetailedList hold the same path. This one
		 * spells its key tiid, and the other spells it Tiid.
		 */
		public static final String address = "DInterface!CWare_attachfile.do";

		public class params {

			public static final String tiid = "tiid";// 课程栏目标识
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 课程附件列表
	public static class HIF_Get_T_CourseDetailedList {
		public static final String address = "DInterface!CWare_attachfile.do";

		public class params {

			public static final String Tiid = "Tiid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}

	}

	// 保存考评结果
	public static class HIF_Get_T_Save_evaluation {

		public static final String address = "AnExamPaper!PaperQueryLog.do";

		public class params {

			public static final String VotePaperID = "VotePaperID";
			public static final String refcode = "refcode";
			public static final String refid = "refid";
			public static final String AnswerJson = "AnswerJson";
		}
	}

	// 课程考评详情
	public static class HIF_Get_T_ClassCenter_evaluation {

		/**
		 * Same path and key as HIF_GetVoteDetail.
		 */
		public static final String address = "AnExamPaper!getPaperQueryInfo.do";

		public class params {

			public static final String VotePaperID = "VotePaperID";
		}
	}

	// 课堂消息详情
	public static class HIF_Get_T_ClassInfoDetail {

		public static final String address = "DInterface!Class_MsgDetailed.do";

		public class params {

			/**
			 * mid selects the message; pageNO and pageSize page within it.
			 */
			public static final String mid = "mid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 课堂附件列表
	public static class HIF_Get_T_Class_Attach {
		/**
		 * Class_attach, Class_Courses and Class_Info all take taskid with pageNO and pageSize.
		 */
		public static final String address = "DInterface!Class_attach.do";

		public class params {
			public static final String taskid = "taskid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 课堂课程列表
	public static class HIF_Get_T_Class_CourseInfo {

		public static final String address = "DInterface!Class_Courses.do";

		public class params {

			public static final String taskid = "taskid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 判断登陆
	public static class HIF_Login {
		/**
		 * Login path in the AnUsers module; the keys UserName and PWD are upper case.
		 */
		public static final String address = "AnUsers!loginUsers.do";

		public class params {
			public static final String UserName = "UserName";
			public static final String PWD = "PWD";
		}

		/**
		 * Login reply holder. Besides the result code and reason it keeps an ifFirstLogin int and
		 * a DS_MyInfo object, each stored as passed to its setter with no check.
		 */
		public class result {
			public int result;
			public int ifFirstLogin;
			public String reason;
			public DS_MyInfo userInfo;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public int getIfFirstLogin() {
				return ifFirstLogin;
			}

			public void setIfFirstLogin(int ifFirstLogin) {
				this.ifFirstLogin = ifFirstLogin;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

			public DS_MyInfo getUserInfo() {
				return userInfo;
			}

			public void setUserInfo(DS_MyInfo userInfo) {
				this.userInfo = userInfo;
			}

		}

	}

	// 获取我的信息
	public static class HIF_GetPersnalInfo {
		/**
		 * getUsersInfo keyed by UserID; the update call below sends its user key as userID.
		 */
		public static final String address = "AnUsers!getUsersInfo.do";

		public class params {
			public static final String UserID = "UserID";
		}

	}

	// 更新我的用户信息
	public static class HIF_SetPersnalInfo {
		public static final String address = "AnUsers!updateUsers.do";

		/**
		 * Twelve keys in mixed casing: UserAcount and Company start with a capital, userID and
		 * headUrl are camel case, and the rest are lower case. Each goes out exactly as spelled.
		 */
		public class params {
			public static final String UserAcount = "UserAcount";
			public static final String gender = "gender";
			public static final String post = "post";
			public static final String department = "department";
			public static final String userID = "userID";
			public static final String Company = "Company";
			public static final String jifen = "jifen";
			public static final String email = "email";
			public static final String phone = "phone";
			public static final String mobile = "mobile";
			public static final String officeaddress = "officeaddress";
			public static final String headUrl = "headUrl";
		}

		/**
		 * The same result and reason shape as the other int-coded reply holders. Each holder is
		 * its own class, so they are not interchangeable types.
		 */
		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 手机号验证
	public static class VInterface {
		/**
		 * VeriPhone takes userID and phone.
		 */
		public static final String address = "VInterface!VeriPhone.do";

		public class params {
			public static final String userID = "userID";
			public static final String phone = "phone";
		}
	}

	// 获取练习列表
	public static class HIF_GetExamList {
		public static final String address = "LCInterface!Practice_List.do";

		public class params {

			public static final String ExamPaperID = "ExamPaperID";
			public static final String UserID = "UserID";
		}
	}

	// 考评回顾
	public static class HIF_GetVoteList {
		/**
		 * getPaperQuery takes VotePaperID, UserID and refcode, while HIF_GetVoteDetail below
		 * fetches from getPaperQueryInfo by VotePaperID alone.
		 */
		public static final String address = "AnExamPaper!getPaperQuery.do";

		public class params {

			public static final String VotePaperID = "VotePaperID";
			public static final String UserID = "UserID";
			public static final String refcode = "refcode";
		}
	}

	// 考评回顾详情
	public static class HIF_GetVoteDetail {
		public static final String address = "AnExamPaper!getPaperQueryInfo.do";

		public class params {

			public static final String VotePaperID = "VotePaperID";
		}
	}

	// 课堂信息
	public static class HIF_Get_T_ClassInfo {
		public static final String address = "DInterface!Class_Info.do";

		public class params {
			public static final String taskid = "taskid";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 注册账户
	public static class HIF_RegistNewAccount {
		/**
		 * Together with Registert.address and Registert.isaccount, this is one of the only paths
		 * here that are not final. A run-time assignment changes the path for every later reader,
		 * and the compiler does not copy its value into callers as it does with the final
		 * constants.
		 */
		public static String address = "AnUsers!checkUsers.do";

		public class params {
			public static final String UserName = "UserName";
			public static final String CardID = "CardID";
			public static final String UserAlias = "UserAlias";
			public static final String PWD = "PWD";

		}

		/**
		 * Unlike the other result classes, this one holds a constant key name, checUser, instead
		 * of fields with getters and setters.
		 */
		public class result {
			public static final String checUser = "checUser";
		}

	}

	// 修改密码
	public static class HIF_ChangePassword {
		public static final String address = "AnUsers!updateUserPWD.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String OldPassWord = "OldPassWord";
			public static final String NewPassWord = "NewPassWord";
		}
	}

	// 找回密码
	public static class HIF_FindPassWord {
		/**
		 * PhoneNum, UserName and Email. HIF_SubmitUserInfoError below takes the first two, and
		 * HIF_ConfirmUserInfo takes UserName with typeID.
		 */
		public static final String address = "AnUsers!createMUserPWD.do";

		public class params {
			public static final String PhoneNum = "PhoneNum";
			public static final String UserName = "UserName";
			public static final String Email = "Email";
		}

		/**
		 * Reply holder with the usual int result and String reason, both copied in as given by the
		 * setters.
		 */
		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 提交用户信息错误找回密码
	public static class HIF_SubmitUserInfoError {
		public static final String address = "AnUsers!createMUserFail.do";

		public class params {
			public static final String PhoneNum = "PhoneNum";
			public static final String UserName = "UserName";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 确认找回密码
	public static class HIF_ConfirmUserInfo {
		public static final String address = "AnUsers!createMUser.do";

		public class params {
			public static final String UserName = "UserName";
			public static final String typeID = "typeID";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 获取专家问答
	public static class HIF_GetAllQA {
		/**
		 * AnMQuestion family: the calls from here through HIF_ExpSubmitImage key on QuestionID,
		 * UserID or answerID in upper or camel case, unlike the lower-case mqid in
		 * AskInterface.params.
		 */
		public static final String address = "AnMQuestion!getAllQuestion.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String QuestionID = "QuestionID";

		}

	}

	// 获取专家问答问题详情
	public static class HIF_GetQAByContentID {
		/**
		 * getIndoForMQID takes QuestionID only.
		 */
		public static final String address = "AnMQuestion!getIndoForMQID.do";

		public class params {

			public static final String QuestionID = "QuestionID";

		}

	}

	// 获取我的知识库
	public static class HIF_GetMyQA {
		public static final String address = "AnMQuestion!getUserQuestion.do";

		public class params {
			public static final String UserID = "UserID";

		}

	}

	// 获取我的知识库问题详情
	public static class HIF_GetQAbyID {
		/**
		 * ClassInfoID is also the key HIF_GetTopicStudyByID uses.
		 */
		public static final String address = "AnMQuestion!getClassQuestion.do";

		public class params {
			public static final String ClassInfoID = "ClassInfoID";
		}

	}

	// 最佳答案
	public static class HIF_SelectBestAnswer {
		/**
		 * Same path as AskInterface.MAnswerIsBestAddress, keyed here by answerID and QuestionID,
		 * whereas AskInterface.params offers MAID and isbest.
		 */
		public static final String address = "AnMQuestion!MAnswerIsBest.do";

		public class params {
			public static final String answerID = "answerID";
			public static final String QuestionID = "QuestionID";
		}

	}

	// 点赞
	public static class HIF_UpAnswer {
		/**
		 * Same path as AskInterface.answeragreeAddress, with the same answerID and QuestionID pair
		 * as HIF_SelectBestAnswer.
		 */
		public static final String address = "AnMQuestion!MAnswerIsAgree.do";

		public class params {
			public static final String answerID = "answerID";
			public static final String QuestionID = "QuestionID";
		}

	}

	// 获取问题回复
	public static class HIF_GetQAAnswer {
		public static final String address = "AnMQuestion!getQuestionTheAnswer.do";

		public class params {

			public static final String QuestionID = "QuestionID";
		}

	}

	// 专家问答提问
	public static class HIF_SubmitQuestion {
		/**
		 * Same path as AskInterface.addMQuestionAddress. The keys here are UserID and Question,
		 * while AskInterface.params has Question and SystemID but no UserID.
		 */
		public static final String address = "AnMQuestion!addMQuestion.do";

		public class params {

			public static final String UserID = "UserID";
			public static final String Question = "Question";
		}

	}

	// 专家问答回复
	public static class HIF_SubmitQAComment {
		/**
		 * Same path as AskInterface.addMAnswerAddress; the text key here is CommentText, while
		 * AskInterface.params names AContent.
		 */
		public static final String address = "AnMQuestion!addMAnswer.do";

		public class params {
			public static final String CommentText = "CommentText";
			public static final String UserID = "UserID";
			public static final String QuestionID = "QuestionID";
		}

	}

	// 通知列表
	public static class HIF_GetNotice {
		/**
		 * getNewNoticeList, keyed by UserID and NoticeID.
		 */
		public static final String address = "AnMQuestion!getNewNoticeList.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String NoticeID = "NoticeID";
		}

	}

	// 知识库搜索
	public static class HIF_SearchKnowledgeBase {
		/**
		 * The key is a lower-case tag, unlike the capitalized Tag used by the other classes.
		 */
		public static final String address = "AnMQuestion!getInfoForTag.do";

		public class params {
			public static final String tag = "tag";

		}

	}

	// 知识库上传图片
	public static class HIF_ExpSubmitImage {
		/**
		 * HIF_ExpSubmitImage and addImageFile have the same path and keys, including the imageFIle
		 * spelling, so either one builds the same request.
		 */
		public static final String address = "AnMQuestion!addImageFile.do";

		public class params {
			public static final String imageFIle = "imageFIle";
			public static final String fileName = "fileName";
		}

	}

	public static class addImageFile {
		public static final String address = "AnMQuestion!addImageFile.do";

		public class params {
			public static final String imageFIle = "imageFIle";
			public static final String fileName = "fileName";
		}
	}

	public static class addExperience {
		/**
		 * addExperience takes Title, Content and AContent, with capitalized names throughout.
		 */
		public static final String address = "AnMQuestion!addExperience.do";

		public class params {
			public static final String Title = "Title";
			public static final String Content = "Content";
			public static final String AContent = "AContent";
		}
	}

	// 写经验
	public static class HIF_WriteExpSubmit {
		/**
		 * WriteExperience takes SystemID, Content, UserID and Title.
		 */
		public static final String address = "AnMQuestion!WriteExperience.do";

		public class params {
			public static final String SystemID = "SystemID";
			public static final String Content = "Content";
			public static final String UserID = "UserID";
			public static final String Title = "Title";

		}

	}

	// 首页推荐课程
	public static class HIF_GetPushCourse {
		/**
		 * getPushCWareListInfo, keyed by UserID.
		 */
		public static final String address = "AnCourseWare!getPushCWareListInfo.do";

		public class params {
			public static final String UserID = "UserID";
		}
	}

	/* ++++++++++++++ 课程信息 ++++++++++ */
	// 获取课程类别信息
	public static class HIF_GetCourseClass {
		public static final String address = "AnCourseWare!CWareTypes.do";

		public class params {
			/**
			 * CourseType is also a key of HIF_GetCourse below.
			 */
			public static final String CourseType = "CourseType";
		}
	}

	// 获取课程详细信息
	public static class HIF_GetCourse {
		public static final String address = "AnCourseWare!CWareInfo.do";

		public class params {
			/**
			 * The constant is named CourseClass but sends the key CourseClassID, which is also the
			 * key HIF_GetClassCourse uses.
			 */
			public static final String CourseClass = "CourseClassID";
			public static final String CourseType = "CourseType";
			public static final String CourseID = "CourseID";
		}
	}

	// 收藏课程
	public static class HIF_FavoriteCourse {
		public static final String address = "AnCourseWare!CWareCollection.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String CourseID = "CourseID";
		}

		/**
		 * Reply holder for adding a favourite, with the same int result and String reason fields
		 * as the delete call's holder below.
		 */
		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 获取收藏课程
	public static class HIF_GetFavoriteCourse {
		/**
		 * Takes UserID only, where adding and deleting a favourite also take CourseID.
		 */
		public static final String address = "AnCourseWare!CWareCollectionInfo.do";

		public class params {
			public static final String UserID = "UserID";
		}

	}

	// 删除收藏课程
	public static class HIF_DeleteFavoriteCourse {
		public static final String address = "AnCourseWare!DeleteCWareCollection.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String CourseID = "CourseID";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 检测课程是否被收藏
	public static class HIF_CheckCourseIfFavorited {
		/**
		 * isCWareCollection takes the same UserID and CourseID pair as adding and deleting.
		 */
		public static final String address = "AnCourseWare!isCWareCollection.do";

		public class params {
			public static final String UserID = "UserID";
			public static final String CourseID = "CourseID";
		}
	}

	// 提交课程评论信息
	public static class HIF_SubmitComment {
		public static final String address = "AnCourseWare!AddCWareComment.do";

		public class params {
			/**
			 * CourseID, CommentText, UserID and UserHeadImg; HIF_SubmitTopicComment sends the same
			 * set with topicID in place of CourseID.
			 */
			public static final String CourseID = "CourseID";
			public static final String CommentText = "CommentText";
			public static final String UserID = "UserID";
			public static final String UserHeadImg = "UserHeadImg";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 获取课程评论信息
	public static class HIF_GetCoumment {
		/**
		 * Two identifier keys in different styles: cwareId in camel case and CourseID capitalized.
		 */
		public static final String address = "AnCourseWare!CWareCommentList.do";

		public class params {
			public static final String cwareId = "cwareId";
			public static final String CourseID = "CourseID";
		}
	}

	// 根据标签查询课程
	public static class HIF_GetCourseByTag {
		public static final String address = "AnCourseWare!CWareInfoWithTag.do";

		public class params {
			/**
			 * Tag and UserID, both capitalized.
			 */
			public static final String Tag = "Tag";
			public static final String UserID = "UserID";
		}
	}

	// 获取全部课程列表
	public static class HIF_GetCourseClassInfo {
		/**
		 * Path only, with no keys listed.
		 */
		public static final String address = "AnCourseWare!getAllCWareInfo.do";
	}

	// 获取指定分类的课程列表
	public static class HIF_GetClassCourse {
		public static final String address = "AnCourseWare!getClassCWareListInfo.do";

		public class params {
			public static final String CourseID = "CourseID";
			public static final String CourseClassID = "CourseClassID";
		}
	}

	// 获取课程列表
	public static class HIF_GetCourseAll {
		/**
		 * Same path as NewestCourse, which adds asid, typeID, typeMode, pageNO and pageSize to
		 * CourseID.
		 */
		public static final String address = "AnCourseWare!getCWareListInfo.do";

		public class params {
			public static final String CourseID = "CourseID";
		}
	}

	public static class NewestCourse {
		public static final String address = "AnCourseWare!getCWareListInfo.do";

		public class params {
			public static final String CourseID = "CourseID";
			public static final String asid = "asid";
			public static final String typeID = "typeID";
			public static final String typeMode = "typeMode";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 获取课件基本信息
	public static class HIF_GetCourseByID {
		/**
		 * getInfoForCWID, keyed by CourseID.
		 */
		public static final String address = "AnCourseWare!getInfoForCWID.do";

		public class params {
			public static final String CourseID = "CourseID";
		}
	}

	// 记录课程详情学习用时
	public static class HIF_RecodeStudyTime {
		public static final String address = "AnCourseWare!AddStudyTimes.do";

		public class params {
			/**
			 * UserID travels alongside StudyTimeJson.
			 */
			public static final String StudyTimeJson = "StudyTimeJson";
			public static final String UserID = "UserID";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}
		}
	}

	// 记录课程学习次数
	public static class HIF_RecodeCourseStudyTimes {
		public static final String address = "AnCourseWare!AddCourseStudyTimes.do";

		public class params {
			/**
			 * The constant is named CourseStudyTimes, but the key sent is CourseStudyJson.
			 */
			public static final String CourseStudyTimes = "CourseStudyJson";
			public static final String UserID = "UserID";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}
		}
	}

	// 搜索接口
	public static class HIF_SEARCH {

		/**
		 * Six SInterface search paths share the Tag, pageSize and pageNO set. courseAddress equals
		 * SearchCourse.address and SearchCware.address, consultAddress equals
		 * SearchConsult.address, and questionAddress equals SearchQuestion.address.
		 */
		public static final String courseAddress = "SInterface!SearchCware.do";

		public static final String consultAddress = "SInterface!SearchConsult.do";

		public static final String practiceAddress = "SInterface!SearchPractice.do";

		public static final String testAddress = "SInterface!SearchExamPaper.do";

		public static final String questionAddress = "SInterface!SearchQuestion.do";

		public static final String communityAddress = "SInterface!SearchCommunity.do";

		// 搜索通用参数
		public class params {
			public static final String Tag = "Tag";
			public static final String pageSize = "pageSize";
			public static final String pageNO = "pageNO";
		}
	}

	public static class SearchConsult {
		/**
		 * SearchConsult, SearchCware and SearchQuestion list only Tag, while SearchCourse adds
		 * userID, pageNO and pageSize for the same SInterface!SearchCware.do path.
		 */
		public static final String address = "SInterface!SearchConsult.do";

		public class params {
			public static final String Tag = "Tag";
		}
	}

	public static class SearchCourse {
		public static final String address = "SInterface!SearchCware.do";

		public class params {
			public static final String Tag = "Tag";
			public static final String userID = "userID";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	public static class SearchCware {
		public static final String address = "SInterface!SearchCware.do";

		public class params {
			public static final String Tag = "Tag";
		}
	}

	public static class SearchQuestion {
		public static final String address = "SInterface!SearchQuestion.do";

		public class params {
			public static final String Tag = "Tag";
		}
	}

	/* +++++++++++ 专题学习 ++++++++++ */

	// 获取专题分类信息
	public static class HIF_GetSystemStruct {
		/**
		 * AnCourseWare special-topic calls begin here; most key the user as UserID.
		 */
		public static final String address = "AnCourseWare!getAnSpecialTypes.do";

		public class params {
			public static final String UserID = "UserID";
		}
	}

	// 获取特定分类下的专题信息
	public static class HIF_GetTopicStudyByID {
		public static final String address = "AnCourseWare!getAnSpecialListForTypes.do";

		public class params {
			public static final String ClassInfoID = "ClassInfoID";
			public static final String UserID = "UserID";
		}
	}

	// 获取推荐专题信息
	public static class HIF_GetTopicStudy {
		/**
		 * topicID and userID in camel case here, while the neighbouring special-topic calls use
		 * UserID.
		 */
		public static final String address = "AnCourseWare!getSpecialList.do";

		public class params {
			public static final String topicID = "topicID";
			public static final String userID = "userID";
		}
	}

	// 获取我学习的专题信息
	public static class HIF_GetMyTopicStudy {
		public static final String address = "AnCourseWare!getSpecialListForUser.do";

		public class params {
			public static final String UserID = "UserID";
		}
	}

	// 获取专题详细信息
	public static class HIF_GetTopicDetail {
		public static final String address = "AnCourseWare!getSpecialDetail.do";

		public class params {
			public static final String topicID = "topicID";
		}
	}

	// 专题用户加入
	public static class HIF_JoinTopicStudy {
		/**
		 * Join and quit both key on asid alone and each has a reply holder with the int result and
		 * String reason shape.
		 */
		public static final String address = "AnCourseWare!addUserForSpecial.do";

		public class params {
			public static final String asid = "asid";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 专题用户退出
	public static class HIF_QuitTopicStudy {
		public static final String address = "AnCourseWare!deleteUserForSpecial.do";

		public class params {
			public static final String asid = "asid";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 专题用户参与人列表
	public static class HIF_GetTopicStudents {
		public static final String address = "AnCourseWare!AnSpecialUser.do";

		public class params {
			/**
			 * AnSpecialUser is keyed by topicID, the same key used by HIF_GetTopicDetail and the
			 * topic comment calls.
			 */
			public static final String topicID = "topicID";
		}
	}

	// 专题评论
	public static class HIF_SubmitTopicComment {

		public static final String address = "AnCourseWare!addAnSComment.do";

		public class params {
			public static final String CommentText = "CommentText";
			public static final String topicID = "topicID";
			public static final String UserHeadImg = "UserHeadImg";
			public static final String UserID = "UserID";
		}

	}

	// 专题评论列表
	public static class HIF_GetTopicComment {
		public static final String address = "AnCourseWare!AnSCommentList.do";

		public class params {
			/**
			 * AnscommentID together with topicID; no other class here uses AnscommentID.
			 */
			public static final String AnscommentID = "AnscommentID";
			public static final String topicID = "topicID";
		}
	}

	// 获取专题知识点
	public static class HIF_GetTag {
		/**
		 * Path only, with no keys listed.
		 */
		public static final String address = "AnCourseWare!KnowledgeTegs.do";
	}

	// 检测更新
	public static class HIF_checkUpdate {
		/**
		 * Sends VersionNum and ApkName.
		 */
		public static final String address = "AnCourseWare!getMobileVersionNum.do";

		public class params {
			public static final String VersionNum = "VersionNum";
			public static final String ApkName = "ApkName";
		}

		/**
		 * IsLatest is an int, and UpdateContent and url are strings. The setters for the first two
		 * assign without this. because their parameter names differ from the fields only in the
		 * first letter's case.
		 */
		public class result {
			public int IsLatest;
			public String UpdateContent;
			public String url;

			public int getIsLatest() {
				return IsLatest;
			}

			public void setIsLatest(int isLatest) {
				IsLatest = isLatest;
			}

			public String getUpdateContent() {
				return UpdateContent;
			}

			public void setUpdateContent(String updateContent) {
				UpdateContent = updateContent;
			}

			public String getUrl() {
				return url;
			}

			public void setUrl(String url) {
				this.url = url;
			}

		}

	}

	// 获取模拟考试详情
	public static class HIF_GetExamDetail {
		public static final String address = "LCInterface!Topic_InfoList.do";

		public class params {
			public static final String ExamPaperID = "ExamPaperID";
			public static final String pageNO = "pageNO";
			public static final String pageSize = "pageSize";
		}
	}

	// 提交考试成绩
	public static class HIF_SubmitVote {
		/**
		 * The constants RefID and RefCode carry the lower-case keys refid and refcode, the same
		 * strings HIF_Get_T_Save_evaluation and PaperQueryLog send.
		 */
		public static final String address = "AnExamPaper!PaperQueryLog.do";

		public class params {
			public static final String VotePaperID = "VotePaperID";
			public static final String RefID = "refid";
			public static final String RefCode = "refcode";
			public static final String AnswerJson = "AnswerJson";
		}

		public class result {
			public int result;
			public String reason;

			public int getResult() {
				return result;
			}

			public void setResult(int result) {
				this.result = result;
			}

			public String getReason() {
				return reason;
			}

			public void setReason(String reason) {
				this.reason = reason;
			}

		}
	}

	// 知识库，我的经验
	public static class HIF_ExpShareWebAddress_myExp {
		/**
		 * This path and the five after it, through HIF_StudyDocWebAddress_exam, are bare X.do
		 * names with no Module! prefix, unlike the rest.
		 */
		public static final String address = "AnExpUsersLibrary.do";
	}

	// 知识库，经验库
	public static class HIF_ExpShareWebAddress_expLib {
		public static final String address = "AnExpLibrary.do";

	}

	// 知识库，专家问答
	public static class HIF_ExpShareWebAddress_expType {
		public static final String address = "AnExpIndexType.do";
	}

	// 客户端统计学习详情
	public static class HIF_StudyDocWebAddress_course {
		public static final String address = "AnCWareLog.do";
	}

	// 客户端统计专题详情
	public static class HIF_StudyDocWebAddress_topic {
		public static final String address = "AnTopicLog.do";
	}

	// 客户端统计考试详单
	public static class HIF_StudyDocWebAddress_exam {
		public static final String address = "AnExamLog.do";
	}

	// 关键词查询与保存
	public static class HIF_KEYS {
		/**
		 * One class holds both the query and the save path; its params class lists userID and
		 * kwid.
		 */
		public static final String getAddress = "UInterface!query_KWord.do";
		public static final String saveAddress = "UInterface!save_KWord.do";

		public class params {
			public static final String userID = "userID";
			public static final String kwid = "kwid";
		}
	}

	// 提交实时考评结果
	public static class HIF_SubmitRealExamResult {
		public static final String address = "AnExamPaper!ExamPaperResult.do";

		public class params {
			/**
			 * ExamPaperID, StartTime, EndTime and AnswerJson, the same four keys Home_Real_Exam
			 * lists beside modes.
			 */
			public static final String ExamPaperID = "ExamPaperID";
			public static final String StartTime = "StartTime";
			public static final String EndTime = "EndTime";
			public static final String AnswerJson = "AnswerJson";
		}
	}

	// 获取实时考评结果
	public static class HIF_GetRealExamDetail {
		public static final String address = "AnExamPaper!getExamPaperInfo.do";

		public class params {
			public static final String ExamPaperID = "ExamPaperID";
		}

		public class result {
			/**
			 * A String success and message, as in DI_RL_Add.result, rather than an int code.
			 */
			public String success;
			public String message;

			public String getSuccess() {
				return success;
			}

			public void setSuccess(String success) {
				this.success = success;
			}

			public String getMessage() {
				return message;
			}

			public void setMessage(String message) {
				this.message = message;
			}

		}
	}

	// 获取考评记录
	public static class GetRecordExamInfo {
		/**
		 * Path only, with no keys listed.
		 */
		public static final String address = "AnExamPaper!getExamPaperUserInfo.do";
	}

	// 登录签到
	public static class DoSign {
		/**
		 * No params class; the trailing '?' is part of the path.
		 */
		public static final String address = "DInterface!LoginSign_Add.do?";
	}

	// 消息推送
	public static class GetPushMessageList {
		public static final String address = "AnPushMessage!getPushMessageList.do?";

		public class params {
			/**
			 * The push-message list pages with pageNO alone.
			 */
			public static final String pageNO = "pageNO";
		}

	}

	// 已读所有推送消息
	public static class DoAllMessageRead {

		public static final String address = "AnPushMessage!updatePushMessageRead.do?";

	}

	public static class Registert {
		/**
		 * Not final, like isaccount below, so either path can be reassigned at run time.
		 * Registert's keys are lower or camel case (userName, pwd, userAlias, sex), whereas
		 * HIF_RegistNewAccount spells UserName, PWD and UserAlias.
		 */
		public static String address = "UserTInterface!On_lineRegister.do";
		public static String isaccount = "UserTInterface!UserNameCheck.do";

		public class params {
			public static final String userName = "userName";
			public static final String pwd = "pwd";
			public static final String userAlias = "userAlias";
			public static final String sex = "sex";

		}
	}

	/** 手机接入平台的子接口 */
	// mobileMainPage
	// 今日更新
	public static class NewCourseWare {
		/**
		 * Empty params for NewCourseWare.
		 */
		public static final String address = "mainPage!NewCourseWare.do";

		public class params {
		}

	}

	// 重点推荐
	public static class RelevantCourse {
		public static final String address = "mainPage!RelevantCourse.do";

		public class params {
			/**
			 * Keyed by id alone.
			 */
			public static final String id = "id";

		}
	}

	public static class Guess {
		public static final String address = "mainPage!Guess.do";

		public class params {
			/**
			 * Keyed by userID; HostNews below adds pageSize.
			 */
			public static final String userID = "userID";
		}
	}

	public static class HostNews {
		public static final String address = "mainPage!hostNews.do";

		public class params {
			public static final String userID = "userID";
			public static final String pageSize = "pageSize";
		}
	}

	// 访问量统计接口
	public static class VisitNum {
		public static final String address = "mainPage!VisitNum.do";

		/**
		 * Empty params for VisitNum.
		 */
		public class params {
		}
	}

	// 登录日志和系统日志查询
	public static class Query_Loginlog {
		/**
		 * Two AppInterface log paths share one empty params class.
		 */
		public static final String loginlog_address = "AppInterface!Query_Loginlog.do";
		public static final String syslog_address = "AppInterface!Query_SysLog.do";

		public class params {

		}
	}

	// 手机端接入接口 新闻资讯首页 获取所有接口
	public static class NewsMain {
		public static final String address = "mainPage!NewsMain.do";

		/**
		 * Empty params for NewsMain.
		 */
		public class params {

		}
	}

	// 个性化服务中心--数据获取接口
	// 手机端个性化服务中心
	// 统计搜索
	public static class queryNum {
		/**
		 * queryNum and queryMyNum below both have empty params classes.
		 */
		public static final String address = "SInterface!queryNum.do";

		public class params {

		}
	}

	// 统计我的点评
	public static class queryMyNum {
		public static final String address = "SInterface!queryMyNum.do";

		public class params {

		}
	}

	public static class seeExample {
		public static final String address = "SInterface!seeExample.do";

		public class params {

			/**
			 * modes is the only key for seeExample.
			 */
			public static final String modes = "modes";
		}
	}

	// 我的学员空间接口
	// 获取所有业务接口数据
	public static class StudyPage {
		/**
		 * Same path as StudyPage_title.address; both send userID.
		 */
		public static final String address = "StudyPage!queryMenu.do";

		public class params {
			public static final String userID = "userID";

		}
	}

	// 点评记录保存接口
	public static class SaveFeedback {
		public static final String address = "StudyPage!saveFeedback.do";

		public class params {
			/**
			 * refid, datail and userID; the key string datail goes out exactly as spelled.
			 */
			public static final String refid = "refid";
			public static final String datail = "datail";
			public static final String userID = "userID";
		}

		/**
		 * Reply holder named Result with an int field also named Result. Its setter assigns
		 * without this. because the parameter is the lower-case result.
		 */
		public class Result {
			public int Result;

			public int getResult() {
				return Result;
			}

			public void setResult(int result) {
				Result = result;
			}

		}
	}

	// 手机学员端获取接口人员学习课程列表
	public static class StudyPage_learning {
		/**
		 * queryHostCourse in the StudyPage module, keyed by userID.
		 */
		public static final String address = "StudyPage!queryHostCourse.do";

		public class params {
			public static final String userID = "userID";

		}
	}

	// 手机学员端获取接口人员学习标签列表
	public static class StudyPage_title {
		/**
		 * Same path and key as StudyPage above, kept as a separate constant.
		 */
		public static final String address = "StudyPage!queryMenu.do";

		public class params {
			public static final String userID = "userID";

		}
	}

}
