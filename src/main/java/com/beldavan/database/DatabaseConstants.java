/*
 * Names the database, its tables and columns, and the schema version as string and int constants
 * shared by the helper that builds the schema and the adapter that queries it.
 */
package com.beldavan.database;

public class DatabaseConstants {
	public static final String DATABASE_NAME = "db_girlsball";
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs, which drops the
	 * score history.
	 */
	public static final int DATABASE_VERSION = 1;

	public static final String TBL_SCORE = "tbl_score";
	public static final String TBL_NAME = "tbl_name";
	public static final String TBL_STAGE = "tbl_stage";
	public static final String TBL_POINT = "tbl_point";

	public static final String TBL_ITEM = "tbl_Item";

	public static final String COL_SCORE_ID = "score_id";
	public static final String COL_NAME = "name";
	public static final String COL_SCORE = "score";
	public static final String COL_STAGE = "stage";
	public static final String COL_DATE = "date";
	public static final String COL_COUNTRY = "score_country";
	public static final String COL_POINT = "point";

	public static final String COL_ITEM_NAME = "item_name";
	public static final String COL_ITEM_FLG = "item_flg";

	public static final String COL_STAGE_FLG = "stage_flg";
	public static final String COL_STAGE_CLEAR_FLG = "stage_clearflg";

	/**
	 * These run 0 to 4 in the order name, score, stage, date, country, leaving out score_id.
	 */
	public static final int SCORE_NAME = 0;
	public static final int SCORE_SCORE = 1;
	public static final int SCORE_STAGE = 2;
	public static final int SCORE_DATE = 3;
	public static final int SCORE_COUNTRY = 4;
}
