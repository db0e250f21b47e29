// Stand-in for the app's backend (tests and the start command): the calls of practice and exams: a
// paper's questions, an exam's submit scored against the stored answer keys, and my exam records.
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

class Exams {
	private final Server s;

	Exams(Server server) {
		s = server;
		s.route("LCInterface!Topic_InfoList", this::practiceQuestions);
		s.route("AnExamPaper!getExamPaperInfo", this::examQuestions);
		s.route("AnExamPaper!ExamPaperResult", this::submit);
		s.route("SInterface!getExamRecord", this::records);
		s.route("AnExamPaper!getExamJoinpaper", this::attempts);
		s.route("AnExamPaper!getExamPaperUserInfo", this::answers);
	}

	/** the paper's questions (DS_Exam_detail_ques keys), in their order */
	private List<Map<String, Object>> questions(String paperID) {
		return s.data.where("questions", "EXAMPAPERID", paperID);
	}

	/** ExamPaperID -> {success, data:{jsonArray:[questions]}} */
	Object practiceQuestions(Request q) {
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("jsonArray", questions(q.param("ExamPaperID")));
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("data", d);
		return m;
	}

	/** ExamPaperID -> [questions], or {success:false, message} for a paper without questions */
	Object examQuestions(Request q) {
		List<Map<String, Object>> list = questions(q.param("ExamPaperID"));
		if (!list.isEmpty())
			return list;
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", "false");
		m.put("message", "试卷不存在");
		return m;
	}

	/** ExamPaperID, AnswerJson [{num, UTID, type, answer ("ul" = none)}], StartTime, EndTime -> {result, reason,
	 * data:{examScore, accuracy, score, typeScore:[{type, score}]}}; the attempt is kept in "examRecords" */
	Object submit(Request q) {
		String paperID = q.param("ExamPaperID");
		List<Map<String, Object>> questions = questions(paperID);
		if (questions.isEmpty())
			return Server.result(0, "试卷不存在");
		Map<String, String> given = new LinkedHashMap<>();
		for (JsonElement e : JsonParser.parseString(Server.text(q.param("AnswerJson"))).getAsJsonArray()) {
			JsonObject a = e.getAsJsonObject();
			String answer = a.get("answer").getAsString();
			given.put(a.get("UTID").getAsString(), "ul".equals(answer) ? "" : answer);
		}
		long full = 0, score = 0;
		int right = 0;
		Map<String, Long> byType = new LinkedHashMap<>();
		List<Map<String, Object>> answered = new ArrayList<>();
		for (Map<String, Object> ques : questions) {
			long points = ((Number) ques.get("score")).longValue();
			String type = String.valueOf(ques.get("type"));
			String answer = Server.text(given.get(String.valueOf(ques.get("UTID"))));
			boolean ok = !answer.isEmpty() && answer.equalsIgnoreCase(String.valueOf(ques.get("Keys")));
			full += points;
			byType.merge(type, ok ? points : 0L, Long::sum);
			if (ok) {
				right++;
				score += points;
			}
			Map<String, Object> a = new LinkedHashMap<>(ques);
			a.put("userAnswer", answer);
			a.put("right", ok);
			answered.add(a);
		}
		List<Map<String, Object>> records = s.data.table("examRecords");
		int userID = Server.number(q.param("userID"), 0), attempt = 1;
		for (Map<String, Object> r : records)
			if (((Number) r.get("userID")).intValue() == userID && String.valueOf(r.get("EXAMPAPERID")).equals(paperID))
				attempt++;
		Map<String, Object> rec = new LinkedHashMap<>();
		rec.put("jpLid", String.valueOf(records.size() + 1));
		rec.put("EXAMPAPERID", paperID);
		rec.put("userID", userID);
		rec.put("num", attempt);
		rec.put("score", String.valueOf(score));
		rec.put("errorCount", questions.size() - right);
		rec.put("tempTime", Server.text(q.param("EndTime")));
		rec.put("answers", answered);
		records.add(rec);

		List<Map<String, Object>> typeScore = new ArrayList<>();
		for (Map.Entry<String, Long> e : byType.entrySet()) {
			Map<String, Object> t = new LinkedHashMap<>();
			t.put("type", e.getKey());
			t.put("score", String.valueOf(e.getValue()));
			typeScore.add(t);
		}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("examScore", String.valueOf(full));
		d.put("accuracy", Math.round(right * 1000.0 / questions.size()) / 10.0 + "%");
		d.put("score", String.valueOf(score));
		d.put("typeScore", typeScore);
		Map<String, Object> m = Server.result(1, "");
		m.put("data", d);
		return m;
	}

	/** whether the user has taken the paper */
	static boolean taken(Server s, String userID, Object paperID) {
		for (Map<String, Object> r : s.data.where("examRecords", "EXAMPAPERID", paperID))
			if (Server.number(String.valueOf(r.get("userID")), 0) == Server.number(userID, -1))
				return true;
		return false;
	}

	/** the user's attempts, newest first */
	private List<Map<String, Object>> attemptsOf(Request q) {
		int userID = Server.number(q.param("userID"), 0);
		List<Map<String, Object>> mine = new ArrayList<>();
		for (Map<String, Object> r : s.data.table("examRecords"))
			if (((Number) r.get("userID")).intValue() == userID)
				mine.add(0, r);
		return mine;
	}

	/** pageNO -> the list envelope of the papers I took (DS_Exam keys), TIMES = my last attempt's time */
	Object records(Request q) {
		List<Object> papers = new ArrayList<>();
		List<String> seen = new ArrayList<>();
		for (Map<String, Object> r : attemptsOf(q)) {
			String id = String.valueOf(r.get("EXAMPAPERID"));
			Map<String, Object> exam = s.data.find("exams", "EXAMPAPERID", id);
			if (exam == null || seen.contains(id))
				continue;
			seen.add(id);
			Map<String, Object> e = new LinkedHashMap<>(exam);
			e.put("TIMES", r.get("tempTime"));
			papers.add(e);
		}
		return Server.page(papers, q.param("pageNO"), q.param("pageSize"), 10);
	}

	/** epid -> {result:"true", data:{items:[{num, score, errorCount, tempTime, jpLid}]}}: my attempts at the paper */
	Object attempts(Request q) {
		List<Map<String, Object>> items = new ArrayList<>();
		for (Map<String, Object> r : attemptsOf(q))
			if (String.valueOf(r.get("EXAMPAPERID")).equals(q.param("epid"))) {
				Map<String, Object> a = new LinkedHashMap<>(r);
				a.remove("answers");
				items.add(a);
			}
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("items", items);
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("result", "true");
		m.put("reason", "");
		m.put("data", d);
		return m;
	}

	/** jplid, model ("0" all, "1" the wrong ones) -> {success, data:{items:[questions with userAnswer]}} */
	Object answers(Request q) {
		Map<String, Object> r = s.data.find("examRecords", "jpLid", q.param("jplid"));
		Map<String, Object> m = new LinkedHashMap<>();
		if (r == null) {
			m.put("success", "false");
			m.put("reason", "没有该考试记录");
			return m;
		}
		List<Object> items = new ArrayList<>();
		for (Object o : (List<?>) r.get("answers"))
			if (!"1".equals(q.param("model")) || !Boolean.TRUE.equals(((Map<?, ?>) o).get("right")))
				items.add(o);
		Map<String, Object> d = new LinkedHashMap<>();
		d.put("items", items);
		m.put("success", "true");
		m.put("data", d);
		return m;
	}
}
