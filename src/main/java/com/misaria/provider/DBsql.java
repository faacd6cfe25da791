package com.misaria.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local product table (code bh, name cp, unit price dj) that the ordering screen fills
 * from the server and offers in its product spinner.
 */
public class DBsql extends SQLiteOpenHelper {
	private static final String TABLE = "cp";

	public DBsql(Context context) {
		super(context, "mp.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table " + TABLE + " (_id integer primary key autoincrement, bh text, cp text, dj text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	//清空产品表
	public void del() {
		// Deletes every row but keeps the table, so autoincrement ids go on from the highest one
		// used.
		getWritableDatabase().delete(TABLE, null, null);
	}

	public void insert(ContentValues values) {
		getWritableDatabase().insert(TABLE, null, values);
	}

	//全部产品，_id 供 SimpleCursorAdapter 使用
	public Cursor query() {
		// Ordered by _id, which is insertion order.
		return getReadableDatabase().query(TABLE, null, null, null, null, null, "_id");
	}
}
