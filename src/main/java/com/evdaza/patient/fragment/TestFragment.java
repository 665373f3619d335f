/*
 * Shows the string passed to newInstance as the fragment's whole content: one TextView built in
 * code, with no layout file.
 */
package com.evdaza.patient.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class TestFragment extends Fragment {

    public static final String BUNDLE_TITLE = "title";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        TextView tx = new TextView(getContext());
        tx.setText(args.getString(BUNDLE_TITLE));
        return tx;
    }

    /**
     * The arguments bundle is kept when the fragment is recreated, so the title is read again in
     * each onCreateView.
     */
    public static TestFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString(BUNDLE_TITLE, title);
        TestFragment fragment = new TestFragment();
        fragment.setArguments(args);
        return fragment;
    }
}
