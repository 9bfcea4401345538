/*
 * Builds the game's SQLite schema through SQLiteOpenHelper: a score table with an autoincrement
 * key, plus name, stage, item and point tables. When the version number rises it drops only the
 * score table and runs the same create step again; the other four tables use CREATE TABLE IF NOT
 * EXISTS, so they and their rows stay.
 */
package com.beldavan.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DatabaseOpenHelper extends SQLiteOpenHelper {

	/**
	 * A null cursor factory makes queries return the default cursor type.
	 */
	public DatabaseOpenHelper(Context context) {
		super(context, DatabaseConstants.DATABASE_NAME, null,
				DatabaseConstants.DATABASE_VERSION);
	}

	/**
	 * Only tbl_score is dropped here, which discards the score history. onCreate then creates it
	 * again and skips the tables that are kept.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// delete the table and recreate
		db.execSQL("DROP TABLE IF EXISTS " + DatabaseConstants.TBL_SCORE);
		// The score table is created without IF NOT EXISTS, so this drop must come first or the
		// CREATE would fail on the existing table.
		onCreate(db);
	}

	/**
	 * SQLiteOpenHelper calls this only when the database file does not exist yet; onUpgrade calls
	 * it too.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		// create the table
		StringBuffer sb = new StringBuffer();
		sb.append("CREATE TABLE ");
		sb.append(DatabaseConstants.TBL_SCORE);
		sb.append(" ( ");
		sb.append(DatabaseConstants.COL_SCORE_ID + " INTEGER PRIMARY KEY"
				+ " autoincrement, ");
		sb.append(DatabaseConstants.COL_NAME + " TEXT  not null, ");
		sb.append(DatabaseConstants.COL_SCORE + " INTEGER  not null, ");
		sb.append(DatabaseConstants.COL_STAGE + " INTEGER , ");
		// SQLite has no date storage class, so this column keeps the text timestamp that addScore
		// writes.
		sb.append(DatabaseConstants.COL_DATE + " DATE  not null,");
		sb.append(DatabaseConstants.COL_COUNTRY + " TEXT  not null ");
		sb.append(" ); ");
		db.execSQL(sb.toString());

		StringBuffer sb_name = new StringBuffer();
		sb_name.append("CREATE TABLE IF NOT EXISTS ");
		sb_name.append(DatabaseConstants.TBL_NAME);
		sb_name.append(" ( ");
		// Holds a single row whose key the adapter writes as "0".
		sb_name.append(DatabaseConstants.COL_SCORE_ID + " TEXT PRIMARY KEY"
				+ " , ");
		sb_name.append(DatabaseConstants.COL_NAME + " TEXT  not null ");

		sb_name.append(" ); ");
		db.execSQL(sb_name.toString());

		StringBuffer sb_stage = new StringBuffer();
		sb_stage.append("CREATE TABLE IF NOT EXISTS ");
		sb_stage.append(DatabaseConstants.TBL_STAGE);
		sb_stage.append(" ( ");
		// Keying by stage number gives one row per stage, which stageUpdate relies on to turn a
		// repeated insert into an update.
		sb_stage.append(DatabaseConstants.COL_STAGE + " INTEGER PRIMARY KEY"
				+ " ,");
		sb_stage.append(DatabaseConstants.COL_STAGE_FLG + " TEXT not null"
				+ " ,");
		sb_stage.append(DatabaseConstants.COL_STAGE_CLEAR_FLG + " TEXT not null"
				+ " ");
		sb_stage.append(" ); ");
		db.execSQL(sb_stage.toString());

		StringBuffer sb_Item = new StringBuffer();
		sb_Item.append("CREATE TABLE IF NOT EXISTS ");
		sb_Item.append(DatabaseConstants.TBL_ITEM);
		sb_Item.append(" ( ");
		sb_Item.append(DatabaseConstants.COL_ITEM_NAME + " TEXT PRIMARY KEY"
				+ " ,");
		sb_Item.append(DatabaseConstants.COL_ITEM_FLG + " TEXT not null ");
		sb_Item.append(" ); ");
		db.execSQL(sb_Item.toString());

		StringBuffer sb_point = new StringBuffer();
		sb_point.append("CREATE TABLE IF NOT EXISTS ");
		sb_point.append(DatabaseConstants.TBL_POINT);
		sb_point.append(" ( ");
		sb_point.append(DatabaseConstants.COL_SCORE_ID + " INTEGER PRIMARY KEY"
				+ " , ");
		// The point is stored as text, which is why getPoint parses it back with Integer.parseInt.
		sb_point.append(DatabaseConstants.COL_POINT + " TEXT  not null ");

		sb_point.append(" ); ");
		db.execSQL(sb_point.toString());
	}

}
