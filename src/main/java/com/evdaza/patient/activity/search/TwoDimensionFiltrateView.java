/*
 * Two-column filter panel: the left list shows first-level groups, either areas or categorys
 * depending on the construction index, and the right list shows the children of the chosen group.
 * Selections live as selected flags on the shared model objects, which this view and both adapters
 * read and write. setData derives the title and the right-hand list from flags already set, and
 * right-hand clicks rewrite those flags across all groups. setVisible rebuilds the parent flags
 * from the child flags on each show. isSelect records whether a child choice is in effect and
 * drives the title styling.
 */
package com.evdaza.patient.activity.search;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.baidu.homework.common.ui.util.ScreenUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.bean.DoctorFiltrateInput;

import java.util.List;

public class TwoDimensionFiltrateView extends AbstractFiltrateView {

    private OverScrollListView mLeftListView;
    private OverScrollListView mRightListView;
    private SearchLeftAdapter mLeftAdapter;
    private SearchRightAdapter mRightAdapter;
    /**
     * 0 picks the areas list and 1 the categorys list; only the first constructor sets it, so the
     * others leave it at 0.
     */
    private int mIndex;
    private boolean isSelect;//用于选中颜色的控制
    private String mFirstTitle;

    public TwoDimensionFiltrateView(@NonNull Context context, int index) {
        super(context);
        mIndex = index;
    }

    public TwoDimensionFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public TwoDimensionFiltrateView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_two_dimension_filter;
    }

    @Override
    protected void initView() {
        mLeftListView = (OverScrollListView) mRootView.findViewById(R.id.rv_left);
        mRightListView = (OverScrollListView) mRootView.findViewById(R.id.rv_right);

        mLeftAdapter = new SearchLeftAdapter(getContext());
        mRightAdapter = new SearchRightAdapter(getContext());
        // Choosing a group reports a first-level change, remembers the group's text for use as the
        // title, and loads its children with the group's position as their parent index.
        mLeftAdapter.setOnLeftSelectListener(new SearchLeftAdapter.OnLeftSelectListener() {
            @Override
            public void onClick(int position) {
                if(mOnSelectListener != null){
                    mOnSelectListener.onFirstFiltrate(true, mIndex, "");
                    mFirstTitle = mList.get(position).text;
                    mRightAdapter.setDatas(mList.get(position).children, position);
                }
            }
        });
        mRightAdapter.setOnRightSelectListener(new SearchRightAdapter.OnRightSelectListener() {
            @Override
            public void onClick(String text, String id, int index) {
                if(mOnSelectListener != null){
                    mOnSelectListener.onSecondFiltrate(position, id);
                }
                // The title and flag updates run only when a title view exists.
                if(mTitleView != null){
                    isSelect = true;
                    // An entry whose text is 全部 or 不限, or contains 智能范围, is titled with the
                    // first-level group's text instead of its own.
                    if(text.equals("全部") || text.equals("不限") || text.contains("智能范围")){
                        mTitleView.setText(mFirstTitle);
                    }
                    else{
                        mTitleView.setText(text);
                    }
                    tvSelect(mTitleView, isSelect);

                    // Marks only the chosen child's parent group as selected and clears the child
                    // flags of every other group, so afterwards at most one group holds a selected
                    // child.
                    for (int i = 0; i < mList.size(); i++) {
                        if(i != index){
                            revertStatus(mList.get(i).children);
                            mList.get(i).selected = 0;
                        }
                        else{
                            mList.get(i).selected = 1;
                        }
                    }
                }
            }
        });

        mLeftListView.setAdapter(mLeftAdapter);
        mRightListView.setAdapter(mRightAdapter);

    }

    @Override
    public void setData(DoctorFiltrateInput input, String TAG) {
        super.setData(input, TAG);

        // Picks the first-level list by mIndex; for any other index, mList and the left adapter
        // are left as they were.
        if(mIndex == 0){
            mList = mData.areas;
            mLeftAdapter.setDatas(mData.areas);
        }
        else if(mIndex == 1){
            mList = mData.categorys;
            mLeftAdapter.setDatas(mData.categorys);
        }

        // A title is restored only when the incoming data already carries a selected child;
        // otherwise the title view is left untouched.
        String text = getDefaultSelectTitle();
        if(!TextUtils.isEmpty(text)){
            isSelect = true;
            tvSelect(mTitleView, isSelect);
            mTitleView.setText(text);
        }
    }

    @Override
    protected boolean isSelect() {
        return isSelect;
    }

    /**
     * Returns true as soon as any child has selected 1; an empty list gives false.
     */
    private boolean isSubListSelect(List<DoctorFiltrateInput.AreaChild> data) {

        for(int i = 0; i < data.size(); i++){
            if(data.get(i).selected == 1){
                return true;
            }
        }

        return false;
    }

    @Override
    public void setVisible(int status) {
        // Ignores calls that repeat the current visibility, so the bounce and the flag rebuild run
        // once per show.
        if(getVisibility() == status){
            return;
        }

        setVisibility(status);
        if(status == View.VISIBLE){
            // With no child choice in effect, only the left list bounces, and the right list's
            // flags are cleared and its data dropped.
            if(!isSelect){
                topElasticity(mLeftListView, ScreenUtil.dp2px(20));
                mRightAdapter.revertState();
            }
            else{
                topElasticity(mLeftListView, ScreenUtil.dp2px(20));
                topElasticity(mRightListView, ScreenUtil.dp2px(20));
                // Rebuilds each group's flag from its children; if several groups still hold a
                // selected child, the right list ends up showing the last of them.
                for(int i = 0; i < mList.size(); i++){
                    if(isSubListSelect(mList.get(i).children)){
                        mList.get(i).selected = 1;
                        mRightAdapter.setDatas(mList.get(i).children, i);
                    }
                    else{
                        mList.get(i).selected = 0;
                    }
                }
            }
        }
    }

    /**
     * Walks the groups in order and stops at the first selected group that has a selected child,
     * loading that group's children into the right list along the way. It returns the group's text
     * for the catch-all entries, the child's text otherwise, or an empty string when no such pair
     * exists.
     */
    private String getDefaultSelectTitle(){
        String title = "";

        for(int i = 0; i < mList.size(); i++){
            if(mList.get(i).selected == 1){
                for(int j = 0;j < mList.get(i).children.size(); j++){
                    if(mList.get(i).children.get(j).selected == 1){
                        mRightAdapter.setDatas(mList.get(i).children, i);
                        if(mList.get(i).children.get(j).text.equals("全部") || mList.get(i).children.get(j).text.equals("不限")
                                || mList.get(i).children.get(j).text.contains("智能范围"))
                            title = mList.get(i).text;
                        else{
                            title = mList.get(i).children.get(j).text;
                        }
                        return title;
                    }
                }
            }
        }

        return title;
    }

    @Override
    protected float getListHeight() {
        // Caps the panel height at dp2px(223), lowering it to the space under the header minus
        // dp2px(100) when that is smaller.
        return Math.min(ScreenUtil.getScreenHeight() - getHeaderTop() - ScreenUtil.dp2px(100), ScreenUtil.dp2px(223));
    }

    /**
     * Clears only the child flags; the caller sets the group's own flag.
     */
    private void revertStatus(List<DoctorFiltrateInput.AreaChild> data){
        for(int i = 0; i < data.size(); i++){
            data.get(i).selected = 0;
        }
    }

    @Override
    protected boolean isTwoDimension(){
        return true;
    }

}
