/*
 * Keeps its own list of items and binds each one to a BaseViewHolder subclass made by
 * createHolder. Each holder gets one click listener when it is created. At click time that
 * listener looks up the holder's current adapter position and reports it, with its item, to the
 * OnItemClickListener. setItems copies the given list into the internal one and refreshes the
 * whole list.
 */
package com.selmenia.sosedionline.ui.base;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract public class BaseItemAdapter<T,VH extends BaseViewHolder<T>> extends RecyclerView.Adapter {
    protected OnItemClickListener<T> itemClickListener;

    private List<T> items = new ArrayList<T>();

    public void setOnItemClickListener(BaseItemAdapter.OnItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    public int getItemCount() {
        // A missing list counts as empty.
        return items != null ? items.size() : 0;
    }

    protected abstract VH createHolder(ViewGroup parent, int viewType);

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Holders are produced by createItemHolder, so the cast to VH matches them.
        bindItem((VH) holder, position);
    }

    public VH createItemHolder(ViewGroup parent, int viewType) {
        final VH holder = createHolder(parent, viewType);
        // Set once per holder rather than on each bind; the position is resolved when clicked, so
        // it stays correct after moves and recycling.
        holder.itemView.setOnClickListener((v) -> this.handleItemClick(holder, v));
        return holder;
    }

    public void bindItem(VH holder, int position) {
        T item = getItem(position);

        // An out-of-range position yields null and the bind is skipped, leaving the holder's
        // previous content.
        if (item != null) {
            holder.bind(item);
        }
    }
    public List<T> getItems() {
        // Returns the live internal list; changing it directly does not notify the adapter.
        return items;
    }

	public void setItems(List<T> items) {
		if (this.items == null) {
			this.items = new ArrayList<>();
		}
        // Clearing and then copying means later changes to the caller's list do not affect the
        // adapter; a null argument leaves the list empty.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
		}
        notifyDataSetChanged();
	}

    public T getItem(int position) {
        return isValidPosition(position) ? items.get(position) : null;
    }

    private boolean isValidPosition(int position) {
        return position >= 0 && position < getItemCount();
    }

    private void handleItemClick(VH holder, View v) {
        // A holder without a position reports -1, which fails isValidPosition, so the click is
        // dropped.
        final int position = holder.getAdapterPosition();

        if (itemClickListener != null && isValidPosition(position)) {
            itemClickListener.onItemClick(position, getItem(position), v);
        }
    }

    public interface OnItemClickListener<T> {
        void onItemClick(int position, T item, View view);
    }
}
