/*
 * ScrollView that passes each new vertical scroll offset to one optional OnScrollListener, leaving
 * out the horizontal and previous offsets.
 */
package com.evdaza.patient.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class GetHeightScrollview extends ScrollView {
	private OnScrollListener listener;

	public GetHeightScrollview(Context context) {
		super(context);
	}

	public GetHeightScrollview(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		if (listener != null) {
			// t is the new top scroll position in pixels.
			listener.onScroll(t);
		}
	}

	public interface OnScrollListener {
		void onScroll(int y);
	}

	public void setOnScrollListener(OnScrollListener listener) {
		this.listener = listener;
	}

}
