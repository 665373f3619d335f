/*
 * Shows a bottom sheet for picking an appointment slot, with a left list of schedule days, a right
 * list of that day's times, a deposit notice and a confirm button. The caller must call setData
 * before the view is bound, because bindView reads the schedule, the preselected date and the
 * price from the fields setData fills. Tapping a day loads its times on the right. Tapping a time
 * stores its index in mAppointId. The confirm button passes that index to the OnAppointListener
 * and closes the dialog.
 */
package com.evdaza.patient.view;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.view.BaseBottomFragment;
import com.evdaza.patient.R;
import com.evdaza.patient.adapter.AccurateAppointLeftAdapter;
import com.evdaza.patient.adapter.AccurateAppointRightAdapter;
import com.evdaza.patient.bean.AccurateAppointInput;

import java.util.ArrayList;
import java.util.List;

public class AccurateAppointDialog extends BaseBottomFragment implements View.OnClickListener {

    private RecyclerView mLeftRl;
    private RecyclerView mRightRl;
    private TextView mAppointPriceTv;
    private TextView mAppointTv;
    private AccurateAppointLeftAdapter mLeftAdapter;
    private AccurateAppointRightAdapter mRightAdapter;
    private List<AccurateAppointInput.AppointSchedule> mData = new ArrayList<>();
    private String mSelectDate = "";
    /**
     * Index of the day preselected in bindView; it stays 0 when no schedule date matches
     * mSelectDate.
     */
    private int position = 0;
    private OnAppointListener mOnAppointListener;
    private String mDiagnosePrice;
    /**
     * Index reported by the right adapter's last click; setData resets it to 0, and onClick treats
     * 0 as nothing chosen.
     */
    private int mAppointId;


    @Override
    public int getLayoutRes() {
        return R.layout.dialog_accurate_appoint;
    }

    @Override
    public void bindView(View view) {
        mLeftRl = view.findViewById(R.id.ist_left_rl);
        mRightRl = view.findViewById(R.id.list_right_rl);
        mAppointPriceTv = view.findViewById(R.id.appoint_price_tv);
        mAppointPriceTv.setText("面诊保证金" + mDiagnosePrice + "元，准时到诊后全额返还");
        mAppointTv = view.findViewById(R.id.appoint_tv);
        mAppointTv.setOnClickListener(this);
        mLeftRl.setLayoutManager(new LinearLayoutManager(getContext()));
        mLeftAdapter = new AccurateAppointLeftAdapter(getContext());
        mLeftRl.setAdapter(mLeftAdapter);

        mRightRl.setLayoutManager(new LinearLayoutManager(getContext()));
        mRightAdapter = new AccurateAppointRightAdapter(getContext());
        mRightRl.setAdapter(mRightAdapter);
        mLeftAdapter.setOnItemClickListener(new AccurateAppointLeftAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {//子集列表item 的选中实现
                // Swaps the right list to the tapped day's times; the preselected position field
                // is left as it was.
                mRightAdapter.setData(mData.get(position).times);
            }
        });
        mRightAdapter.setOnItemClickListener(new AccurateAppointRightAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                mAppointId = position;
            }
        });
        // Marks each day whose date equals mSelectDate as checked; if several match, the last one
        // sets position, so matches at 1 and 4 leave position at 4.
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).date.date.equals(mSelectDate)) {
                position = i;
                mData.get(i).isChecked = true;
            }
        }

        mLeftAdapter.setData(mData);
        // Shows the times of the preselected day, or of the first day when no date matched.
        mRightAdapter.setData(mData.get(position).times);
        //数据加载完毕后，等待一段时间滑动到出现那一项
        mLeftRl.postDelayed(new Runnable() {
            @Override
            public void run() {
                mLeftRl.scrollToPosition(position);
            }
        }, 500);
    }

    public void setData(List<AccurateAppointInput.AppointSchedule> data, String date, String diagnosePrice) {
        mAppointId = 0;
        mData = data;
        mSelectDate = date;
        mDiagnosePrice = diagnosePrice;
    }

    public void setOnAppointListener(OnAppointListener onAppointListener) {
        mOnAppointListener = onAppointListener;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.appoint_tv) {
            // An index of 0 counts as no time chosen, so a toast asks for one and the dialog stays
            // open.
            if (mAppointId == 0) {
                DialogUtil.showToast(getContext(), "请选择预约时间");
                return;
            }
            // Without a listener the click does nothing and the dialog stays open.
            if (mOnAppointListener != null) {
                mOnAppointListener.OnItemClickListener(mAppointId);
                dismiss();
            }
        }
    }

    @Override
    public float getDimAmount() {
        return 0.6f;
    }

    public interface OnAppointListener {
        void OnItemClickListener(int hospitalId);
    }
}
