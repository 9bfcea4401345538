/*
 * Plays stage 1 through a real GameView, using touch events and reflection on its private fields
 * to steer the ball, score and blocks. GameView draws on its own thread alongside the test, so
 * each check waits on the shared static scene or message instead of counting on one frame. The
 * tests cover which touch launches the ball, losing lives down to game over, a scored clear that
 * reaches the ranking server, and a bought strong ball.
 */
package com.beldavan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.beldavan.android.utility.RestWebServiceClient;
import com.beldavan.game.Ball;
import com.beldavan.game.GameView;
import com.beldavan.host.Device;
import com.beldavan.moebreak6.Global;
import com.beldavan.moebreak6.R;
import com.beldavan.rank.RankActivity;
import com.beldavan.rank.RankingBean;
import com.beldavan.result.ResultActiviti;
import com.beldavan.web.RankingServer;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

public class GameTest extends DeviceCase {
	private GameView view;

	private void startStage1() throws Exception {
		playStage1(startStageSelect());
	}

	/** Buys stage 1 on stage select and starts it; returns once its title scene is shown. */
	private void playStage1(Activity stageSelect) throws Exception {
		// The first click only asks to buy; the positive answer spends the points, and a second
		// click on the bought stage starts the game.
		click(stageSelect, R.id.imageViewStage1);
		answer(dialog(), AlertDialog.BUTTON_POSITIVE);
		click(stageSelect, R.id.imageViewStage1);
		Activity game = device.next();
		// The game screen's content view is the GameView itself.
		view = (GameView) ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0);
		waitFor("the title scene", () -> GameView.scene == GameView.S_TITLE);
		assertEquals("Touch UP Start", GameView.message);
	}

	private void touch(int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	/**
	 * Fields are looked up by name, so a renamed field fails here with NoSuchFieldException and
	 * not at compile time.
	 */
	private Object field(String name) throws Exception {
		Field field = GameView.class.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(view);
	}

	private void setField(String name, Object value) throws Exception {
		Field field = GameView.class.getDeclaredField(name);
		field.setAccessible(true);
		field.set(view, value);
	}

	/** Launches the ball from the title scene. */
	private void launch() throws Exception {
		// y 450 is low in the view; the first test shows that a touch at y 100 doesn't launch.
		touch(MotionEvent.ACTION_DOWN, 160, 450);
		touch(MotionEvent.ACTION_UP, 160, 450);
		waitFor("play", () -> GameView.scene == GameView.S_PLAY);
	}

	/** Launches the ball, moves the paddle off the screen and lets the ball fall from below it. */
	private void loseTheBall() throws Exception {
		launch();
		// x 5000 is far past the 480-wide field, which takes the paddle out from under the ball.
		touch(MotionEvent.ACTION_MOVE, 5000, 450);
		Ball ball = ((Ball[]) field("ball"))[0];
		// Y 700 of 800, moving down at 4 per frame, puts the bottom edge about 25 frames away.
		ball.Y = 700;
		ball.VY = 4;
		// Either game over scene counts, because the drawing thread may already have moved past
		// the first.
		waitFor("the ball to be lost", () -> GameView.scene == GameView.S_GAMEOVER
				|| GameView.scene == GameView.S_GAMEOVERTOUCH);
	}

	@Test
	public void onlyAFingerLiftedLowDownLaunchesTheBall() throws Exception {
		startStage1();
		assertEquals(1, (int) (Integer) field("stage"));
		touch(MotionEvent.ACTION_DOWN, 160, 100);
		touch(MotionEvent.ACTION_UP, 160, 100);
		// This gives the drawing thread time to act on the high touch; if it was ignored, the
		// scene is still the title.
		Thread.sleep(300);
		assertEquals(GameView.S_TITLE, GameView.scene);
		launch();
		Ball ball = ((Ball[]) field("ball"))[0];
		// A negative VY means the ball is moving up the screen.
		assertTrue(ball.VY < 0);
		assertFalse(ball.strongflg);
		// When the surface goes, the drawing thread has stopped.
		Thread render = (Thread) field("thread");
		boolean[] drawing = new boolean[1];
		view.getHolder().addCallback(new SurfaceHolder.Callback() {
			public void surfaceCreated(SurfaceHolder holder) {
			}

			public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
			}

			// This records whether the drawing thread is still alive when the surface goes away.
			public void surfaceDestroyed(SurfaceHolder holder) {
				drawing[0] = render.isAlive();
			}
		});
		// Back sets scene 4 and finishes the game, and following it to stage select tears down the
		// surface.
		pressBack(device.screen());
		device.next();
		assertFalse(drawing[0]);
	}

	@Test
	public void lostBallsCostLivesUntilTheGameIsOver() throws Exception {
		startStage1();
		loseTheBall();
		assertEquals("Miss!!", GameView.message);
		// The stage starts with two lives in reserve: after one loss 1 is left, after two 0, and
		// the third loss ends the game.
		assertEquals(1, (int) (Integer) field("zanki"));

		// A touch in the miss scene brings back the title scene for the next ball.
		touch(MotionEvent.ACTION_DOWN, 160, 450);
		waitFor("the title scene", () -> GameView.scene == GameView.S_TITLE);
		loseTheBall();
		assertEquals(0, (int) (Integer) field("zanki"));
		touch(MotionEvent.ACTION_DOWN, 160, 450);
		waitFor("the title scene", () -> GameView.scene == GameView.S_TITLE);
		loseTheBall();
		waitFor("GAMEOVER", () -> "GAMEOVER".equals(GameView.message));

		touch(MotionEvent.ACTION_DOWN, 160, 100);
		Activity result = device.next();
		assertEquals(ResultActiviti.class, result.getClass());
		// Game over pays a twentieth of the score, in integer division.
		assertEquals(Global.score / 20, Global.getpoint);
		assertEquals(String.valueOf(Global.getpoint),
				((TextView) result.findViewById(R.id.getpont)).getText().toString());
		// Buying stage 1 spent the starting 1000 points, so the stored balance is exactly what
		// this game earned.
		assertEquals(Global.getpoint, Global.dbAdapter.getPoint());
	}

	@Test
	public void aClearIsScoredStoredAndRankedFirst() throws Exception {
		// Port 0 picks a free port, and Global.server points the app at it.
		RankingServer server = RankingServer.start(0);
		Global.server = server.address();
		try {
			startStage1();
			launch();
			setField("score", 1000);
			// A score of 1000 and an all-zero block array make the drawing thread find the stage
			// cleared.
			Arrays.fill((int[]) field("block"), 0);
			waitFor("Clear!!", () -> "Clear!!".equals(GameView.message));
			touch(MotionEvent.ACTION_DOWN, 160, 100);
			waitFor("the result", () -> device.screen().isFinishing());

			// Two lives left: 1000 * (1 + 2 * 0.3).
			assertEquals(1600, Global.score);
			// A clear pays a tenth of the score, 1600 / 10 = 160, twice the game over rate.
			assertEquals(160, Global.getpoint);
			Cursor stage = Global.dbAdapter.getStage();
			stage.moveToFirst();
			// The first row is stage 1, and column 2 is its clear flag.
			assertEquals("true", stage.getString(2));

			Activity result = device.next();
			assertEquals("1600", ((TextView) result.findViewById(R.id.userscore)).getText().toString());
			assertEquals("New record!!", ((TextView) result.findViewById(R.id.TextView01)).getText().toString());
			// The balance was 0 after buying the stage, so it now holds just the 160 earned.
			assertEquals(160, Global.dbAdapter.getPoint());
			assertEquals(1600, Global.dbAdapter.getTopscore());

			// This client reads the server's ranking directly, without going through the app's
			// screen.
			RestWebServiceClient ranking = new RestWebServiceClient(server.address()
					+ "/moebreak6web/get_ranking.rs");
			// The result screen sends it from its own thread, with the main thread left alone.
			waitFor("the score to be sent", false, () -> ranking.webGet("", Map.of("category", "all",
					"country_code", "world", "user_name", "Player")).contains("\"userPoint\":1600"));
			click(result, R.id.rankingbtn);
			Activity rank = device.next();
			assertEquals(RankActivity.class, rank.getClass());
			TextView currentRank = (TextView) rank.findViewById(R.id.textView_currentRank);
			waitFor("the ranking", () -> currentRank.getText().length() > 0);
			// The player is the only entry on the server, so the screen shows first place.
			assertEquals("1st", currentRank.getText().toString());
			RankingBean first = (RankingBean) ((ListView) rank.findViewById(R.id.listView))
					.getAdapter().getItem(0);
			assertEquals("Player", first.getName());
			assertEquals("1600pt", first.getScore());
		} finally {
			server.stop();
		}
	}

	@Test
	public void aBoughtStrongBallIsServed() throws Exception {
		Activity stageSelect = startStageSelect();
		Global.dbAdapter.ItemUpdate("strongball", "false");
		// The item's flag is set to true before the stage starts, and the game reads it when it
		// serves the ball.
		Global.dbAdapter.ItemUpdate("strongball", "true");
		playStage1(stageSelect);
		assertTrue(((Ball[]) field("ball"))[0].strongflg);
		// Back leaves the game so that its drawing thread stops before the test ends.
		pressBack(device.screen());
		device.next();
	}
}
