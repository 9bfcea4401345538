/*
 * Runs a block-breaking game on a fixed 480x800 surface. A thread started in surfaceCreated loops
 * over frames: it applies any scene change left in init, advances the balls four steps while
 * playing, moves falling items, draws everything, then sleeps for speed milliseconds. Touch events
 * on the UI thread only write init, barX and ball[0].X, and run reads init at the top of each
 * frame, so scene changes take effect on the next frame. Block hits in moveBall add score, may
 * drop items through item(), and grant extra zanki at score thresholds. Catching an item in
 * moveItem applies its effect, and clearing or losing writes results to Global and hands control
 * to Global.gameActivity.
 */
package com.beldavan.game;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.beldavan.moebreak6.Global;

import java.util.Random;

public class GameView extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {

	public static final int S_TITLE = 0;
	public static final int S_PLAY = 1;
	public static final int S_CLEARTOUCH = 3;
	public static final int S_CLEAR = 4;
	public static final int S_GAMEOVERTOUCH = 5;
	public static final int S_GAMEOVER = 6;

	/**
	 * Static, so the current scene outlives any single GameView instance in the process.
	 */
	public static int scene = S_TITLE;
	public static String message = null;
	Random rnd = new Random();
	private static Random rand = new Random();
	/**
	 * Images r0 to r6. Index 0 is the ball, also used for the zanki icons, and 1 is the strong
	 * ball. Indexes 2, 3 and 4 are the bars for longbar 0, 1 and 2. Index 5 is drawn at y 720 and
	 * 6 over the block area.
	 */
	private Bitmap bmp[] = new Bitmap[7];
	/**
	 * itembmp[k] is drawn for an item whose Itemflg is k+1.
	 */
	private Bitmap itembmp[] = new Bitmap[8];

	/**
	 * Set on entering S_PLAY. While it is true, a recreated surface keeps the current init instead
	 * of returning to the title.
	 */
	private boolean pasuflg = false;
	/**
	 * Five slots for falling items; Itemflg 0 marks a free slot and 1 to 8 the kind.
	 */
	private Item item[] = new Item[5];
	private int eye = 0;
	/**
	 * Cycles 0 to 20 each frame; while flashballflg is set, balls are drawn only when it is above
	 * 5.
	 */
	private int count = 0;
	private int combo = 0;
	/**
	 * Holds the scene to enter on the next frame, or -1 once run has applied it.
	 */
	private int init = 0;
	private int score = 0;
	private int stage = Global.nowstage;
	/**
	 * Cell i sits at column i % 10 and row i / 10, each 48x16 pixels; for example, i = 23 is drawn
	 * at (144, 32). A value of 0 is empty and 4 only bounces the ball. Other values drop by one
	 * per normal hit, and only cells equal to 1 are drawn and counted.
	 */
	private int block[] = new int[410];

	private Ball ball[] = new Ball[2];
	private int barX = 0;
	/**
	 * 0 gives the 90-pixel bar, 1 the 120-pixel bar and 2 the 60-pixel bar, each centred on barX.
	 */
	private int longbar = 0;
	private int zanki = 0;
	/**
	 * Milliseconds slept per frame; items 7 and 8 change it by 5.
	 */
	private int speed = 40;

	/**
	 * Starts true so the first title scene loads a map. missflg stops a reload after a miss, so
	 * broken blocks stay broken.
	 */
	private boolean clearflg = true;
	private boolean gameoverflg = false;
	private boolean missflg = false;
	/**
	 * Counts the score thresholds already rewarded, from 0 to 4.
	 */
	private int zankiupflg = 0;
	private boolean barrierflg = false;
	private boolean flashballflg = false;
	private boolean voiceflg = true;

	private Bitmap blockbmp;
	private Bitmap stagebmp;
	private Bitmap stageeye;
	private Bitmap blueblock;
	private Matrix matrix;
	private Bitmap ballbmp;
	private Bitmap stballbmp;
	private volatile Thread thread;
	private SurfaceHolder holder;
	private StageMap stagemap;
	private int map;

