/*
 * Opens a paging view over a list of cases passed in the intent, starting at a given index and
 * showing a given title. startActivity copies the list into the intent, and initView reads it
 * back, fills the adapter and moves to the index. Only video cases respond to a tap, by opening
 * the video screen with the case's video URL and text.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.SoftCaseAdapter;
import com.evdaza.patient.bean.HomeCaseListInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Light cases one per page at full size, starting at the tapped one; a video case plays on tap.
 */
public class SoftCaseBigImageActivity extends BaseEmptyActivity {

    private static final String LIST = "list";
    private static final String POSITION = "position";
    private static final String TITLE = "title";

    public static void startActivity(Context context, List<HomeCaseListInput.PublicCase> list, int position, String title) {
        Intent intent = new Intent(context, SoftCaseBigImageActivity.class);
        // Copied into an ArrayList so it goes in as a Serializable extra, whatever list type the
        // caller passed.
        intent.putExtra(LIST, new ArrayList<>(list));
        intent.putExtra(POSITION, position);
        intent.putExtra(TITLE, title);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_soft_case_big_image;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void initView() {
        setTitleText(getIntent().getStringExtra(TITLE));
        // The cast is unchecked because the extra comes back only as Serializable.
        List<HomeCaseListInput.PublicCase> list = (List<HomeCaseListInput.PublicCase>) getIntent().getSerializableExtra(LIST);
        ViewPager viewPager = findViewById(R.id.soft_case_vp);
        SoftCaseAdapter adapter = new SoftCaseAdapter(this, true);
        adapter.update(list);
        adapter.setOnItemClickListener(new SoftCaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HomeCaseListInput.PublicCase item) {
                if (item.is_video == 1) {
                    startActivity(VideoActivity.createRecommendCourseIntent(SoftCaseBigImageActivity.this, item.video_url, item.text));
                }
            }

            @Override
            public void onDelete(int position) {
            }
        });
        viewPager.setAdapter(adapter);
        // Set after the adapter so the pages already exist; a missing extra opens the first page.
        viewPager.setCurrentItem(getIntent().getIntExtra(POSITION, 0));
    }
}
