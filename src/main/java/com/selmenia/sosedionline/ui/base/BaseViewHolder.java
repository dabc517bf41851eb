/*
 * Base view holder that inflates the given layout with the parent but without attaching it, since
 * RecyclerView adds item views itself, then binds ButterKnife fields on the item view.
 */
package com.selmenia.sosedionline.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

  public BaseViewHolder(@LayoutRes int layoutId, ViewGroup parent) {
    super(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    ButterKnife.bind(this, itemView);
  }

  public Context getContext() {
    return itemView.getContext();
  }

  /**
   * Does nothing here; subclasses override it to fill the row from an item.
   */
  public void bind(T item) {
  }
}
