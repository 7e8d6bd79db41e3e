/*
 * Generic RecyclerView adapter that holds items in a list, inflates a layout per view type and
 * leaves row binding to onBindData in subclasses. The boolean returned by onBindData decides
 * whether the stored click and long-click listeners are attached to the row or cleared. The data
 * mutators only change the list and do not notify the RecyclerView, so callers must call a notify
 * method afterwards. BaseViewHolder caches child views by id so repeated lookups are cheap.
 */
package com.melsanor.bit16.freecourse.ui.base;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melsanor.bit16.freecourse.util.Logger;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class BaseAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Never null; setDataCollection and clear empty it in place, and getData returns this same
     * list, so changes made through it affect the adapter.
     */
    private List<T> mData = new ArrayList<>();
    private OnItemActionListener mItemClickListener;
    private OnItemActionListener mItemLongClickListener;

    public interface OnItemActionListener {
        void onAction(View view, int position);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * Returns null for an out-of-range position instead of throwing, unlike setItem and
     * remove(int).
     */
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    public void setItem(int position, T value) {
        mData.set(position, value);
    }

    public void setDataCollection(Collection<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void clear() {
        mData.clear();
    }

    public void remove(T data) {
        mData.remove(data);
    }

    public void remove(int position) {
        mData.remove(position);
    }

    public List<T> getData() {
        return mData;
    }

    public void addData(T data) {
        mData.add(data);
    }

    public void addData(int position, T data) {
        mData.add(position, data);
    }

    public void addDataCollection(Collection<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public void addDataCollection(int position, Collection data) {
        mData.addAll(position, data);
    }

    /**
     * Hook for building a row view in code. Returning null, the default, makes onCreateViewHolder
     * inflate getItemLayout(viewType) instead.
     */
    protected View getItemLayoutView(ViewGroup parent, int viewType) {
        return null;
    }

    protected abstract int getItemLayout(int itemType);


    protected abstract boolean onBindData(BaseViewHolder viewHolder, int itemPosition);

    /**
     * Every position is its own view type, so the viewType passed to getItemLayout and
     * getItemLayoutView is the row position, e.g. 3 for the fourth row.
     */
    @Override
    public int getItemViewType(int position) {
        return position;
    }

    /**
     * Any exception thrown while binding is logged and swallowed, so one bad row does not crash
     * the list.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        try {
            boolean clickEnabled = onBindData((BaseViewHolder) holder, position);
            ((BaseViewHolder) holder).bindClickListener(clickEnabled ? mItemClickListener : null, position);
            ((BaseViewHolder) holder).bindLongClickListener(clickEnabled ? mItemLongClickListener : null, position);
        } catch (Exception ex) {
            Logger.error(ex.getMessage(), ex);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = getItemLayoutView(parent, viewType);
        if (itemView == null) {
            int itemLayout = getItemLayout(viewType);
            itemView = LayoutInflater.from(parent.getContext()).inflate(itemLayout, parent, false);
        }
        return new BaseViewHolder(itemView);
    }

    public void setOnItemClickListener(OnItemActionListener itemClickListener) {
        this.mItemClickListener = itemClickListener;
    }

    public void setOnItemLongClickListener(OnItemActionListener itemLongClickListener) {
        this.mItemLongClickListener = itemLongClickListener;
    }

    public class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> views = new SparseArray<>();
        private View itemView;

        public BaseViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
        }

        /**
         * The position is captured when the row is bound; the lambda reports that value, not the
         * holder's current position.
         */
        void bindClickListener(OnItemActionListener listener, int position) {
            if (listener == null) {
                itemView.setOnClickListener(null);
            } else {
                itemView.setOnClickListener(view -> listener.onAction(view, position));
            }
        }

        void bindLongClickListener(OnItemActionListener listener, int position) {
            if (listener == null) {
                itemView.setOnLongClickListener(null);
            } else {
                // Returning true consumes the long press, so a normal click is not also fired.
                itemView.setOnLongClickListener(view -> {
                    listener.onAction(view, position);
                    return true;
                });
            }
        }

        /**
         * The first lookup of an id goes to findViewById and the result is cached in views; later
         * calls for the same id reuse it.
         */
        public <V extends View> V findView(int viewId) {
            View view = views.get(viewId);
            if (view == null) {
                view = itemView.findViewById(viewId);
                views.put(viewId, view);
            }
            return (V) view;
        }

    }
}
