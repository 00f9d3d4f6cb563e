/*
 * Mutable tile state; MyGridView fills in button and index, and word starts empty.
 */
package cn.selvonia.hanzi.caizi;

import android.widget.Button;

public class Tile {
	Button button;
	String word = "";
	boolean visible;
	int index;
}
