/*
 * Wraps the inflated searchbox layout in a RelativeLayout and turns typed keywords into one
 * listener callback. While the field is empty and unfocused it shows the search_desc text as a
 * placeholder, which it clears on focus. The search button and an Enter key press both route to
 * doSearch, which drops empty or placeholder input before calling the listener. The listener and
 * placeholder text are static, so every SearchBox shares the last ones set.
 */
package com.lanravex.ximo.tangshih;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class SearchBox extends RelativeLayout {
    private EditText mEdtKeyword;
    public static final short STATUS_RUNNING = 1;
    public static final short STATUS_COMPLETE = 2;
    private Button mBtnSearch;
    private ProgressBar mPbSearching;
    private Context mContext;
    /**
     * Static, so setting a listener on any instance replaces it for all instances.
     */
    private static SearchListener mSearchListener;
    /**
     * Reloaded by each instance's init and compared against the field text to tell the placeholder
     * from a real keyword.
     */
    private static String mDefaultText;

    public interface SearchListener {
        void onSearch(String keyword);
    }

    /**
     * Null clears the listener, so a screen that is destroyed is not kept by the static field.
     */
    public void setOnSearchListener(SearchListener listener) {
        mSearchListener = listener;
    }

    public SearchBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    public SearchBox(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        Resources res = getResources();
        mDefaultText = res.getString(R.string.search_desc);

        LayoutInflater inflater = (LayoutInflater) getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent and then added as a child, so the findViewById lookups below
        // search this view's subtree.
        final View rootView = inflater.inflate(R.layout.searchbox, null);
        this.addView(rootView);

        mEdtKeyword = (EditText) findViewById(R.id.edtKeyword);
        mBtnSearch = (Button) findViewById(R.id.btnSearch);

        mEdtKeyword.setOnFocusChangeListener(new OnSearchNameFocusChanged());
        mEdtKeyword.setOnKeyListener(new OnKeywordKeydown());
        mBtnSearch.setOnClickListener(new OnSearchButtonClicked());
    }

    private void doSearch() {
        String strKeyword = mEdtKeyword.getEditableText().toString();

        // Text equal to the placeholder counts as no input, so searching for that exact text is
        // never possible.
        if (strKeyword.equals("") || strKeyword.equals(mDefaultText)) {
            return;
        }

        if (mSearchListener != null) {
            mSearchListener.onSearch(strKeyword);
        }
    }

    private class OnSearchButtonClicked implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            doSearch();
        }

    }

    private class OnKeywordKeydown implements View.OnKeyListener {
        public boolean onKey(View v, int keyCode, KeyEvent event) {

            // Only the key press searches, not its release as well.
            if (keyCode == android.view.KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                doSearch();
            }
            // Returning false leaves the key event unconsumed, so the EditText still handles it.
            return false;
        }
    }

    private class OnSearchNameFocusChanged implements View.OnFocusChangeListener {

        @Override
        public void onFocusChange(View view, boolean hasFocus) {
            // Losing focus with an empty field restores the placeholder, while gaining focus
            // clears the field only if it still holds the placeholder, so typed text is kept.
            if (!hasFocus) {
                String strKeyword = mEdtKeyword.getText().toString();
                if (strKeyword.equals("")) {
                    mEdtKeyword.setText(R.string.search_desc);
                }
            } else {
                String defaultValue = mEdtKeyword.getText().toString();
                if (defaultValue.equals(mDefaultText)) {
                    mEdtKeyword.setText("");
                }
            }
        }
    }
}
