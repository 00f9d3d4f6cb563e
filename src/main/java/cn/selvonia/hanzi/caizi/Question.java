/*
 * Immutable riddle record with prompt, answer and explanation, built by MenuActivity from one line
 * of the raw riddle file.
 */
package cn.selvonia.hanzi.caizi;

public class Question {
	private final String prompt;
	private final String answer;
	private final String explanation;

	public Question(String prompt, String answer, String explanation) {
		this.prompt = prompt;
		this.answer = answer;
		this.explanation = explanation;
	}

	public String getPrompt() {
		return prompt;
	}

	public String getAnswer() {
		return answer;
	}

	public String getExplanation() {
		return explanation;
	}
}
