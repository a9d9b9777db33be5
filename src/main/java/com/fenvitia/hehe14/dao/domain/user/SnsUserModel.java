/*
 * Immutable uid, nick and face, serializable for Intent extras; StrawberryUtil.doToSns copies them
 * from a UserDo.
 */
package com.fenvitia.hehe14.dao.domain.user;

import java.io.Serializable;

/**
 * 个人主页所需的用户简要信息
 */
public class SnsUserModel implements Serializable {

    public final long uid;
    public final String nick;
    public final String face;

    public SnsUserModel(long uid, String nick, String face) {
        this.uid = uid;
        this.nick = nick;
        this.face = face;
    }
}
