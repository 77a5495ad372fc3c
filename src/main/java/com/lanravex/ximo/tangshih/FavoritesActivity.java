/*
 * Lists the user's saved favourites, newest first, and lets each be opened or removed. DataLoader
 * reads the rows through MyDataHelper off the UI thread, then swaps them into mEntryList, which
 * the inner MyAdapter reads on every call, and reports the outcome with sendMessage. An empty
 * result takes the failure path, which shows the message text instead of the list. A tap opens
 * DetailActivity for the poem; a confirmed long press deletes the favourite row and starts a new
 * DataLoader to reload. The database helper is opened in onCreate and closed in onDestroy.
 */
package com.lanravex.ximo.tangshih;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;

public class FavoritesActivity extends BaseActivity {
	
	private MyDataHelper mMDH = null;
	
	private LinearLayout mLoadingLayout = null;
	
	private TextView mTxtMsg = null;
	
	private ListView mLvWord = null;
	
	private MyAdapter mAdapter = null;
	
	/**
	 * Starts empty so that MyAdapter can report a count of zero before the first load finishes.
	 */
	private ArrayList<MyDataHelper.FavoriteInfo> mEntryList = new ArrayList<MyDataHelper.FavoriteInfo>();

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.favorites);
		
		showBackButton(true);
		setCaption("我的收藏");
		
		// Opens the favourites database; DataLoader and the delete dialog use this helper until
		// onDestroy closes it.
		mMDH = new MyDataHelper(this);
		mLvWord = (ListView)findViewById(R.id.lvWord);
		mTxtMsg = (TextView)findViewById(R.id.txtMsg);
		mAdapter = new MyAdapter(this);
		mLvWord.setAdapter(mAdapter);
		mLvWord.setOnItemClickListener(new OnWordItemClicked());
		mLvWord.setOnItemLongClickListener(new OnItemLongClicked());

		mLoadingLayout = (LinearLayout) findViewById(R.id.fullscreen_loading_indicator);
		// The first load starts only after all views and listeners are set up, because its
		// callbacks use them.
		new DataLoader().execute();
	}
	
	public void onDestroy() {
		mMDH.closeDataBase();
		super.onDestroy();
	}

	@Override
	public void onLoadDataFail() {
		mLoadingLayout.setVisibility(View.GONE);
		mTxtMsg.setVisibility(View.VISIBLE);
	}

	@Override
	public void onLoadDataComplete() {
		// The loader replaces mEntryList rather than filling it, and has told MyAdapter already.
		// MyAdapter reads the field on every call.
		mLoadingLayout.setVisibility(View.GONE);
		mLvWord.setVisibility(View.VISIBLE);
	}
	
	private class DataLoader extends AsyncTask<Void, Void, Integer> {
		
		/**
		 * Filled on the worker thread and handed over only in onPostExecute, so the list the
		 * adapter reads never changes off the UI thread.
		 */
		private ArrayList<MyDataHelper.FavoriteInfo> favs;

		@Override
		protected Integer doInBackground(Void... params) {
			favs = mMDH.getFavs();
			return null;
		}

		@Override
		protected void onPreExecute() {
			mTxtMsg.setVisibility(View.GONE);
			mLoadingLayout.setVisibility(View.VISIBLE);
		}

		@Override
		protected void onPostExecute(Integer result) {
			// The list that MyAdapter shows is replaced here, on the UI thread, and the adapter
			// told at once, also when no favourite is left.
			mEntryList = favs;
			mAdapter.notifyDataSetChanged();
			// Having no favourites counts as failure, so the screen shows txtMsg rather than an
			// empty list.
			if (mEntryList.size() > 0) {
				sendMessage(MSG_LOAD_COMPLETE);
			} else {
				sendMessage(MSG_LOAD_FAILED);
			}
		}
	}
	
	private class OnItemLongClicked implements AdapterView.OnItemLongClickListener {

		@Override
		public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long rowId) {
			// This is the fav row's own id from MyAdapter.getItemId, which is what deleteFav
			// matches, not the poem's entry id.
			final long id = parent.getItemIdAtPosition(position);
			boolean bReturn = false;
			if (id != 0) {
				new AlertDialog.Builder(FavoritesActivity.this)
				.setTitle("提醒")
				.setMessage("确定要从收藏中删除该词条吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						mMDH.deleteFav(id);
						new DataLoader().execute();
					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
					}
				}).show();
				// Returning true consumes the long press, so the item click does not also open the
				// poem.
				bReturn = true;
			}
			return bReturn;
		}
		
	}
	
	private class OnWordItemClicked implements AdapterView.OnItemClickListener {
		
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int index, long id) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The detail screen needs the poem's entry id, not the favourite row id; FromFav tells
			// it that the request came from this list.
			bundle.putLong("Id", mAdapter.getEntryId(index));
			bundle.putBoolean("FromFav", true);
			intent.setClass(FavoritesActivity.this, DetailActivity.class);
			intent.putExtras(bundle);
			FavoritesActivity.this.startActivity(intent);
		}
	}
	
	private class MyAdapter extends BaseAdapter {
		private LayoutInflater mInflater;
		
		public MyAdapter(Context context){
			mInflater = LayoutInflater.from(context);
		}
		
		public long getEntryId(int index) {
			return mEntryList.get(index).EntryId;
		}
		
		public long getItemId(int position) {
			return mEntryList.get(position).Id;
		}

		@Override
		public int getCount() {
			return mEntryList.size();
		}

		@Override
		public Object getItem(int index) {
			return mEntryList.get(index);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.favorite_listitem, null);
				holder.Term = (TextView)convertView.findViewById(R.id.Term);
				holder.CreationTime = (TextView)convertView.findViewById(R.id.CreationTime);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag();
			}
			holder.Term.setText(mEntryList.get(position).Name);
			// Shows the saved millisecond time as year, month, day and a 24-hour time down to
			// seconds.
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			holder.CreationTime.setText(sdf.format(mEntryList.get(position).CreationTime));
			return convertView;
		}
		
		private class ViewHolder {
			public TextView Term;
			public TextView CreationTime;
		}

	}

}
