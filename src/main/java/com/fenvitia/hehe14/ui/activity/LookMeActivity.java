/*
 * Opened from the who-looked-at-me row only while membership is active.
 */
package com.fenvitia.hehe14.ui.activity;

import com.fenvitia.hehe14.base.BaseAppCompatActivity;

public class LookMeActivity extends BaseAppCompatActivity {
}
