/*
 * Shows the picked LocalMedia images, followed by one add cell until mSelectMax is reached.
 * Positions below the list size are pictures, and the position equal to the size is the add cell.
 * A delete removes the image from the adapter's own list, which getList returns, so callers read
 * the current selection from there. A tap on the add cell only notifies the listener, and the
 * caller passes the new picks back through setList.
 */
package com.evdaza.patient.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.evdaza.patient.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid of the picked images, each with a delete button, followed by an "add" cell while fewer than
 * selectMax are shown. A tap on the add cell goes to the listener.
 */
public class ServiceImageAdapter extends RecyclerView.Adapter<ServiceImageAdapter.ViewHolder> {

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    private static final int TYPE_ADD = 1;
    private static final int TYPE_PICTURE = 2;

    private Context mContext;
    private onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mList = new ArrayList<>();
    /**
     * Defaults to nine; setSelectMax does not notify, so a new cap shows at the next refresh.
     */
    private int mSelectMax = 9;

    public ServiceImageAdapter(Context context, onAddPicClickListener listener) {
        mContext = context;
        mOnAddPicClickListener = listener;
    }

    public void setSelectMax(int selectMax) {
        mSelectMax = selectMax;
    }

    public void setList(List<LocalMedia> list) {
        // Copied so that deletes made here never change the caller's list.
        mList = new ArrayList<>(list);
        notifyDataSetChanged();
    }

    public List<LocalMedia> getList() {
        return mList;
    }

    @Override
    public int getItemCount() {
        // Example: with a cap of 9, four images give five cells, the fifth being the add cell;
        // nine images give nine cells and no add cell.
        return mList.size() < mSelectMax ? mList.size() + 1 : mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // When the list is full, no position equals its size, so every cell is a picture.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_service_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            holder.mImageIv.setImageResource(android.R.drawable.ic_input_add);
            holder.mDelIv.setVisibility(View.GONE);
            holder.mImageIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            return;
        }
        LocalMedia media = mList.get(position);
        // Prefers the compressed file, then the original path, then the cropped one, each used
        // only when it is not empty.
        String path = !TextUtils.isEmpty(media.getCompressPath()) ? media.getCompressPath()
                : !TextUtils.isEmpty(media.getPath()) ? media.getPath() : media.getCutPath();
        Glide.with(mContext).load(path).into(holder.mImageIv);
        // Cleared because both cell types share one layout, and a holder recycled from the add
        // cell would otherwise keep the add listener.
        holder.mImageIv.setOnClickListener(null);
        holder.mDelIv.setVisibility(View.VISIBLE);
        holder.mDelIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at click time because positions shift after earlier deletes; an index
                // outside the list, such as NO_POSITION (-1), is ignored.
                int index = holder.getAdapterPosition();
                if (index >= 0 && index < mList.size()) {
                    mList.remove(index);
                    // A full refresh also brings the add cell back when the count falls below the
                    // cap.
                    notifyDataSetChanged();
                }
            }
        });
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView mImageIv;
        ImageView mDelIv;

        ViewHolder(View view) {
            super(view);
            mImageIv = view.findViewById(R.id.service_image_iv);
            mDelIv = view.findViewById(R.id.service_image_del_iv);
        }
    }
}
