/*
 * Shows each string in the given list as the title of a plain text row, in list order.
 */
package com.ElviTo.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.R;

import java.util.ArrayList;

public class Stores_Adapter extends RecyclerView.Adapter<Item_Holder> {
    private final ArrayList<String> list;

    public Stores_Adapter(Context context, ArrayList<String> list) {
        this.list = list;
    }

    @NonNull
    @Override
    public Item_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The text layout has no image or sub view, so binding sets only the title.
        return new Item_Holder(parent, R.layout.item_text);
    }

    @Override
    public void onBindViewHolder(@NonNull Item_Holder holder, int position) {
        holder.tv_item_title.setText(list.get(position));
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
