// Stands in for the phone: runs the game under Robolectric, played from standard input.
package cn.selvonia.hanzi.caizi;

import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.Intent;
import android.view.*;
import android.widget.TextView;
import java.io.*;
import java.util.ArrayList;
import org.junit.Test;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class Play {
	/**
	 * Lets the game be started as a plain program by running this test through JUnit.
	 */
	public static void main(String[] args) {
		JUnitCore.main(Play.class.getName());
	}

	/**
	 * Views listed on the last screen, indexed by the number typed to click one.
	 */
	private final ArrayList<View> views = new ArrayList<>();

	@Test
	public void play() throws Exception {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
		// Mirrors started and finished activities; the last entry is the current screen.
		ArrayList<Activity> stack = new ArrayList<>();
		stack.add(Robolectric.setupActivity(MenuActivity.class));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		AlertDialog dialog = null;
		// The first pass uses an empty line, which matches no command, so it only prints the menu;
		// end of input stops the loop.
		for (String line = ""; line != null; line = in.readLine()) {
			ShadowLooper.idleMainLooper();
			Activity activity = stack.get(stack.size() - 1);
			if (line.matches("\\d+") && Integer.parseInt(line) < views.size()) {
				views.get(Integer.parseInt(line)).performClick();
			} else if (dialog != null && dialog.isShowing() && line.matches("ok|cancel")) {
				dialog.getButton(line.equals("ok") ? AlertDialog.BUTTON_POSITIVE : AlertDialog.BUTTON_NEGATIVE).performClick();
			} else if (line.equals("back")) {
				activity.onBackPressed();
			}
			ShadowLooper.idleMainLooper();
			// An activity started by the input is built from its intent and pushed.
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) {
				stack.add(Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get());
			}
			// Finished activities are popped, and when none remain the session ends.
			while (stack.get(stack.size() - 1).isFinishing()) {
				stack.remove(stack.size() - 1);
				if (stack.isEmpty()) {
					return;
				}
			}
			views.clear();
			show(stack.get(stack.size() - 1).getWindow().getDecorView());
			dialog = ShadowAlertDialog.getLatestAlertDialog();
			// Only a dialog that is still showing takes ok or cancel on the next line.
			if (dialog != null && dialog.isShowing()) {
				System.out.println("dialog: " + shadowOf(dialog).getMessage() + " [ok / cancel]");
			}
			System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private void show(View view) {
		// Hidden views and their subtrees are not listed.
		if (!view.isShown()) {
			return;
		}
		String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
		if (!text.isEmpty() || view.isClickable()) {
			// Alpha is masked off, so Color.RED, which is 0xFFFF0000, prints as #FF0000.
			int color = view instanceof TextView ? ((TextView) view).getCurrentTextColor() & 0xFFFFFF : 0;
			System.out.printf("%d %s \"%s\" #%06X%n", views.size(), view.getClass().getSimpleName(), text, color);
			views.add(view);
		}
		// Children follow their parent depth-first, which fixes the numbering.
		for (int ix = 0; view instanceof ViewGroup && ix < ((ViewGroup) view).getChildCount(); ix++) {
			show(((ViewGroup) view).getChildAt(ix));
		}
	}
}
