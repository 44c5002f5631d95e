// Stand-in for com.arthurivanets.adapster 1.0.13, which PersistentSearchView links against and no
// registry serves: only the types and members that library calls, written from its calls.
package com.arthurivanets.adapster.recyclerview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.arthurivanets.adapster.Adapter;
import com.arthurivanets.adapster.markers.ItemResources;
import com.arthurivanets.adapster.model.BaseItem;
import com.arthurivanets.adapster.model.markers.Trackable;

import java.util.ArrayList;
import java.util.List;

/** A RecyclerView adapter over items that make and bind their own view holders. */
@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class TrackableRecyclerViewAdapter<K, IT extends BaseItem & Trackable<K>, VH extends BaseItem.ViewHolder>
        extends RecyclerView.Adapter<VH> implements Adapter {

    private final LayoutInflater inflater;
    private final List<IT> items;

    public TrackableRecyclerViewAdapter(Context context, List<IT> items) {
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>(items);
    }

    public abstract ItemResources getResources();

    public void setItems(List<IT> newItems) {
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    public void deleteItem(IT item) {
        int position = items.indexOf(item);
        if (position >= 0) {
            items.remove(position);
            notifyItemRemoved(position);
        }
    }

    protected void assignListeners(VH viewHolder, int position, IT item) {
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayout();
    }

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        for (IT item : items) {
            if (item.getLayout() == viewType) return (VH) item.init(this, parent, inflater, getResources());
        }
        throw new IllegalStateException("No item has the layout " + viewType);
    }

    @Override
    public void onBindViewHolder(VH viewHolder, int position) {
        IT item = items.get(position);
        item.bind(this, viewHolder, getResources());
        assignListeners(viewHolder, position, item);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
