/*
 * Loads the province and city tree from the server, shows it in two linked lists, and lets a
 * search box swap both lists for matching cities. The two start overloads put either a province
 * name or coordinates into the intent, and showList uses them to choose the starting province. A
 * province click refills the right list. A city picked in the right list or the search results
 * goes through select, which writes the coordinates to UserManager, posts the location event and
 * closes the screen. mLocation stays null until the response arrives.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.evdaza.patient.R;
import com.evdaza.patient.activity.search.LocationLeftAdapter;
import com.evdaza.patient.activity.search.LocationRightAdapter;
import com.evdaza.patient.adapter.LocationSearchAdapter;
import com.evdaza.patient.bean.LocationInput;
import com.evdaza.patient.event.EventManager;
import com.evdaza.patient.manager.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * City picker: provinces on the left, their cities on the right, and a search over all cities.
 * A pick becomes the app's position and is posted as a location event.
 */
public class LocationSelectActivity extends BaseEmptyActivity {

    /**
     * Extra keys shared by the start overloads and showList: a launch carries CURRENT_TEXT plus
     * either PROVINCE or both LAT and LNG.
     */
    private static final String PROVINCE = "province";
    private static final String CURRENT_TEXT = "currentText";
    private static final String LAT = "lat";
    private static final String LNG = "lng";

    /**
     * Server tree, null until loadData succeeds; showList rewrites its selected flags in place,
     * and the province click indexes into its list.
     */
    private LocationInput mLocation;
    private LocationLeftAdapter mLeftAdapter;
    private LocationRightAdapter mRightAdapter;
    private LocationSearchAdapter mSearchAdapter;
    private View mColumnsLl;
    private ListView mSearchLv;
    private DialogUtil mDialogUtil = new DialogUtil();

    /**
     * Used while no position is known: the province of the last fix is preselected.
     */
    public static void start(Context context, String province, String currentText) {
        Intent intent = new Intent(context, LocationSelectActivity.class);
        intent.putExtra(PROVINCE, province);
        intent.putExtra(CURRENT_TEXT, currentText);
        context.startActivity(intent);
    }

    /**
     * Used once a city was picked: the city at these coordinates is preselected.
     */
    public static void start(Context context, String currentText, String lat, String lng) {
        Intent intent = new Intent(context, LocationSelectActivity.class);
        intent.putExtra(CURRENT_TEXT, currentText);
        intent.putExtra(LAT, lat);
        intent.putExtra(LNG, lng);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_location_select;
    }

