package com.draroro.base;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/** A list adapter over any items; each row's holder builds and binds the row's model. */
public abstract class BaseAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private final List<Object> data = new ArrayList<>();

    public List<Object> getData() {
        return data;
    }

    /** Shows the given items in place of the current ones. */
    public <T> void setData(List<T> list) {
        if (list != data) {
            data.clear();
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    /** Adds the given items after the current ones. */
    public <T> void append(List<T> list) {
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public void remove(Object item) {
        int position = data.indexOf(item);
        if (position >= 0) {
            data.remove(position);
            notifyItemRemoved(position);
        }
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        holder.bindViewHolder(data.get(position), position);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
}
