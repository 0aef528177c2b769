/*
 * Shows middle-slider images through the top slider's pager code unchanged, with empty captions
 * since title is not overridden.
 */
package com.ElviTo.Adapter;

import android.content.Context;

import com.ElviTo.Models.Home_Services_Model;

import java.util.ArrayList;

public class MiddleImage_Adapter extends TopImage_Adapter {
    public MiddleImage_Adapter(Context context, ArrayList<Home_Services_Model.SlidermiddleBean> list) {
        super(context, list);
    }
}
