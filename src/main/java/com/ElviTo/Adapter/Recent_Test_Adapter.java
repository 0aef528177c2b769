/*
 * Lists recent bookings as plain text rows, one per booking, with the title on the first line and
 * the date and time below it.
 */
package com.ElviTo.Adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.R;

import java.util.ArrayList;

public class Recent_Test_Adapter extends RecyclerView.Adapter<Item_Holder> {
    private final ArrayList<Home_Services_Model.BookingBean> list;

    public Recent_Test_Adapter(Context context, ArrayList<Home_Services_Model.BookingBean> list) {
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
        Home_Services_Model.BookingBean item = list.get(position);
        // For title "CBC", date D and time T the row reads "CBC" on one line and "D T" on the
        // next, date and time joined by one space.
        holder.tv_item_title.setText(item.getTitle() + "\n" + item.getDate() + " " + item.getTime());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
