/*
 * Sets up a search screen for one section. onCreate builds a TopicListFragment, gives it the
 * "section_id" intent extra and adds it to the content container. Every button click and the
 * keyboard's search action end in search(), which hands the trimmed input to the fragment. The
 * fragment gets its forum id before it is added, and onContextReady is called right after the
 * transaction is committed.
 */
package com.garnorio.ccpay.community;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.garnorio.pay.sdk.lion.R;

/**
 * 板块内搜索主题：输入框 + 搜索按钮 + 清空按钮，结果列表为 TopicListFragment
 */
public class TopicSearchActivity extends FragmentActivity implements View.OnClickListener, TextView.OnEditorActionListener {
    /**
     * Its trimmed text is the query that search() sends.
     */
    private EditText input;
    TopicListFragment listFragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lion_activity_community_search);
        input = (EditText) findViewById(R.id.lion_layout_search_input);
        input.setOnEditorActionListener(this);
        findViewById(R.id.lion_layout_search_btn).setOnClickListener(this);
        findViewById(R.id.lion_layout_search_del).setOnClickListener(this);

        listFragment = new TopicListFragment();
        // If the intent has no "section_id" extra, getStringExtra returns null and null is passed
        // on as is.
        listFragment.setForumId(getIntent().getStringExtra("section_id"));
        getSupportFragmentManager().beginTransaction().add(R.id.lion_layout_search_content, listFragment).commit();
        listFragment.onContextReady(this);
    }

    @Override
    public void onClick(View v) {
        // The clear button empties the field and then searches like the search button does, so
        // clearing re-runs the search with an empty query.
        if (v.getId() == R.id.lion_layout_search_del) {
            input.setText("");
        }
        search();
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Only the IME search action is consumed (true). Other actions return false, so the
        // default handling still applies.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            search();
            return true;
        }
        return false;
    }

    final void search() {
        // Surrounding whitespace is removed, so "  abc " searches for "abc". The second argument
        // is always true here.
        listFragment.onSearch(input.getText().toString().trim(), true);
    }
}