	public GameView(Context context) {
		super(context);

		Cursor c = Global.dbAdapter.getItem();
		c.moveToFirst();
		String itemName, itemFlg;
		for (int i = 0; i < c.getCount(); i++) {
			itemName = c.getString(0);
			itemFlg = c.getString(1);
			// An item row named "strongball" with value "true" turns on Global.stballflg.
			if (itemName.equals("strongball") && itemFlg.equals("true")) {
				Global.stballflg = true;
			}
			c.moveToNext();
		}
		c.close();

		// The ball and item objects must exist before run and the touch handler touch them.
		for (int i = 0; i < 2; i++) {
			ball[i] = new Ball();
		}
		for (int i = 0; i < 5; i++) {
			item[i] = new Item();
		}
		// Drawables are looked up by name, so r0..r6 and item1..item8 must exist as resources.
		for (int i = 0; i < bmp.length; i++) {
			bmp[i] = readBitmap(context, "r" + i);
		}
		for (int i = 0; i < itembmp.length; i++) {
			itembmp[i] = readBitmap(context, "item" + (i + 1));
		}

		// Chosen from stage at construction only.
		blockbmp = readBitmap(context, "chara" + stage + "_block");
		stagebmp = readBitmap(context, "chara" + stage);
		stageeye = readBitmap(context, "chara" + stage + "_eye");
		blueblock = readBitmap(context, "block");

		// Scaling the 28-pixel crop by 0.7 gives about a 20-pixel ball, which matches the -10
		// offset used to centre it on X and Y.
		float scale = 0.7f;
		matrix = new Matrix();
		matrix.postScale(scale, scale);
		ballbmp = Bitmap.createBitmap(bmp[0], 0, 0, 28, 28, matrix, true);
		stballbmp = Bitmap.createBitmap(bmp[1], 0, 0, 28, 28, matrix, true);

		holder = this.getHolder();
		holder.addCallback(this);
		// Every coordinate in the game is in this 480x800 space; onTouchEvent scales touches into
		// it.
		holder.setFixedSize(480, 800);
		zankiupflg = 0;
		zanki = 2;
	}

	public void surfaceCreated(SurfaceHolder holder) {
		if (pasuflg == false) {
			init = S_TITLE;
		}
		thread = new Thread(this);
		thread.start();
	}

	public void surfaceDestroyed(SurfaceHolder holder) {
		// The render loop checks thread every frame and stops once it is null. The surface goes
		// when this returns, so the frame under way is waited for.
		Thread running = thread;
		thread = null;
		try {
			running.join();
		} catch (InterruptedException e) {
		}
	}

