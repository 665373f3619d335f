/*
 * Hosts four tab fragments in one container and switches between them by show and hide. Fragments
 * are found by their title tags or created, so a recreated activity reuses those the fragment
 * manager restored. After consent, the location path runs: permission check, initLocation picking
 * the newest cached fix, a background Geocoder lookup, then publishLocation on the main thread,
 * which fills UserManager and posts a location event. The activity stays registered with EventBus
 * from onCreate to onDestroy for the tab switch event.
 */
package com.evdaza.patient.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.baidu.homework.activity.base.ZybBaseActivity;
import com.baidu.homework.alphatabs.OnTabChangedListner;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.baidu.homework.common.utils.StatusBarHelper;
import com.evdaza.im.imgwatcher.CustomDotIndexProvider;
import com.evdaza.im.imgwatcher.GlideSimpleLoader;
import com.evdaza.im.imgwatcher.ImageWatcherHelper;
import com.evdaza.patient.R;
import com.evdaza.patient.event.EventManager;
import com.evdaza.patient.event.StrategySwitchEvent;
import com.evdaza.patient.fragment.HomePageFragment;
import com.evdaza.patient.fragment.MyDoctorFragment;
import com.evdaza.patient.fragment.StrategyFragment;
import com.evdaza.patient.fragment.UserFragment;
import com.evdaza.patient.manager.UserManager;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.utils.LoginUtils;
import com.evdaza.patient.utils.UpdateChecker;
import com.evdaza.patient.view.PrivateDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Launcher: four tabs (home, strategy, my doctors, me). The consent dialog comes first; the update
 * check and the location start once it is accepted.
 */
public class MainActivity extends ZybBaseActivity implements OnTabChangedListner {

    /**
     * Request code checked in onRequestPermissionsResult; results for any other code are passed to
     * super only.
     */
    private static final int REQUEST_LOCATION = 1;
    /**
     * Titles serve as tab labels, fragment tags and fragment arguments, in the same order as the
     * tab ids; their count sizes both arrays.
     */
    private static final String[] TITLES = {"首页", "攻略", "我的医生", "我的"};

