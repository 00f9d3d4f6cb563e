/*
 * Grid of tile buttons: setTiles clears the grid and inflates one button per tile, storing the
 * button and its position on the tile, and each click reports its tile to the select listener.
 */
package cn.selvonia.hanzi.caizi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridLayout;

import java.util.ArrayList;

public class MyGridView extends GridLayout {
	private TileSelectListener listener;

	public MyGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTileSelectListener(TileSelectListener listener) {
		this.listener = listener;
	}

	public void setTiles(ArrayList<Tile> tiles) {
		removeAllViews();
		for (int ix = 0; ix < tiles.size(); ix++) {
			final Tile tile = tiles.get(ix);
			tile.index = ix;
			tile.button = (Button) UiHelper.inflate(getContext(), R.layout.answer_tile);
			tile.button.setText(tile.word);
			tile.button.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The listener is read at click time, so it must be set before the first
					// click.
					listener.onTileSelected(tile);
				}
			});
			addView(tile.button);
		}
	}
}
