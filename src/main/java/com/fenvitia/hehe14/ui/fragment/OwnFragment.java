/*
 * A profile screen fragment that switches between a signed-in panel and a login prompt depending
 * on the global F.user, and fills in avatar, blurred background, nickname, age, sex, points,
 * coins, level, VIP days, post count, gift count and recent visitors. Taps on its rows all go
 * through one switch that opens the matching activity, and most branches redirect to LoginActivity
 * when no user is set. Each time it resumes while signed in it starts an OwnInfoTask.
 * changeOwnCount writes incoming counts back into F.user and saves them through UserDao only when
 * a stored field actually changed. The activity field is assigned in initContent, and every method
 * that loads images or casts to MainActivity relies on that having happened.
 */
package com.fenvitia.hehe14.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.MainActivity;
import com.fenvitia.hehe14.R;
import com.fenvitia.hehe14.base.BaseAppCompatActivity;
import com.fenvitia.hehe14.base.BaseFragment;
import com.fenvitia.hehe14.dao.UserDao;
import com.fenvitia.hehe14.dao.domain.user.LookMeUserListModel;
import com.fenvitia.hehe14.dao.domain.user.UserDo;
import com.fenvitia.hehe14.dao.domain.user.UserExtraModel;
import com.fenvitia.hehe14.okhttp.OkHttpUtils;
import com.fenvitia.hehe14.task.LookmeListTask;
import com.fenvitia.hehe14.task.OwnInfoTask;
import com.fenvitia.hehe14.ui.activity.BuyCoinActivity;
import com.fenvitia.hehe14.ui.activity.CouponActivity;
import com.fenvitia.hehe14.ui.activity.GiftsActivity;
import com.fenvitia.hehe14.ui.activity.LoginActivity;
import com.fenvitia.hehe14.ui.activity.LookMeActivity;
import com.fenvitia.hehe14.ui.activity.MyStrawberryActivity;
import com.fenvitia.hehe14.ui.activity.OrderManageActivity;
import com.fenvitia.hehe14.ui.activity.PersonBuyVipActivity;
import com.fenvitia.hehe14.ui.activity.PersonEditActivity;
import com.fenvitia.hehe14.ui.activity.PersonInfoActivity;
import com.fenvitia.hehe14.ui.activity.SettingActivity;
import com.fenvitia.hehe14.ui.activity.ShopCartActivity;
import com.fenvitia.hehe14.util.DateUtil;
import com.fenvitia.hehe14.util.GradeUtil;
import com.fenvitia.hehe14.util.LogUtil;
import com.fenvitia.hehe14.util.StrawberryUtil;
import com.fenvitia.hehe14.util.glide.GlideCircleTransform;
import com.fenvitia.hehe14.util.glide.GlideImageUtil;

/**
 * 用户个人界面模块的个人中心界面操作类<p/>
 */
public class OwnFragment extends BaseFragment {

    /**
     * Shared scratch field that OnClick branches overwrite before each startActivity; it holds no
     * state across clicks.
     */
    private Intent intent;
    /**
     * Set in initContent. changeOrderDotState and loginOutViewDis cast it to MainActivity, so the
     * host must be that activity.
     */
    public BaseAppCompatActivity activity;


    /**
     * These fields are filled by the generated view binder after onCreateView and are nulled again
     * in onDestroyView.
     */
    @Bind(R.id.own_face)
    ImageView own_face;                         // 头像
    @Bind(R.id.blur)
    ImageView blur;                             //毛玻璃效果
    @Bind(R.id.own_nick)
    TextView own_nick;                          // 昵称
    @Bind(R.id.own_age)
    TextView own_age;                           // 年龄
    @Bind(R.id.own_sex)
    ImageView own_sex;                          // 性别
    @Bind(R.id.own_layout)
    RelativeLayout own_logining_layout;                    // 用户信息模块
    @Bind(R.id.login_layout)
    RelativeLayout login_layout;                            //用户未登陆状态的layout

    @Bind(R.id.vip_days)
    TextView vip_days;
    @Bind(R.id.postCount)
    TextView postCount;
    @Bind(R.id.tv_jifen)
    TextView tv_jifen;
    @Bind(R.id.tv_yulu)
    TextView tv_yulu;
    @Bind(R.id.tv_level)
    TextView tv_level;                 // 用户等级
    @Bind(R.id.incomplete_order)
    TextView incomplete_order;       //是否有未付款的订单

