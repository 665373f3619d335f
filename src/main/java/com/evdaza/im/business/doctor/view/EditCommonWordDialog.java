/*
 * Bottom-sheet dialog for adding a new common phrase or editing an existing one. A caller first
 * calls setOperateMode with EDIT and the word, or with ADD, and calls setOnOperateListener, then
 * shows the dialog. bindView fills the text field from that word. The save button posts an
 * EditWordsInput or an AddWordInput through Net, and only a successful response updates the word,
 * notifies the listener and dismisses the dialog. Dismissing clears mCommonWord, so each opening
 * needs setOperateMode again.
 */
package com.evdaza.im.business.doctor.view;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.view.BaseBottomFragment;
import com.evdaza.im.business.doctor.bean.AddWordInput;
import com.evdaza.im.business.doctor.bean.CommonWordsListInput;
import com.evdaza.im.business.doctor.bean.EditWordsInput;
import com.evdaza.im.business.doctor.bean.PatientInfoInput;

import doctor.meidaifu.com.netease_im.R;

import java.util.ArrayList;
import java.util.List;

public class EditCommonWordDialog extends BaseBottomFragment {

    public static final int EDIT = 1;
    public static final int ADD = 2;
    /**
     * Shared with the caller: editWord writes the new content into this same object, so any list
     * holding it sees the change.
     */
    public CommonWordsListInput.CommonWord mCommonWord;
    private OnOperateListener mOnOperateListener;
    private List<PatientInfoInput.Label> mData = new ArrayList<>();
    private EditText mWordsEdit;
    private TextView mConfirmBtn;
    /**
     * Starts at 0, which is neither EDIT nor ADD, so the save button does nothing until
     * setOperateMode runs.
     */
    private int mOperateMode;//1是修改；2是新增。

    @Override
    public float getDimAmount() {
        return 0.6f;
    }
    @Override
    public int getLayoutRes() {
        return R.layout.dialog_add_commonwords;
    }

    @Override
    public void bindView(View v) {
        mWordsEdit = v.findViewById(R.id.dialog_add_word_et);

        mConfirmBtn = v.findViewById(R.id.dialog_save_word_tv);

        mConfirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOperateMode == EDIT){

                    // In EDIT mode without a word, for example after a dismiss cleared it, the
                    // click is ignored.
                    if (mCommonWord!=null) {
                        editWord(mCommonWord.id,mWordsEdit.getText().toString());
                    }
                }else if (mOperateMode == ADD){
                    addNewWord(mWordsEdit.getText().toString());
                }
            }
        });
        setOnDismissListener(new DismissListener() {
            @Override
            public void onDismiss() {
                mCommonWord = null;
            }
        });

        // The text is cleared now, and the word's content is set in a posted task that runs after
        // bindView returns. setSelection then puts the cursor at the end, for example at position
        // 5 for a five-character phrase.
        if (mCommonWord!=null){
            mWordsEdit.setText("");
            mWordsEdit.post(new Runnable() {
                @Override
                public void run() {
                    mWordsEdit.setText(mCommonWord.content);
                    mWordsEdit.setSelection(mCommonWord.content.length());
                }
            });
        }else {
            mWordsEdit.post(new Runnable() {
                @Override
                public void run() {
                    mWordsEdit.setText("");
                }
            });
        }
    }

    public void addNewWord(String content){
        // There is no empty-text check: whatever is in the field, including an empty string, is
        // posted.
        Net.post(getContext(), AddWordInput.Input.buildInput(content), new Net.SuccessListener<AddWordInput>() {
            @Override
            public void onResponse(AddWordInput response) {
                CommonWordsListInput.CommonWord word = new CommonWordsListInput.CommonWord();
                word.id = response.id;
                // The content is read from the field when the response arrives, not from the
                // string that was sent, so text typed while waiting ends up in the new word.
                word.content = mWordsEdit.getText().toString();
                // This line expects setOnOperateListener to have been called. The listener
                // receives the word with the id returned by the server.
                mOnOperateListener.onAddWord(word);
                dismiss();
            }
        }, new Net.ErrorListener() {
            // Errors are swallowed: the dialog stays open and shows no message, so the user can
            // press save again.
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    public void editWord(int id ,String content){
        Net.post(getContext(),EditWordsInput.Input.buildInput(id , content), new Net.SuccessListener<EditWordsInput>() {
            @Override
            public void onResponse(EditWordsInput response) {
                // If the dialog was dismissed before the response arrived, mCommonWord is null, so
                // the listener is not told even though the request succeeded.
                if (mCommonWord!=null) {
                    mCommonWord.content = mWordsEdit.getText().toString();
                    // onEditWord carries no data; the listener sees the new content through the
                    // object it passed to setOperateMode.
                    mOnOperateListener.onEditWord();
                    dismiss();
                }
            }
        }, new Net.ErrorListener() {
            @Override
            public void onErrorResponse(NetError error) {
            }
        });
    }

    public void setOperateMode( int mode, CommonWordsListInput.CommonWord word){
        mOperateMode = mode;
        mCommonWord = word;
    }

    public void setData(List<PatientInfoInput.Label> data) {
        this.mData = data;
    }

    public void setOnOperateListener(OnOperateListener onLableAddListener){
        this.mOnOperateListener = onLableAddListener;
    }

    public interface OnOperateListener {
        void onAddWord(CommonWordsListInput.CommonWord commonWord);
        void onEditWord();
    }

}
