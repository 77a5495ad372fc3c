/*
 * Lets the user browse poets by initial letter in an expandable list, where each group is an
 * author and its children are that author's entries from DatabaseHelper. onCreate fills the list
 * with what DatabaseHelper returns for a null letter. A row of letter buttons then re-queries and
 * refreshes the adapter. Tapping a child opens DetailActivity and tapping a group's view button
 * opens AuthorInfoActivity, each with the row's id under the "Id" extra. The click handler
 * replaces mListAuthor and the adapter reads it on every callback.
 */
package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanravex.ximo.tangshih.DatabaseHelper.AuthorInfo;
import com.lanravex.ximo.tangshih.DatabaseHelper.EntryInfo;

import java.util.ArrayList;

public class AuthorActivity extends BaseActivity {
	private ExpandableListView lvAuthor = null;
	private MyAdapter mAdapter = null;
	private ArrayList<AuthorInfo> mListAuthor = new ArrayList<AuthorInfo>();
	private int mTextColor = 0;
	private String mCurrentLatter = null;
	private int mClientWidth = 0;
	/**
	 * The letter button that is highlighted now, or null before the first tap. LatterClicked uses
	 * it to switch the previous selection back off.
	 */
	private View mLastLatter = null;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	super.onCreate(savedInstanceState);
        setContentView(R.layout.author);
        showBackButton(true);
        setCaption("按诗人浏览");
        
        lvAuthor = (ExpandableListView)findViewById(R.id.lvAuthor);
        mAdapter = new MyAdapter(this);
        lvAuthor.setAdapter(mAdapter);
        lvAuthor.setOnChildClickListener(new OnEntityClicked());
        
        mTextColor = getResources().getColor(R.color.text_main);
        // The screen width is the starting x offset for the letter buttons' slide-in.
        mClientWidth = getWindowManager().getDefaultDisplay().getWidth();
        
        initAdContainer();
        initFirstLatter();
        
