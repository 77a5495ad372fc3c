/*
 * Shows one entry's content, explanation, translation, comment and optional picture, loaded by id
 * through DatabaseHelper.getEntry, and lets a horizontal swipe move to the next or previous entry.
 * The starting id comes from the intent's "Id" extra and is handed to MyApplication.moveTo. After
 * that, MyApplication's moveNext, movePrevious and getCurrentEntryId decide which entry a fling
 * loads. A menu layer offers opening BaiduBaikeActivity with the title, adding a favourite through
 * MyDataHelper, and four font sizes, whose code MyApplication stores across screens.
 */
package com.lanravex.ximo.tangshih;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

public class DetailActivity extends BaseActivity implements GestureDetector.OnGestureListener
{
	private MyDataHelper mMDH = null;
	private DatabaseHelper.EntryInfo mCurrentEntry= null;
	private FriendlyScrollView mSvMain = null;
	private TextView mTvContent = null;
	private TextView mTvExplain = null;
	private TextView mTvTranslate = null;
	private TextView mTvComment = null;
	private ImageView mImgPicture = null;
	private RelativeLayout mLayMenu = null;
	private RelativeLayout mItemBaike = null;
	private RelativeLayout mItemFav= null;
	private RadioButton mRbSmall = null;
	private RadioButton mRbNormal = null;
	private RadioButton mRbLarge = null;
	private RadioButton mRbUltraLarge = null;
	private GestureDetector mGestureDetector;
	/**
	 * A swipe must cover more than 100 px horizontally to change entry; velocity is ignored.
	 */
	private static final float FLING_MIN_DISTANCE = 100.0f;	
	// Slide-in animation modes for loadEntry
	private static final short DECELERATE_IN_NONE = 0;
	private static final short DECELERATE_IN_FROM_RIGHT = 1;
	private static final short DECELERATE_IN_FROM_LEFT = 2;
	
	/**
	 * Hands touches on the scroll view to the gesture detector so flings over the text are seen.
	 */
	private View.OnTouchListener onTouchListener = new View.OnTouchListener()  
    {  
        @Override
        public boolean onTouch(View v, MotionEvent event) 
        {  
            return mGestureDetector.onTouchEvent(event);  
        }  
    };
    
