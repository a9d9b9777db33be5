/*
 * Cart fragment whose whole layout is a TextView showing the server's item count.
 */
package com.fenvitia.hehe14.ui.fragment;

import android.widget.TextView;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.R;
import com.fenvitia.hehe14.base.BaseFragment;
import com.fenvitia.hehe14.okhttp.OkHttpUtils;
import com.google.gson.JsonObject;

/**
 * 购物车
 */
public class ShopCartFragment extends BaseFragment {

    public ShopCartFragment() {
        super(R.layout.fragment_shop_cart);
    }

    /**
     * 从服务器重新读取购物车里的商品数
     */
    public void shopCartRefresh() {
        // Tagged with this fragment so that onDestroy's cancelTag drops a late reply before it
        // reaches a view that no longer exists; F.user must be set.
        OkHttpUtils.getInstance().get(this, "cart?uid=" + F.user.getUid(), JsonObject.class,
                result -> ((TextView) getView()).setText("购物车（" + result.get("count").getAsInt() + "）"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancelTag(this);
    }
}