        //作者列表初始化
        DatabaseHelper db = new DatabaseHelper(this);
        // Replacing the list reference is enough because the adapter reads mListAuthor directly.
        // notifyDataSetChanged makes the list redraw from the new data.
        mListAuthor = db.getAuthors(null);
		mAdapter.notifyDataSetChanged();
    }
	
	/**
	 * Adds one text-view button for each letter A to Z except the ten skipped below, which gives
	 * 16 buttons. Each is tagged with its Character and slides in from the right edge over one
	 * second. fillAfter keeps each button at its end position after the animation stops.
	 */
	private void initFirstLatter(){
		LinearLayout layLattersBody = (LinearLayout)findViewById(R.id.layLattersBody);
		
		int color = getResources().getColor(R.color.text_main);
		for(char i = 'A'; i <= 'Z'; i++){
			if(i == 'A'){
				continue;
			}else if(i == 'E'){
				continue;
			}else if(i == 'F'){
				continue;
			}else if(i == 'K'){
				continue;
			}else if(i == 'N'){
				continue;
			}else if(i == 'O'){
				continue;
			}else if(i == 'R'){
				continue;
			}else if(i == 'I'){
				continue;
			}else if(i == 'U'){
				continue;
			} else if(i == 'V'){
				continue;
			}
			
			TextView tvLatter = new TextView(this);
			
			tvLatter.setText(String.valueOf(i));
			tvLatter.setBackgroundResource(R.drawable.btn_category);
			
			tvLatter.setTextSize(18.0f);
			tvLatter.setTextColor(color);
			
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
			        FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 3, 0);
			
			tvLatter.setGravity(Gravity.CENTER);
			
			layLattersBody.addView(tvLatter, lp);
			
			// LatterClicked turns this Character tag into the query letter, so 'B' becomes "B".
			tvLatter.setTag(Character.valueOf(i));
			
			tvLatter.setOnClickListener(new LatterClicked());
			
			//从右侧滑入
			Animation anim = new TranslateAnimation(mClientWidth, 0, tvLatter.getTop(), tvLatter.getTop());
			anim.setInterpolator(new DecelerateInterpolator());
	        anim.setDuration(1000);
	        anim.setFillAfter(true);  
	        tvLatter.startAnimation(anim);
		}
	}
	
	/**
	 * Lifts the main layout above the ad: an ad 50 px high gives a bottom margin of 55, with 5 on
	 * the other sides.
	 */
	@Override
	public void onAdShow(int adHeight){
		RelativeLayout layMain = (RelativeLayout)findViewById(R.id.layMain);
		 
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)layMain.getLayoutParams();
        lp.setMargins(5, 5, 5, adHeight + 5);
        layMain.setLayoutParams(lp);
	}
	
	/**
	 * The id here comes from getChildId, so it is the entry's Id, and it is passed to
	 * DetailActivity as the "Id" extra. Returning false leaves the click unmarked as handled.
	 */
	private class OnEntityClicked implements OnChildClickListener{
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) { 
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putLong("Id", id);
			
			intent.setClass(AuthorActivity.this, DetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			
			return false;
		}
		
	}
	
	/**
	 * Moves the highlight to the tapped letter and restores the previous one's off background and
	 * main text colour. It then reloads the authors for that letter.
	 */
	private class LatterClicked implements OnClickListener{
		@Override
		public void onClick(View v) {
			if(mLastLatter != null){
				mLastLatter.setBackgroundResource(R.drawable.item_category_off);
				((TextView)mLastLatter).setTextColor(mTextColor);
			}
			
			v.setBackgroundResource(R.drawable.item_category_on);
			((TextView)v).setTextColor(Color.WHITE);
			mLastLatter = v;
			
			DatabaseHelper db = new DatabaseHelper(AuthorActivity.this);
			mCurrentLatter = String.valueOf(v.getTag());
			mListAuthor = db.getAuthors(mCurrentLatter);
			mAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 * Expandable adapter over mListAuthor. Child data is not cached: getChild and getChildrenCount
	 * each open a DatabaseHelper and fetch the author's entries again on every call.
	 */
	public class MyAdapter extends BaseExpandableListAdapter {
		Context context;
		private LayoutInflater mInflater;
		
		private class ViewHolder { 
			public TextView Name;
			public TextView BtnView;
		}
		
		public MyAdapter(Context context) {
			this.context = context; 
			mInflater = LayoutInflater.from(context); 
		}
		
		/**
		 * Fetches all entries of the group's author, passes the whole list to
		 * MyApplication.addEntryId, and returns the one at childPosition. An index past the end of
		 * the list throws IndexOutOfBoundsException.
		 */
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			AuthorInfo author = mListAuthor.get(groupPosition);
			DatabaseHelper db = new DatabaseHelper(AuthorActivity.this);
			ArrayList<EntryInfo> entities = db.getEntityByAuthorId(author.Id);
			
			MyApplication.getInstance().addEntryId(entities);
			
			return entities.get(childPosition);
		}

		/**
		 * Goes through getChild, so each id lookup is one more database query and one more
		 * addEntryId call.
		 */
		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return ((EntryInfo)getChild(groupPosition, childPosition)).Id;
		}

		@Override 
		public int getChildrenCount(int groupPosition) {
			AuthorInfo author = mListAuthor.get(groupPosition);
			DatabaseHelper db = new DatabaseHelper(AuthorActivity.this);
			ArrayList<EntryInfo> entities = db.getEntityByAuthorId(author.Id);
			return entities.size();
		}
		
		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			EntryInfo entity = (EntryInfo)getChild(groupPosition, childPosition);
			
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,  
			        AbsListView.LayoutParams.WRAP_CONTENT); 
            
            // A new TextView is built on every call and convertView is not reused. Rows get 30 px
            // of left indent and 10 px of padding above and below.
            TextView tv = new TextView(context);
            tv.setLayoutParams(lp);
            tv.setTextSize(16.0f);
            tv.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);
            tv.setPadding(30, 10, 0, 10);
            tv.setTextColor(mTextColor);
            tv.setText(entity.Title);
            
            return tv;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return mListAuthor.get(groupPosition);
		}

		@Override
		public long getGroupId(int groupPosition) {
			return mListAuthor.get(groupPosition).Id;
		}

		@Override
		public int getGroupCount() {
			return mListAuthor.size();
		}

		/**
		 * Inflates the row layout only when no recycled view is given; the ViewHolder stored as
		 * its tag saves the findViewById calls. The view button's tag and listener are set on
		 * every bind because a recycled row may have shown another author.
		 */
		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			AuthorInfo author = mListAuthor.get(groupPosition);
			ViewHolder holder; 
			if (convertView == null) {
				holder = new ViewHolder(); 
				convertView = mInflater.inflate(R.layout.author_listitem, null); 
				holder.Name = (TextView) convertView
						.findViewById(R.id.Name);
				holder.BtnView = (TextView) convertView
						.findViewById(R.id.btnView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder)convertView.getTag(); 
			}
			
			holder.Name.setText(author.Name);
			holder.BtnView.setTag(author.Id);
			holder.BtnView.setOnClickListener(new BtnViewOnClick());
			
			return convertView;
		}

		
		/**
		 * Reads the author id from the tag that getGroupView set on the button. The cast to Long
		 * depends on that tag being a boxed long.
		 */
		private class BtnViewOnClick implements OnClickListener{
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putLong("Id", (Long)v.getTag());
				intent.setClass(AuthorActivity.this, AuthorInfoActivity.class);
				intent.putExtras(bundle);
				startActivity(intent);
			}
			
		}
		
		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

	}
}
