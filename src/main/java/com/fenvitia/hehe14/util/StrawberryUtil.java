/*
 * Helpers for membership time, rule pages, the official chat and UserDo-to-SnsUserModel
 * conversion; times are compared with System.currentTimeMillis.
 */
package com.fenvitia.hehe14.util;

import android.content.Intent;
import android.net.Uri;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.base.BaseAppCompatActivity;
import com.fenvitia.hehe14.dao.domain.user.SnsUserModel;
import com.fenvitia.hehe14.dao.domain.user.UserDo;
import com.fenvitia.hehe14.ui.activity.ChatActivity;

public class StrawberryUtil {

    private static final long DAY = 24 * 60 * 60 * 1000L;

    /**
     * 会员是否有效：到期时间在现在之后
     */
    public static boolean isVip(long vipEndTime) {
        return vipEndTime > System.currentTimeMillis();
    }

    /**
     * @return "剩余n天"，不足一天算一天；不是会员时 "未开通"
     */
    public static String getSurplusTime(long vipEndTime) {
        long left = vipEndTime - System.currentTimeMillis();
        // Rounds up: 36 hours left gives (36h + 24h − 1 ms) / 24h = 2, so "剩余2天"; an end time at
        // or before now gives "未开通".
        return left > 0 ? "剩余" + (left + DAY - 1) / DAY + "天" : "未开通";
    }

    /**
     * 在浏览器中打开服务器上的规则页：1 积分规则，2 等级规则
     */
    public static void goUrl(int type, BaseAppCompatActivity activity) {
        // Any type other than 1 opens level.html; both pages resolve against F.BASE_URL.
        String page = type == 1 ? "points.html" : "level.html";
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(F.BASE_URL + page)));
    }

    /**
     * 和官方客服聊天
     */
    public static void goChat_GM(BaseAppCompatActivity activity) {
        // Passes the official uid as a long "uid" extra.
        activity.startActivity(new Intent(activity, ChatActivity.class).putExtra("uid", F.OFFICIAL_UID));
    }

    public static SnsUserModel doToSns(UserDo user) {
        return new SnsUserModel(user.getUid(), user.getNick(), user.getFace());
    }
}
