/*
 * Shows one patient's profile card and lets the user manage that patient's labels. setPatientId
 * opens a waiting dialog and posts a request, and its success callback fills the avatar, name,
 * description, label chips and contact rows, then hands the label library to the add-label dialog.
 * Label chips sit in a FlexboxLayout whose last child is the add tile. Adding a label goes through
 * the dialog, a post and an insert before that tile, while deleting posts and then removes the
 * chip. The add and delete paths read the patient id from the stored response, so they rely on a
 * load having succeeded first.
 */
package com.evdaza.im.business.doctor.view;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.google.android.flexbox.FlexboxLayout;
import com.evdaza.im.business.doctor.bean.AddLabelInput;
import com.evdaza.im.business.doctor.bean.DeleteLabelInput;
import com.evdaza.im.business.doctor.bean.PatientInfoInput;
import com.evdaza.im.view.HeadImageView;

import doctor.meidaifu.com.netease_im.R;

public class PatientInfoView extends FrameLayout implements View.OnClickListener {
    private OnSendMessageClickListener mOnSendMessageClickListener;
    private HeadImageView mViewInfoHead;
    private TextView mViewInfoName;
    private TextView mViewInfoDes;
    private LinearLayout mViewInfoContractLabelLl;
    private TextView mEditLabelTv;
    private FlexboxLayout mViewInfoLabelFlex;
    private LinearLayout mContractLl;
    private TextView mViewInfoSendMessageTv;
    /**
     * Taken from the hosting context in initView, so the view must be inflated inside an
     * AppCompatActivity. It is used to reach the support FragmentManager for the add-label dialog.
     */
    AppCompatActivity mActivity;
    /**
     * One dialog instance is reused for every add, and the add tile either shows it or dismisses
     * it.
     */
    private AddLabelDialog mAddLabelDialog = new AddLabelDialog();
    private int mPatientId;
    /**
     * Holds the last successful load response. The add and delete callbacks read patient.id from
     * it rather than from mPatientId.
     */
    private PatientInfoInput mPatientInfoInput;
    /**
     * Tracks whether the label chips are in edit state; each click on the edit text view flips it.
     */
    private boolean openEdit;
    DialogUtil mDialogUtil=new DialogUtil();

    public PatientInfoView(@NonNull Context context) {
        super(context);
        init();
    }

