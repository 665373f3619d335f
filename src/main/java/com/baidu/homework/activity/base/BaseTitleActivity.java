/*
 * Sets the base layout, with its title bar and refresh layout, and inflates the subclass layout
 * into the content frame. It also makes the left button finish the activity. Subclasses do their
 * own setup after super.onCreate returns, once their views are in place.
 */
package com.baidu.homework.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.zybang.lib.R;

/**
 * Title bar over a refresh layout that holds the subclass layout from getLayoutId(). The left
 * button finishes the activity.
 */
public abstract class BaseTitleActivity extends ZybBaseActivity {

    protected RefreshLayout mRefreshLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_title);
        // Looked up before the subclass layout is added, so subclasses can reach it as soon as
        // super.onCreate returns.
        mRefreshLayout = findViewById(R.id.base_refresh_layout);
        FrameLayout content = findViewById(R.id.content_view);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    protected abstract int getLayoutId();

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
    }

    public void setLeftButtonVisible(boolean isVisible) {
        findViewById(R.id.title_left_btn).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }
}
