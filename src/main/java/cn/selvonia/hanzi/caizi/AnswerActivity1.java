/*
 * Runs one character-guessing round per level: it shows a question's prompt and lays out one
 * answer slot plus a grid of 24 character tiles, the answer and random characters. The slot is
 * checked after each tile tap. onCreate reads the level and category from the intent, loads coins
 * and the sound setting from ProgressStore, wires the buttons, then calls setupBoard. A correct
 * slot shows the level panel, advances levelIndex, saves progress and awards coins, and its Next
 * button rebuilds the board for the following question. A wrong slot starts a blinking timer task,
 * and the hint button asks for confirmation before spending coins.
 */
package cn.selvonia.hanzi.caizi;

import android.app.Activity;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Random;
import java.util.Timer;

/**
 * 
 * this handles action on answer actions
 * 
 */
public class AnswerActivity1 extends Activity implements OnCompletionListener,
		OnClickListener, TileSelectListener {
	private ImageButton backButton;
	TextView levelText;
	TextView answerText;

	ImageButton nextButton;
	/**
	 * Current index into the question list; onCreate sets it from the intent's level, and
	 * showLevel advances it on each correct answer.
	 */
	int levelIndex = -1;

	int coins = 0;

	TextView coinsText;

	private Button hintButton;

	private MyGridView tileGrid;

	private LinearLayout tileContainer;

	/**
	 * The single answer slot; its index records which grid tile its character came from, so
	 * resetTile can show that tile again.
	 */
	Tile selectedTile;
	private boolean soundOn = false;

	private MediaPlayer player;

	private TextView questionText;

	Question question;

	View levelView;

	String category;
	private int level;
	private ArrayList<Tile> tiles;
	private DialogListener dialogListener = new HintConfirmListener(this);
	ProgressStore progress;

	/**
	 * Indexes the question list held statically by MenuActivity, wrapping round to the first
	 * question after the last.
	 */
	private Question getQuestion(int ix) {
		// The modulo keeps any index in range: with 10 questions, index 12 picks question 2.
		return MenuActivity.questions.get(ix % MenuActivity.questions.size());
	}

	/**
	 * Rebuilds everything for levelIndex; the question is fetched first because the prompt text
	 * and buildChoices both read the question field.
	 */
	private void setupBoard() {

		question = getQuestion(levelIndex);
		setQuestionText(question);

		selectedTile = createTile();

		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);

		// Clearing the container first means a rebuild after Next still leaves exactly one answer
		// slot.
		tileContainer.removeAllViews();
		tileContainer.addView(selectedTile.button, lp);

		tiles = buildTiles();

		tileGrid.setTiles(tiles);

	}

	private void setTileVisible(Tile t, int visibility) {
		t.button.setVisibility(visibility);
		// Keeps the tile's visible flag in step with its button, so INVISIBLE and GONE both count
		// as hidden.
		t.visible = visibility == View.VISIBLE;
	}

	private void setQuestionText(Question question) {
		if (questionText != null) {
			questionText.setText(this.question.getPrompt());
		}
	}

	/**
	 * Builds the 24 tiles from the shuffled choices.
	 */
	private ArrayList<Tile> buildTiles() {
		final ArrayList<Tile> list = new ArrayList<Tile>();
		final String[] choices = buildChoices();
		final int len = 24;

		for (int ix = 0; ix < len; ix++) {
			Tile tile = new Tile();
			tile.word = choices[ix];
			list.add(tile);
		}

		return list;
	}

	private void handleAction(int action) {
		switch (action) {
		// Action 5 is the hint; the confirm dialog names the cost from getHintCost, and
		// HintConfirmListener handles the reply.
		case 5:
			UiHelper.showConfirm(this, "确认花掉" + getHintCost() + "个金币获得一个文字提示？",
					dialogListener);
			break;
		default:
			break;
		}
	}

	/**
	 * Empties the answer slot and makes the grid tile it came from visible again, so that
	 * character can be picked anew.
	 */
	void resetTile(Tile tile) {
		tile.button.setText("");
		tile.word = "";
		tile.visible = false;
		setTileVisible(tiles.get(tile.index), View.VISIBLE);
	}

	private Tile createTile() {
		final View inflate = UiHelper.inflate(this, R.layout.answer_tile);
		Tile tile = new Tile();
		tile.button = (Button) inflate.findViewById(R.id.gridTileButton);
		tile.button.setTextColor(Color.WHITE);
		tile.button.setText("");
		tile.visible = false;
		tile.button.setBackgroundResource(R.drawable.selected_tile_bkgnd);
		tile.button.setOnClickListener(new TileClickListener(this, tile));
		return tile;
	}

	private void playSound(int soundId) {
		if (soundOn) {

			player = MediaPlayer.create(AnswerActivity1.this, soundId);

			player.setOnCompletionListener(this);

			if (null != player)
				player.stop();
		}

		try {
			if (player != null)
				player.prepare();
			player.start();
		} catch (IllegalStateException e) {
			Log.i("play voice", "play voice fail");
		} catch (IOException e) {
			Log.i("play voice", "play voice fail");
		}
	}

	final void checkAnswer() {
		int state = getTileState();
		// State 1 opens the level panel, 2 blinks the slot, and 3 (an empty slot) restores its
		// white text.
		if (state == 1) {
			showLevel();
		} else if (state == 2) {
			startBlink();
		} else if (state == 3) {
			selectedTile.button.setTextColor(Color.WHITE);
		}
	}

	private void showLevel() {

		levelView = this.findViewById(R.id.levelLayout);
		levelView.setVisibility(View.VISIBLE);
		levelText = (TextView) this.findViewById(R.id.levelDesc);
		if (levelText != null) {
			levelText.setText("第" + (levelIndex + 1) + "关");
		}

		answerText = (TextView) this.findViewById(R.id.answerText);
		if (answerText != null) {
			answerText.setText(question.getExplanation());
		}

		// levelIndex moves on only after the panel text has used the old value: finishing index 4
		// shows 第5关 and stores 5. It is saved only when higher than the category's stored level,
		// so replaying earlier levels never lowers progress.
		levelIndex++;
		if (progress.getLevel(category) < levelIndex) {
			progress.saveLevel(category, levelIndex);
		}

		// Each correct answer awards 3 coins, which are stored at once and shown in the counter.
		coins += 3;
		progress.setCoins(coins);
		coinsText.setText(coins + "");

		nextButton = (ImageButton) this.findViewById(R.id.buttonNext);
		nextButton.setOnClickListener(this);

	}

	private String[] buildChoices() {

		final int len = 24;
		final String[] charArray = new String[len];
		final Random random = new Random();
		// The correct answer goes in position 0 and the other 23 are random characters, then the
		// shuffle mixes all 24.
		charArray[0] = question.getAnswer();

		for (int ix = 1; ix < len; ix++) {
			charArray[ix] = randomChar() + "";
		}

		// shuffle
		for (int ix = len - 1; ix >= 0; ix--) {
			// Fisher-Yates step: swaps position ix with a random position from 0 to ix, so every
			// order is equally likely.
			final int index = random.nextInt(ix + 1);
			final String temp = charArray[index];
			charArray[index] = charArray[ix];
			charArray[ix] = temp;
		}
		return charArray;
	}

	private char randomChar() {
		Random rd = new Random();
		String str = "";
		int highPos, lowPos; // 定义高低位
		// Picks two random byte values in fixed ranges and decodes them as one GBK pair; the first
		// decoded character is returned.
		highPos = (176 + Math.abs(rd.nextInt(39))); // 获取高位值
		lowPos = (161 + Math.abs(rd.nextInt(93))); // 获取低位值
		byte[] b = new byte[2];
		b[0] = (byte) highPos;
		b[1] = (byte) lowPos;

		try {
			str = new String(b, "GBK"); // 转成中文
		} catch (UnsupportedEncodingException ex) {
			ex.printStackTrace();
		}
		return str.charAt(0);
	}

	/**
	 * 1 - good 2 -bad 3 - none
	 */
	private int getTileState() {
		// An empty slot gives 3; otherwise an exact match with the answer gives 1 and any other
		// text gives 2.
		return 0 == selectedTile.word.length() ? 3
				: (selectedTile.word.equals(question.getAnswer())) ? 1 : 2;
	}

	private void startBlink() {
		BlinkTask blinkTask = new BlinkTask(this);
		Timer timer = new Timer();
		// BlinkTask runs on the Timer's own thread, first after 1 ms and then every 150 ms.
		timer.schedule(blinkTask, 1, 150);
	}

	final int getHintCost() {
		return 5;
	}

	@Override
	public void onTileSelected(Tile tile) {
		if (soundOn) {
			playSound(R.raw.sound_select);
		}
		// Only an empty slot takes the tapped character and hides its tile; the answer is checked
		// again either way.
		if ("".equals(selectedTile.word)) {
			selectedTile.button.setText(tile.word);
			selectedTile.visible = true;
			selectedTile.word = tile.word;
			selectedTile.index = tile.index;
			setTileVisible(tile, Button.INVISIBLE);
		}
		checkAnswer();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.buttonHint:
			handleAction(5);
			break;
		case R.id.buttonBack:
			this.finish();
			break;
		case R.id.buttonNext:
			// Hiding the level panel before setupBoard returns to the board with the next
			// question, because showLevel has already advanced levelIndex.
			levelView.setVisibility(View.GONE);
			setupBoard();
			break;
		default:
			break;
		}

	}

	@Override
	public void onCompletion(MediaPlayer mp) {
		// Each player is released as soon as its sound finishes.
		mp.release();

	}

	/**
	 * Called when the activity is first created.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.answer_1);

		// The level extra defaults to 1 when absent and becomes the starting levelIndex.
		level = getIntent().getIntExtra("level", 1);
		category = getIntent().getStringExtra("cat");
		progress = new ProgressStore(this);
		levelIndex = level;
		coins = progress.getCoins();

		// Sound is on only when the stored setting equals 1.
		if (progress.isSoundOn() == 1) {
			soundOn = true;
		}

		backButton = (ImageButton) this.findViewById(R.id.buttonBack);
		backButton.setOnClickListener(this);

		tileGrid = (MyGridView) findViewById(R.id.tileGrid);
		tileGrid.setOnTileSelectListener(this);

		hintButton = (Button) findViewById(R.id.buttonHint);
		hintButton.setOnClickListener(this);

		tileContainer = (LinearLayout) this.findViewById(R.id.answerContainer);

		coinsText = (TextView) this.findViewById(R.id.coinsNum);
		coinsText.setText(coins + "");

		questionText = (TextView) this.findViewById(R.id.questionText);

		// Board setup comes last because it needs tileContainer, tileGrid and questionText to be
		// found already.
		setupBoard();

	}

	@Override
	public void onPause() {
		super.onPause();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	protected void onStop() {
		super.onStop();

	}

}
