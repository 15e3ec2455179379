// Stand-in for the learnpainless core library's CoreAdapter: a RecyclerView.Adapter base over an
// ArrayList, with the context, a LayoutInflater and an item-click listener for subclasses.
package com.learnpainless.core.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class CoreAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public interface OnItemClickListener {
        void onItemClick(View view, int position, int id);
    }

    private final Context context;
    private final LayoutInflater layoutInflater;
    private ArrayList<T> arrayList;
    private OnItemClickListener onItemClickListener;

    public CoreAdapter(Context context) {
        this(context, new ArrayList<T>());
    }

    public CoreAdapter(Context context, ArrayList<T> arrayList) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.arrayList = arrayList == null ? new ArrayList<T>() : arrayList;
    }

    public Context getContext() {
        return context;
    }

    public LayoutInflater getLayoutInflater() {
        return layoutInflater;
    }

    public ArrayList<T> getArrayList() {
        return arrayList;
    }

    public T getItem(int position) {
        return arrayList.get(position);
    }

    /**
     * Shows the given list (null: an empty one). An ArrayList is kept as it is, so later changes
     * to it show after notifyDataSetChanged.
     */
    @SuppressWarnings("unchecked")
    public void updateList(List<? extends T> list) {
        if (list == null) {
            arrayList = new ArrayList<>();
        } else if (list instanceof ArrayList) {
            arrayList = (ArrayList<T>) list;
        } else {
            arrayList = new ArrayList<>(list);
        }
        notifyDataSetChanged();
    }

    public void remove(T item) {
        arrayList.remove(item);
    }

    public void add(T item) {
        arrayList.add(item);
        notifyItemInserted(arrayList.size() - 1);
    }

    public void addList(List<? extends T> items) {
        if (items == null || items.isEmpty()) {
            return;
        }
        int start = arrayList.size();
        arrayList.addAll(items);
        notifyItemRangeInserted(start, items.size());
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public OnItemClickListener getOnItemClickListener() {
        return onItemClickListener;
    }

    @Override
    public int getItemCount() {
        return arrayList.size();
    }

    public int getCount() {
        return arrayList.size();
    }
}
