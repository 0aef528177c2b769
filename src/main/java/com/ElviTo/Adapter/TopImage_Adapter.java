/*
 * Serves image slides to a ViewPager, inflating one card per page, captioning it through the
 * overridable title hook and loading its image with Utils. The middle, bottom and blog adapters
 * reuse it because their bean types extend SlidertopBean, and only the blog one overrides title.
 * Each page view is added to the container when instantiated, returned as its own key, and removed
 * when destroyed.
 */
package com.ElviTo.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ElviTo.Models.Home_Services_Model;
import com.ElviTo.R;
import com.ElviTo.utils.Utils;

import java.util.ArrayList;

/** Image slides; the middle, bottom and blog sliders use it too. */
public class TopImage_Adapter extends PagerAdapter {
    private final Context context;
    /**
     * The wildcard type lets the middle, bottom and blog bean lists share this adapter, since all
     * of them extend SlidertopBean.
     */
    private final ArrayList<? extends Home_Services_Model.SlidertopBean> list;

    public TopImage_Adapter(Context context, ArrayList<? extends Home_Services_Model.SlidertopBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // Page count follows the list size directly, so the list must be non-null.
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough to match a key to its view.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false because the view is added to the container explicitly further
        // down.
        View view = LayoutInflater.from(context).inflate(R.layout.item_card, container, false);
        ((TextView) view.findViewById(R.id.tv_item_title)).setText(title(position));
        // Every slide loads its image with the same square placeholder while the real image
        // arrives.
        Utils.loadImageUsingGlidePlaceHolder(context, list.get(position).getImage(), view.findViewById(R.id.img_item), R.mipmap.square_icon);
        // PagerAdapter requires instantiateItem to add the page to the container itself before
        // returning it.
        container.addView(view);
        return view;
    }

    /** The slide's caption; plain image slides have none. */
    String title(int position) {
        // A null caption leaves the title view empty, since TextView shows null text as empty.
        return null;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // object is the view returned by instantiateItem, so the cast holds and removes the right
        // page.
        container.removeView((View) object);
    }
}