	public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
	}

	/**
	 * Each pass applies a pending scene, steps the game, renders one frame and sleeps. The loop
	 * ends when surfaceDestroyed clears thread.
	 */
	public void run() {
		Paint paint = new Paint();
		while (thread != null) {
			int i, j;

			if (init >= 0) {
				scene = init;
				init = -1;

				if (scene == S_TITLE) {
					message = "Touch UP Start";

					// Stages above 15 reuse map stage % 15; for example, stage 17 loads map 2.
					if (missflg == false && clearflg == true) {
						if (stage > 15) {
							stagemap = new StageMap((stage % 15));
							map = stage;
						} else {
							stagemap = new StageMap(stage);
						}
						// block now refers to the StageMap's own array, so hits change that array
						// directly.
						block = stagemap.BLOCK;
					}

					// After a game over, the score and counters are reset. The first 75 cells are
					// refilled with random values 0 to 2; a 2 is hittable but stays hidden until
					// one hit brings it to 1.
					if (gameoverflg) {
						score = 0;
						stage = Global.nowstage;
						zanki = 2;
						gameoverflg = false;
						for (i = 0; i < 75; i++) {
							block[i] = rnd.nextInt(3);
						}
					}

					// The ball waits motionless above the bar until S_PLAY gives it a velocity.
					ball[0].X = 240;
					ball[0].Y = 640;
					ball[0].VX = 0;
					ball[0].VY = 0;
					ball[0].addflg = true;
					ball[0].strongflg = Global.stballflg;
					ball[1].addflg = false;
					ball[1].strongflg = false;

					flashballflg = false;

					combo = 0;
					for (i = 0; i < item.length; i++) {
						item[i].Itemflg = 0;
					}
					longbar = 0;
					barX = 235;
					Global.tracker.trackPageView("Start");
					missflg = false;
					clearflg = false;
				} else if (scene == S_PLAY) {
					// Starts the ball at VX 2, VY -4. Four steps per frame make that 8 and -16
					// pixels a frame.
					ball[0].VX = 2;
					ball[0].VY -= 4;
					pasuflg = true;
					message = null;
				} else if (scene == S_CLEARTOUCH) {
					message = "Clear!!";
				} else if (scene == S_CLEAR) {
					// Rewards the remaining zanki: a score of 1000 with zanki 2 becomes 1000 * 1.6
					// = 1600, earning 160 points.
					score = (int)(score * (1 + zanki * 0.3));
					Global.score = score;
					Global.getpoint = score / 10;
					Global.point += Global.getpoint;
					Global.nowstage = stage;
					Global.stage = stage;
					clearflg = true;

					Global.dbAdapter.stageUpdate(stage, "true", "true");
					Global.gameActivity.gameover();
				}

				else if (scene == S_GAMEOVERTOUCH) {
					message = "GAMEOVER";
				} else if (scene == S_GAMEOVER) {
					// moveBall enters this scene when no ball is left. With zanki at 0 the loop
					// switches to S_GAMEOVERTOUCH, and continue skips drawing this frame.
					// Otherwise one is spent and the next title keeps the current map.
					if (zanki <= 0) {
						Global.score = score;
						Global.nowstage = stage;
						Global.getpoint = score / 20;
						Global.point += Global.getpoint;
						Global.stage = stage;
						clearflg = true;
						gameoverflg = true;
						zankiupflg = 0;
						init = S_GAMEOVERTOUCH;
						continue;
					}
					zanki--;
					message = "Miss!!";
					missflg = true;
				}
			}

			if (scene == S_PLAY) {
				// Four sub-steps per frame keep each collision segment short.
				for (j = 0; j < 4; j++) {
					moveBall();
				}
			}
			moveItem();

			Canvas canvas = holder.lockCanvas();
			canvas.drawBitmap(stagebmp, 0, 0, null);

			// Each of stages 1 to 8 shows the eye overlay over its own frame window. Stage 1, for
			// example, shows it on frames 51 to 54 and restarts the count after 80.
			eye++;
			if (stage == 1) {

				if ((eye > 50) && (eye < 55)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 80) {
					eye = 0;
				}
			} else if (stage == 2) {

				if ((eye > 50) && (eye < 55)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}

			else if (stage == 3) {
				if ((eye > 30) && (eye < 55)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}

			else if (stage == 4) {
				if ((eye > 30) && (eye < 55)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}

			else if (stage == 5) {
				if ((eye > 50) && (eye < 55)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 75) {
					eye = 0;
				}
			}

			else if (stage == 6) {
				if ((eye > 30) && (eye < 65)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 65) {
					eye = 0;
				}
			}

			else if (stage == 7) {
				if ((eye > 30) && (eye < 52)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 65) {
					eye = 0;
				}
			}

			else if (stage == 8) {
				if ((eye > 30) && (eye < 50)) {
					canvas.drawBitmap(stageeye, 0, 0, null);
				} else if (eye > 65) {
					eye = 0;
				}
			}

			// Only cells equal to 1 are counted, so this count drives both the HUD and the clear
			// check.
			int blockcount = 0;
			for (i = 0; i < block.length; i++) {
				if (block[i] == 1) {
					// Source and destination rectangles are equal, so blockbmp is a full-screen
					// picture cut out by the grid.
					Rect srcRect = new Rect(i % 10 * 48, i / 10 * 16, i % 10
							* 48 + 48, i / 10 * 16 + 16);

					Rect dstRect = new Rect(i % 10 * 48, i / 10 * 16, i % 10
							* 48 + 48, i / 10 * 16 + 16);
					canvas.drawBitmap(blockbmp, srcRect, dstRect, null);
					blockcount++;
				}
			}

			// when few blocks remain, draw them in blue
			if (blockcount <= 15) {
				for (i = 0; i < block.length; i++) {
					if (block[i] == 1) {
						canvas.drawBitmap(blueblock, i % 10 * 48, i / 10 * 16,
								null);
					}
				}

			}

			
			canvas.drawBitmap(bmp[6], 0, 0, null);
			paint.setColor(Color.WHITE);
			paint.setAntiAlias(true);
			paint.setTextSize(30);
			// num2str pads with zeros, so a score of 42 shows as "000042".
			canvas.drawText("SCORE:" + num2str(score, 6), 10, 40, paint);

			paint.setColor(Color.WHITE);
			paint.setTextSize(30);
			canvas.drawText("Block:" + numstr(blockcount, 3), 230, 40, paint);

			// At most three zanki icons are drawn, 30 pixels apart from x 400.
			for (i = 0; i < zanki; i++) {
				if (i < 3) {
					canvas.drawBitmap(bmp[0], i * 30 + 400, 17, null);
				}
			}

			// The stage is cleared once no cell equal to 1 remains.
			if ((scene == S_PLAY) && (blockcount == 0)) {
				init = S_CLEARTOUCH;
			}

			// Drawn at y 720, the same line where moveBall bounces a ball while barrierflg is set.
			if (barrierflg) {
				paint.setColor(Color.GREEN);
				paint.setStrokeWidth(6);
				canvas.drawLine(0, 720, 480, 720, paint);
			}

			// The offsets are half of each bar width, so barX is the bar's centre.
			if (longbar == 0) {
				canvas.drawBitmap(bmp[2], barX - 45, 650, null);
			} else if (longbar == 1) {
				canvas.drawBitmap(bmp[3], barX - 60, 650, null);
			} else if (longbar == 2) {
				canvas.drawBitmap(bmp[4], barX - 30, 650, null);
			}

			canvas.drawBitmap(bmp[5], 0, 720, null);

			// With flashballflg set, balls are hidden on 6 of every 21 frames, which makes them
			// flicker.
			if (flashballflg == false || count > 5) {
				for (i = 0; i < ball.length; i++) {
					if (ball[i].addflg) {
						if (ball[i].strongflg) {
							canvas.drawBitmap(stballbmp, (int) ball[i].X - 10,
									(int) ball[i].Y - 10, null);
						} else {
							canvas.drawBitmap(ballbmp, (int) ball[i].X - 10,
									(int) ball[i].Y - 10, null);
						}
					}
				}
			}
			count++;
			if (count > 20) {
				count = 0;
			}

			for (i = 0; i < item.length; i++) {
				switch (item[i].Itemflg) {
				case 1:
					canvas.drawBitmap(itembmp[0], item[i].X + 15, item[i].Y,
							null);
					break;
				case 2:
					canvas.drawBitmap(itembmp[1], item[i].X + 15, item[i].Y,
							null);
					break;
				case 3:
					canvas.drawBitmap(itembmp[2], item[i].X + 15, item[i].Y,
							null);
					break;
				case 4:
					canvas.drawBitmap(itembmp[3], item[i].X + 15, item[i].Y,
							null);
					break;
				case 5:
					canvas.drawBitmap(itembmp[4], item[i].X + 15, item[i].Y,
							null);
					break;
				case 6:
					canvas.drawBitmap(itembmp[5], item[i].X + 15, item[i].Y,
							null);
					break;
				case 7:
					canvas.drawBitmap(itembmp[6], item[i].X + 15, item[i].Y,
							null);
					break;
				case 8:
					canvas.drawBitmap(itembmp[7], item[i].X + 15, item[i].Y,
							null);
					break;
				}
			}

			if (message != null) {
				paint.setTextSize(50);
				// Centred across the 480-pixel width.
				canvas.drawText(message, (480 - paint.measureText(message)) / 2,
						450, paint);
			}

			holder.unlockCanvasAndPost(canvas);

			try {
				Thread.sleep(speed);
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Moves each active ball one step, bouncing it off the side walls at x 20 and 460 and off the
	 * top. Then it tests the segment from the previous to the new position against every block and
	 * finally against the bar.
	 */
	private void moveBall() {
		int j;
		for (int i = 0; i < ball.length; i++) {
			int r;
			if (ball[i].addflg) {

				ball[i].X += ball[i].VX;
				ball[i].Y += ball[i].VY;

				if (ball[i].X < 20) {
					ball[i].X = 20;
					ball[i].VX = -ball[i].VX;
				}
				if (460 < ball[i].X) {
					ball[i].X = 460;
					ball[i].VX = -ball[i].VX;
				}
				if (ball[i].Y < 0) {
					ball[i].Y = 0;
					ball[i].VY = -ball[i].VY;
				}
				if ((ball[i].Y > 720) && (barrierflg == true)) {
					barrierflg = false;
					ball[i].Y = 720;
					ball[i].VY = -ball[i].VY;
				}
				if (ball[i].Y > 820) {
					ball[i].addflg = false;
					// A lost ball ends the turn only when the other ball is gone too.
					if ((ball[0].addflg == true) || (ball[1].addflg == true)) {

					} else {
						init = S_GAMEOVER;
					}
				}
				// block
				for (j = 0; j < block.length; j++) {
					if (block[j] != 0) {
						r = hitLineRect((int) ball[i].X - (int) ball[i].VX,
								(int) ball[i].Y - (int) ball[i].VY,
								(int) ball[i].X, (int) ball[i].Y, j % 10 * 48,
								j / 10 * 16, 50, 20);

						if (r >= 0) {
							// A strong ball clears any breakable cell at once and keeps its
							// velocity, so it passes through.
							if (block[j] != 4) {
								if (ball[i].strongflg) {
									block[j] = 0;

									score = score + 10;
									// Values 1 to 8 out of 0..99 drop that item kind, giving an
									// 8-in-100 chance per hit.
									switch (rand(100)) {
									case 1:
										item(ball[i].X, ball[i].Y, 1);
										break;
									case 2:
										item(ball[i].X, ball[i].Y, 2);
										break;
									case 3:
										item(ball[i].X, ball[i].Y, 3);
										break;
									case 4:
										item(ball[i].X, ball[i].Y, 4);
										break;
									case 5:
										item(ball[i].X, ball[i].Y, 5);
										break;
									case 6:
										item(ball[i].X, ball[i].Y, 6);
										break;
									case 7:
										item(ball[i].X, ball[i].Y, 7);
										break;
									case 8:
										item(ball[i].X, ball[i].Y, 8);
										break;
									}
								} else {
									// Edges 0 and 1 (top, bottom) reverse VY; edges 2 and 3 (left,
									// right) reverse VX.
									if (r == 0 || r == 1) {
										ball[i].VY = -ball[i].VY;
									}
									if (r == 2 || r == 3) {
										ball[i].VX = -ball[i].VX;
									}

									block[j]--;

									score = score + 10;

									switch (rand(100)) {
									case 1:
										item(ball[i].X, ball[i].Y, 1);
										break;
									case 2:
										item(ball[i].X, ball[i].Y, 2);
										break;
									case 3:
										item(ball[i].X, ball[i].Y, 3);
										break;
									case 4:
										item(ball[i].X, ball[i].Y, 4);
										break;
									case 5:
										item(ball[i].X, ball[i].Y, 5);
										break;
									case 6:
										item(ball[i].X, ball[i].Y, 6);
										break;
									case 7:
										item(ball[i].X, ball[i].Y, 7);
										break;
									case 8:
										item(ball[i].X, ball[i].Y, 8);
										break;
									}

								}
							}

							else {
								if (r == 0 || r == 1) {
									ball[i].VY = -ball[i].VY;
								}
								if (r == 2 || r == 3) {
									ball[i].VX = -ball[i].VX;
								}
							}
							// Thresholds are granted in order and are checked only on a block hit.
							// The else-if chain grants at most one per hit.
							if ((score >= 5000) && (zankiupflg == 0)) {
								zanki++;
								zankiupflg++;
								message = "1UP!!";
							} else if ((score >= 10000) && (zankiupflg == 1)) {
								zanki++;
								zankiupflg++;
								message = "1UP!!";
							} else if ((score >= 20000) && (zankiupflg == 2)) {
								zanki++;
								zankiupflg++;
								message = "1UP!!";
							} else if ((score >= 50000) && (zankiupflg == 3)) {
								zanki++;
								zankiupflg++;
								message = "1UP!!";
							}

						}
					}
				}

				r = 0;
				if (longbar == 0) {
					r = hitLineRect((int) ball[i].X - (int) ball[i].VX,
							(int) ball[i].Y - (int) ball[i].VY, (int) ball[i].X,
							(int) ball[i].Y, barX - 45, 650, 90, 30);
				} else if (longbar == 1) {
					r = hitLineRect((int) ball[i].X - (int) ball[i].VX,
							(int) ball[i].Y - (int) ball[i].VY, (int) ball[i].X,
							(int) ball[i].Y, barX - 60, 650, 120, 30);

				} else if (longbar == 2) {
					r = hitLineRect((int) ball[i].X - (int) ball[i].VX,
							(int) ball[i].Y - (int) ball[i].VY, (int) ball[i].X,
							(int) ball[i].Y, barX - 30, 650, 60, 30);
				}
				if (r >= 0) {
					// The empty string clears any shown text such as "1UP!!".
					message = "";
					if (longbar == 0) {
						// The ball is set 14 pixels above the bar top and its angle taken from the
						// bar centre. At X = barX + 14, rad is -45 degrees and VX = (int)(4 *
						// 0.707) = 2. sin(rad) truncates to 0 unless the ball is straight above
						// centre, where it adds -1.
						ball[i].Y = 636;
						double rad = Math.atan2((ball[i].Y - 650),
								(ball[i].X - barX));
						ball[i].VX = (int) (4 * Math.cos(rad));
						ball[i].VY = -ball[i].VY + (int) Math.sin(rad);
					} else if (longbar == 1) {
						ball[i].Y = 636;
						double rad = Math.atan2((ball[i].Y - 650),
								(ball[i].X - barX));
						// The long bar gives a smaller horizontal speed factor, 3.3, and the short
						// bar a larger one, 5.
						ball[i].VX = (int) (3.3 * Math.cos(rad));
						ball[i].VY = -ball[i].VY + (int) Math.sin(rad);
					} else if (longbar == 2) {
						ball[i].Y = 636;
						double rad = Math.atan2((ball[i].Y - 650),
								(ball[i].X - barX));
						ball[i].VX = (int) (5 * Math.cos(rad));
						ball[i].VY = -ball[i].VY + (int) Math.sin(rad);
					}

				}
			}
		}
	}

	/**
	 * Items fall 10 pixels a frame in every scene. The item box is 30x30, tested from Y - 10
	 * against the current bar.
	 */
	private void moveItem() {
		int r;
		for (int i = 0; i < item.length; i++) {
			if (item[i].Itemflg != 0) {
				item[i].Y += 10;

				if (item[i].Y > 820) {
					item[i].Itemflg = 0;
					// return leaves the method, so later slots are not moved this frame.
					return;
				}

				r = 0;
				if (longbar == 0) {
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX
							- 45, 650, 90, 30);
				} else if (longbar == 1) {
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX
							- 60, 650, 120, 30);

				} else if (longbar == 2) {
					r = hitRectRect(item[i].X, item[i].Y - 10, 30, 30, barX
							- 30, 650, 60, 30);
				}

				if (r >= 0) {
					// Kinds: 1 adds a ball, 2 makes it strong, 3 gives the long bar and 4 the
					// short bar. 5 sets the barrier, 6 the flashing ball, 7 shortens the frame
					// sleep and 8 lengthens it.
					if (item[i].Itemflg == 1) {
						addball();
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 2) {
						strongball();
						item[i].Itemflg = 0;
					}

					else if (item[i].Itemflg == 3) {
						longbar();
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 4) {
						shortbar();
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 5) {
						barrier();
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 6) {
						flashball();
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 7) {

						// From 40 in steps of 5, eight catches bring the sleep to 0, where it
						// stays.
						if (speed > 0) {
							speed = speed - 5;
						}
						item[i].Itemflg = 0;
					} else if (item[i].Itemflg == 8) {
						speed = speed + 5;
						item[i].Itemflg = 0;
					}
				}
			}
		}

	}

	/**
	 * Fills the first free slot; when all five are busy the drop is discarded.
	 */
	public void item(double x, double y, int z) {
		if (item[0].Itemflg == 0) {
			item[0].X = (int) x;
			item[0].Y = (int) y;
			item[0].Itemflg = z;
		}

		else if (item[1].Itemflg == 0) {
			item[1].X = (int) x;
			item[1].Y = (int) y;
			item[1].Itemflg = z;
		} else if (item[2].Itemflg == 0) {
			item[2].X = (int) x;
			item[2].Y = (int) y;
			item[2].Itemflg = z;
		} else if (item[3].Itemflg == 0) {
			item[3].X = (int) x;
			item[3].Y = (int) y;
			item[3].Itemflg = z;
		} else if (item[4].Itemflg == 0) {
			item[4].X = (int) x;
			item[4].Y = (int) y;
			item[4].Itemflg = z;
		}
	}

	/**
	 * Does nothing when both balls are active. Otherwise the missing ball starts at the active
	 * ball's position with VX from -1 to -5 and VY -3, and the active ball loses its strong state.
	 */
	public void addball() {
		if ((ball[0].addflg == true) && (ball[1].addflg == true)) {
		} else {
			if (ball[0].addflg) {
				ball[1].addflg = true;
				ball[0].strongflg = false;
				ball[1].X = ball[0].X;
				ball[1].Y = ball[0].Y;
				ball[1].VX = -rand(5) - 1;
				ball[1].VY = -3;
			} else {
				ball[0].addflg = true;
				ball[1].strongflg = false;
				ball[0].X = ball[1].X;
				ball[0].Y = ball[1].Y;
				ball[0].VX = -rand(5) - 1;
				ball[0].VY = -3;
			}
		}
	}

	/**
	 * With two balls, ball[1] is removed and ball[0] becomes strong; with one, that ball becomes
	 * strong.
	 */
	public void strongball() {

		if ((ball[0].addflg == true) && (ball[1].addflg == true)) {
			ball[1].addflg = false;
			ball[0].strongflg = true;
		} else {

			if (ball[0].addflg) {
				ball[0].strongflg = true;
			} else if (ball[1].addflg) {
				ball[1].strongflg = true;
			}
		}

	}

	public void barrier() {
		barrierflg = true;
	}

	public void flashball() {
		flashballflg = true;
	}

	public void longbar() {
		longbar = 1;
	}

	public void shortbar() {
		longbar = 2;
	}

	/**
	 * Touch coordinates are scaled to the 480x800 surface. On a 1080-pixel-wide screen, a touch at
	 * x 540 becomes 240.
	 */
	public boolean onTouchEvent(MotionEvent event) {

		int action = event.getAction();
		int x = (int) (event.getX() * (480.0f / getDisplayMetrics().widthPixels));
		int y = (int) (event.getY() * (800.0f / getDisplayMetrics().heightPixels));






		// A touch anywhere advances the clear and game-over screens.
		switch (action & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:

			if (scene == S_TITLE) {

			} else if (scene == S_PLAY) {

			} else if (scene == S_CLEARTOUCH) {
				init = S_CLEAR;
			} else if (scene == S_GAMEOVER) {
				init = S_TITLE;
			} else if (scene == S_GAMEOVERTOUCH) {
				Global.gameActivity.gameover();
			}

		}
		// The lower half of the fixed 480x800 surface.
		if (y > 400) {
			switch (action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:

				if (scene == S_TITLE) {

				} else if (scene == S_PLAY) {
					barX = x;
				} else if (scene == S_CLEARTOUCH) {

				} else if (scene == S_GAMEOVER) {
					init = S_TITLE;
				} else if (scene == S_GAMEOVERTOUCH) {
					Global.gameActivity.gameover();
				}

				break;

			case MotionEvent.ACTION_UP:

				if (scene == S_TITLE) {
					// Lifting a finger in the lower half on the title screen starts play.
					init = S_PLAY;
				} else if (scene == S_PLAY) {

				} else if (scene == S_CLEARTOUCH) {

				} else if (scene == S_GAMEOVERTOUCH) {

				} else if (scene == S_GAMEOVER) {

				}

				break;

			case MotionEvent.ACTION_MOVE:
				// On the title, dragging moves the bar and the resting ball together.
				if (scene == S_TITLE) {
					barX = x;
					ball[0].X = x;
				} else if (scene == S_PLAY) {
					barX = x;
				} else if (scene == S_CLEARTOUCH) {

				} else if (scene == S_GAMEOVERTOUCH) {

				} else if (scene == S_GAMEOVER) {

				}

				break;
			}
		}

		return true;
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Returning false leaves the back key unhandled; every other key is consumed.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			return false;
		}
		return true;
	}

	/**
	 * Builds fresh metrics on each call; onTouchEvent calls it twice per event.
	 */
	public DisplayMetrics getDisplayMetrics() {
		DisplayMetrics metrics = new DisplayMetrics();
		Global.gameActivity.getWindowManager().getDefaultDisplay()
				.getMetrics(metrics);

		return metrics;
	}

	/**
	 * Returns 1 when the rectangles overlap with positive area and -1 otherwise; shared edges do
	 * not count.
	 */
	private static int hitRectRect(int ax, int ay, int aw, int ah, int bx,
			int by, int bw, int bh) {
		if (ax < bx + bw && ax + aw > bx && ay < by + bh && ay + ah > by) {
			return 1;
		}
		return -1;
	}

	/**
	 * The segment's end point must lie inside the rectangle, edges included. The crossed edge is
	 * then reported as 0 top, 1 bottom, 2 left or 3 right, checked in that order. It returns -1
	 * when nothing is crossed, for example when the ball did not move.
	 */
	private static int hitLineRect(int ax0, int ay0, int ax1, int ay1, int bx,
			int by, int bw, int bh) {
		if (bx <= ax1 && ax1 <= bx + bw && by <= ay1 && ay1 <= by + bh) {
			if (hitLineLine(ax0, ay0, ax1, ay1, bx, by, bx + bw, by))
				return 0;
			if (hitLineLine(ax0, ay0, ax1, ay1, bx, by + bh, bx + bw, by + bh))
				return 1;
			if (hitLineLine(ax0, ay0, ax1, ay1, bx, by, bx, by + bh))
				return 2;
			if (hitLineLine(ax0, ay0, ax1, ay1, bx + bw, by, bx + bw, by + bh))
				return 3;
		}
		return -1;
	}

	/**
	 * Solves A0 + t(A1 - A0) = B0 + s(B1 - B0) with cross products, t along the first segment and
	 * s along the second. Both must lie in (0, 1], so a shared start point does not count.
	 * Parallel segments make p zero and give Infinity or NaN, which fails the test.
	 */
	private static boolean hitLineLine(float ax0, float ay0, float ax1,
			float ay1, float bx0, float by0, float bx1, float by1) {
		float t;
		t = (by1 - by0) * (bx0 - ax0) - (bx1 - bx0) * (by0 - ay0);
		float s = (ay1 - ay0) * (bx0 - ax0) - (ax1 - ax0) * (by0 - ay0);
		float p = ((ax1 - ax0) * (by1 - by0) - (ay1 - ay0) * (bx1 - bx0));
		t = t / p;
		s = s / p;
		return (0 < t && t <= 1 && 0 < s && s <= 1);
	}

	private static int rand(int r) {
		// The unsigned shift clears the sign bit, so the result always lies in 0 to r-1.
		return (rand.nextInt() >>> 1) % r;
	}

	private static String num2str(int num, int d) {
		String s = "" + num;
		while (s.length() < d) {
			s = "0" + s;
		}
		return s;
	}

	/**
	 * Pads with spaces instead of zeros: 7 with width 3 gives "  7".
	 */
	private static String numstr(int num, int d) {
		String s = "" + num;
		while (s.length() < d) {
			s = " " + s;
		}
		return s;
	}

	/**
	 * Looks the drawable up by name. inScaled false keeps the pixel size the fixed 480x800 layout
	 * expects. If decoding with these options throws, it retries with the defaults.
	 */
	private static Bitmap readBitmap(Context context, String s) {
		int ri = context.getResources().getIdentifier(s, "drawable",
				context.getPackageName());
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inScaled = false;
		opt.inPreferredConfig = Bitmap.Config.RGB_565;
		try {
			bitmap = BitmapFactory.decodeResource(context.getResources(), ri,
					opt);
		} catch (Exception e) {
			bitmap = BitmapFactory.decodeResource(context.getResources(), ri);
		}
		return bitmap;
	}
}
