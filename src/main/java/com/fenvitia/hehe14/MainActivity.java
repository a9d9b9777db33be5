/*
 * Hosts the cart and personal-centre fragments side by side and gives them shared hooks: the
 * unread-message badge, the personal-centre dot, and a path that hands who-looked-at-me replies to
 * the OwnFragment. Both fragments are built and added in onCreate, so getShopCartFragment and
 * updateLookme only work after it has run.
 */
package com.fenvitia.hehe14;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.fenvitia.hehe14.base.BaseAppCompatActivity;
import com.fenvitia.hehe14.dao.domain.user.LookMeUserListModel;
import com.fenvitia.hehe14.okhttp.OkHttpUtils;
import com.fenvitia.hehe14.ui.fragment.OwnFragment;
import com.fenvitia.hehe14.ui.fragment.ShopCartFragment;
import com.google.gson.JsonObject;

/**
 * 主界面：购物车与个人中心
 */
public class MainActivity extends BaseAppCompatActivity {

    private ShopCartFragment shopCartFragment;
    private OwnFragment ownFragment;
    private TextView unreadLabel;
    private View ownDot;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        unreadLabel = findViewById(R.id.unread_label);
        ownDot = findViewById(R.id.own_dot);
        shopCartFragment = new ShopCartFragment();
        ownFragment = new OwnFragment();
        // The cart comes first: OwnFragment refreshes it as soon as its own view exists.
        getFragmentManager().beginTransaction()
                .add(R.id.cart_container, shopCartFragment)
                .add(R.id.own_container, ownFragment)
                .commit();
    }

    /**
     * 刷新未读消息数：未登录或为 0 时隐藏
     */
    public void updateUnreadLabel() {
        // Hiding first means a signed-out user, a failed request or a zero count all leave the
        // badge hidden; a reply of {count:2} shows "2".
        unreadLabel.setVisibility(View.GONE);
        if (F.user == null) {
            return;
        }
        // Tagged with this activity; OkHttpUtils posts the reply to the main looper, so the view
        // can be changed directly in the callback.
        OkHttpUtils.getInstance().get(this, "message/unread?uid=" + F.user.getUid(), JsonObject.class, result -> {
            int count = result.get("count").getAsInt();
            unreadLabel.setText(String.valueOf(count));
            unreadLabel.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        });
    }

    public ShopCartFragment getShopCartFragment() {
        return shopCartFragment;
    }

    /**
     * 谁看过我的结果交给个人中心
     */
    public void updateLookme(LookMeUserListModel lookmeModel) {
        ownFragment.updateLookme(lookmeModel);
    }

    public void showOwnDot() {
        ownDot.setVisibility(View.VISIBLE);
    }

    public void hideOwnDot() {
        ownDot.setVisibility(View.GONE);
    }
}
