package com.fenvitia.hehe14.task;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.MainActivity;
import com.fenvitia.hehe14.base.BaseAppCompatActivity;
import com.fenvitia.hehe14.dao.domain.user.LookMeUserListModel;
import com.fenvitia.hehe14.okhttp.OkHttpUtils;

/**
 * 谁看过我
 */
public class LookmeListTask {

    private final BaseAppCompatActivity activity;

    public LookmeListTask(BaseAppCompatActivity activity) {
        this.activity = activity;
    }

    /**
     * Asks for one page of F.user's visitors, tagged with the activity; MainActivity hands the
     * reply to its OwnFragment.
     */
    public void request(int page, int size, boolean refresh) {
        OkHttpUtils.getInstance().get(activity, "user/lookme?uid=" + F.user.getUid() + "&page=" + page + "&size=" + size,
                LookMeUserListModel.class, ((MainActivity) activity)::updateLookme);
    }
}
