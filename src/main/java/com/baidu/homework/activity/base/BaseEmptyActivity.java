/*
 * Builds the screen in a fixed order: the base layout with its title bar, then the subclass layout
 * in the content frame, then the left button wiring, then initView. That order lets initView find
 * both the title bar and the subclass's views. The title helpers look their views up on each call,
 * so they work only after onCreate has set the content.
 */
package com.baidu.homework.activity.base;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.zybang.lib.R;

/**
 * Title bar (left button, title, right button or progress) over the subclass layout from
 * getLayoutId(); initView runs once the views are in place.
 */
public abstract class BaseEmptyActivity extends ZybBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base_empty);
        FrameLayout content = findViewById(R.id.content_view);
        getLayoutInflater().inflate(getLayoutId(), content, true);
        findViewById(R.id.title_left_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through an overridable method whose default finishes the activity.
                onLeftButtonClicked(v);
            }
        });
        initView();
    }

    protected abstract int getLayoutId();

    protected abstract void initView();

    public void onLeftButtonClicked(View view) {
        finish();
    }

    public void setTitleText(String title) {
        ((TextView) findViewById(R.id.title_name)).setText(title);
    }

    public void setTitleVisible(boolean isVisible) {
        findViewById(R.id.title_bar).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void setRightButtonVisible(boolean isVisible) {
        findViewById(R.id.title_right_btn).setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Shows the progress view without hiding the right button; callers toggle the button
     * separately.
     */
    public void showRightProgressBar() {
        findViewById(R.id.title_right_progress).setVisibility(View.VISIBLE);
    }

    public void dismissRightProgressBar() {
        findViewById(R.id.title_right_progress).setVisibility(View.GONE);
    }
}
