/*
 * Feeds blog entries to the image pager, overriding only the caption hook, so each slide gets its
 * title on top of the inherited image loading.
 */
package com.ElviTo.Adapter;

import android.content.Context;

import com.ElviTo.Models.Blog_List_Model;

import java.util.ArrayList;

/** Blog slides: image slides with the blog's title. */
public class Blog_Slider_Adapter extends TopImage_Adapter {
    /**
     * Kept here because the base class's list is private and typed to slide beans, which have no
     * title getter.
     */
    private final ArrayList<Blog_List_Model.DataBean> list;

    public Blog_Slider_Adapter(Context context, ArrayList<Blog_List_Model.DataBean> list) {
        super(context, list);
        this.list = list;
    }

    @Override
    String title(int position) {
        return list.get(position).getTitle();
    }
}
