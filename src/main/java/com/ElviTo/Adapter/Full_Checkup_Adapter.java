/*
 * Binds checkup or test entries to card rows showing title, discounted price and image, and makes
 * each row open Test_Details_Activity. The checkup word sent with the tap is fixed per adapter:
 * the public constructor uses "Fullbody", and a subclass in the package passes its own through the
 * package-private constructor, as the radiology adapter does with "Radiology".
 */
package com.ElviTo.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ElviTo.Activity.Test_Details_Activity;
import com.ElviTo.Models.Full_Body_Model;
import com.ElviTo.R;
import com.ElviTo.utils.Utils;

import java.util.ArrayList;

/** Checkup cards; a tap opens Test_Details_Activity with the item's id and the checkup word. */
public class Full_Checkup_Adapter extends RecyclerView.Adapter<Item_Holder> {
    private final Context context;
    private final ArrayList<? extends Full_Body_Model.DataBean> list;
    private final String checkup;

    public Full_Checkup_Adapter(Context context, ArrayList<Full_Body_Model.DataBean> list) {
        // Public entry point for full body checkups, so the extra's value is always "Fullbody"
        // here.
        this(context, list, "Fullbody");
    }

    /**
     * The wildcard list lets a subclass hand over a list of a DataBean subtype, such as radiology
     * entries, without converting it.
     */
    Full_Checkup_Adapter(Context context, ArrayList<? extends Full_Body_Model.DataBean> list, String checkup) {
        this.context = context;
        this.list = list;
        this.checkup = checkup;
    }

    @NonNull
    @Override
    public Item_Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new Item_Holder(parent, R.layout.item_card);
    }

    @Override
    public void onBindViewHolder(@NonNull Item_Holder holder, int position) {
        Full_Body_Model.DataBean item = list.get(position);
        holder.tv_item_title.setText(item.getTitle());
        // The price string is shown as received after a rupee sign and a space, so "499" becomes
        // "₹ 499".
        holder.tv_item_sub.setText("₹ " + item.getDiscounted_price());
        Utils.loadImageUsingGlidePlaceHolder(context, item.getImage(), holder.img_item, R.mipmap.square_icon);
        // Binding sets a fresh listener each time, so a recycled row sends the id of the item it
        // now shows, not the one it held before.
        holder.itemView.setOnClickListener(v -> {
            Intent intent = new Intent(context, Test_Details_Activity.class);
            // The receiving activity has to read these extras back under the same keys, "testid"
            // and "checkup".
            intent.putExtra("testid", item.getId());
            intent.putExtra("checkup", checkup);
            context.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