    /**
     * Only shows the menu. The back key, the lookup item and the favourite item hide it again.
     */
    private View.OnClickListener mMenuOnClicked = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
			mLayMenu.setVisibility(View.VISIBLE);
		}	
    };
    
    private View.OnClickListener mBaikeOnClicked = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
			if (mCurrentEntry != null)
			{
				openBaike(mCurrentEntry.Title);
				mLayMenu.setVisibility(View.GONE);
			}
		}
    };
    
    /**
     * appendFav returning false shows the already-exists message. The menu closes even when no
     * entry is loaded.
     */
    private View.OnClickListener mMenuFavOnClicked = new View.OnClickListener()
    {
		@Override
		public void onClick(View v)
		{
			if (mCurrentEntry != null)
			{
				boolean ret = mMDH.appendFav(mCurrentEntry.Id, mCurrentEntry.Title);
				if (ret)
				{
					Toast.makeText(DetailActivity.this, R.string.msg_collect_success, Toast.LENGTH_LONG).show();
				}
				else
				{
					Toast.makeText(DetailActivity.this, R.string.msg_fav_exist, Toast.LENGTH_LONG).show();
				}
			}
			mLayMenu.setVisibility(View.GONE);
		}
    };
    
    /**
     * Maps the radio id to a code from 0 to 3, falling back to 1. The size is applied at once and
     * stored for later entries.
     */
    private View.OnClickListener mFontOnClicked = new View.OnClickListener() 
    {
		@Override
		public void onClick(View v) 
		{
			int code = 1;
			if (v.getId() == R.id.rbSmall)
			{
				code = 0;
			}
			if (v.getId() == R.id.rbNormal)
			{
				code = 1;
			}
			if (v.getId() == R.id.rbLarge)
			{
				code = 2;
			}
			if (v.getId() == R.id.rbUltraLarge)
			{
				code = 3;
			}
			loadFontSize(code);
			MyApplication.getInstance().setFontSizeCode(code);
		}
    };
	
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detail);
        showBackButton(true);

        // Init Page Controls
        mMDH = new MyDataHelper(this);
        mLayMenu = (RelativeLayout) findViewById(R.id.layMenu);
        mItemBaike = (RelativeLayout) findViewById(R.id.itemBaike);
        mItemFav = (RelativeLayout) findViewById(R.id.itemFav);
        mRbSmall = (RadioButton) findViewById(R.id.rbSmall);
        mRbNormal = (RadioButton) findViewById(R.id.rbNormal);
        mRbLarge = (RadioButton) findViewById(R.id.rbLarge);
        mRbUltraLarge = (RadioButton) findViewById(R.id.rbUltraLarge);
        mItemBaike.setOnClickListener(mBaikeOnClicked);
        mItemFav.setOnClickListener(mMenuFavOnClicked);
        mRbSmall.setOnClickListener(mFontOnClicked);
        mRbNormal.setOnClickListener(mFontOnClicked);
        mRbLarge.setOnClickListener(mFontOnClicked);
        mRbUltraLarge.setOnClickListener(mFontOnClicked);
        mSvMain = (FriendlyScrollView) findViewById(R.id.svMain);
        mTvContent = (TextView) findViewById(R.id.tvContent);
        mTvExplain = (TextView) findViewById(R.id.tvExplain); 
        mTvTranslate = (TextView) findViewById(R.id.tvTranslate);
        mTvComment = (TextView) findViewById(R.id.tvComment);
        mImgPicture = (ImageView) findViewById(R.id.imgPicture);

        // Read Bundle Data
        Bundle bundle = getIntent().getExtras();
		// Without extras there is no id to show, so the activity finishes and no gesture detector
		// is created.
		if (bundle != null)
		{
		    long id = bundle.getLong("Id");
		    bundle.getBoolean("FromFav");
		    
        	showActionButton("菜单", mMenuOnClicked);
	    	
		    // Must run before any fling so that moveNext and movePrevious step from this entry.
		    MyApplication.getInstance().moveTo(id);
		    loadEntry(id, DECELERATE_IN_NONE);
		    // The activity is its own listener, so onFling below receives the swipes.
		    mGestureDetector = new GestureDetector(this);
		    mSvMain.setGestureDetector(mGestureDetector);
		    mSvMain.setOnTouchListener(onTouchListener);
	        initAdContainer();
		}
		else
		{
		    finish();
		}
    }
    
    @Override
    public void onDestroy()
    {
        // Releases the favourites database opened in onCreate.
        mMDH.closeDataBase();
    	super.onDestroy();
    }    
    
    @Override  
    public boolean onKeyDown(int keyCode, KeyEvent event)  
    {  
    	// Back first closes an open menu and consumes the key, and only a second press leaves the
    	// screen.
    	if (keyCode == KeyEvent.KEYCODE_BACK) 
    	{  
    		if (mLayMenu.getVisibility() == View.VISIBLE)
    		{
    			mLayMenu.setVisibility(View.GONE);
    			return true;
    		}
    	}
    	return super.onKeyDown(keyCode, event);  
    }
    
    @Override
    public void onAdShow(int adHeight)
    {
        RelativeLayout.LayoutParams	lp = (RelativeLayout.LayoutParams)mSvMain.getLayoutParams();
        // Grows the bottom margin by the ad height so the text is not covered. An adHeight of 50
        // gives a bottom margin of 55.
        lp.setMargins(5, 5, 5, 5 + adHeight);
        mSvMain.setLayoutParams(lp);
    }
    
    /**
     * Opens a fresh DatabaseHelper for each load. If the entry is not found, the old text stays on
     * screen but mCurrentEntry becomes null, so the menu actions do nothing.
     */
    private void loadEntry(long id, short anim)
    {
    	DatabaseHelper db = new DatabaseHelper(this);
    	mCurrentEntry = db.getEntry(id);
    	if (mCurrentEntry != null)
    	{
    	    setCaption(mCurrentEntry.Title);
    	    mTvContent.setText(mCurrentEntry.Content);
    	    mTvExplain.setText(mCurrentEntry.Explain);
    	    mTvTranslate.setText(mCurrentEntry.Translate);
    	    mTvComment.setText(mCurrentEntry.Comment);
    	    if (mCurrentEntry.Image != null && mCurrentEntry.Image.length > 0)
    	    {
    	    	mImgPicture.setImageBitmap(BitmapFactory.decodeByteArray(mCurrentEntry.Image, 0, mCurrentEntry.Image.length));
    	    	mImgPicture.setVisibility(View.VISIBLE);
    	    }
    	    else
    	    {
    	    	mImgPicture.setVisibility(View.GONE);
    	    }

    	    // Re-applies the stored font size and checks the matching radio button.
    	    int code = MyApplication.getInstance().getFontSizeCode();
    	    loadFontSize(code);
    	    if (code == 0)
    	    {
    	    	mRbSmall.setChecked(true);
    	    }
    	    if (code == 2)
    	    {
    	    	mRbLarge.setChecked(true);
    	    }
    	    if (code == 3)
    	    {
    	    	mRbUltraLarge.setChecked(true);
    	    }
    	    // Each new entry starts at the top.
    	    mSvMain.scrollTo(0, 0);
    	    // DECELERATE_IN_FROM_RIGHT slides in from the right; any other positive value slides in
    	    // from the left. setFillAfter keeps the view at its end position.
    	    if (anim > 0)
    	    {
        		// The start offset is the scroll view's right edge, so the view begins one width
        		// off-screen and slides to 0.
        		int left = 0;
    	    	if (anim == DECELERATE_IN_FROM_RIGHT)
    	    	{
    	    		left = mSvMain.getRight();
    	    	}
    	    	else
    	    	{
    	    		left = -mSvMain.getRight();
    	    	}
        		Animation ani = new TranslateAnimation(left, 0, 0, 0);
        		ani.setInterpolator(new DecelerateInterpolator());
        		ani.setDuration(500);
        		ani.setFillAfter(true);
        		mSvMain.startAnimation(ani);
    	    }
    	}    	
    }
    
    /**
     * Sizes are resource dimensions in pixels, hence COMPLEX_UNIT_PX. A code outside 0 to 3 leaves
     * dimen at 0.
     */
    private void loadFontSize(int code)
    {
    	float dimen = 0f;
    	if (code == 0)
    	{
    		dimen = getResources().getDimension(R.dimen.small);
    	}
    	if (code == 1)
    	{
    		dimen = getResources().getDimension(R.dimen.normal);
    	}
    	if (code == 2)
    	{
    		dimen = getResources().getDimension(R.dimen.large);
    	}
    	if (code == 3)
    	{
    		dimen = getResources().getDimension(R.dimen.ultra_large);
    	}
    	mTvContent.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
    	mTvExplain.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
    	mTvTranslate.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
    	mTvComment.setTextSize(TypedValue.COMPLEX_UNIT_PX, dimen);
    }

	/**
	 * Passes the title as the "Entry" extra.
	 */
	private void openBaike(String entry)
	{
    	Intent intent = new Intent();  
        Bundle bundle = new Bundle();
        bundle.putString("Entry", entry);
        intent.setClass(this, BaiduBaikeActivity.class);  
        intent.putExtras(bundle);	    	
		startActivity(intent);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev)
	{
		// Each event goes to the detector first, and the scroll view gets it directly only when
		// the detector does not consume it. Normal dispatch then runs in either case.
		if (!mGestureDetector.onTouchEvent(ev))
			mSvMain.onTouchEvent(ev);
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public boolean onDown(MotionEvent arg0)
	{
		return false;
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
	{
		boolean ret = false;
		// The start x minus the end x is positive for a finger moving left. Going from 400 to 250
		// gives 150 > 100, so the next entry slides in from the right. It returns true only when
		// an entry was switched.
		if ((e1.getX() - e2.getX() > FLING_MIN_DISTANCE))
		{
			Log.d("onFling", "Left");
			MyApplication.getInstance().moveNext();
        	loadEntry(MyApplication.getInstance().getCurrentEntryId(), DECELERATE_IN_FROM_RIGHT);
        	ret = true;
        } 
		else if ((e2.getX() - e1.getX() > FLING_MIN_DISTANCE))
		{
			Log.d("onFling", "Right");
			MyApplication.getInstance().movePrevious();
        	loadEntry(MyApplication.getInstance().getCurrentEntryId(), DECELERATE_IN_FROM_LEFT);
        	ret = true;
        }
	    return ret;  
	}

	/**
	 * This and the other empty or false-returning callbacks exist only to satisfy
	 * OnGestureListener; only onFling acts.
	 */
	@Override
	public void onLongPress(MotionEvent e)
	{
	    
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY) {
		return false;
	}

	@Override
	public void onShowPress(MotionEvent e) {
	    
	}

	@Override
	public boolean onSingleTapUp(MotionEvent e)
	{
		return false;
	}
}
