/*
 * Event object carrying one CommonWord, created empty with the event so the field starts non-null.
 */
package com.evdaza.im.business.doctor.event;

import com.evdaza.im.business.doctor.bean.CommonWordsListInput;

/**
 * 医生端
 */
public class CommonWordEvent {

    public CommonWordsListInput.CommonWord commonWord = new CommonWordsListInput.CommonWord();
}
