/*
 * Tile click handler: a visible tile makes the activity reset it and then check the answer, in
 * that order; clicks on a hidden tile do nothing.
 */
package cn.selvonia.hanzi.caizi;

import android.view.View;
import android.view.View.OnClickListener;

public class TileClickListener implements OnClickListener {
	private final AnswerActivity1 activity;
	private final Tile tile;

	public TileClickListener(AnswerActivity1 activity, Tile tile) {
		this.activity = activity;
		this.tile = tile;
	}

	@Override
	public void onClick(View v) {
		if (tile.visible) {
			activity.resetTile(tile);
			activity.checkAnswer();
		}
	}
}
