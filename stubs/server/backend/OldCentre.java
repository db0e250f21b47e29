// Stand-in for the app's backend (tests and the start command): the calls of the old centres that nothing in
// the app starts: the practice list (Practice_List), the questionnaires ("votes": VotePaperID, VotePaperName,
// Time; their questions in "questions" under PQID = VotePaperID; answers go to "paperLogs" by PaperQueryLog).
package backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class OldCentre {
	static final int PAGE = 10;
	private final Server s;

	OldCentre(Server server) {
		s = server;
		s.route("LCInterface!Practice_List", this::practices);
		s.route("AnExamPaper!getPaperQuery", this::votes);
		s.route("AnExamPaper!getPaperQueryInfo", this::voteQuestions);
	}

	/** the records of a table after the one whose key is "after" (none or "0": from the first), PAGE of them */
	private List<Map<String, Object>> after(List<Map<String, Object>> all, String key, String after) {
		int from = 0;
		for (int i = 0; i < all.size(); i++)
			if (String.valueOf(all.get(i).get(key)).equals(after))
				from = i + 1;
		return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + PAGE, all.size())));
	}

	/** UserID, ExamPaperID (the last one shown, for the next page) -> [practice papers (DS_Exam keys)] */
	Object practices(Request q) {
		List<Map<String, Object>> papers = new ArrayList<>();
		for (Map<String, Object> e : s.data.table("exams"))
			if ("3".equals(e.get("MODES")))
				papers.add(Server.withFiles(e, q, "IMGPATH"));
		return after(papers, "EXAMPAPERID", Server.text(q.param("ExamPaperID")));
	}

	/** UserID, VotePaperID (the last one shown, for the next page) -> {success, data:[questionnaires (DS_Vote keys)]},
	 * IsHaveDone 1 where the user's answers are kept */
	Object votes(Request q) {
		List<Map<String, Object>> votes = new ArrayList<>();
		for (Map<String, Object> v : s.data.table("votes")) {
			Map<String, Object> c = new LinkedHashMap<>(v);
			c.put("IsHaveDone", 0);
			for (Map<String, Object> log : s.data.table("paperLogs"))
				if (String.valueOf(v.get("VotePaperID")).equals(log.get("VotePaperID")) && Server.text(q.param("UserID")).equals(log.get("userID")))
					c.put("IsHaveDone", 1);
			votes.add(c);
		}
		Map<String, Object> m = new LinkedHashMap<>();
		m.put("success", true);
		m.put("data", after(votes, "VotePaperID", Server.text(q.param("VotePaperID"))));
		return m;
	}

	/** VotePaperID -> [its questions] */
	Object voteQuestions(Request q) {
		List<Map<String, Object>> l = new ArrayList<>();
		for (Map<String, Object> r : s.data.table("questions"))
			if (String.valueOf(r.get("PQID")).equals(q.param("VotePaperID")))
				l.add(r);
		return l;
	}
}
