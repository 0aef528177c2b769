package com.ElviTo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ElviTo.Models.Blog_List_Model;
import com.ElviTo.R;
import com.ElviTo.utils.Utils;

import java.util.ArrayList;

public class Blog_Slider_Adapter extends PagerAdapter {
    private final Context context;
    private final ArrayList<Blog_List_Model.DataBean> list;

    public Blog_Slider_Adapter(Context context, ArrayList<Blog_List_Model.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, container, false);
        Blog_List_Model.DataBean item = list.get(position);
        ((TextView) view.findViewById(R.id.tv_item_title)).setText(item.getTitle());
        Utils.loadImageUsingGlidePlaceHolder(context, item.getImage(), view.findViewById(R.id.img_item), R.mipmap.square_icon);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
