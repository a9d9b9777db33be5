/*
 * Gson target for a user/lookme reply: totalNums counts every visitor, while lookMeList holds only
 * the returned page.
 */
package com.fenvitia.hehe14.dao.domain.user;

import java.util.List;

/**
 * 谁看过我：总数与一页访客
 */
public class LookMeUserListModel {

    private int totalNums;
    private List<LookMeUserModel> lookMeList;

    public int getTotalNums() {
        return totalNums;
    }

    public List<LookMeUserModel> getLookMeList() {
        return lookMeList;
    }
}
