/*
 * Home screen with a menu of five rows that lead to other screens, plus a keyword search over the
 * poem database whose results replace the menu. onCreate prepares the database if the check fails,
 * then wires up the SearchBox, the results ListView and the rows. A search runs DataLoader off the
 * UI thread. A single match opens DetailActivity at once; otherwise the results go into
 * mListEntry, the list shared with EntityListViewAdapter, and onLoadDataComplete shows either the
 * list or a toast. The back key, and the back button through onClick, return from the results to
 * the menu, and from the menu they ask before finishing.
 */
package com.lanravex.ximo.tangshih;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;

import java.util.ArrayList;

public class MainActivity extends BaseActivity implements SearchBox.SearchListener {
	
	private LinearLayout mLayMenu = null;
	
	private LinearLayout mLayEntryList = null;
	
	private RelativeLayout layQuickView = null;
	private RelativeLayout layAuthor = null;
	private RelativeLayout layPicture = null;
	private RelativeLayout layFavorite = null;
	private RelativeLayout layAbout = null;
	
	private SearchBox sbMain = null;
	
	/**
	 * One list object serves the whole life of the screen; DataLoader clears and refills it, and
	 * the adapter holds the same reference.
	 */
	private ArrayList<DatabaseHelper.EntryInfo> mListEntry = null;
	
	private EntityListViewAdapter mAdapter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		
		DatabaseHelper db = new DatabaseHelper(this);
		// The database is set up before anything reads it; a failure only shows its message as a
		// toast, and the screen still opens.
		if (!db.checkDataBase()) {
			try {
				db.initDataBase();
			} catch (Exception e) {
				Toast.makeText(this, e.getMessage(), Toast.LENGTH_LONG).show();
			}
		}
		
		MobclickAgent.onError(this);
		UmengUpdateAgent.update(this);
		
		mLayMenu = (LinearLayout)findViewById(R.id.layMenu);
		
		mLayEntryList = (LinearLayout)findViewById(R.id.layWordList);
		// This screen registers itself as the search listener, so onSearch receives each keyword;
		// onDestroy clears it.
		sbMain = new SearchBox(this);
		sbMain.setOnSearchListener(this);
		
		mListEntry = new ArrayList<DatabaseHelper.EntryInfo>();
		mAdapter = new EntityListViewAdapter(this);
		
		ListView lvWord = (ListView)findViewById(R.id.lvWord);
		lvWord.setAdapter(mAdapter);
		lvWord.setOnItemClickListener(new OnWordItemClicked());

		layQuickView = (RelativeLayout)findViewById(R.id.layQuickView);
		// Every row gets its own touch and click listener instances; OnRowClicked tells the rows
		// apart by view id.
		layQuickView.setOnTouchListener(new OnRowTouched());
		layQuickView.setOnClickListener(new OnRowClicked());
		
		layAuthor = (RelativeLayout)findViewById(R.id.layAuthor);
		layAuthor.setOnTouchListener(new OnRowTouched());
		layAuthor.setOnClickListener(new OnRowClicked());
		
		layPicture = (RelativeLayout)findViewById(R.id.layPicture);
		layPicture.setOnTouchListener(new OnRowTouched());
		layPicture.setOnClickListener(new OnRowClicked());

		layFavorite = (RelativeLayout)findViewById(R.id.layFavorite);
		layFavorite.setOnTouchListener(new OnRowTouched());
		layFavorite.setOnClickListener(new OnRowClicked());
		
		layAbout = (RelativeLayout)findViewById(R.id.layAbout);
		layAbout.setOnTouchListener(new OnRowTouched());
		layAbout.setOnClickListener(new OnRowClicked());
		
