/*
 * Holds app-wide state: a static handle to itself set in onCreate, settings in a private
 * SharedPreferences file, and an ordered list of entry ids with a current position for stepping
 * between poems. The ad-removal flag expires 180 days after it was written. The font size code is
 * kept in memory and written through whenever it changes. A caller loads ids with addEntryId,
 * picks a position with moveTo, steps with movePrevious or moveNext, and reads getCurrentEntryId.
 */
package com.lanravex.ximo.tangshih;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Date;

public class MyApplication extends Application {
	private final static String CONFIG_KEY_ADREMOVED = "ad_removed";
	private final static String CONFIG_KEY_REMOVEDATE = "ad_removed_date";
	private final static String CONFIG_KEY_FONTSIZE = "font_size_code";
	
	/**
	 * Null until onCreate has run.
	 */
	private static MyApplication mInstance;
	
	private ArrayList<Long> mEntryIdList = new ArrayList<Long>();
	
	private SharedPreferences mConfig = null;
	
	/**
	 * -1 means there is no current entry; getCurrentEntryId returns 0 until a move sets a
	 * position.
	 */
	private int mCurrentPos = -1;
	private int mFontSizeCode = 1;
	
	public static MyApplication getInstance() {
		return mInstance;
	}
	
	@Override
    public void onCreate() {
		mInstance = this;
		mConfig = getSharedPreferences("config.xml", Context.MODE_PRIVATE);
		mFontSizeCode = mConfig.getInt(CONFIG_KEY_FONTSIZE, 1);
	}
	
	public int getBackgroundResId() {
		return R.drawable.wallpaper;
	}
	
	public boolean isAdRemoved() {
		boolean bReturn;
		long prevDate = mConfig.getLong(CONFIG_KEY_REMOVEDATE, 0);
		long afterDate = System.currentTimeMillis();
		// For example, a flag written 200 days ago gives 200, which is over 180, so ads come back;
		// with no stored date the difference is huge, but the flag is then false anyway.
		long dateDiff = (afterDate-prevDate)/86400000; // 1 day = 24 * 3600 * 1000 = 86400000
		bReturn = mConfig.getBoolean(CONFIG_KEY_ADREMOVED, false) && (dateDiff <= 180);
		return bReturn;
	}
	
	public void writeAdRemoved() {
		SharedPreferences.Editor editor = mConfig.edit();
		editor.putBoolean(CONFIG_KEY_ADREMOVED, true);
		editor.putLong(CONFIG_KEY_REMOVEDATE, (new Date(System.currentTimeMillis())).getTime());
		editor.commit();
	}
	
	public int getFontSizeCode() {
		return mFontSizeCode;
	}
	
	public void setFontSizeCode(int code) {
		mFontSizeCode = code;
		SharedPreferences.Editor editor = mConfig.edit();
		editor.putInt(CONFIG_KEY_FONTSIZE, mFontSizeCode);
		editor.commit();
	}
	
	public void addEntryId(ArrayList<DatabaseHelper.EntryInfo> list) {
		if (list != null) {
			// A null list keeps the previous ids; mCurrentPos is not reset here, so callers move
			// after loading.
			mEntryIdList.clear();
			for (DatabaseHelper.EntryInfo entry : list) {
				mEntryIdList.add(entry.Id);
			}
		}
	}
	
	public void movePrevious() {
		if (mEntryIdList != null && mEntryIdList.size() != 0) {
			mCurrentPos--;
			// Clamps at the first entry; from -1 the position goes to -2 and then to 0.
			if (mCurrentPos < 0) {
				mCurrentPos = 0;
			}
		}
	}
	
	public void moveNext() {
		if (mEntryIdList != null && mEntryIdList.size() != 0) {
			mCurrentPos++;
			// Clamps at the last entry: with 3 ids, position 2 becomes 3 and goes back to 2; from
			// -1 it becomes 0.
			if (mCurrentPos == mEntryIdList.size()) {
				mCurrentPos--;
			}
		}
	}
	
	public void moveTo(long id) {
		if (mEntryIdList != null && mEntryIdList.size() != 0) {
			for (int i=0; i<mEntryIdList.size(); i++) {
				// The stored Long is unboxed for the comparison; when nothing matches, the
				// position stays as it was.
				if (mEntryIdList.get(i) == id) {
					mCurrentPos = i;
					break;
				}
			}
		}
	}
	
	public long getCurrentEntryId() {
		long id=0;
		
		if (mCurrentPos >= 0 && mCurrentPos < mEntryIdList.size() ) {
			id = mEntryIdList.get(mCurrentPos);
		}
		
		return id;
	}

}
