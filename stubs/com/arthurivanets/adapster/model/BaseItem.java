// Stand-in for com.arthurivanets.adapster 1.0.13, which PersistentSearchView links against and no
// registry serves: only the types and members that library calls, written from its calls.
package com.arthurivanets.adapster.model;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arthurivanets.adapster.Adapter;
import com.arthurivanets.adapster.markers.ItemResources;

/** A row of a list: its model, the layout it inflates, and how it binds its view holder. */
public abstract class BaseItem<IM, VH extends BaseItem.ViewHolder<IM>, IR extends ItemResources> {

    private final IM itemModel;

    public BaseItem(IM itemModel) {
        this.itemModel = itemModel;
    }

    public IM getItemModel() {
        return itemModel;
    }

    public abstract int getLayout();

    public abstract VH init(Adapter adapter, ViewGroup parent, LayoutInflater inflater, IR resources);

    /** Items bind their own views; the base has nothing of its own to bind. */
    public void bind(Adapter adapter, VH viewHolder, IR resources) {
    }

    public static class ViewHolder<IM> extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