		initAdContainer();
	}
	
	@Override
	public void onResume() {
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		// The search listener is static: clear it so that it does not keep this screen alive.
		sbMain.setOnSearchListener(null);
		super.onDestroy();
	}
	
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean bReturn;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// While results are showing, back returns to the menu instead of leaving; exit is
			// confirmed only from the menu.
			if (mLayEntryList.getVisibility() == View.VISIBLE) {
				mLayEntryList.setVisibility(View.GONE);
				mLayMenu.setVisibility(View.VISIBLE);
			} else {
				new AlertDialog.Builder(MainActivity.this)
				.setMessage("确定要退出吗？")
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).setPositiveButton("是的", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						MainActivity.this.finish();
					}
				}).show();
			}
			// The back key is always consumed here, so the system never finishes the activity by
			// itself.
			bReturn = true;
		} else {
			bReturn = super.onKeyDown(keyCode, event);
		}
		
		return bReturn;
	}

	@Override
	public void onSearch(String strKeyword) {
		new DataLoader(strKeyword).execute();
	}

	@Override
	public void onLoadDataFail() {
		// The loader has emptied the list and told the adapter already.
		Toast.makeText(this, "抱歉，搜索失败！", Toast.LENGTH_LONG).show();
	}

	@Override
	public void onLoadDataComplete() {
		// Passing the same list again does no harm, since the adapter already holds this object.
		mAdapter.setDataSource(mListEntry);
		mAdapter.notifyDataSetChanged();
		// With no results the menu stays in place and only a toast appears.
		if (mListEntry.size() == 0) {
			Toast.makeText(this, "没有搜索到指定关键字的诗作！", Toast.LENGTH_LONG).show();
		} else {
			mLayEntryList.setVisibility(View.VISIBLE);
			// INVISIBLE hides the menu but keeps its layout space.
			mLayMenu.setVisibility(View.INVISIBLE);
			showBackButton(true);
		}
	}

	@Override
	public void onAdShow(int adHeight) {
		// adjust ListView layout
		if (mLayEntryList.getVisibility() == View.VISIBLE) {
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mLayEntryList.getLayoutParams();
			// Leaves room below the list for the ad: an ad 50 high gives a bottom margin of 55,
			// with 5 on the other sides.
			lp.setMargins(5, 5, 5, adHeight+5);
			mLayEntryList.setLayoutParams(lp);
		}
	}
	
	@Override
	public void onClick(View view) {
		// Hides the back button and replays the back key, so the button takes the same path as the
		// key; the back branch never reads the null event.
		showBackButton(false);
		onKeyDown(KeyEvent.KEYCODE_BACK, null);
	}
	
	private void showDetail(long id) {
		Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putLong("Id", id);
        intent.setClass(MainActivity.this, DetailActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
	}
	
	private class DataLoader extends AsyncTask<Void, Void, Integer> {
		/**
		 * Success flag of the search; onPostExecute reads it as this.result because its parameter
		 * has the same name.
		 */
		private boolean result = true;
		private String keyword;
		private int count;
		private ArrayList<DatabaseHelper.EntryInfo> entries;
		
		public DataLoader(String kw) {
			keyword = kw;
			count = 0;
		}

		@Override
		protected Integer doInBackground(Void... params) {
			DatabaseHelper db = new DatabaseHelper(MainActivity.this);
			entries = db.searchEntity(keyword);
			// A null from searchEntity marks a failed search; an empty list is a successful search
			// with no matches.
			if (entries == null) {
				result = false;
			} else {
				count = entries.size();
				// With exactly one match the detail screen opens straight away and the result list
				// is left empty.
				if (count == 1) {
					showDetail(entries.get(0).Id);
				}
			}
			return null;
		}

		@Override
		protected void onPreExecute() {
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The shared list that the adapter shows is emptied and refilled here, on the UI
			// thread, and the adapter is told at once. A failed search leaves it empty.
			mListEntry.clear();
			if (this.result && count != 1) {
				mListEntry.addAll(entries);
			}
			mAdapter.notifyDataSetChanged();
			if (this.result) {
				// With exactly one match the poem is open already: no list and no toast.
				if (count != 1) {
					sendMessage(MSG_LOAD_COMPLETE);
				}
			} else {
				sendMessage(MSG_LOAD_FAILED);
			}
		}
	}
	
	private class OnRowClicked implements android.view.View.OnClickListener {
		@Override
		public void onClick(View view) {
			// Each row's id is compared in turn, and the screen for the matching row is started.
			if (view.getId() == layQuickView.getId()) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, QuickViewActivity.class);
		        startActivity(intent);
			}
			
			if (view.getId() == layAuthor.getId()) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, AuthorActivity.class);
		        startActivity(intent);
			}
			
			if (view.getId() == layPicture.getId()) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, PictureActivity.class);
		        startActivity(intent);
			}
			
			if (view.getId() == layFavorite.getId()) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, FavoritesActivity.class);
		        startActivity(intent);
			}
			
			if (view.getId() == layAbout.getId()) {
				Intent intent = new Intent();
				intent.setClass(MainActivity.this, AboutActivity.class);
		        startActivity(intent);
			}
			
		}
	}
	
	private class OnRowTouched implements View.OnTouchListener {
		@Override
		public boolean onTouch(View view, MotionEvent event) {
			// Shows the pressed colour on touch down and restores the normal colour on touch up.
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				view.setBackgroundColor(getResources().getColor(R.color.bg_row_selected));
			}
			if (event.getAction() == MotionEvent.ACTION_UP) {
				view.setBackgroundColor(getResources().getColor(R.color.bg_row_normal));
			}
			// Returning false passes the touch on, so the row's click listener still fires.
			return false;
		}
	}
	
	private class OnWordItemClicked implements AdapterView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// Uses the entry id held by the adapter; a position past the list gives 0.
			showDetail(mAdapter.getItemId(position));
		}
	}

}
