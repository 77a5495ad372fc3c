/*
 * Supplies poem-entry rows to a ListView from a list that the caller passes in through
 * setDataSource and then refreshes with notifyDataSetChanged. Each accessor copes with a missing
 * list or an index past its end by returning 0, null or an empty count. getView reuses recycled
 * rows through a ViewHolder kept in the row's tag. It fills in the title, the author and an
 * optional picture decoded from the entry's image bytes.
 */
package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class EntityListViewAdapter extends BaseAdapter {
	
	private LayoutInflater mInflater;
	private ArrayList<DatabaseHelper.EntryInfo> mListEntry = null;
	
	public EntityListViewAdapter(Context context){
		mInflater = LayoutInflater.from(context);
	}
	
	/**
	 * Keeps the caller's list object rather than a copy, so later changes to it show after
	 * notifyDataSetChanged.
	 */
	public void setDataSource(ArrayList<DatabaseHelper.EntryInfo> listEntity) {
		mListEntry = listEntity;
	}
	
	public long getItemId(int index) {
		// Gives 0 when there is no list or the index is past its end; callers treat 0 as no entry.
		if (mListEntry == null || mListEntry.size() <= index ) {
			return 0;
		}
		return mListEntry.get(index).Id;
	}
	
	@Override
	public int getCount() {
		if (mListEntry == null) {
			return 0;
		} else {
			return mListEntry.size();
		}
	}

	@Override
	public Object getItem(int index) {
		if (mListEntry == null || mListEntry.size() <= index) {
			return null;
		} else {
			return mListEntry.get(index);
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A new row is inflated once and its child views are cached in the tag, so recycled rows
		// skip findViewById.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = mInflater.inflate(R.layout.entry_listitem, null);
			holder.Title = (TextView)convertView.findViewById(R.id.Title);
			holder.Author = (TextView)convertView.findViewById(R.id.Author);
			holder.Picture = (ImageView)convertView.findViewById(R.id.Picture);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		
		if (position < getCount()) {
			DatabaseHelper.EntryInfo entity = mListEntry.get(position);
			holder.Title.setText(entity.Title);
			holder.Author.setText(entity.Author);
			// Without image bytes the picture is GONE and the row shows text only; otherwise a
			// recycled row would keep the previous entry's picture.
			if (entity.Image != null && entity.Image.length > 0) {
				holder.Picture.setImageBitmap(BitmapFactory.decodeByteArray(entity.Image, 0, entity.Image.length));
				holder.Picture.setVisibility(View.VISIBLE);
			} else {
				holder.Picture.setVisibility(View.GONE);
			}
		}
		
		return convertView;
	}
	
	private class ViewHolder {
		
		public TextView Title;
		
		public TextView Author;
		
		public ImageView Picture;
		
	}

}
