package com.ElviTo.Adapter;

import android.content.Context;

import com.ElviTo.Models.Radiology_Model;

import java.util.ArrayList;

/** Radiology test cards: checkup cards that open Test_Details_Activity as "Radiology". */
public class Radiology_Test_Adapter extends Full_Checkup_Adapter {
    public Radiology_Test_Adapter(Context context, ArrayList<Radiology_Model.DataBean> list) {
        // Radiology_Model.DataBean extends Full_Body_Model.DataBean, so this list fits the
        // parent's wildcard.
        super(context, list, "Radiology");
    }
}
