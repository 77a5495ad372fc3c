/*
 * Stores favourites in a local SQLite table named fav, one row per poem entry, with the poem's
 * name and the time it was saved. The constructor opens the writable database, creating the table
 * on first use, and keeps it open until closeDataBase. appendFav, getFavs and deleteFav all use
 * that one handle.
 */
package com.lanravex.ximo.tangshih;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Date;

public class MyDataHelper extends SQLiteOpenHelper {

	private SQLiteDatabase db = null;

	public MyDataHelper(Context context) {
		super(context, "mydata.db", null, 1);
		db = getWritableDatabase();
	}
	
	@Override
	public void onCreate(SQLiteDatabase db) {
	       String sql = "CREATE TABLE fav (" +
       	      "id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
       	      "entry_id INTEGER, " +
       	      "name VARCHAR(64), " +
       	      "creation_time INTEGER, " +
       	      "CONSTRAINT \"UK_ID\" UNIQUE (\"entry_id\") )";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
	
	public void closeDataBase() {
		db.close();
	}
	
	public boolean appendFav(long id, String name) throws SQLiteConstraintException {
		ContentValues cv = new ContentValues();
		cv.put("entry_id", id);
		cv.put("name", name);
		cv.put("creation_time", System.currentTimeMillis());
		// A duplicate entry_id makes the insert fail, which SQLiteDatabase.insert reports as -1,
		// so appendFav returns false.
		long row = db.insert("fav", "", cv);
		if (row >= 1) {
			return true;
		} else {
			return false;
		}
	}
	
	public ArrayList<FavoriteInfo> getFavs() {
		ArrayList<FavoriteInfo> list = new ArrayList<FavoriteInfo>();
		String[] columns={"id","entry_id","name","creation_time"};
        // Newest first, because AUTOINCREMENT ids grow with each insert.
        Cursor cursor = db.query("fav", columns, null, null, null, null, "id desc");
        while (cursor.moveToNext()) {
        	FavoriteInfo fav = new FavoriteInfo(cursor);
        	list.add(fav);
        }
        cursor.close();
		return list;
	}
	
	public void deleteFav(Long id) {
		String[] args = { id.toString() };
		// Matches the row id, as held in FavoriteInfo.Id, not the poem's entry id.
		db.delete("fav", "id=?", args);
	}
	
	public class FavoriteInfo {
		public long Id;
		public long EntryId;
		public String Name;
		public Date CreationTime;
		
		public FavoriteInfo(Cursor rs) {
			// Column indexes follow the columns array in getFavs; creation_time holds the
			// milliseconds used to build the Date.
			this.Id = rs.getInt(0);
			this.EntryId = rs.getInt(1);
			this.Name = rs.getString(2);
			this.CreationTime = new Date(rs.getLong(3));
		}
	}

}
