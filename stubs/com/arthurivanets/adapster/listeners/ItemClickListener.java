// Stand-in for com.arthurivanets.adapster 1.0.13, which PersistentSearchView links against and no
// registry serves: only the types and members that library calls, written from its calls.
package com.arthurivanets.adapster.listeners;

import android.view.View;

/** A view's click, handed on with the item and its position. */
public class ItemClickListener<IT> implements View.OnClickListener {

    private final IT item;
    private final int position;
    private final OnItemClickListener<IT> listener;

    public ItemClickListener(IT item, int position, OnItemClickListener<IT> listener) {
        this.item = item;
        this.position = position;
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) listener.onItemClicked(view, item, position);
    }
}
