/*
 * Gson target for the user/extra reply; each field name is the JSON key it reads, so renaming
 * recievedGifts or userExp would stop them being read. Absent keys stay 0, and unpaidOrder and
 * recievedGifts have no setters, so only Gson fills them.
 */
package com.fenvitia.hehe14.dao.domain.user;

/**
 * 个人中心的计数，来自 user/extra
 */
public class UserExtraModel {

    private int ecoin;
    private int point;
    private int postCount;
    private long vipEndTime;
    private int unpaidOrder;   // 未付款订单数
    private int recievedGifts;   // 收到的礼物数
    /**
     * Named userExp here but copied into UserDo's exp.
     */
    private int userExp;

    public int getEcoin() {
        return ecoin;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getPostCount() {
        return postCount;
    }

    public void setPostCount(int postCount) {
        this.postCount = postCount;
    }

    public long getVipEndTime() {
        return vipEndTime;
    }

    public void setVipEndTime(long vipEndTime) {
        this.vipEndTime = vipEndTime;
    }

    public int getUnpaidOrder() {
        return unpaidOrder;
    }

    public int getRecievedGifts() {
        return recievedGifts;
    }

    public int getUserExp() {
        return userExp;
    }

    public void setUserExp(int userExp) {
        this.userExp = userExp;
    }
}
