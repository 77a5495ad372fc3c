/*
 * Lists poem entries page by page, either all of them or only those of a volume chosen from a row
 * of sliding volume buttons. A DataLoader reads one page from the database in the background,
 * advances mPageNo on success and, on the UI thread, replaces or extends mListEntry before sending
 * a load-complete or load-failed message. onLoadDataComplete then hands mListEntry to the list
 * adapter and hides the loading indicator. mPageNo and mCurrentVolumeId are shared by the volume
 * click handler, the scroll listener and every loader. Scrolling to the end of the list and
 * stopping starts the next page load, and tapping a row opens DetailActivity.
 */
package com.lanravex.ximo.tangshih;

import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.ximo.tangshih.DatabaseHelper.EntryInfo;
import com.lanravex.ximo.tangshih.DatabaseHelper.VolumeInfo;

import java.util.ArrayList;

public class QuickViewActivity extends BaseActivity {
	// 显示LoadingIndicator
	private LinearLayout mLoadingLayout = null;
	
	private ListView mLvWord = null;
	private EntityListViewAdapter mAdapter = null;
	
	private ArrayList<EntryInfo> mListEntry = new ArrayList<EntryInfo>();	
	/**
	 * Next page to request; reset to 0 when a volume is chosen and incremented only by a
	 * successful loader whose volume is still current.
	 */
	private int mPageNo = 0;
	/**
	 * 0 means no volume filter (getAllEntity); otherwise it holds the Id taken from the clicked
	 * volume button's tag.
	 */
	private int mCurrentVolumeId = 0;
	private int mClientWidth = 0;
	/**
	 * Button that is highlighted now, kept so its normal look can be restored when another button
	 * is clicked.
	 */
	private View mLastVolume = null;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.quickview);
        
        this.showBackButton(true);
        this.setCaption("快速浏览");
        
        // 设备屏幕尺寸
     	Display disp = getWindowManager().getDefaultDisplay();
     	mClientWidth = disp.getWidth();
     	
     	mLvWord = (ListView)this.findViewById(R.id.lvWord);
     	mAdapter = new EntityListViewAdapter(this);
     	mLvWord.setAdapter(mAdapter);
     	mLvWord.setOnItemClickListener(new OnWordItemClicked());
     	mLvWord.setOnScrollListener(new OnListScrolling());
     	
     	// LoadingIndicator
		mLoadingLayout = (LinearLayout)this.findViewById(R.id.fullscreen_loading_indicator);
     	
     	this.initVolume();
        
     	// 初始化广告位置
     	this.initAdContainer();
     		
		// 从数据库中获取所有的Entity
     	new DataLoader(0, false).execute();
    }
    
    
    /*********************************
	 * 
	 * 诗类型选择,加载当前类型的诗词列表
	 * 
	 **********************************/
	private class VolumeClicked implements View.OnClickListener
	{
		@Override
		public void onClick(View view) 
		{
			if(mLastVolume != null)
			{
				mLastVolume.setBackgroundResource(R.drawable.item_category_off);
				((TextView)mLastVolume).setTextColor(getResources().getColor(R.color.text_main));
			}			
			
			view.setBackgroundResource(R.drawable.item_category_on);
			((TextView)view).setTextColor(Color.WHITE);			
			
			mLastVolume = view;
			// The tag holds volume.Id, set in initVolume; it goes through its string form, so an
			// Id of 3 becomes "3" and then 3.
			mCurrentVolumeId = Integer.parseInt(String.valueOf(view.getTag()));
			// Restarting at page 0 together with loadMore false makes the new volume's first page
			// replace the old list.
			mPageNo = 0;
			
			new DataLoader(mCurrentVolumeId, false).execute();
		}	
	}
	
	private class OnWordItemClicked implements AdapterView.OnItemClickListener
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index, long id) 
		{
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			// The row id the adapter reports is passed to DetailActivity as the entry Id.
			bundle.putLong("Id", id);
			intent.setClass(QuickViewActivity.this, DetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}	
	}
	
	private class OnListScrolling implements AbsListView.OnScrollListener
	{
		/**
		 * True while the last row is visible; an empty list also sets it, since 0 + 0 >= 0.
		 */
		boolean loadMore = false;
		
		@Override
		public void onScrollStateChanged(AbsListView alv, int state) 
		{
			// Loads only once scrolling stops, then clears the flag so one idle event starts one
			// load.
			if(state == AbsListView.OnScrollListener.SCROLL_STATE_IDLE && loadMore)
			{
				new DataLoader(mCurrentVolumeId, true).execute();
				loadMore = false;
			}
		}
		
		@Override
		public void onScroll(AbsListView view, int firstVisible, int visibleCount,int totalCount) 
		{
			// Example: first visible row 10 and 8 rows visible against 18 in total gives 18 >= 18,
			// so loading is armed.
			loadMore = (firstVisible + visibleCount >= totalCount);
		}	
	}
	
	private void initVolume()
	{
		int nPos = 0;
		int color = this.getResources().getColor(R.color.text_main);
		SpannableStringBuilder text ;
		LinearLayout layLattersBody = (LinearLayout)this.findViewById(R.id.layLattersBody);
		DatabaseHelper db = new DatabaseHelper(this);
		ArrayList<VolumeInfo> volumes = db.getAllVolume();
		for(VolumeInfo volume:volumes)
		{
			// Each volume name must contain the full-width colon: text before it is sized 13 and
			// the colon becomes a line break, so "A：B" shows as A above B. With no colon nPos is
			// -1 and setSpan throws.
			nPos =volume.Name.indexOf("：");
			text = new SpannableStringBuilder(volume.Name.replace("：", "\n"));
			text.setSpan(new AbsoluteSizeSpan(13), 0, nPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			TextView tvVolume = new TextView(this);
			tvVolume.setText(text);
			// 设置背景
			tvVolume.setBackgroundResource(R.drawable.btn_category);
			tvVolume.setTextColor(color);
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
			lp.setMargins(0, 0, 3, 0);
			tvVolume.setGravity(Gravity.TOP | Gravity.LEFT);
			layLattersBody.addView(tvVolume, lp);
			// The click handler reads this tag back as the volume Id.
			tvVolume.setTag(volume.Id);
			tvVolume.setOnClickListener(new VolumeClicked());
			
			// Slides the button in from one screen width to the right over 1000 ms, slowing down
			// as it arrives; setFillAfter keeps it at the end position.
			TranslateAnimation anim = 
					new TranslateAnimation(mClientWidth, 0, tvVolume.getTop(), tvVolume.getTop());
			anim.setInterpolator(new DecelerateInterpolator());
			anim.setDuration(1000);
			anim.setFillAfter(true);
			tvVolume.startAnimation(anim);	
		}
	}
	
	private class DataLoader extends AsyncTask<Void, Void, Integer>
	{
		/**
		 * Captured when the loader is created, so that at the end it can be compared with the
		 * volume selected by then.
		 */
		private int mVolumeId = 0;
		// 是否是加载更多
		private boolean mLoadMore = false;
		// 数据是否为空标志
		private boolean result = true;
		
		private ArrayList<EntryInfo> entries = null;
		
		public DataLoader(int volumeId, boolean loadMore)
		{
			mVolumeId = volumeId;
			mLoadMore = loadMore;
		}
		
		@Override
		protected void onPreExecute() 
		{
			// 显示LoadingInidicator
			mLoadingLayout.setVisibility(View.VISIBLE);
		}
		
		@Override
		protected Integer doInBackground(Void... params) 
		{
			// 从数据库中获取所有的Entity
			DatabaseHelper db = new DatabaseHelper(QuickViewActivity.this);
			// Volume 0 requests a page of all entries; any other Id requests a page of that
			// volume.
			if(mVolumeId == 0)
				entries = db.getAllEntity(mPageNo);
			else
				entries = db.getEntitiesByVolume(mVolumeId, mPageNo);

			// A null result marks failure. The page counter only advances on success, so a failed
			// page is requested again next time; a load for a volume no longer chosen leaves it.
			if(entries == null)
				result = false;
			else if(mVolumeId == mCurrentVolumeId)
			{
				// 把当前列表的所有Id放入临时缓存
				MyApplication.getInstance().addEntryId(entries);
				mPageNo++;
			}				
			
			return null;
		}
		
		@Override
		protected void onPostExecute(Integer result) 
		{
			// On failure, or for a volume no longer chosen, the current list is left as it was.
			if(entries != null && mVolumeId == mCurrentVolumeId)
			{
				// A scroll load appends the page; a volume change or the first load replaces the
				// list with it.
				if(mLoadMore)
				{
					mListEntry.addAll(entries);
				}
				else
				{
					mListEntry = entries;
				}
			}
			
			// The field result becomes false only when the database returned null, and then the
			// failure message is sent.
			if(this.result)
			{
				// 数据加载成功后发送
				sendMessage(MSG_LOAD_COMPLETE);
			}
			else
			{
				// 数据加载失败后发送
				sendMessage(MSG_LOAD_FAILED);
			}
		}
	}
    
	/**
	 * 数据加载失败
	 */
	@Override
	public void onLoadDataFail()
	{
		mLoadingLayout.setVisibility(View.GONE);
		mLvWord.setVisibility(View.VISIBLE);
		
		Toast.makeText(this, R.string.msg_fecthdata_failed, Toast.LENGTH_LONG).show();
	}
	
	/**
	 * 数据加载完成
	 */
	@Override
	public void onLoadDataComplete()
	{
		// The adapter must be given the list again because a replacing load points mListEntry at a
		// new list.
		mAdapter.setDataSource(mListEntry);
		mAdapter.notifyDataSetChanged();
		
		mLoadingLayout.setVisibility(View.GONE);
		mLvWord.setVisibility(View.VISIBLE);
	}
	
	/**
     * AD广告栏显示
     */
    @Override
    public void onAdShow(int adHeight)
    {
    	RelativeLayout layMain = (RelativeLayout) findViewById(R.id.layMain);
    	LayoutParams lp = (LayoutParams)layMain.getLayoutParams();
		// Keeps the list above the ad bar: the bottom margin is the ad height plus 5.
		lp.setMargins(5, 5, 5, adHeight + 5);
		layMain.setLayoutParams(lp);
    }
}
