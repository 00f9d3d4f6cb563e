/*
 * Static helpers for inflating layouts and for OK/Cancel confirm dialogs whose OK calls a
 * DialogListener.
 */
package cn.selvonia.hanzi.caizi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;

public class UiHelper {

	public static View inflate(Context context, int layout) {
		// A null root drops the layout's own layout params; callers add the view themselves.
		return LayoutInflater.from(context).inflate(layout, null);
	}

	public static void showConfirm(Activity activity, String message, final DialogListener listener) {
		new AlertDialog.Builder(activity).setMessage(message)
				.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onConfirm();
					}
				}).setNegativeButton(android.R.string.cancel, null).show();
	}
}
