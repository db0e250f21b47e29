/*
 * Checks SimulationTestFragment, where the user picks how many questions of each kind to draw from
 * a given pool, which then starts SimulationTest with the drawn questions. The first test builds
 * its pool from the Backend server's questions table. The second uses one inline question and no
 * DW_Exam, so both constructors are shown to reach the same screen. The fragment is attached to a
 * plain Activity and committed synchronously so its views can be read at once.
 */
package com.zendaro.dianwang.exam;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zendaro.codelearning.exam.DS_Exam;
import com.zendaro.codelearning_kunming.R;
import com.zendaro.dianwang.exam.bean.DW_Exam;
import com.zendaro.test.SimulationTest;
import com.zendaro.test.model.DS_Exam_detail_ques;
import com.zendaro.testsupport.Backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SimulationTestFragmentTest {
	@Test
	public void drawnQuestionsOpenTheTest() {
		Backend.start(RuntimeEnvironment.getApplication());
		// the questions of the exam 311, as the stand-in keeps them: one single, one multiple, one judge
		List<Map<String, Object>> kept = new ArrayList<>();
		// String.valueOf lets rows match whether the table stores the paper id as a number or as a
		// string.
		for (Map<String, Object> q : Backend.server().table("questions"))
			if (String.valueOf(q.get("EXAMPAPERID")).equals("311"))
				kept.add(q);
		Gson gson = new Gson();
		// Serialising the raw rows and parsing them back turns each map into a
		// DS_Exam_detail_ques, matched by field name.
		List<DS_Exam_detail_ques> questions = gson.fromJson(gson.toJson(kept), new TypeToken<List<DS_Exam_detail_ques>>() {
		}.getType());
		SimulationTestFragment fragment = new SimulationTestFragment(questions,
				gson.fromJson("{EXAMPAPERID:311,NAME1:'2024年安全规程考试'}", DS_Exam.class),
				gson.fromJson("{EPID:311,PAPERNAME:'2024年安全规程考试'}", DW_Exam.class));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		// commitNow runs the transaction immediately, so the fragment's views exist for the
		// lookups below.
		host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

		assertEquals("/1", ((TextView) host.findViewById(R.id.tv2)).getText().toString());
		assertEquals("/0", ((TextView) host.findViewById(R.id.tv5)).getText().toString());
		EditText single = (EditText) host.findViewById(R.id.et1), judge = (EditText) host.findViewById(R.id.et3);
		single.setText("1");
		judge.setText("5"); // more than there are: rolled back
		// Asking for more than the pool holds clears the field rather than keeping the number.
		assertEquals("", judge.getText().toString());
		host.findViewById(R.id.btn_star).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(SimulationTest.class.getName(), intent.getComponent().getClassName());
		assertEquals(311, intent.getIntExtra("tcid", 0));
		List<DS_Exam_detail_ques> drawn = intent.getParcelableArrayListExtra("examDetails");
		// One question is requested in et1 and the et3 count has been cleared, so exactly one
		// question of type 1 is drawn; tcid carries the paper id 311.
		assertEquals(1, drawn.size());
		assertEquals(1, drawn.get(0).getType());
	}

	@Test
	public void aPaperWithoutItsDianwangExamOpensTheTestToo() {
		Gson gson = new Gson();
		List<DS_Exam_detail_ques> questions = gson.fromJson("[{UTID:1,type:1,Question:'接地',Keys:'B'}]",
				new TypeToken<List<DS_Exam_detail_ques>>() {
				}.getType());
		// The two-argument constructor leaves out the DW_Exam, and starting the test must still
		// work without it.
		SimulationTestFragment fragment = new SimulationTestFragment(questions,
				gson.fromJson("{EXAMPAPERID:311,NAME1:'2024年安全规程考试'}", DS_Exam.class));
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		host.getFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
		((EditText) host.findViewById(R.id.et1)).setText("1");
		host.findViewById(R.id.btn_star).performClick();
		Intent intent = shadowOf(host).getNextStartedActivity();
		assertEquals(SimulationTest.class.getName(), intent.getComponent().getClassName());
	}
}
