package com.fenvitia.hehe14;

import com.fenvitia.hehe14.dao.domain.user.UserDo;

/**
 * 全局状态与设置
 */
public class F {
    /** 当前登录用户自己的资料，未登录时为 null；由登录设置 */
    public static UserDo user;
    /** 是否已登录；由登录设置 */
    public static boolean iS_LOGIN;
    /** 服务器地址：默认指向本机上的 stubs/server.py */
    public static String BASE_URL = "http://127.0.0.1:8014/";
    /** 官方客服的 uid */
    public static final long OFFICIAL_UID = 10000;
}
