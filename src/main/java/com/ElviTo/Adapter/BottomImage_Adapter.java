/*
 * Shows bottom-slider images through the top slider's pager code unchanged, with empty captions
 * since title is not overridden.
 */
package com.ElviTo.Adapter;

import android.content.Context;

import com.ElviTo.Models.Home_Services_Model;

import java.util.ArrayList;

public class BottomImage_Adapter extends TopImage_Adapter {
    public BottomImage_Adapter(Context context, ArrayList<Home_Services_Model.SliderbottomBean> list) {
        super(context, list);
    }
}
