/*
 * Keeps the level per category, the coin balance and a sound flag in private preferences named
 * progress; writes use apply, so they are saved in the background.
 */
package cn.selvonia.hanzi.caizi;

import android.content.Context;
import android.content.SharedPreferences;

public class ProgressStore {
	private final SharedPreferences prefs;

	public ProgressStore(Context context) {
		prefs = context.getSharedPreferences("progress", Context.MODE_PRIVATE);
	}

	public int getLevel(String category) {
		return prefs.getInt(category, 0);
	}

	public void saveLevel(String category, int level) {
		prefs.edit().putInt(category, level).apply();
	}

	public int getCoins() {
		return prefs.getInt("coins", 0);
	}

	public void setCoins(int coins) {
		prefs.edit().putInt("coins", coins).apply();
	}

	/**
	 * An int flag that reads as 1 when nothing has been stored.
	 */
	public int isSoundOn() {
		return prefs.getInt("sound", 1);
	}
}
