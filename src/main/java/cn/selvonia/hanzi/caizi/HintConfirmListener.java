/*
 * Pays for a hint once the confirm dialog is accepted: it deducts the cost, saves and shows the
 * new balance, then toasts the answer; too few coins only shows a warning toast.
 */
package cn.selvonia.hanzi.caizi;

import android.widget.Toast;

public class HintConfirmListener implements DialogListener {
	private final AnswerActivity1 activity;

	public HintConfirmListener(AnswerActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		// A balance equal to the cost is enough and drops to zero.
		if (activity.coins < activity.getHintCost()) {
			Toast.makeText(activity, "金币不足", Toast.LENGTH_SHORT).show();
			return;
		}
		activity.coins -= activity.getHintCost();
		activity.progress.setCoins(activity.coins);
		activity.coinsText.setText(activity.coins + "");
		Toast.makeText(activity, "提示：" + activity.question.getAnswer(), Toast.LENGTH_LONG).show();
	}
}
