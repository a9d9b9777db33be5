package com.fenvitia.hehe14.ui.activity;

import com.fenvitia.hehe14.base.BaseAppCompatActivity;

public class GiftsActivity extends BaseAppCompatActivity {

    /** Extra: the UserDo whose gifts are listed */
    public static final String GIFT_RECORD = "GIFT_RECORD";
}
