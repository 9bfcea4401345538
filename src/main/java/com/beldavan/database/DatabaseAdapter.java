/*
 * Reads and writes the game's local SQLite data: one stored player name, a points balance, item
 * and stage flags, and a history of scores. open() must run before any other method, since it
 * creates the helper and assigns database, and close() closes the helper. The name and point
 * tables hold one row keyed by score_id 0, and each update method inserts and then updates, so the
 * row is written whether or not it existed. Score rows take their values from static fields of
 * Global plus a timestamp.
 */
package com.beldavan.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.beldavan.moebreak6.Global;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/*******
 *         Database manager class to store user info
 */
public class DatabaseAdapter {
	// database
	private DatabaseOpenHelper dbHelper;
	private SQLiteDatabase database;
	/**
	 * Set to the current time again at each addScore and getNewScore call.
	 */
	Calendar calendar;
	private Context context;

	/* constructor */
	public DatabaseAdapter(Context context) {
		this.context = context;
	}

	/* open the database connection */
	public DatabaseAdapter open() throws SQLException {
		dbHelper = new DatabaseOpenHelper(context);
		database = dbHelper.getWritableDatabase();
		return this;
	}

	/* close the database connection */
	public void close() {
		dbHelper.close();
	}

	/**
	 * Gives the name in the row with score_id 0, or "Player" until userUpdate has written that
	 * row.
	 */
	public String textUsername() {
		Cursor c = database.query(
				DatabaseConstants.TBL_NAME,
				new String[] { DatabaseConstants.COL_NAME },
				DatabaseConstants.COL_SCORE_ID + "= 0", null, null, null, null);
		String username = null;
		if (c.getCount() != 0) {
			c.moveToFirst();
			username = c.getString(0);
		} else {
			username = "Player";
		}
		c.close();
		return username;
	}

	public Cursor getItem() {

		return database.query(
				DatabaseConstants.TBL_ITEM, new String[] {
						DatabaseConstants.COL_ITEM_NAME,
						DatabaseConstants.COL_ITEM_FLG }, null, null, null,
				null, null);
	}

	public Cursor getStage() {
		return database.query(
				DatabaseConstants.TBL_STAGE, new String[] {
						DatabaseConstants.COL_STAGE,
						DatabaseConstants.COL_STAGE_FLG,
						DatabaseConstants.COL_STAGE_CLEAR_FLG }, null, null,
				null, null, null);
	}

	/**
	 * The point column is TEXT, so the value comes back as a string and is parsed; with no row yet
	 * the balance is 1000.
	 */
	public int getPoint() {
		Cursor c = database.query(
				DatabaseConstants.TBL_POINT,
				new String[] { DatabaseConstants.COL_POINT },
				DatabaseConstants.COL_SCORE_ID + "= 0", null, null, null, null);
		int point = 0;
		if (c.getCount() != 0) {
			c.moveToFirst();
			point = Integer.parseInt(c.getString(0));

		} else {
			point = 1000;

		}
		c.close();
		return point;
	}

	/**
	 * Reads the highest stage in the score history, not in tbl_stage; MAX over an empty table
	 * yields one NULL row, so the result is then 0.
	 */
	public int getTopstage() {
		Cursor c = this.getAllStage();
		int top = 0;
		while (c.moveToNext()) {
			if (c.getString(0) != null) {
				top = Integer.parseInt(c.getString(0).trim());
			}

		}
		c.close();
		return top;
	}

	public Cursor getAllStage() {
		return database.rawQuery("SELECT MAX("
				+ DatabaseConstants.COL_STAGE + ") FROM "
				+ DatabaseConstants.TBL_SCORE + ";", null);

	}

	public void userUpdate(String name) {
		ContentValues cv = new ContentValues();
		cv.put(DatabaseConstants.COL_SCORE_ID, "0");
		cv.put(DatabaseConstants.COL_NAME, name);

		// Once the row exists, SQLiteDatabase.insert fails on the primary key and returns -1
		// instead of throwing, and the update below overwrites the name; on the first call both
		// run with the same values.
		database.insert(DatabaseConstants.TBL_NAME, null, cv);
		database.update(DatabaseConstants.TBL_NAME, cv,
				DatabaseConstants.COL_SCORE_ID + "= 0", null);
	}