    private Fragment[] mFragments = new Fragment[TITLES.length];
    private TextView[] mTabs = new TextView[TITLES.length];
    private View mRedPoint;
    private ImageWatcherHelper mWatchHelper;
    /**
     * -1 means no tab is shown yet, so the first onTabSelected(0) is not skipped by the equality
     * check.
     */
    private int mCurrent = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        EventBus.getDefault().register(this);
        mRedPoint = findViewById(R.id.tab_red_point);
        int[] tabIds = {R.id.tab_home, R.id.tab_strategy, R.id.tab_doctor, R.id.tab_user};
        for (int i = 0; i < tabIds.length; i++) {
            // The anonymous listener needs a final copy of the loop index; each tab click passes
            // its own position.
            final int index = i;
            mTabs[i] = findViewById(tabIds[i]);
            mTabs[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTabSelected(index);
                }
            });
        }
        // One image viewer is shared by the home and strategy fragments and is consulted in
        // onBackPressed.
        mWatchHelper = ImageWatcherHelper.with(this, new GlideSimpleLoader())
                .setTranslucentStatus(StatusBarHelper.getStatusbarHeight(this))
                .setErrorImageRes(R.drawable.error_picture)
                .setIndexProvider(new CustomDotIndexProvider());
        initFragments();
        // Must follow initFragments, since onTabSelected shows and hides entries of mFragments and
        // dereferences each one.
        onTabSelected(0);

        if (LoginUtils.getInstance().isLogin() && LoginUtils.getInstance().getUser() != null) {
            LoginUtils.getInstance().doLogin();
        }
        // The stored flag makes the consent dialog appear only until it has been accepted once.
        if (PreferenceUtils.getBoolean(CommonPreference.HAVE_SHOW_AGG)) {
            afterAgreement();
        } else {
            final PrivateDialog dialog = new PrivateDialog(this);
            dialog.setOnArriveDialogClick(new PrivateDialog.OnCancelClick() {
                @Override
                public void onClick() {
                    dialog.dismiss();
                }
            });
            // The dismiss listener runs after confirm has stored the flag; cancel and back leave it
            // unset and close the app.
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (PreferenceUtils.getBoolean(CommonPreference.HAVE_SHOW_AGG)) {
                        afterAgreement();
                    } else {
                        finish();
                    }
                }
            });
            dialog.show();
        }
    }

    private void initFragments() {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Every fragment, new or restored, is hidden in this transaction; onTabSelected then shows
        // one.
        for (int i = 0; i < mFragments.length; i++) {
            Fragment fragment = fm.findFragmentByTag(TITLES[i]);
            if (fragment == null) {
                if (i == 0) fragment = HomePageFragment.newInstance(TITLES[i]);
                else if (i == 1) fragment = StrategyFragment.newInstance(TITLES[i]);
                else if (i == 2) fragment = MyDoctorFragment.newInstance(TITLES[i]);
                else fragment = UserFragment.newInstance(TITLES[i]);
                // Only new fragments are added; restored ones are already attached under their
                // tag.
                ft.add(R.id.main_container, fragment, TITLES[i]);
            }
            ft.hide(fragment);
            mFragments[i] = fragment;
        }
        // The helper must be set before the fragments build their views and adapters.
        ((HomePageFragment) mFragments[0]).setWatchHelper(mWatchHelper);
        ((StrategyFragment) mFragments[1]).setWatchHelper(mWatchHelper);
        // commitAllowingStateLoss lets the commit go through even after the activity's state was
        // saved, accepting that the change may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onTabSelected(int index) {
        // Tapping the current tab does nothing, which avoids an empty transaction.
        if (index == mCurrent) {
            return;
        }
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        for (int i = 0; i < mFragments.length; i++) {
            if (i == index) ft.show(mFragments[i]);
            else ft.hide(mFragments[i]);
            mTabs[i].setSelected(i == index);
            mTabs[i].setTextColor(getResources().getColor(i == index ? R.color.color_ff803e : R.color.color_8f8f8f));
        }
        ft.commitAllowingStateLoss();
        mCurrent = index;
    }

    public void updateRedPoint(boolean show) {
        mRedPoint.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    /**
     * The home "more" links switch to the strategy tab; StrategyFragment picks the page itself.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceive(StrategySwitchEvent event) {
        onTabSelected(1);
    }

    private void afterAgreement() {
        // Runs only after consent, either directly from onCreate or from the dismiss listener; the
        // two flags are passed to the checker as is.
        UpdateChecker.getInstance(this).run(true, false);
        if (hasLocationPermission()) {
            initLocation();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }

    /**
     * Either permission is enough, so a coarse-only grant still lets initLocation run.
     */
    private boolean hasLocationPermission() {
        return ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Continues if either permission was granted; a denial leaves the location unset, and
        // nothing asks again.
        if (requestCode == REQUEST_LOCATION && hasLocationPermission()) {
            initLocation();
        }
    }

    /**
     * Takes the newest last known fix of any enabled provider; the address lookup runs off the
     * main thread and the result is published on it.
     */
    @SuppressLint("MissingPermission")
    private void initLocation() {
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (manager == null) {
            return;
        }
        Location last = null;
        // getProviders(true) lists only enabled providers, and the newer getTime wins; e.g. cached
        // fixes at 1000 and 2000 ms keep the 2000 one.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (last == null || location.getTime() > last.getTime())) {
                last = location;
            }
        }
        // No cached fix from any provider means no event is posted; no live update is requested
        // here.
        if (last == null) {
            return;
        }
        // Copies the fix into an AMapLocation because UserManager.aMapLocation holds that type and
        // it can carry province and district.
        final AMapLocation aMapLocation = new AMapLocation(last.getProvider());
        aMapLocation.set(last);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Geocoder does blocking lookups, hence the worker thread; only one address is
                    // asked for.
                    List<Address> list = new Geocoder(MainActivity.this).getFromLocation(aMapLocation.getLatitude(), aMapLocation.getLongitude(), 1);
                    if (list != null && list.size() > 0) {
                        Address address = list.get(0);
                        aMapLocation.setProvince(address.getAdminArea());
                        // Falls back to the locality when the address has no sub-locality.
                        aMapLocation.setDistrict(TextUtils.isEmpty(address.getSubLocality()) ? address.getLocality() : address.getSubLocality());
                    }
                } catch (Exception e) {
                    // no address: the coordinates alone are published
                }
                // UserManager is written and the event posted back on the main thread, not on the
                // worker.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        publishLocation(aMapLocation);
                    }
                });
            }
        }).start();
    }

    private void publishLocation(AMapLocation location) {
        UserManager.aMapLocation = location;
        UserManager.latitude = String.valueOf(location.getLatitude());
        UserManager.longitude = String.valueOf(location.getLongitude());
        // A missing district is replaced by a fixed label before the event, so listeners always
        // get some name.
        if (TextUtils.isEmpty(location.getDistrict())) {
            location.setDistrict("附近");
        }
        EventManager.sendLocationEvent(location.getDistrict(), UserManager.latitude, UserManager.longitude);
    }

    @Override
    public void onBackPressed() {
        // An open image viewer takes the back press first; the activity handles it only when the
        // viewer had nothing to close.
        if (!mWatchHelper.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreate, so EventBus no longer holds this activity.
        EventBus.getDefault().unregister(this);
        UpdateChecker.getInstance(this).releaseUpdate();
    }
}
