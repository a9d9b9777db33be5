/*
 * Base for every screen: a static map keeps each activity class's latest created instance, so code
 * can find a live screen by its class.
 */
package com.fenvitia.hehe14.base;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

/**
 * 所有界面的基类：记录每个类的存活实例
 */
public class BaseAppCompatActivity extends Activity {

    private static final Map<Class<?>, BaseAppCompatActivity> LIVE = new HashMap<>();

    /**
     * @return the live instance of that class, or null when none is created
     */
    public static <T extends BaseAppCompatActivity> T getActivity(Class<T> clazz) {
        return clazz.cast(LIVE.get(clazz));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LIVE.put(getClass(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes only its own entry, so a newer instance of the same class that registered before
        // this one was destroyed stays findable.
        if (LIVE.get(getClass()) == this) {
            LIVE.remove(getClass());
        }
    }

    public void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
}
