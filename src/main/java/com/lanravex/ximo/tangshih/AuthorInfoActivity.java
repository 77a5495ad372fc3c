/*
 * Shows one poet's name as the caption and their introduction as text, looked up by the "Id" long
 * extra. The activity ends if the extras are missing, and it also ends, after a toast, if no
 * author is found.
 */
package com.lanravex.ximo.tangshih;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lanravex.ximo.tangshih.DatabaseHelper.AuthorInfo;

public class AuthorInfoActivity extends BaseActivity {
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.authorinfo);
        showBackButton(true);
        
        Bundle bundle = getIntent().getExtras();
		if(bundle != null){
			long id = bundle.getLong("Id");
			
			DatabaseHelper db = new DatabaseHelper(this);
			AuthorInfo author = db.getAuthorById(id);
			if(author == null){
				Toast.makeText(this, "读取诗人信息失败。", Toast.LENGTH_LONG).show();
				finish();
			}
			
			if(author == null){
				finish();
				return;
			}
			
			setCaption(author.Name);
			
			TextView tvContent = (TextView)findViewById(R.id.tvContent);
			tvContent.setText(author.Intro);
			
			initAdContainer();
		}else{
			finish();
		}
    }
	
	/**
	 * Sets the scroll view's bottom margin to the ad height plus 5 so the ad does not cover the
	 * text.
	 */
	@Override
	public void onAdShow(int adHeight){
		ScrollView svMain = (ScrollView)findViewById(R.id.svMain);
		
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams)svMain.getLayoutParams();
        lp.setMargins(5, 5, 5, adHeight + 5);
        svMain.setLayoutParams(lp);
	}
}
