/*
 * Robolectric tests that play the game through its screens: each test saves a level and coin
 * balance, starts from the menu, follows the menu's intent into AnswerActivity1, then clicks tiles
 * and buttons and checks texts, visibility, colors, toasts and stored progress.
 */
package cn.selvonia.hanzi.caizi;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.Color;
import android.view.*;
import android.widget.*;
import java.util.ArrayList;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
	/**
	 * Uses the same preferences the menu and game read, so values saved here set up each run.
	 */
	private final ProgressStore store = new ProgressStore(RuntimeEnvironment.getApplication());
	private AnswerActivity1 game;

	@Before
	public void playAnySound() {
		// Empty media info for any source lets the game's sounds start without real audio.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
	}

	private void start(int level, int coins) {
		store.saveLevel(MenuActivity.CATEGORY, level);
		store.setCoins(coins);
		MenuActivity menu = Robolectric.setupActivity(MenuActivity.class);
		menu.findViewById(R.id.buttonStart).performClick();
		// Building from the started intent passes the menu's level and category extras to the
		// game.
		game = Robolectric.buildActivity(AnswerActivity1.class, shadowOf(menu).getNextStartedActivity()).setup().get();
	}

	private Button tile(boolean answer) {
		ViewGroup grid = game.findViewById(R.id.tileGrid);
		// Unbounded: the loop assumes a matching tile exists.
		for (int ix = 0; ; ix++) {
			Button button = (Button) grid.getChildAt(ix);
			if (button.getText().toString().equals(game.question.getAnswer()) == answer) {
				return button;
			}
		}
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private Question question(int ix) {
		return (Question) MenuActivity.questions.get(ix);
	}

	@Test
	public void startShowsSavedLevelsBoardAndBackFinishes() {
		start(1, 7);
		assertEquals(question(1).getPrompt(), text(R.id.questionText));
		assertEquals("7", text(R.id.coinsNum));
		assertEquals("", game.selectedTile.button.getText().toString());
		assertEquals(24, ((ViewGroup) game.findViewById(R.id.tileGrid)).getChildCount());
		tile(true);
		game.findViewById(R.id.buttonBack).performClick();
		assertTrue(game.isFinishing());
	}

	@Test
	public void rightAnswerPaysAndNextWrapsToFirst() {
		int last = MenuActivity.questions.size() - 1;
		// Starting at the last question lets Next show the wrap back to question 0.
		start(last, 0);
		Button answer = tile(true);
		answer.performClick();
		assertEquals(View.INVISIBLE, answer.getVisibility());
		assertEquals(View.VISIBLE, game.findViewById(R.id.levelLayout).getVisibility());
		assertEquals("第" + (last + 1) + "关", text(R.id.levelDesc));
		assertEquals(question(last).getExplanation(), text(R.id.answerText));
		// The balance goes from 0 coins to 3, so a right answer pays three.
		assertEquals("3", text(R.id.coinsNum));
		assertEquals(3, store.getCoins());
		assertEquals(last + 1, store.getLevel(MenuActivity.CATEGORY));

		// Level 9 stays after question 0 is answered, so replaying an earlier question keeps the
		// higher saved progress.
		store.saveLevel(MenuActivity.CATEGORY, 9);
		game.findViewById(R.id.buttonNext).performClick();
		assertEquals(View.GONE, game.findViewById(R.id.levelLayout).getVisibility());
		assertEquals(question(0).getPrompt(), text(R.id.questionText));
		tile(true).performClick();
		assertEquals(9, store.getLevel(MenuActivity.CATEGORY));
	}

	@Test
	public void wrongAnswerPlaysSoundBlinksRedAndSlotGivesTileBack() throws Exception {
		ArrayList<ShadowMediaPlayer> players = new ArrayList<>();
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		start(0, 0);
		Button slot = game.selectedTile.button;
		Button wrong = tile(false);
		wrong.performClick();
		assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
		assertEquals(wrong.getText(), slot.getText());
		assertEquals(View.INVISIBLE, wrong.getVisibility());
		// The blink timer runs on its own thread; the sleep lets it tick, and idling the main
		// looper applies the posted colors.
		Thread.sleep(2000);
		ShadowLooper.idleMainLooper();
		assertEquals(Color.RED, slot.getCurrentTextColor());

		// With the slot filled, the answer tile stays visible after a click.
		tile(true).performClick();
		assertEquals(View.VISIBLE, tile(true).getVisibility());

		// Clicking the filled slot gives the tile back, empties the slot and resets its color to
		// white.
		slot.performClick();
		assertEquals(View.VISIBLE, wrong.getVisibility());
		assertEquals("", slot.getText().toString());
		assertEquals(Color.WHITE, slot.getCurrentTextColor());
	}

	private void hint(int button) {
		game.findViewById(R.id.buttonHint).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
		// Runs posted work so that any toast from the confirm is visible to the checks.
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void hintCostsFiveCoinsAndNeedsThem() {
		start(0, 6);
		hint(AlertDialog.BUTTON_NEGATIVE);
		assertNull(ShadowToast.getLatestToast());
		assertEquals("6", text(R.id.coinsNum));

		// Starting with 6 coins, the 5-coin hint leaves 1, which is below the cost, so the next
		// confirm only warns.
		hint(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains(question(0).getAnswer()));
		assertEquals("1", text(R.id.coinsNum));
		assertEquals(1, store.getCoins());

		hint(AlertDialog.BUTTON_POSITIVE);
		assertTrue(ShadowToast.getTextOfLatestToast().contains("金币不足"));
		assertEquals(1, store.getCoins());
	}
}
