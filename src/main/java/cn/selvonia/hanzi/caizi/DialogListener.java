/*
 * Callback that UiHelper.showConfirm runs when the user presses OK.
 */
package cn.selvonia.hanzi.caizi;

public interface DialogListener {
	void onConfirm();
}