    public PatientInfoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.im_view_patient_info, this, true);
        initView(view);
    }

    /**
     * This is the entry point that starts loading. The waiting dialog opened here is closed by
     * either callback in initData, and the cast requires the context to be an Activity.
     */
    public void setPatientId(int patientId) {
        this.mPatientId = patientId;
        mDialogUtil.showWaitingDialog((Activity) getContext());
        initData();
    }

    private void initView(View view) {
        mActivity = (AppCompatActivity) getContext();
        mViewInfoHead = (HeadImageView) view.findViewById(R.id.view_info_head);
        mViewInfoName = (TextView) view.findViewById(R.id.view_info_name);
        mViewInfoDes = (TextView) view.findViewById(R.id.view_info_des);
        mEditLabelTv = (TextView) view.findViewById(R.id.view_info_label_edit_label_tv);
        mEditLabelTv.setOnClickListener(this);
        mViewInfoLabelFlex = (FlexboxLayout) view.findViewById(R.id.view_info_label_flex);
        mViewInfoContractLabelLl = (LinearLayout) view.findViewById(R.id.view_info_contract_ll);
        mContractLl = (LinearLayout) view.findViewById(R.id.view_patient_info_contract_ll);
        mViewInfoSendMessageTv = (TextView) view.findViewById(R.id.view_info_send_message_tv);
        mViewInfoSendMessageTv.setOnClickListener(this);
        mAddLabelDialog.setOnLabelAddListener(new AddLabelDialog.OnLabelAddListener() {
            @Override
            public void OnItemClickListener(String label) {
                // The waiting dialog is closed by either addLabel callback, but the add-label
                // dialog itself closes only on success, so the user can retry after a failure.
                mDialogUtil.showWaitingDialog((Activity) getContext());
                addLabel(mPatientInfoInput.patient.id,label);
            }
        });
    }

    /**
     * Posts the patient info request for mPatientId and fills the views in order on success. On
     * failure only the waiting dialog is closed, which leaves the card unfilled.
     */
    private void initData() {
        Net.post(getContext(), PatientInfoInput.Input.buildInput(mPatientId), new Net.SuccessListener<PatientInfoInput>() {
            @Override
            public void onResponse(final PatientInfoInput info) {
                mDialogUtil.dismissWaitingDialog();
                // Stored before the views are filled so that later label add and delete calls can
                // read the patient id.
                mPatientInfoInput=info;
                //设置头像
                mViewInfoHead.judgeLoadImage(info.patient.head_image, R.drawable.icon_patient_default);
                //设置名字
                mViewInfoName.setText(info.getName());
                //设置描述
                mViewInfoDes.setText(info.patient.sex_text + " " + info.patient.age + " "+
                        info.patient.province+" "+info.patient.city);

                //设置标签
                initLabelView(info);

                //设置联系人
                initContractView(info);

                //设置标签库
               mAddLabelDialog.setData(info.used_labels);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    /**
     * Posts a new label for the patient and, on success, closes both dialogs. It builds a chip
     * from the response fields so the chip carries the same Label shape as the loaded chips, and
     * the delete path reads its id the same way.
     */
    private void addLabel(int patientId, String addName) {
        Net.post(getContext(), AddLabelInput.Input.buildInput(patientId, addName), new Net.SuccessListener<AddLabelInput>() {
            @Override
            public void onResponse(AddLabelInput response) {
                mAddLabelDialog.dismiss();
                mDialogUtil.dismissWaitingDialog();
                PatientInfoInput.Label label=new PatientInfoInput.Label();
                label.id=response.id;
                label.ref_id=response.ref_id;
                label.label_name=response.label_name;
                PatientInfoLabelView labelView=new PatientInfoLabelView(getContext());
                labelView.setData(label);
                labelView.setOnDeleteClickListener(new PatientInfoLabelView.OnDeleteClickListener() {
                    @Override
                    public void onDeleteClick(String labelRefId,View view) {
                        PatientInfoLabelView patientInfoLabelView= (PatientInfoLabelView) view;
                        // Sends the label's own id from the chip data, not the labelRefId
                        // argument.
                        deleteLabel(mPatientInfoInput.patient.id,patientInfoLabelView.getData().id,patientInfoLabelView);
                    }
                });
                //新增标签
                mViewInfoLabelFlex.addView(labelView,mViewInfoLabelFlex.getChildCount()-1);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();
            }
        });
    }

    /**
     * Shows its own waiting dialog and removes the given chip only when the request succeeds; on
     * failure only the dialog is closed.
     */
    private void deleteLabel(int patientId, int refId,PatientInfoLabelView patientInfoLabelView) {
        mDialogUtil.showWaitingDialog((Activity) getContext());
        Net.post(getContext(), DeleteLabelInput.Input.buildInput(patientId, refId), new Net.SuccessListener<DeleteLabelInput>() {
            @Override
            public void onResponse(DeleteLabelInput response) {
                mDialogUtil.dismissWaitingDialog();
                mViewInfoLabelFlex.removeView(patientInfoLabelView);
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
                mDialogUtil.dismissWaitingDialog();

            }
        });
    }

    /**
     * Builds one chip per ref_labels entry and then appends the add tile, so the tile ends up
     * after every chip; addLabel depends on that position.
     */
    private void initLabelView(PatientInfoInput info) {
        for (int i = 0; i < info.ref_labels.size(); i++) {
            PatientInfoLabelView patientInfoLabelView = new PatientInfoLabelView(getContext());
            patientInfoLabelView.setData(info.ref_labels.get(i));
            patientInfoLabelView.setOnDeleteClickListener(new PatientInfoLabelView.OnDeleteClickListener() {
                @Override
                public void onDeleteClick(String labelRefId, View deleteView) {
                    PatientInfoLabelView patientInfoLabelView=(PatientInfoLabelView) deleteView;
                    deleteLabel(mPatientInfoInput.patient.id,patientInfoLabelView.getData().id,patientInfoLabelView);
                    // Chips built here are also taken out of the layout at once, before the delete
                    // request answers.
                    mViewInfoLabelFlex.removeView(deleteView);
                }
            });
            mViewInfoLabelFlex.addView(patientInfoLabelView);
        }

        // Inflated with no parent, so the tile takes the FlexboxLayout's default layout params
        // when it is added.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_patient_add_label, null);
        view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if(mAddLabelDialog.isAdded()){
                    mAddLabelDialog.dismiss();
                }else {
                    mAddLabelDialog.show(mActivity.getSupportFragmentManager());
                }
            }
        });

        mViewInfoLabelFlex.addView(view);
    }

    private void initContractView(PatientInfoInput info) {
        // Inflates one row per contact with name, mobile and source title, and appends it to
        // mContractLl in list order.
        for (int i = 0; i < info.contacts.size(); i++) {
            View view = LayoutInflater.from(getContext()).inflate(R.layout.view_patient_info_contract, null);
            TextView nameTv = (TextView) view.findViewById(R.id.view_info_contract_name_tv);
            TextView mobileTv = (TextView) view.findViewById(R.id.view_info_contract_mobile_tv);
            TextView fromTV = (TextView) view.findViewById(R.id.view_info_from_tv);
            nameTv.setText(info.contacts.get(i).patientName);
            mobileTv.setText(info.contacts.get(i).patientMobile);
            fromTV.setText(info.contacts.get(i).wareTitle);
            mContractLl.addView(view);
        }
    }

    @Override
    public void onClick(View view) {
        // Tells clicks apart by comparing against the two views registered in initView; any other
        // view is ignored.
        if (view.equals(mEditLabelTv)) {
            if (!openEdit) {
                openEdit = true;
                mEditLabelTv.setText("完成");
                // The instanceof check skips the add tile, which shares the FlexboxLayout with the
                // chips.
                for (int i = 0; i < mViewInfoLabelFlex.getChildCount(); i++) {
                    View childView = mViewInfoLabelFlex.getChildAt(i);
                    if (childView instanceof PatientInfoLabelView) {
                        PatientInfoLabelView vistorLabelView = (PatientInfoLabelView) childView;
                        vistorLabelView.showEditState();
                    }
                }
            } else {
                mEditLabelTv.setText("编辑");
                openEdit = false;
                for (int i = 0; i < mViewInfoLabelFlex.getChildCount(); i++) {
                    View childView = mViewInfoLabelFlex.getChildAt(i);
                    if (childView instanceof PatientInfoLabelView) {
                        PatientInfoLabelView vistorLabelView = (PatientInfoLabelView) childView;
                        vistorLabelView.hideEditState();
                    }
                }
            }
        } else if (view.equals(mViewInfoSendMessageTv)) {
            if (mOnSendMessageClickListener != null) {
                mOnSendMessageClickListener.onSendMessageClick();
            }

        }
    }

    public void setOnSendMessageClickListener(OnSendMessageClickListener onSendMessageClickListener) {
        this.mOnSendMessageClickListener = onSendMessageClickListener;
    }

    public interface OnSendMessageClickListener {
        void onSendMessageClick();
    }
}
