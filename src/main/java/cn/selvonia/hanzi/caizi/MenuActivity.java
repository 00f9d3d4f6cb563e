/*
 * Menu screen: loads the riddles once into a static list, which the tests also read, and its start
 * button opens AnswerActivity1 with the saved level and the category as extras.
 */
package cn.selvonia.hanzi.caizi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import java.util.ArrayList;
import java.util.Scanner;

public class MenuActivity extends Activity implements OnClickListener {
	static final String CATEGORY = "riddle";

	static ArrayList<Question> questions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.menu);
		// The list is static, so later menu instances reuse it instead of parsing the file again.
		if (questions == null) {
			questions = loadQuestions();
		}
		findViewById(R.id.buttonStart).setOnClickListener(this);
	}

	private ArrayList<Question> loadQuestions() {
		ArrayList<Question> list = new ArrayList<Question>();
		Scanner scanner = new Scanner(getResources().openRawResource(R.raw.riddles), "UTF-8");
		while (scanner.hasNextLine()) {
			// Each line is prompt|answer|explanation; split takes a regex, hence the escaped bar,
			// and a line with fewer than three fields throws.
			String[] parts = scanner.nextLine().split("\\|");
			list.add(new Question(parts[0], parts[1], parts[2]));
		}
		scanner.close();
		return list;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent(this, AnswerActivity1.class);
		intent.putExtra("level", new ProgressStore(this).getLevel(CATEGORY));
		intent.putExtra("cat", CATEGORY);
		startActivity(intent);
	}
}
