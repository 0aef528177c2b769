package com.ElviTo.Adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.R;

/** Holds a row of item_card or item_text (item_text has no image or sub text: those are null). */
class Item_Holder extends RecyclerView.ViewHolder {
    final ImageView img_item;
    final TextView tv_item_title, tv_item_sub;

    Item_Holder(ViewGroup parent, int layout) {
        // attachToRoot is false because RecyclerView adds the row itself; parent only supplies the
        // layout params.
        super(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
        // findViewById returns null for ids that the inflated layout lacks, so item_text rows may
        // use only tv_item_title.
        img_item = itemView.findViewById(R.id.img_item);
        tv_item_title = itemView.findViewById(R.id.tv_item_title);
        tv_item_sub = itemView.findViewById(R.id.tv_item_sub);
    }
}
