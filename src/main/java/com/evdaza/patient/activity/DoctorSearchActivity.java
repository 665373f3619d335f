/*
 * Takes a doctor search word, then either hands it back to the caller or opens the doctor list
 * with it. initView fills the search view from getRecentWords. On confirm, the word is trimmed and
 * checked, stored through saveRecentWord, set as the result, and the screen finishes. The recent
 * list lives only as one preference string, read fresh on each save, so the activity holds no copy
 * of it.
 */
package com.evdaza.patient.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.baidu.homework.activity.base.BaseEmptyActivity;
import com.baidu.homework.common.ui.dialog.DialogUtil;
import com.baidu.homework.common.utils.PreferenceUtils;
import com.evdaza.patient.R;
import com.evdaza.patient.utils.CommonPreference;
import com.evdaza.patient.view.DoctorSearchView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Doctor search word entry. The word goes back as the "keyWord" result; when nobody waits for a
 * result, the doctor list opens with it. Recent words are kept newest first as a JSON array.
 */
public class DoctorSearchActivity extends BaseEmptyActivity {

    /**
     * Cap on stored words: saveRecentWord drops entries from the tail beyond it, so an eleventh
     * distinct word pushes out the oldest one.
     */
    private static final int MAX_RECENT_WORDS = 10;

    public static Intent createIntent(Context context) {
        return new Intent(context, DoctorSearchActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_doctor_search;
    }

    @Override
    protected void initView() {
        setTitleText("搜索医生");
        DoctorSearchView searchView = findViewById(R.id.doctor_search_view);
        searchView.initRecentSearch(getRecentWords());
        searchView.setOnKeyWordConfirmListener(new DoctorSearchView.OnKeyWordConfirmListener() {
            @Override
            public void confirmClick(String word) {
                // Trimming first makes a word of only spaces count as empty and get the toast, and
                // keeps outer spaces out of saved words so repeats match in saveRecentWord.
                word = word.trim();
                if (TextUtils.isEmpty(word)) {
                    DialogUtil.showToast(DoctorSearchActivity.this, "请输入搜索内容");
                    return;
                }
                saveRecentWord(word);
                setResult(RESULT_OK, new Intent().putExtra("keyWord", word));
                // getCallingActivity is null when this screen was started with plain startActivity
                // rather than for a result; only then is the doctor list opened, with 0 and the
                // word.
                if (getCallingActivity() == null) {
                    startActivity(DoctorFiltrateActivity.createIntent(DoctorSearchActivity.this, 0, word));
                }
                finish();
            }
        });
    }

    /**
     * Returns an empty list when nothing is stored; if the text is not a readable JSON array, the
     * exception is swallowed and whatever was added so far is returned.
     */
    private List<String> getRecentWords() {
        List<String> words = new ArrayList<>();
        String saved = PreferenceUtils.getString(CommonPreference.DOCTOR_RECENT_SEARCH_WORDS);
        if (!TextUtils.isEmpty(saved)) {
            try {
                JSONArray array = new JSONArray(saved);
                for (int i = 0; i < array.length(); i++) {
                    words.add(array.getString(i));
                }
            } catch (JSONException e) {
                // an unreadable list is started again
            }
        }
        return words;
    }

    private void saveRecentWord(String word) {
        List<String> words = getRecentWords();
        // Removing an equal entry before inserting at index 0 moves a repeated word to the front
        // instead of listing it twice, e.g. [b, a, c] with a gives [a, b, c].
        words.remove(word);
        words.add(0, word);
        while (words.size() > MAX_RECENT_WORDS) {
            words.remove(words.size() - 1);
        }
        // The array keeps the list order, so getRecentWords reads the words back newest first.
        PreferenceUtils.setString(CommonPreference.DOCTOR_RECENT_SEARCH_WORDS, new JSONArray(words).toString());
    }
}