    @Bind(R.id.tv_gifts)
    TextView tv_gifts;

    @Bind(R.id.tv_lookMe)
    TextView tv_lookMe;

    @Bind(R.id.layout_lookMe)
    LinearLayout layout_lookMe;

    @Bind(R.id.iv_lookMe1)
    ImageView iv_lookMe1;

    @Bind(R.id.iv_lookMe2)
    ImageView iv_lookMe2;

    @Bind(R.id.iv_lookMe3)
    ImageView iv_lookMe3;

    /**
     * Set when a field that is persisted changes, and cleared just before the UserDao write, so
     * each change leads to exactly one save.
     */
    private boolean needUpdateUserDao = false;

    /**
     * Hands the layout id to BaseFragment; onCreateView takes the root view from super and binds
     * against it.
     */
    public OwnFragment() {
        super(R.layout.fragment_own);
    }


    /**
     * One handler serves all fifteen clickable ids. The own_layout branch decides by F.iS_LOGIN,
     * while the others decide by F.user.
     */
    @OnClick({R.id.own_layout_setting, R.id.login_layout, R.id.own_layout, R.id.layout_level, R.id.layout_yulu
            , R.id.layout_posts, R.id.layout_jifen, R.id.own_layout_vip, R.id.own_layout_look_me
            , R.id.own_layout_my_strawberry, R.id.own_layout_order, R.id.own_layout_official, R.id.own_layout_gift
            , R.id.own_layout_about, R.id.own_layout_coupon})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.own_layout_setting:// 设置
                intent = new Intent(getActivity(), SettingActivity.class);
                startActivity(intent);
                break;
            case R.id.login_layout: //登录
                intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
                break;
            case R.id.own_layout: // 个人信息修改
                if (F.iS_LOGIN) {
                    intent = new Intent(getActivity(), PersonEditActivity.class);
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.layout_level: // 经验
                StrawberryUtil.goUrl(2, (BaseAppCompatActivity) getActivity());
                break;
            case R.id.layout_yulu: // 语露
                startActivity(new Intent(getActivity(), F.user == null ? LoginActivity.class : BuyCoinActivity.class));
                break;
            case R.id.layout_posts:// 作品
                if (F.user != null) {
                    intent = new Intent(getActivity(), PersonInfoActivity.class);
                    // The type is stored as a byte extra, so the receiving screen has to read it
                    // with getByteExtra for the value to be found.
                    intent.putExtra("PERSON_INFO_TYPE", (byte) 2);
                    intent.putExtra("PERSON_INFO", StrawberryUtil.doToSns(F.user));
                } else {
                    intent = new Intent(getActivity(), LoginActivity.class);
                }
                startActivity(intent);

                break;
            case R.id.layout_jifen: // 积分
                StrawberryUtil.goUrl(1, (BaseAppCompatActivity) getActivity());
                break;
            case R.id.own_layout_vip:// 开通会员
                if (F.user == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), PersonBuyVipActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.own_layout_look_me: // 谁看过我
                // Returns instead of breaking; nothing follows the switch, so both exit the same
                // way.
                if (F.user == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    return;
                }
                  // VIP status comes from the cached end time on F.user. Non-VIP users go to the
                  // purchase screen instead of the visitor list.
                  if (StrawberryUtil.isVip(F.user.getVipEndTime())) {
                      startActivity(new Intent(getActivity(), LookMeActivity.class));
                  }else {  //非VIP
                      startActivity(new Intent(getActivity(), PersonBuyVipActivity.class));
                  }
                break;
            case R.id.own_layout_my_strawberry: // 我的草莓
                if(F.user == null){
                    intent = new Intent(getActivity(), LoginActivity.class);
                    startActivity(intent);
                }else{
                    intent = new Intent(getActivity(), MyStrawberryActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.own_layout_order:// 购买记录
                if (F.user == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), OrderManageActivity.class);
                }
                startActivity(intent);
                break;
            case R.id.own_layout_coupon://优惠券
                if (F.user == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    intent = new Intent(getActivity(), CouponActivity.class);
                    intent.putExtra("coupon_type", 1);
                }
                startActivity(intent);
                break;
            case R.id.own_layout_official: // 官方客服
                // Uses the activity field rather than getActivity(), so it depends on initContent
                // having run.
                StrawberryUtil.goChat_GM(activity);
                break;
            case R.id.own_layout_gift:// 礼物账单
                if (F.user == null) {
                    intent = new Intent(getActivity(), LoginActivity.class);
                } else {
                    // Decides "no gifts" by comparing against the exact label that refreshUserUI,
                    // changeOwnCount and loginOutViewDis write when the count is 0. For example, a
                    // count of 0 gives "收到的礼物（0）", which matches, so the toast shows and no screen
                    // opens. Changing that label format elsewhere breaks this check.
                    if(tv_gifts.getText().toString().equals("收到的礼物（0）")){
                        showToast("您还没有收到过礼物哦~");
                        return;
                    }
                    intent = new Intent(getActivity(), GiftsActivity.class);
                    // Putting a UserDo into an Intent extra requires it to be Serializable or
                    // Parcelable.
                    intent.putExtra(GiftsActivity.GIFT_RECORD, F.user);
                }
                startActivity(intent);
                break;

        }
    }

    @Override
    protected void initHead() {

    }


    @Override
    protected void initContent() {
        // Must come before refreshUserUI, which passes this field to Glide.
        activity = (BaseAppCompatActivity) getActivity();
        refreshUserUI(F.user);


    }

    public void showXiaomiUI() {

    }

    @Override
    protected void initLocation() {

    }

    @Override
    protected void isShow() {

    }

    @Override
    protected void isGone() {

    }

    public void post() {

    }

    @Override
    public void onResume() {
        // Runs on every resume, so coming back from the VIP purchase or edit screens requests
        // fresh user info.
        super.onResume();
        BuyVipCallBack();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    /**
     * 开通会员回调
     */
    private OwnInfoTask ownInfoTask;

    /**
     * Creates a new task on each call and replaces the stored reference. Nothing is requested
     * while signed out.
     */
    public void BuyVipCallBack() {
        if (F.user != null) {
            ownInfoTask = new OwnInfoTask(this);
            ownInfoTask.request(0);
        }
    }


    /**
     * The signed-in branch is taken only for a non-null user whose getIsMe() is true. The other
     * branch hides the blur, the signed-in panel and the visitor row and resets the gift label,
     * without changing login_layout's visibility.
     */
    public void refreshUserUI(UserDo userDo) throws NullPointerException {
        // Needs a live MainActivity from BaseAppCompatActivity.getActivity; the unread badge is
        // refreshed on both branches.
        BaseAppCompatActivity.getActivity(MainActivity.class).updateUnreadLabel();// 刷新未读消息数
        if (userDo != null && userDo.getIsMe()) {
            // 用户信息模块
            own_logining_layout.setVisibility(View.VISIBLE);
            login_layout.setVisibility(View.GONE);
            blur.setVisibility(View.VISIBLE);
            //我的界面显示头像
            GlideImageUtil.setPhotoFast(activity, new GlideCircleTransform(activity), userDo.getFace(), own_face, R.drawable.photo_default);
            //模糊效果
            GlideImageUtil.setBlurImage(activity, null, userDo.getFace(), blur, R.drawable.photo_default);

            // 展示昵称
            own_nick.setText(userDo.getNick());

            // 展示积分和语露
            tv_jifen.setText(userDo.getPoint() + "");
            // Appending "" turns the number into text; passing an int straight to TextView.setText
            // would be read as a string resource id.
            tv_yulu.setText(userDo.getEcoin() + "");
            // 展示年龄
            own_age.setText((int) DateUtil.birth2Age(userDo.getBirth()) + "岁");
            // 展示性别
            own_sex.setImageResource(userDo.getSex() == 1 ? R.drawable.sex_man : R.drawable.sex_women);
            // 展示等级
            tv_level.setText("LV " + GradeUtil.getGradeByExp(userDo.getExp()));
            // 更新购物车相关
            BaseAppCompatActivity.getActivity(MainActivity.class).getShopCartFragment().shopCartRefresh();
            // 点亮user的extra model
            UserExtraModel userExtraModel = new UserExtraModel();
            // Copies the profile's counts into a fresh UserExtraModel so changeOwnCount handles
            // both paths the same way. Unpaid orders and received gifts are not set here, so they
            // keep the new model's starting values.
            userExtraModel.setEcoin(userDo.getEcoin());
            userExtraModel.setPoint(userDo.getPoint());
            userExtraModel.setPostCount(userDo.getPostCount());
            userExtraModel.setVipEndTime(userDo.getVipEndTime());
            userExtraModel.setUserExp(userDo.getExp());
            changeOwnCount(userExtraModel);
            if (F.user != null) {
                // 检测谁看过我
                new LookmeListTask(activity).request(1, 3, true);
            }
        } else {
            // 登录按钮
            updateLookme(null);
            blur.setVisibility(View.GONE);
            own_logining_layout.setVisibility(View.GONE);
            tv_gifts.setText("收到的礼物（0）");
        }

    }

    /**
     * 修改头像操作
     */
    public void changeFace(Bitmap bitmap) {
        own_face.setImageBitmap(bitmap);
    }

    /**
     * 更新用户信息成功后，修改UI显示
     *
     * @param update
     */
    public void updateInfoSuccess(UserDo update) {

        // Only fields present in the update are applied. Empty strings and zero numbers mean
        // "unchanged", so an update with birth 0 leaves the shown age and F.user's birth as they
        // are.
        if (update.getFace() != null && !update.getFace().equals("")) {
            GlideImageUtil.setPhotoFast(activity, null, update.getFace(), own_face, R.drawable.photo_default);
            F.user.setFace(update.getFace());
        }
        if (update.getNick() != null && !update.getNick().equals("")) {
            own_nick.setText(update.getNick());
            F.user.setNick(update.getNick());
        }
        if (update.getBirth() != 0) {
            own_age.setText((int) DateUtil.birth2Age(update.getBirth()) + "岁");
            F.user.setBirth(update.getBirth());
        }
        if (update.getSex() != 0) {
            own_sex.setImageResource(update.getSex() == 1 ? R.drawable.sex_man : R.drawable.sex_women);
            F.user.setSex(update.getSex());
        }
        if (update.getDid() != 0) {
            F.user.setDid(update.getDid());
        }
        if (update.getPid() != 0) {
            F.user.setPid(update.getPid());
        }
        // The three region codes are replaced together, and only when all are non-zero, so a
        // partial region never overwrites the stored one.
        if (update.getProCode() != 0 && update.getCityCode() != 0 && update.getAreaCode() != 0) {
            F.user.setProCode(update.getProCode());
            F.user.setCityCode(update.getCityCode());
            F.user.setAreaCode(update.getAreaCode());
        }
        // Saves the merged F.user, not the update object, so fields the update left out are
        // written back unchanged.
        UserDao.getInstance(activity).updateUser(F.user);
    }


    /**
     * 更新相关list个数
     */
    public void changeOwnCount(UserExtraModel userExtraModel) {
        // Writes F.user directly, so it assumes a signed-in user.
        vip_days.setText(StrawberryUtil.getSurplusTime(userExtraModel.getVipEndTime()));
        postCount.setText(userExtraModel.getPostCount() + "");
        // INVISIBLE keeps the badge's space in the layout, so the row does not shift when the
        // badge toggles.
        incomplete_order.setVisibility(userExtraModel.getUnpaidOrder() > 0 ? View.VISIBLE : View.INVISIBLE);

        //礼物显示

        tv_gifts.setText("收到的礼物（" + userExtraModel.getRecievedGifts() + "）");

        // 展示等级
        tv_level.setText("LV " + GradeUtil.getGradeByExp(userExtraModel.getUserExp()));
        // An end time of 0 is ignored, so a response without VIP data does not erase a stored
        // expiry. Only a different non-zero value is written and flagged for saving.
        if (userExtraModel.getVipEndTime() != 0 && userExtraModel.getVipEndTime() != F.user.getVipEndTime()) {
            F.user.setVipEndTime(userExtraModel.getVipEndTime());
            needUpdateUserDao = true;
        }
        if (userExtraModel.getPostCount() != F.user.getPostCount()) {
            F.user.setPostCount(userExtraModel.getPostCount());
            needUpdateUserDao = true;
        }
        if (userExtraModel.getUserExp() != F.user.getExp()) {
            F.user.setExp(userExtraModel.getUserExp());
            needUpdateUserDao = true;
        }

        // Coins and points are always copied into F.user but never set the flag, so on their own
        // they are not saved to UserDao.
        F.user.setEcoin(userExtraModel.getEcoin());
        tv_yulu.setText(userExtraModel.getEcoin() + "");
        F.user.setPoint(userExtraModel.getPoint());
        tv_jifen.setText(userExtraModel.getPoint() + "");
        // The flag is cleared before the write so the next call starts clean even if the write
        // throws.
        if (needUpdateUserDao) {
            needUpdateUserDao = false;
            UserDao.getInstance(activity).updateUser(F.user);
        }
    }

    /**
     * 刷新谁看过我信息
     *
     * @param lookmeModel
     */
    public void updateLookme(LookMeUserListModel lookmeModel) {
        // With no user or no model, the visitor row collapses, the count shows 0 and the dot on
        // the main activity is hidden.
        if (F.user == null || lookmeModel == null) {
            layout_lookMe.setVisibility(View.GONE);
            changeOrderDotState(false);
            tv_lookMe.setText("谁看过我（0）");
            return;
        }

        // The views are null after onDestroyView unbinds them, so a late task callback returns
        // here instead of crashing.
        if (tv_lookMe == null || layout_lookMe == null || iv_lookMe1 == null || iv_lookMe2 == null || iv_lookMe3 == null) {
            return;
        }
        tv_lookMe.setText("谁看过我（" + lookmeModel.getTotalNums() + "）");
        // The total is already shown, so a count can appear with no avatars when the list is
        // empty.
        if (lookmeModel.getLookMeList() == null || lookmeModel.getLookMeList().size() <= 0) {
            return;
        }
        layout_lookMe.setVisibility(View.VISIBLE);
        // Fills slots from the last one down. With 2 visitors, iv_lookMe3 is hidden, iv_lookMe2
        // shows entry 1 and iv_lookMe1 shows entry 0. With 3 or more, only the first three entries
        // are used.
        if (lookmeModel.getLookMeList().size() > 2) {
            iv_lookMe3.setVisibility(View.VISIBLE);
            GlideImageUtil.setPhotoFast(getActivity(), new GlideCircleTransform(getActivity()), lookmeModel.getLookMeList().get(2).getImageUrl(), iv_lookMe3, R.drawable.photo_default);
        } else {
            iv_lookMe3.setVisibility(View.GONE);
        }

        if (lookmeModel.getLookMeList().size() > 1) {
            iv_lookMe2.setVisibility(View.VISIBLE);
            GlideImageUtil.setPhotoFast(getActivity(), new GlideCircleTransform(getActivity()), lookmeModel.getLookMeList().get(1).getImageUrl(), iv_lookMe2, R.drawable.photo_default);
        } else {
            iv_lookMe2.setVisibility(View.GONE);
        }

        iv_lookMe1.setVisibility(View.VISIBLE);
        GlideImageUtil.setPhotoFast(getActivity(), new GlideCircleTransform(getActivity()), lookmeModel.getLookMeList().get(0).getImageUrl(), iv_lookMe1, R.drawable.photo_default);

    }


    /**
     * 控制小红点
     *
     * @param isShow
     */
    public void changeOrderDotState(boolean isShow) {
        // Both branches cast the stored activity, so this only works while the host is
        // MainActivity.
        if (isShow)
            ((MainActivity) activity).showOwnDot();
        else
            ((MainActivity) activity).hideOwnDot();
    }


    @Override
    public void onDestroy() {// 取消网络请求
        super.onDestroy();
        // Cancels OkHttp requests tagged with this fragment so their responses do not reach a
        // destroyed fragment.
        OkHttpUtils.getInstance().cancelTag(this);
    }

    /**
     * 当注销时要执行的操作
     */
    public void logoutViews() {

        // Clears the two text fields that loginOutViewDis leaves alone, then hands the rest of the
        // reset to it.
        vip_days.setText("");
        postCount.setText("");
        activity.showToast("退出成功");
        loginOutViewDis();
    }

    /**
     * 切换登录显示界面
     */
    public void loginOutViewDis() {
        // Unlike refreshUserUI's signed-out branch, this shows login_layout, and it also hides the
        // unpaid-order badge and the main activity's dot.
        updateLookme(null);
        login_layout.setVisibility(View.VISIBLE);
        own_logining_layout.setVisibility(View.GONE);
        blur.setVisibility(View.GONE);
        incomplete_order.setVisibility(View.INVISIBLE);
        tv_gifts.setText("收到的礼物（0）");
        ((MainActivity) activity).hideOwnDot();
        ((MainActivity) activity).updateUnreadLabel();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        LogUtil.d(getClass().getName(), "onDestroyView");
        // Nulls every bound field, so code that runs after this, such as task callbacks, must not
        // assume the views exist.
        ButterKnife.unbind(this);
        if (activity instanceof ShopCartActivity) {

        }
    }
}
