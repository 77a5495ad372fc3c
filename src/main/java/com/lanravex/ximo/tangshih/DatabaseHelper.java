/*
 * Reads a SQLite database of entries, authors and volumes kept on external storage, and turns
 * query rows into the inner value classes AuthorInfo, VolumeInfo and EntryInfo. initDataBase
 * builds the database file by deleting any old copy and joining the asset parts tangshi.db.100 to
 * tangshi.db.102 in order, and checkDataBase reports whether that file opens read-only. Each query
 * method opens its own connection through getDb, reads the rows into a list or a single object,
 * and closes the cursor and connection before returning. A query that throws returns null. The
 * column order of each SELECT must match the positional reads in the constructor it feeds.
 */
package com.lanravex.ximo.tangshih;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class DatabaseHelper
{
	private Activity mActivity;
	private static final String ASSETS_NAME = "tangshi.db";
	/**
	 * The suffix range is inclusive, so three asset parts (100, 101, 102) are joined.
	 */
	private static final int ASSETS_SUFFIX_BEGIN= 100; 
	private static final int ASSETS_SUFFIX_END= 102; 
	public static final String DATABASE_FILENAME = "tangshi.db";
	/**
	 * Computed once when the class loads, so the storage root is fixed for the life of the
	 * process.
	 */
	public static final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ximo/";
	/**
	 * List queries fetch PAGE_SIZE * 2 = 20 rows per page, not PAGE_SIZE.
	 */
	public static final int PAGE_SIZE = 10;
	
	/**
	 * The one-argument constructor expects (id, name) rows and leaves Intro null, and the
	 * two-argument one also reads column 2 as a blob into Intro.
	 */
	public class AuthorInfo
	{
		public long Id;
		public String Name;
		public String Intro;
		public AuthorInfo(Cursor rs)
		{
			Id = rs.getInt(0);
			Name = rs.getString(1);			
		}
		public AuthorInfo(Cursor rs, boolean loadDetail)
		{
			Id = rs.getInt(0);
			Name = rs.getString(1);
			// new String(byte[]) decodes the blob with the platform default charset.
			Intro = new String(rs.getBlob(2));
		}
	};
	
	/**
	 * Expects columns in the order id, seqence, name, so Name comes from column 2, not column 1.
	 */
	public class VolumeInfo
	{
		public long Id;
		public String Name;
		public int Seqence;
		public VolumeInfo(Cursor rs)
		{
			Id = rs.getInt(0);
			Seqence = rs.getInt(1);
			Name= rs.getString(2);
		}
	}

	/**
	 * The one-argument constructor needs the nine columns selected by getEntry. The two-argument
	 * one needs (id, title, author, image) and leaves Volume, Content, Explain, Translate and
	 * Comment as empty strings.
	 */
	public class EntryInfo
	{
		public Long Id;
		public String Title = "";
		public String Volume = "";
		public String Author = "";
		public String Content = "";
		public String Explain = "";
		public String Translate = "";
		public String Comment = "";
		public byte[] Image = null;
		public EntryInfo(Cursor rs)
		{
			Id = rs.getLong(0);
			Title = rs.getString(1);
			Volume= rs.getString(2);
			Author = rs.getString(3);
			// Content is stored encoded and must go through decode; the other text columns are
			// read as plain blobs.
			Content= decode(rs.getString(4), "hahaha");
			Explain = new String(rs.getBlob(5));
			Translate = new String(rs.getBlob(6));
			Comment = new String(rs.getBlob(7));
			// Image can be null or zero length, and callers check both before decoding it.
			Image = rs.getBlob(8);
		}
		public EntryInfo(Cursor rs, boolean loadMain)
		{
			Id = rs.getLong(0);
			Title = rs.getString(1);
			Author = rs.getString(2);
			Image = rs.getBlob(3);
		}		
	}
	
	/**
	 * Works in three passes over the characters: swap each adjacent pair, reverse the whole array,
	 * then XOR each char with the key char at i % keyLen. For "abcde" the swap gives "badce" (the
	 * odd last char stays put), and the reversal gives "ecdab" before the XOR. A null text throws
	 * NullPointerException.
	 */
	private String decode(String text, String key) 
	{
		int len = text.length();
		char[] arrText = text.toCharArray();
		int keyLen = key.length();
		char[] arrKey = key.toCharArray();
		// swap
		for (int i = 0; i < len / 2; i++) 
		{
			// a[0]<->a[1]...a[all-2]<->a[all-1]
			char t = arrText[i * 2];
			arrText[i * 2] = arrText[i * 2 + 1];
			arrText[i * 2 + 1] = t;
		}
		// change
		for (int i = 0; i < len / 2; i++) 
		{
			// a[0]<->a[len-1]...a[all-1]<->a[(all-i-1)];
			char t = arrText[i];
			arrText[i] = arrText[len - i - 1];
			arrText[len - i - 1] = t;
		}
		// decode
		for (int i = 0; i < len; i++) 
		{
			arrText[i] = (char) (arrText[i] ^ arrKey[i % keyLen]);
		}
		return new String(arrText);
	}	

	/**
	 * Each call opens a new connection that the caller must close, then polls every 100 ms until
	 * no other thread holds the database lock.
	 */
	private SQLiteDatabase getDb()
	{
		String dbPath = DATABASE_PATH + DATABASE_FILENAME;
		SQLiteDatabase db = mActivity.openOrCreateDatabase(dbPath, Context.MODE_PRIVATE, null);
		while (db.isDbLockedByOtherThreads())
		{
			try 
			{
				// An interrupt only ends the current sleep, and the loop keeps polling.
				Thread.sleep(100);
			} 
			catch (InterruptedException e) 
			{
			}
		}
		return db;
	}

	/**
	 * Returns true only if the file opens read-only. A SQLiteException counts as absent, and other
	 * exceptions propagate.
	 */
	public boolean checkDataBase() 
	{
		SQLiteDatabase checkDB = null;
		String myPath = DATABASE_PATH + DATABASE_FILENAME;
		try 
		{
			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
		} 
		catch (SQLiteException e) 
		{
			// database does't exist yet.
		}
		if (checkDB != null) 
		{
			checkDB.close();
		}
		return checkDB == null ? false : true;
	}
	
	/**
	 * The order matters: create the folder, delete any old file, create an empty database, and
	 * only then write the asset parts over it. Only an IOException is wrapped in the generic
	 * Exception, and runtime errors from opening the database pass through unchanged.
	 */
	public void initDataBase() throws Exception
	{   
	    try
	    {   
            //判断存放db文件的目录是否存在
            //如果不存在就新建这个目录
            File dbfolder = new File(DATABASE_PATH);
       	    if(dbfolder.exists() == false)
       	    	dbfolder.mkdirs();
       	    
       	    //判断db文件是否存在
       	    File dbfile = new File(DATABASE_PATH + DATABASE_FILENAME);
       	    if(dbfile.exists() == true)
       	    	dbfile.delete();
	
       	    //创建一个SQliteDatabase 的对象
       	    SQLiteDatabase.openOrCreateDatabase(dbfile, null).close();
       	 
       	    copyBigDataBase();
	    }
	    catch(IOException ex)
	    {
	    	throw new Exception("数据库创建失败！");
	    }
    }
    
    /**
     * Joins the parts in ascending suffix order into one file, overwriting it, with a 1 KB buffer
     * per part.
     */
    private void copyBigDataBase() throws IOException
    {
    	String aDbpath = DATABASE_PATH + DATABASE_FILENAME;
    	OutputStream myOutput = new FileOutputStream(aDbpath);
    	InputStream myInput = null;
    	try
    	{
    	    for(int i=ASSETS_SUFFIX_BEGIN; i< ASSETS_SUFFIX_END + 1; i++)
    	    {
    	        myInput = mActivity.getAssets().open(ASSETS_NAME +"." + i);
    	        byte[] buffer = new byte[1024];
    	        int length;
    	        // read returns -1 at the end of a part, which ends the loop for that part.
    	        while( (length = myInput.read(buffer)) > 0 )
    	        {
    	            myOutput.write(buffer, 0 , length);
    	        }
    	        myOutput.flush();
    	        myInput.close();
    	    }
    	}
    	finally
    	{
    	    // A failed read or write still closes the current part and the file.
    	    if(myInput != null)
    	        myInput.close();
    	    myOutput.close();
    	}
     }
	
	/**
	 * The activity supplies openOrCreateDatabase in getDb and the assets read by copyBigDataBase.
	 */
	public DatabaseHelper(Activity act)
	{
		mActivity = act;
	}
	
	public ArrayList<VolumeInfo> getAllVolume()
	{
		String sql = "SELECT id, seqence, name FROM volume ORDER BY seqence";
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, null);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<VolumeInfo> list = new ArrayList<VolumeInfo>();
		while (rs.moveToNext())
		{
			VolumeInfo volume = new VolumeInfo(rs);
			list.add(volume);
		}
		rs.close();
		db.close();
		return list;		
	}

	/**
	 * Matches the keyword anywhere in the title and returns at most 20 rows in id order. A % or _
	 * inside the keyword acts as a wildcard, and a null keyword becomes the literal pattern
	 * "%null%" through string concatenation.
	 */
	public ArrayList<EntryInfo> searchEntity(String keyword) // by title
	{
		String sql = "SELECT id, title, author, image FROM v_entity WHERE title LIKE ? ORDER BY id LIMIT 20";
		String[] params = { "%" + keyword + "%" };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;
	}
	
	/**
	 * Reads only the first matching row. It returns null both when no row matches and when the
	 * query fails.
	 */
	public EntryInfo getEntry(long id)
	{
		String sql = "SELECT id, title, volume, author, content, explain, translate, comment, image FROM v_entity WHERE id = ?";
		String[] params = { String.valueOf(id) };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		EntryInfo info = null;
		if (rs.moveToNext())
		{
			info = new EntryInfo(rs);
		}
		rs.close();
		db.close();
		return info;	
	}
	
	/**
	 * count is bound as a string for LIMIT, and the random order differs on each call.
	 */
	public ArrayList<EntryInfo> getRandomEntity(int count)
	{
		String sql = "SELECT id, title, author, image FROM v_entity ORDER BY RANDOM() LIMIT ?";
		String[] params = { String.valueOf(count) };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;		
	}
	
	/**
	 * pageNo is zero-based: pageNo 2 binds OFFSET 40 and returns rows 41 to 60 in id order. A page
	 * past the end returns an empty list.
	 */
	public ArrayList<EntryInfo> getAllEntity(int pageNo)
	{
		// The limit is written into the SQL text, and only the offset is bound.
		String sql = "SELECT id, title, author, image FROM v_entity ORDER BY id LIMIT "
				+ String.valueOf(PAGE_SIZE * 2) + " OFFSET ?";
		String[] params = { String.valueOf(pageNo * PAGE_SIZE * 2) };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;		
	}
	
	/**
	 * Uses the same paging as getAllEntity, restricted to one volume_id.
	 */
	public ArrayList<EntryInfo> getEntitiesByVolume(int volumeId, int pageNo)
	{
		String sql = "SELECT id, title, author, image FROM v_entity WHERE volume_id = ? ORDER BY id LIMIT "
				+ String.valueOf(PAGE_SIZE * 2) + " OFFSET ?";
		String[] params = { String.valueOf(volumeId), String.valueOf(pageNo * PAGE_SIZE * 2) };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;		
	}

	/**
	 * Has no limit and returns every entry with a picture in random order. NULL images are
	 * excluded too, because NULL <> '' is not true in SQL.
	 */
	public ArrayList<EntryInfo> getPictureEntrys()
	{
		String sql = "SELECT id, title, author, image FROM v_entity WHERE image <> '' ORDER BY RANDOM()";
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, null);
		}
		catch (Exception e)
		{
			Log.e("DatabaseHelper", e.toString());
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;		
	}

	/**
	 * A null letter returns every author. Otherwise the letter is lowercased before matching.
	 * Intro stays null because the short AuthorInfo constructor is used.
	 */
	public ArrayList<AuthorInfo> getAuthors(String firstLatter)
	{
		String sql;
		String[] params = null;
		if (firstLatter != null)
		{
			sql = "SELECT id, name FROM author WHERE first_latter=? ORDER BY first_latter";
			params = new String[] { firstLatter.toLowerCase() };
		} 
		else
		{
			sql = "SELECT id, name FROM author ORDER BY first_latter";
		}
		SQLiteDatabase db = getDb();
		Cursor rs;

		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			db.close();
			return null;
		}

		ArrayList<AuthorInfo> list = new ArrayList<AuthorInfo>();
		while (rs.moveToNext())
		{
			AuthorInfo author = new AuthorInfo(rs);
			list.add(author);
		}

		rs.close();
		db.close();
		return list;
	}

	/**
	 * A null id throws NullPointerException at toString before any database is opened. The result
	 * includes Intro, read through the detail constructor.
	 */
	public AuthorInfo getAuthorById(Long id)
	{
		String sql = "SELECT id, name, intro FROM author WHERE id=?";
		String[] params ={ id.toString() };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			db.close();
			return null;
		}
		AuthorInfo info = null;
		if (rs.moveToNext())
		{
			info = new AuthorInfo(rs, true);
		}
		rs.close();
		db.close();
		return info;
	}

	/**
	 * Returns all of the author's entries in id order with no paging.
	 */
	public ArrayList<EntryInfo> getEntityByAuthorId(long authorId)
	{
		String sql = "SELECT id, title, author, image FROM v_entity WHERE author_id = ? ORDER BY id";
		String[] params = { String.valueOf(authorId) };
		SQLiteDatabase db = getDb();
		Cursor rs;
		try
		{
			rs = db.rawQuery(sql, params);
		}
		catch (Exception e)
		{
			db.close();
			return null;
		}
		ArrayList<EntryInfo> list = new ArrayList<EntryInfo>();
		while (rs.moveToNext())
		{
			EntryInfo entry = new EntryInfo(rs, true);
			list.add(entry);
		}
		rs.close();
		db.close();
		return list;
	}
}
