/*
 * Gson fills imageUrl from one entry of a visitor list.
 */
package com.fenvitia.hehe14.dao.domain.user;

/**
 * 看过我的用户
 */
public class LookMeUserModel {

    private String imageUrl;   // 头像 URL

    public String getImageUrl() {
        return imageUrl;
    }
}
