/*
 * Binds the home reply's partner hospitals to card rows in a RecyclerView. Each row shows the
 * hospital name as title, its address as sub text, and an image that Utils loads with a square
 * placeholder. The list is read directly, so it must be non-null and its size is the row count.
 */
package com.ElviTo.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.R;
import com.ElviTo.utils.Utils;

import java.util.ArrayList;

public class Partner_Hospital_Adapter extends RecyclerView.Adapter<Item_Holder> {
    private final Context context;
    private final ArrayList<Home_Services_Model.HospitalsBean> list;

    public Partner_Hospital_Adapter(Context context, ArrayList<Home_Services_Model.HospitalsBean> list) {
        this.context = context;
        this.list = list;
    }

    @NonNull
    @Override
    public Item_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Item_Holder(parent, R.layout.item_card);
    }

    @Override
    public void onBindViewHolder(@NonNull Item_Holder holder, int position) {
        Home_Services_Model.HospitalsBean item = list.get(position);
        holder.tv_item_title.setText(item.getName());
        // Address goes into the sub text view, which the card layout has and the text layout
        // lacks.
        holder.tv_item_sub.setText(item.getAddress());
        Utils.loadImageUsingGlidePlaceHolder(context, item.getImage(), holder.img_item, R.mipmap.square_icon);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
