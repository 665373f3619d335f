package com.evdaza.patient.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.DoctorFiltrateActivity;
import com.evdaza.patient.activity.MainActivity;
import com.evdaza.patient.adapter.MyDocListAdapter;
import com.evdaza.patient.bean.MyDocListInput;
import com.evdaza.patient.event.NetRefreshEvent;
import com.evdaza.patient.utils.LoginUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * "My doctors" tab; it reloads on resume when logged in and whenever a NetRefreshEvent arrives.
 */
public class MyDoctorFragment extends Fragment implements View.OnClickListener {
    public static final String BUNDLE_TITLE = "title";
    private String mTitle = "DefaultValue";
    private MainActivity mMainActivity;
    private MyDocListAdapter mDocAdapter;
    private RecyclerView mRecyclerView;
    private LinearLayout mEmptyLl;
    private TextView mFindDoctorTv;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws a ClassCastException if the fragment is attached to anything other than
        // MainActivity.
        mMainActivity = (MainActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        // Registers before inflating, once per instance, since the same instance can call
        // onCreateView again before onDestroy.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        if(bundle != null){
            mTitle = bundle.getString(BUNDLE_TITLE);
        }
        View view = inflater.inflate(R.layout.fg_my_doctor_list, container, false);
        view.findViewById(R.id.title_bar).setVisibility(View.VISIBLE);
        view.findViewById(R.id.title_left_btn).setVisibility(View.GONE);
        ((TextView)view.findViewById(R.id.title_name)).setText("我的医生");
        mRecyclerView = (RecyclerView) view.findViewById(R.id.fg_doc_list_rl);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mDocAdapter = new MyDocListAdapter(getContext());
        mRecyclerView.setAdapter(mDocAdapter);
        mEmptyLl = (LinearLayout) view.findViewById(R.id.empty_ll);
        mFindDoctorTv = (TextView) view.findViewById(R.id.find_doctor_tv);
        mFindDoctorTv.setOnClickListener(this);
        return view;
    }

    /**
     * Reloads even when logged out, unlike onResume.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(NetRefreshEvent event) {
        initData();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(LoginUtils.getInstance().isLogin()){
            initData();
        }
    }

    public void initData() {
        // Skips the request until the views exist, since events can arrive before onCreateView.
        if ( mRecyclerView== null) {
            return;
        }
        Net.post(getContext(), MyDocListInput.Input.buildInput(), new Net.SuccessListener<MyDocListInput>() {
            @Override
            public void onResponse(MyDocListInput response) {
                // The list must be non-null; an empty list shows the empty view.
                if (response.list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyLl.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyLl.setVisibility(View.GONE);
                }
                mDocAdapter.setData(response.list);
                if (mMainActivity != null) {
                    // A read_count above zero lights the red dot, and zero clears it.
                    if (response.read_count > 0) mMainActivity.updateRedPoint(true);
                    else mMainActivity.updateRedPoint(false);
                }
            }

            // Cached data updates the list but leaves the red dot alone.
            @Override
            public void onCacheResponse(MyDocListInput response) {
                if (response.list.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    mEmptyLl.setVisibility(View.VISIBLE);
                } else {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mEmptyLl.setVisibility(View.GONE);
                }
                if (mDocAdapter != null) mDocAdapter.setData(response.list);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    public static MyDoctorFragment newInstance(String title) {
        Bundle bundle = new Bundle();
        bundle.putString(BUNDLE_TITLE, title);
        MyDoctorFragment studyStrategyFragment = new MyDoctorFragment();
        studyStrategyFragment.setArguments(bundle);
        return studyStrategyFragment;
    }

    @Override
    public void onClick(View v) {
        if (v.equals(mFindDoctorTv)) {
            DoctorFiltrateActivity.startActivity(getContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
