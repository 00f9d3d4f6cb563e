/*
 * Callback that MyGridView invokes with the tile whose button was clicked.
 */
package cn.selvonia.hanzi.caizi;

public interface TileSelectListener {
	void onTileSelected(Tile tile);
}