    @Override
    protected void initView() {
        setTitleText("选择城市");
        ((TextView) findViewById(R.id.location_current_tv)).setText("当前：" + getIntent().getStringExtra(CURRENT_TEXT));
        mColumnsLl = findViewById(R.id.location_columns_ll);
        mSearchLv = findViewById(R.id.location_search_lv);
        ListView leftLv = findViewById(R.id.location_left_lv);
        ListView rightLv = findViewById(R.id.location_right_lv);
        mLeftAdapter = new LocationLeftAdapter(this);
        mRightAdapter = new LocationRightAdapter(this);
        mSearchAdapter = new LocationSearchAdapter(this);
        leftLv.setAdapter(mLeftAdapter);
        rightLv.setAdapter(mRightAdapter);
        mSearchLv.setAdapter(mSearchAdapter);
        mLeftAdapter.setOnLeftSelectListener(new LocationLeftAdapter.OnLeftSelectListener() {
            @Override
            public void onClick(int position) {
                mRightAdapter.revertState();
                // position indexes mLocation.list directly, so this relies on the left adapter
                // listing the provinces in the order showList gave them.
                mRightAdapter.setDatas(mLocation.list.get(position).children, position);
            }
        });
        mRightAdapter.setOnRightSelectListener(new LocationRightAdapter.OnRightSelectListener() {
            @Override
            public void onClick(String name, String lat, String lng, int index) {
                // The index from the right list is not needed; select works from the name and
                // coordinates alone.
                select(name, lat, lng);
            }
        });
        mSearchAdapter.setOnLeftSelectListener(new LocationSearchAdapter.OnLeftSelectListener() {
            @Override
            public void onClick(String cityName, String lat, String lng) {
                select(cityName, lat, lng);
            }
        });
        ((EditText) findViewById(R.id.location_search_et)).addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit reruns the search on the trimmed text, so clearing the box brings the
                // two columns back.
                search(s.toString().trim());
            }
        });
        loadData();
    }

    /**
     * A failed load leaves mLocation null, so the columns stay empty and search keeps showing
     * them.
     */
    private void loadData() {
        mDialogUtil.showWaitingDialog(this);
        Net.post(this, LocationInput.Input.buildInput(), new Net.SuccessListener<LocationInput>() {
            @Override
            public void onResponse(LocationInput response) {
                mDialogUtil.dismissWaitingDialog();
                mLocation = response;
                showList();
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
                DialogUtil.showToast(LocationSelectActivity.this, error.getErrorInfo());
            }
        });
    }

    /**
     * Preselects the city at the given coordinates and its province (without coordinates: the
     * city the server marked), else the province the last fix lies in, else the province the
     * server marked, else the first province.
     */
    private void showList() {
        // An empty tree leaves both lists empty, which also keeps get(index) below from running on
        // an empty list.
        if (mLocation.list.size() == 0) {
            return;
        }
        String province = getIntent().getStringExtra(PROVINCE);
        String lat = getIntent().getStringExtra(LAT);
        String lng = getIntent().getStringExtra(LNG);
        // index stays -1 until a rule picks a province. A selected city sets it whenever found,
        // even over an earlier province-name match, and among several selected cities the last one
        // wins.
        int index = -1;
        for (int i = 0; i < mLocation.list.size(); i++) {
            LocationInput.Province p = mLocation.list.get(i);
            for (LocationInput.City city : p.children) {
                // With coordinates, every city's flag is rewritten: 1 only when both strings match
                // exactly, else 0, which clears any flag the server set. For example, lat "30.1"
                // does not match "30.10". Without coordinates, the server's flags stay.
                if (!TextUtils.isEmpty(lat)) city.selected = lat.equals(city.lat) && lng.equals(city.lng) ? 1 : 0;
                if (city.selected == 1) index = i;
            }
            // startsWith lets a longer province name from the fix match a shorter server name;
            // this applies only while nothing is chosen yet, so the first such province wins.
            if (index < 0 && !TextUtils.isEmpty(province) && province.startsWith(p.text)) index = i;
        }
        // Fallback to the server's own province flag; with several flagged, the last one counts.
        if (index < 0) {
            for (int i = 0; i < mLocation.list.size(); i++) {
                if (mLocation.list.get(i).selected == 1) index = i;
            }
        }
        // Still -1 here means nothing matched, so the first province is used.
        index = Math.max(index, 0);
        // Exactly one province is left flagged, matching the index handed to the right list.
        for (int i = 0; i < mLocation.list.size(); i++) {
            mLocation.list.get(i).selected = i == index ? 1 : 0;
        }
        mLeftAdapter.setDatas(mLocation.list);
        mRightAdapter.setDatas(mLocation.list.get(index).children, index);
    }

    private void search(String text) {
        if (mLocation == null || TextUtils.isEmpty(text)) {
            mSearchLv.setVisibility(View.GONE);
            mColumnsLl.setVisibility(View.VISIBLE);
            return;
        }
        List<LocationInput.City> result = new ArrayList<>();
        for (LocationInput.Province p : mLocation.list) {
            for (LocationInput.City city : p.children) {
                // Plain case-sensitive substring match, collected in province order, so a short
                // query can list cities from many provinces.
                if (city.text.contains(text)) result.add(city);
            }
        }
        mSearchAdapter.setDatas(result);
        mSearchLv.setVisibility(View.VISIBLE);
        mColumnsLl.setVisibility(View.GONE);
    }

    /**
     * Writes the shared latitude and longitude directly but leaves UserManager.aMapLocation as it
     * was, then posts the event with the city name.
     */
    private void select(String name, String lat, String lng) {
        UserManager.latitude = lat;
        UserManager.longitude = lng;
        EventManager.sendLocationEvent(name, lat, lng);
        finish();
    }
}
