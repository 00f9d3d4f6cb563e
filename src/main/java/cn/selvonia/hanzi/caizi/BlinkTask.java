/*
 * Blinks the selected tile's text: each timer tick alternates red on odd counts and white on even
 * ones, set on the UI thread, and the task cancels itself after the seventh tick, so it ends on
 * red.
 */
package cn.selvonia.hanzi.caizi;

import android.graphics.Color;

import java.util.TimerTask;

public class BlinkTask extends TimerTask {
	private final AnswerActivity1 activity;
	private int count;

	public BlinkTask(AnswerActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		count++;
		final int color = count % 2 == 1 ? Color.RED : Color.WHITE;
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				activity.selectedTile.button.setTextColor(color);
			}
		});
		if (count >= 7) {
			cancel();
		}
	}
}
