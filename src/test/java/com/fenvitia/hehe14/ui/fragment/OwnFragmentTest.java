/*
 * Robolectric tests of the personal-centre page inside MainActivity against a MockWebServer. setUp
 * points F.BASE_URL at the server, clears the signed-in state and loads canned JSON replies by
 * path; a test may change them before it calls login and start. The main looper must be idled,
 * through settle or click, before OkHttp and Glide results show on screen, and the hold latch lets
 * a test keep replies back until the activity is gone. The local database is read back through
 * UserDao to check what was saved.
 */
package com.fenvitia.hehe14.ui.fragment;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.fenvitia.hehe14.F;
import com.fenvitia.hehe14.MainActivity;
import com.fenvitia.hehe14.R;
import com.fenvitia.hehe14.dao.UserDao;
import com.fenvitia.hehe14.dao.domain.user.*;
import com.fenvitia.hehe14.ui.activity.*;
import com.fenvitia.hehe14.util.*;
import com.google.gson.Gson;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.ByteArrayOutputStream;
import java.util.*;
import java.util.concurrent.CountDownLatch;

import okhttp3.mockwebserver.*;
import okio.Buffer;

import static android.view.View.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowToast.getTextOfLatestToast;

@RunWith(RobolectricTestRunner.class)
public class OwnFragmentTest {

    /**
     * Gson's fromJson(String) is lenient, so the unquoted keys used throughout parse.
     */
    private static final Gson GSON = new Gson();
    /** The server's JSON replies by path; any .png is a blue square. */
    private final Map<String, String> replies = new HashMap<>();
    private final MockWebServer server = new MockWebServer();
    /** The server holds its JSON replies until this opens. */
    private CountDownLatch hold = new CountDownLatch(0);
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private OwnFragment own;

    @Before
    public void setUp() throws Exception {
        Bitmap face = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        face.eraseColor(Color.BLUE);
        final ByteArrayOutputStream png = new ByteArrayOutputStream();
        face.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) throws InterruptedException {
                // Only the path is matched; query strings such as ?uid=1 are ignored.
                String path = request.getRequestUrl().encodedPath();
                if (path.endsWith(".png")) {
                    return new MockResponse().setBody(new Buffer().write(png.toByteArray()));
                }
                // Runs on the server's thread, so waiting here delays only the JSON reply; image
                // requests above never wait.
                hold.await();
                // A path missing from replies answers 404, which OkHttpUtils only logs, so that
                // callback never runs.
                return replies.containsKey(path) ? new MockResponse().setBody(replies.get(path)) : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        // OkHttpUtils requests and the image URLs built below both resolve against this server.
        F.BASE_URL = server.url("/").toString();
        // F is static, so sign-in state from the previous test is cleared.
        F.user = null;
        F.iS_LOGIN = false;
        // Server values differ from login()'s (postCount 4 against 1, ecoin 7 against 6), so a
        // test can tell which source a view shows.
        replies.put("/user/extra", "{ecoin:7,point:9,postCount:4,unpaidOrder:1,recievedGifts:2,userExp:320}");
        replies.put("/user/lookme", "{totalNums:5,lookMeList:[{imageUrl:'" + F.BASE_URL + "2.png'}]}");
        replies.put("/cart", "{count:3}");
        replies.put("/message/unread", "{count:2}");
    }

    @After
    public void tearDown() throws Exception {
        // Runs main-thread work still queued before the server goes away.
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }

    private void login() {
        // exp 320 is level 3 and the face points at a blue PNG on the mock server; with no
        // vipEndTime the user is not a member.
        F.user = GSON.fromJson("{uid:1,isMe:true,nick:'草莓',face:'" + F.BASE_URL + "1.png',sex:1,exp:320,point:5,ecoin:6,postCount:1,proCode:11,cityCode:1101,areaCode:110105}", UserDo.class);
        F.iS_LOGIN = true;
    }

    private void start() {
        // setup() drives create, start, resume and visible, so both fragments have views and their
        // first requests are sent.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        own = (OwnFragment) activity.getFragmentManager().findFragmentById(R.id.own_container);
    }

