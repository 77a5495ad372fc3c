/*
 * Shows the picture entries from the database in a CoverFlow carousel and opens DetailActivity for
 * a clicked picture. onCreate loads the entry list once and shares it with the adapter and both
 * gallery listeners, so a gallery position indexes straight into mListEntry. Selecting an item
 * copies its title and author into the two text views. Picture height and item spacing are chosen
 * from the screen width, and onAdShow raises the main layout's bottom margin above the ad bar.
 */
package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.lanravex.ximo.tangshih.DatabaseHelper.EntryInfo;

import java.io.FileInputStream;
import java.util.ArrayList;

public class PictureActivity extends BaseActivity {

	// 显示LoadingIndicator
	private LinearLayout mLoadingLayout = null;
	
	private TextView mTvTitle = null;
	private TextView mTvAuthor = null;
	private ArrayList<EntryInfo> mListEntry = new ArrayList<EntryInfo>();
	/**
	 * Height of each gallery item in pixels, set in onCreate from the screen width and read by
	 * ImageAdapter.getView each time it builds a view.
	 */
	private int mPictureHeight = 0;
	
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.picture);
        
        this.showBackButton(true);
        this.setCaption("诗配图浏览");
        
        mTvTitle = (TextView)this.findViewById(R.id.tvTitle);
        mTvAuthor = (TextView)this.findViewById(R.id.tvAuthor);
        
        DatabaseHelper db = new DatabaseHelper(this);
		mListEntry = db.getPictureEntrys();
		// Puts every loaded entry Id into the application-wide Id cache, the same step
		// QuickViewActivity takes for each page it loads.
		MyApplication.getInstance().addEntryId(mListEntry);
        
        CoverFlow coverFlow = (CoverFlow) findViewById(R.id.gallery);
        // The adapter gets the same list object as mListEntry, so adapter positions and listener
        // indexes refer to the same entries.
        ImageAdapter coverImageAdapter = new ImageAdapter(this, mListEntry);
        coverFlow.setAdapter(coverImageAdapter);
        coverFlow.setAnimationDuration(1000);
        coverFlow.setOnItemSelectedListener(new GalleryItemSelectedListener());
        coverFlow.setOnItemClickListener(new GalleryItemClickListener());
        
        // 初始化广告位置
     	initAdContainer();
     		
     	// 设备屏幕尺寸
     	Display disp = getWindowManager().getDefaultDisplay();
     	int clientWidth = disp.getWidth();
         
     	// Example: width 480 gives height 500 and spacing 15; width 320 to 479 gives height 300
     	// and spacing -60, which overlaps items; width 240 to 319 gives 200 and -110. Below 240 no
     	// branch runs, so mPictureHeight stays 0 and the spacing is left unset.
     	if(clientWidth >= 480)
     	{
     		mPictureHeight = 500;
     		coverFlow.setSpacing(15);
     	}
     	else if(clientWidth >= 320)
     	{
     		mPictureHeight = 300;
     		coverFlow.setSpacing(-60);
     	}
     	else if(clientWidth >= 240)
     	{
     		mPictureHeight = 200;
     		coverFlow.setSpacing(-110);
     	}
    }
    
    /**
     * AD广告栏显示
     */
    @Override
    public void onAdShow(int adHeight)
    {
    	RelativeLayout layMain = (RelativeLayout) findViewById(R.id.layMain);
    	LayoutParams lp = (LayoutParams)layMain.getLayoutParams();
		// The bottom margin is the ad height plus 5, so with an ad 50 pixels high the content ends
		// 55 pixels above the bottom.
		lp.setMargins(5, 5, 5, adHeight + 5);
		layMain.setLayoutParams(lp);
    }
    
    private class DataLoader extends AsyncTask<Void, Void, Integer>
	{
		// 是否是加载更多
		private boolean mLoadMore = false;
		// 数据是否为空标志
		private boolean result = true;
		
		private ArrayList<EntryInfo> entries = null;
		
		public DataLoader(boolean loadMore)
		{
			mLoadMore = loadMore;
		}
		
		@Override
		protected void onPreExecute() 
		{
		}
		
		@Override
		protected Integer doInBackground(Void... params) 
		{			
			return null;
		}
		
		@Override
		protected void onPostExecute(Integer result) 
		{
			// A load-more run appends to the current list; any other run replaces the list
			// reference.
			if(mLoadMore)
			{
				mListEntry.addAll(entries);
			}
			else
			{
				mListEntry = entries;
			}
			
			// this.result reads the field, not the Integer parameter of the same name.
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
    
    /*********************************
	 * 
	 * 点击图片,打开当前诗词的详情
	 * 
	 **********************************/
	private class GalleryItemClickListener implements AdapterView.OnItemClickListener 
	{
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int index, long arg3) 
		{
			// The index is the adapter position, which matches mListEntry because the adapter was
			// built on that list.
			EntryInfo entity = mListEntry.get(index);
			
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putLong("Id", entity.Id);
			intent.setClass(PictureActivity.this, DetailActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
		}
	}
	
	private class GalleryItemSelectedListener implements AdapterView.OnItemSelectedListener 
	{
		@Override
		public void onItemSelected(AdapterView<?> arg0, View arg1, int index,long arg3) 
		{
			EntryInfo entity = mListEntry.get(index);
			mTvTitle.setText(entity.Title);
			mTvAuthor.setText(entity.Author);
		}
		
		@Override
		public void onNothingSelected(AdapterView<?> arg0) {}
	}
	
	public class ImageAdapter extends BaseAdapter {
		
		private Context mContext;
		private ImageView[] mImages;
		private FileInputStream fis;
		private ArrayList<EntryInfo> mEntities;
		int mGalleryItemBackground;

		public ImageAdapter(Context c,ArrayList<EntryInfo> entities)
		{
			mContext = c;
			mImages = new ImageView[entities.size()];
			mEntities = entities;
		}
		
		@Override
		public int getCount() {
			return mEntities.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		public float getScale(boolean focused, int offset) {
			// Halves the scale for each step away from the centre: offset 0 gives 1, offset 1 or
			// -1 gives 0.5, offset 2 gives 0.25. The focused argument does not change the result.
			return Math.max(0, 1.0f / (float) Math.pow(2, Math.abs(offset)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new view is built and the bitmap is decoded again from the entry's stored image
			// bytes on every call; convertView is not reused.
			ReflectionImage img = new ReflectionImage(mContext);
			byte[] data = mEntities.get(position).Image;
			Bitmap originalImage = BitmapFactory.decodeByteArray(data, 0, data.length);
			
			img.setBitmap(originalImage);
	     	// Width comes from the decoded bitmap and height is the fixed mPictureHeight;
	     	// CENTER_INSIDE then scales the picture down to fit that box while keeping its
	     	// proportions.
	     	img.setLayoutParams(new Gallery.LayoutParams(originalImage.getWidth(), mPictureHeight));
	 		img.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
	 		((BitmapDrawable) img.getDrawable()).setAntiAlias(true);
	 		return img;
		}
	}
}
