/*
 * Shows a list that loads pages over the network. loadData builds a request for offset pn, cancels
 * any request still in flight, and posts the new one. A cached response and then the live response
 * can each add items through processResponse. Only the fragment's first request asks for cached
 * data. pn moves forward by getRn() once per request, whichever response arrives first.
 */
package com.baidu.homework.common.ui.list;

import com.android.volley.Request;
import com.baidu.homework.base.SimpleListAdapter2;
import com.baidu.homework.common.net.Net;
import com.baidu.homework.common.net.NetError;
import com.baidu.homework.common.net.model.v1.common.InputBase;

import java.util.List;

public abstract class SimpleNetListFragment<ResponseType, ItemType, HolderType extends SimpleListAdapter2.ViewHolder> extends SimpleListFragment<ItemType, HolderType> {

	public abstract InputBase getRequestInput(int pn);

	public abstract boolean isHasMore(ResponseType responseBase);

	public abstract List<ItemType> getItemTypeList(ResponseType responseBase);

	protected void onSuccess(ResponseType input) {

	}

	protected void onCache(ResponseType input) {

	}

	@Override
	protected void onFailure(NetError error) {

	}

	private boolean isFirstLoad = true;

	private Request request;

	@Override
	public void loadData(final boolean isMore) {
		if (!isMore) {
			// A fresh load (not paging) starts again at offset 0.
			pn = 0;
		}
		InputBase in = getRequestInput(pn);
		// isFirstLoad is read and then cleared, so later requests never ask for cache.
		in.__needCache = isFirstLoad;
		isFirstLoad = false;
		if (request != null) {
			request.cancel();
		}

		// set once the cached response has already advanced pn
		final boolean[] pnAddFlag = new boolean[]{false};
		request = Net.post(getActivity(), in,
				new Net.SuccessListener<ResponseType>() {
					@Override
					public void onResponse(ResponseType response) {
						if (!isMore) {
							itemData.clear();
						}
						processResponse(response, isHasMore(response));
						onSuccess(response);
						// Skips the step when the cached response already moved pn, so pn grows
						// only once. For example, with rn 20, pn goes from 0 to 20, not 40.
						if (!pnAddFlag[0]) {
							pn += getRn();
						}
					}

					@Override
					public void onCacheResponse(ResponseType response) {
						super.onCacheResponse(response);
						if (!isMore) {
							itemData.clear();
						}
						processResponse(response, isHasMore(response));
						onCache(response);

						pnAddFlag[0] = true;
						pn += getRn();
					}
				}, new Net.ErrorListener() {
					@Override
					public void onErrorResponse(NetError error) {
						// Keeps the items already loaded and refreshes the view with hasMore
						// false.
						listPullView.refresh(itemData.isEmpty(), true, false);
						onFailure(error);
					}
				});
	}

	/**
	 * Appends this page's items, then refreshes the adapter and the pull view.
	 */
	void processResponse(ResponseType responseBase, boolean hasMore) {
		itemData.addAll(getItemTypeList(responseBase));
		adapter.notifyDataSetChanged();
		listPullView.refresh(itemData.isEmpty(), false, hasMore);
	}

	/**
	 * Offset of the next page to request.
	 */
	int pn = 0;
}
