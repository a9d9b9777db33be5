package com.fenvitia.hehe14.task;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.dao.domain.user.UserExtraModel;
import com.fenvitia.hehe14.okhttp.OkHttpUtils;
import com.fenvitia.hehe14.ui.fragment.OwnFragment;

/**
 * 个人中心的计数：VIP 时间、作品、未付款订单、礼物、经验
 */
public class OwnInfoTask {

    private final OwnFragment fragment;

    public OwnInfoTask(OwnFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Asks for F.user's counts, tagged with the fragment; the reply goes to changeOwnCount.
     */
    public void request(int type) {
        OkHttpUtils.getInstance().get(fragment, "user/extra?uid=" + F.user.getUid(), UserExtraModel.class, fragment::changeOwnCount);
    }
}