    /** Lets the server's and Glide's replies reach the main thread. */
    private void settle() throws InterruptedException {
        // About one second in 50 ms steps: replies come on OkHttp threads and reach views only
        // once the main looper is idled.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Clicks the row and returns the screen it started, or null. */
    private Intent click(int id) {
        own.getView().findViewById(id).performClick();
        // Lets any work the click posted to the main thread finish before the started Intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity also removes the Intent, so each click is checked only against
        // what it started.
        return shadowOf(activity).getNextStartedActivity();
    }

    private void assertStarts(Class<?> screen, int id) {
        // A click that starts nothing gives null and fails here with a NullPointerException.
        assertEquals(screen.getName(), click(id).getComponent().getClassName());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private int shown(int id) {
        return activity.findViewById(id).getVisibility();
    }

    private List<String> row(String columns) {
        try (Cursor c = UserDao.getInstance(activity).getReadableDatabase().rawQuery("SELECT " + columns + " FROM user WHERE uid = 1", null)) {
            // Expects the uid 1 row to exist; both columns are read as strings, so numbers compare
            // as text.
            c.moveToFirst();
            return Arrays.asList(c.getString(0), c.getString(1));
        }
    }

    @Test
    public void loggedOutPageSendsEveryAccountRowToLogin() {
        // setUp left F.user null, so the page opens signed out.
        start();
        assertEquals(VISIBLE, shown(R.id.login_layout));
        assertEquals(GONE, shown(R.id.own_layout));
        assertEquals(GONE, shown(R.id.blur));
        assertEquals("收到的礼物（0）", text(R.id.tv_gifts));
        assertEquals("谁看过我（0）", text(R.id.tv_lookMe));
        assertEquals(GONE, shown(R.id.layout_lookMe));
        assertEquals(GONE, shown(R.id.own_dot));
        // Every account row, even the profile header, goes to login while signed out; settings is
        // the one exception.
        for (int id : new int[]{R.id.login_layout, R.id.own_layout, R.id.layout_yulu, R.id.layout_posts, R.id.own_layout_vip,
                R.id.own_layout_look_me, R.id.own_layout_my_strawberry, R.id.own_layout_order, R.id.own_layout_coupon, R.id.own_layout_gift}) {
            assertStarts(LoginActivity.class, id);
        }
        assertStarts(SettingActivity.class, R.id.own_layout_setting);
    }

    @Test
    public void loggedInPageShowsUserThenServerCountsOnResume() throws Exception {
        // The first user/extra request gets 404, so before the resume the page can show only
        // F.user's own values.
        String extra = replies.remove("/user/extra");
        login();
        start();
        settle();
        assertEquals("草莓", text(R.id.own_nick));
        // exp 320 reaches the 300 threshold, so level 3.
        assertEquals("LV 3", text(R.id.tv_level));
        assertEquals(320, F.user.getExp());
        // 5 and 6 are login()'s point and ecoin, not the server's 9 and 7.
        assertEquals("5", text(R.id.tv_jifen));
        assertEquals("6", text(R.id.tv_yulu));
        // 2, 3 and 5 come from the unread, cart and lookme replies.
        assertEquals("2", text(R.id.unread_label));
        assertEquals("购物车（3）", text(R.id.cart_count));
        assertEquals("谁看过我（5）", text(R.id.tv_lookMe));
        // The lookme reply lists one visitor, so only the first small avatar shows.
        assertEquals(VISIBLE, shown(R.id.iv_lookMe1));
        assertEquals(GONE, shown(R.id.iv_lookMe2));
        // Three entries show the third avatar; the URLs need not load for the visibility check.
        own.updateLookme(GSON.fromJson("{totalNums:9,lookMeList:[{imageUrl:a},{imageUrl:b},{imageUrl:c}]}", LookMeUserListModel.class));
        assertEquals(VISIBLE, shown(R.id.iv_lookMe3));
        Bitmap avatar = ((GlideBitmapDrawable) own.own_face.getDrawable().getCurrent()).getBitmap();
        // The circle transformation leaves the corner transparent and the centre the PNG's blue.
        assertEquals(0, Color.alpha(avatar.getPixel(0, 0)));
        assertEquals(Color.BLUE, avatar.getPixel(avatar.getWidth() / 2, avatar.getHeight() / 2));
        assertTrue(own.blur.getDrawable().getCurrent() instanceof GlideBitmapDrawable);
        replies.put("/user/extra", extra);
        // Pausing and resuming sends user/extra again, now answered by the restored reply.
        controller.pause().resume();
        settle();
        // Neither the reply nor login() sets vipEndTime, so it is 0, which is before now.
        assertEquals("未开通", text(R.id.vip_days));
        assertEquals("4", text(R.id.postCount));
        // unpaidOrder 1 makes the incomplete-order mark visible.
        assertEquals(VISIBLE, shown(R.id.incomplete_order));
        assertEquals("收到的礼物（2）", text(R.id.tv_gifts));
        assertEquals(4, F.user.getPostCount());
        // The changed postCount is saved: the row now holds the server's 4 and 7.
        assertEquals(Arrays.asList("4", "7"), row("postCount, ecoin"));
    }

    @Test
    public void loggedInClicksOpenTheirScreens() throws Exception {
        login();
        start();
        settle();
        // Posts open the user's own info page with type byte 2 and the SnsUserModel of uid 1.
        Intent posts = click(R.id.layout_posts);
        assertEquals(PersonInfoActivity.class.getName(), posts.getComponent().getClassName());
        assertEquals(2, posts.getByteExtra("PERSON_INFO_TYPE", (byte) 0));
        assertEquals(1, ((SnsUserModel) posts.getSerializableExtra("PERSON_INFO")).uid);
        assertEquals(1, click(R.id.own_layout_coupon).getIntExtra("coupon_type", 0));
        // The gift row opens because the settled server reply reported 2 gifts.
        assertEquals(1, ((UserDo) click(R.id.own_layout_gift).getSerializableExtra(GiftsActivity.GIFT_RECORD)).getUid());
        // The rule rows open browser Intents whose data is the page URL on F.BASE_URL.
        assertEquals(F.BASE_URL + "level.html", click(R.id.layout_level).getDataString());
        assertEquals(F.BASE_URL + "points.html", click(R.id.layout_jifen).getDataString());
        assertEquals(F.OFFICIAL_UID, click(R.id.own_layout_official).getLongExtra("uid", 0));
        assertStarts(PersonEditActivity.class, R.id.own_layout);
        assertStarts(BuyCoinActivity.class, R.id.layout_yulu);
        assertStarts(PersonBuyVipActivity.class, R.id.own_layout_vip);
        assertStarts(MyStrawberryActivity.class, R.id.own_layout_my_strawberry);
        assertStarts(OrderManageActivity.class, R.id.own_layout_order);
        // who looked at me is for VIPs; the others are sent to buy it
        assertStarts(PersonBuyVipActivity.class, R.id.own_layout_look_me);
        // A minute of membership makes isVip true, so the same row now opens LookMeActivity.
        F.user.setVipEndTime(System.currentTimeMillis() + 60000);
        assertStarts(LookMeActivity.class, R.id.own_layout_look_me);
        // A reply with no gifts makes the gift row start nothing and show a toast instead.
        own.changeOwnCount(GSON.fromJson("{recievedGifts:0}", UserExtraModel.class));
        assertNull(click(R.id.own_layout_gift));
        assertEquals("您还没有收到过礼物哦~", getTextOfLatestToast());
    }

    @Test
    public void updateInfoSuccessTakesRegionCodesAllOrNone() {
        login();
        start();
        // This update carries province and city but areaCode 0, so nick, sex and did are expected
        // to be taken and the region left at proCode 11.
        own.updateInfoSuccess(GSON.fromJson("{nick:'新',sex:2,did:5,proCode:31,cityCode:3101}", UserDo.class));
        assertEquals("新", text(R.id.own_nick));
        assertEquals(2, F.user.getSex());
        assertEquals(5, F.user.getDid());
        // nick reached the database while proCode stayed 11.
        assertEquals(Arrays.asList("新", "11"), row("nick, proCode"));
        // With all three codes present the region is taken and saved.
        own.updateInfoSuccess(GSON.fromJson("{proCode:31,cityCode:3101,areaCode:310104}", UserDo.class));
        assertEquals(Arrays.asList("31", "310104"), row("proCode, areaCode"));
    }

    @Test
    public void changeOwnCountWritesDatabaseForExpNotForCoinsAlone() throws Exception {
        login();
        start();
        settle();
        // postCount and userExp equal F.user's values after settle, so only memory changes: ecoin
        // 70 in F.user, 7 still in the row.
        own.changeOwnCount(GSON.fromJson("{postCount:4,userExp:320,ecoin:70}", UserExtraModel.class));
        assertEquals(70, F.user.getEcoin());
        assertEquals(Arrays.asList("320", "7"), row("exp, ecoin"));
        // A new exp of 1000 is level 5 and triggers a save that carries the in-memory ecoin 70
        // along.
        own.changeOwnCount(GSON.fromJson("{postCount:4,userExp:1000,ecoin:70}", UserExtraModel.class));
        assertEquals("LV 5", text(R.id.tv_level));
        assertEquals(Arrays.asList("1000", "70"), row("exp, ecoin"));
    }

    @Test
    public void faceDotAndLogoutViews() throws Exception {
        login();
        start();
        settle();
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        // The given bitmap is shown as it is, wrapped in a BitmapDrawable.
        own.changeFace(bitmap);
        assertSame(bitmap, ((BitmapDrawable) own.own_face.getDrawable()).getBitmap());
        // The order dot is MainActivity's own_dot.
        own.changeOrderDotState(true);
        assertEquals(VISIBLE, shown(R.id.own_dot));
        // F.user is cleared first, so the page is redrawn with no user.
        F.user = null;
        own.logoutViews();
        assertEquals("退出成功", getTextOfLatestToast());
        assertEquals("", text(R.id.postCount));
        assertEquals(VISIBLE, shown(R.id.login_layout));
        assertEquals(GONE, shown(R.id.own_layout));
        assertEquals(GONE, shown(R.id.blur));
        // The order mark becomes INVISIBLE rather than GONE.
        assertEquals(INVISIBLE, shown(R.id.incomplete_order));
        assertEquals("收到的礼物（0）", text(R.id.tv_gifts));
        assertEquals("谁看过我（0）", text(R.id.tv_lookMe));
        assertEquals(GONE, shown(R.id.own_dot));
        // Logging out also hides MainActivity's unread badge.
        assertEquals(GONE, shown(R.id.unread_label));
    }

    @Test
    public void repliesAfterDestroyAreDropped() throws Exception {
        // The server now holds every JSON reply until the activity is destroyed.
        hold = new CountDownLatch(1);
        login();
        start();
        controller.pause().stop().destroy();
        hold.countDown();
        settle();
        // The released user/extra reply must not reach the destroyed page, so postCount stays
        // login()'s 1, not the server's 4.
        assertEquals(1, F.user.getPostCount());
    }

    @Test
    public void rulesOfAgeGradeAndVip() {
        Calendar birth = Calendar.getInstance();
        // Exactly 20 years ago today: the birthday has come, so 20.
        birth.add(Calendar.YEAR, -20);
        assertEquals(20, DateUtil.birth2Age(birth.getTimeInMillis()));
        // One day later the birthday is still ahead, so 19.
        birth.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals(19, DateUtil.birth2Age(birth.getTimeInMillis()));
        // Thresholds 0 and 100: 99 reaches one of them, 100 reaches two.
        assertEquals(1, GradeUtil.getGradeByExp(99));
        assertEquals(2, GradeUtil.getGradeByExp(100));
        long now = System.currentTimeMillis();
        assertFalse(StrawberryUtil.isVip(now - 1000));
        assertEquals("未开通", StrawberryUtil.getSurplusTime(now - 1000));
        assertTrue(StrawberryUtil.isVip(now + 60000));
        // 36 hours rounds up to 2 days.
        assertEquals("剩余2天", StrawberryUtil.getSurplusTime(now + 36 * 3600 * 1000L));
    }
}
