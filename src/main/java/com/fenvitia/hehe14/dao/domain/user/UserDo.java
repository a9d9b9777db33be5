/*
 * Profile bean that Gson fills by field name, so JSON keys must match the field names, and an
 * absent key leaves 0, false or null. F.user holds the signed-in user's copy, UserDao.updateUser
 * stores all of it, and it travels in Intents as a Serializable extra. uid and isMe have no
 * setters, so only Gson sets them.
 */
package com.fenvitia.hehe14.dao.domain.user;

import java.io.Serializable;

/**
 * 用户资料；放进 Intent，所以可序列化
 */
public class UserDo implements Serializable {

    private long uid;
    private boolean isMe;
    private String face;
    private String nick;
    private int point;
    private int ecoin;
    /**
     * DateUtil.birth2Age turns it into whole years of age.
     */
    private long birth;   // 毫秒
    private int sex;   // 1 男
    /**
     * GradeUtil.getGradeByExp maps it to a level; 320 gives 3.
     */
    private int exp;
    private int postCount;
    /**
     * Compared against System.currentTimeMillis by StrawberryUtil; 0 means no active membership.
     */
    private long vipEndTime;   // 毫秒
    private int did;
    private int pid;
    /**
     * Region codes; OwnFragmentTest expects an update to take proCode, cityCode and areaCode
     * together or not at all.
     */
    private int proCode;
    private int cityCode;
    private int areaCode;

    public long getUid() {
        return uid;
    }

    public boolean getIsMe() {
        return isMe;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public int getEcoin() {
        return ecoin;
    }

    public void setEcoin(int ecoin) {
        this.ecoin = ecoin;
    }

    public long getBirth() {
        return birth;
    }

    public void setBirth(long birth) {
        this.birth = birth;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public int getExp() {
        return exp;
    }

    public void setExp(int exp) {
        this.exp = exp;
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

    public int getDid() {
        return did;
    }

    public void setDid(int did) {
        this.did = did;
    }

    public int getPid() {
        return pid;
    }

    public void setPid(int pid) {
        this.pid = pid;
    }

    public int getProCode() {
        return proCode;
    }

    public void setProCode(int proCode) {
        this.proCode = proCode;
    }

    public int getCityCode() {
        return cityCode;
    }

    public void setCityCode(int cityCode) {
        this.cityCode = cityCode;
    }

    public int getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(int areaCode) {
        this.areaCode = areaCode;
    }
}