	public void pointUpdate(int point) {
		ContentValues cv = new ContentValues();
		cv.put(DatabaseConstants.COL_SCORE_ID, "0");
		cv.put(DatabaseConstants.COL_POINT, point);

		database.insert(DatabaseConstants.TBL_POINT, null, cv);
		database.update(DatabaseConstants.TBL_POINT, cv,
				DatabaseConstants.COL_SCORE_ID + "= 0", null);
	}

	public void ItemUpdate(String item_name, String item_flg) {
		ContentValues cv = new ContentValues();
		cv.put(DatabaseConstants.COL_ITEM_NAME, item_name);
		cv.put(DatabaseConstants.COL_ITEM_FLG, item_flg);

		// This is an upsert keyed by the item name, like userUpdate.
		database.insert(DatabaseConstants.TBL_ITEM, null, cv);
		database.update(DatabaseConstants.TBL_ITEM, cv,
				DatabaseConstants.COL_ITEM_NAME + "= ?", new String[] { item_name });
	}

	public void stageUpdate(int stage, String stage_flg, String stage_clear_flg) {
		ContentValues cv = new ContentValues();
		cv.put(DatabaseConstants.COL_STAGE, stage);
		cv.put(DatabaseConstants.COL_STAGE_FLG, stage_flg);
		cv.put(DatabaseConstants.COL_STAGE_CLEAR_FLG, stage_clear_flg);

		// The stage number is the primary key, so for a stored stage the insert fails and the
		// update matched by stage replaces both flags.
		database.insert(DatabaseConstants.TBL_STAGE, null, cv);
		database.update(DatabaseConstants.TBL_STAGE, cv,
				DatabaseConstants.COL_STAGE + "= " + stage, null);
	}

	public void addScore() {

		calendar = Calendar.getInstance();

		// get game details

		ContentValues cv = new ContentValues();
		// Global's fields are read at call time, so they must already hold the finished game's
		// values.
		cv.put(DatabaseConstants.COL_NAME, Global.name);
		cv.put(DatabaseConstants.COL_SCORE, Global.score);
		cv.put(DatabaseConstants.COL_STAGE, Global.stage);

		cv.put(DatabaseConstants.COL_COUNTRY, Global.country);
		// The day comes first as yyyy-MM-dd, which getNewScore matches by prefix.
		SimpleDateFormat isdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		cv.put(DatabaseConstants.COL_DATE,
				isdf.format(calendar.getTime()).toString());
		database.insert(DatabaseConstants.TBL_SCORE, null, cv);
	}

	public int getTopscore() {
		Cursor c = this.getAllScore();
		int top = 0;
		// The MAX query gives exactly one row; a NULL value, as on an empty table, leaves top at
		// 0.
		while (c.moveToNext()) {
			if (c.getString(0) != null) {
				top = Integer.parseInt(c.getString(0).trim());
			}

		}
		c.close();
		return top;
	}

	public Cursor getAllScore() {
		return database.rawQuery("SELECT MAX("
				+ DatabaseConstants.COL_SCORE + ") FROM "
				+ DatabaseConstants.TBL_SCORE + ";", null);

	}

	/**
	 * Gives today's best score, or 0 when none was saved today; getNewScore returns at most one
	 * row.
	 */
	public int gettdayTopscore() {
		Cursor c = this.getNewScore();
		int top = 0;
		while (c.moveToNext()) {
			if (c.getString(0) != null) {
				top = Integer.parseInt(c.getString(0).trim());
			}

		}
		c.close();
		return top;
	}

	public Cursor getNewScore() {

		calendar = Calendar.getInstance();

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String[] columns = {
				DatabaseConstants.COL_SCORE,
				DatabaseConstants.COL_DATE

		};

		String where = DatabaseConstants.COL_DATE + " like ?";
		// The pattern is today's date followed by %, matching every timestamp addScore wrote on
		// this day in the device's time zone; sorting by score descending with limit "1" keeps
		// only the highest.
		String whereArgs = sdf.format(calendar.getTime()) + "%";
		return database.query(
				DatabaseConstants.TBL_SCORE, columns, where,
				new String[] { whereArgs }, null, null,
				DatabaseConstants.COL_SCORE + " desc", "1");

	}
}
