/*
 * Robolectric tests that drive the install screens end to end: the shop's install list, creating
 * an order from a product code, picking an address through the web map bridge, the details screen
 * with its links, posting progress steps, acceptance, and the record map. Each test first seeds
 * the shared fake server's tables (installs, schedules, files). It then starts activities and
 * asserts both on the views and on the rows the screens wrote back. The seed helpers set up one
 * install and one progress step for i_id 1, which details() then loads. Screens are chained by
 * hand: the intent one screen starts is taken and used to start the next, and results are fed back
 * with receiveResult.
 */
package com.eldaria.ugo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.location.Location;
import android.location.LocationManager;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.ugo.home.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.HashMap;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class InstallTest extends UgoTestBase {

    /**
     * One value serves as the seeded step text, the text picker item 2 yields, the stored
     * s_explain and the shown row, so a single comparison checks all of them.
     */
    static final String STEP = "已安装：已通电通气，试机正常，外观完好";

    /** An open install of item UG0001 (p_id 1) in shop 1, stored as install2 stores one. */
    Map<String, Object> seedInstall() {
        // The helper logs in itself, so tests that only call seedInstall can open shop screens
        // straight away.
        loginAs("13800000001");
        Map<String, Object> r = new HashMap<>();
        // An i_state of 2 is the open state: the list labels it unfinished,
        // acceptanceWithoutPhotoIsRefused checks that it stays 2, and acceptance turns it into 1.
        // The i_qizhong code 4 is shown as a text label on details.
        r.put("i_id", 1L); r.put("p_id", 1L); r.put("as_id", 1L); r.put("shop_id", 1L); r.put("i_state", 2L);
        r.put("i_custom", "张三"); r.put("i_phone", "13912345678"); r.put("i_address", "北京市东城区东单1号");
        // Coordinates are strings. The record map copies them unchanged into its lng and lat query
        // values, so i_lng 116.4 appears as lng=116.4.
        r.put("i_lat", "39.9"); r.put("i_lng", "116.4"); r.put("i_date1", "2024-03-01"); r.put("i_qizhong", 4L);
        // The stored map itself is returned, so a caller can change a field after seeding and the
        // server sees the change, as acceptanceFinishesTheOrder does with i_qizhong.
        server.installs.add(r);
        return r;
    }

    void seedSchedule() {
        Map<String, Object> s = new HashMap<>();
        s.put("s_id", 1L); s.put("i_id", 1L); s.put("p_id", 1L); s.put("s_explain", STEP);
        // The picture key makes the details row show its image and lets
        // progressDetailShowsTextTimeAndPicture load a served picture.
        s.put("s_picture", "img/pb1.png"); s.put("s_time_str", "2024-03-02 10:00");
        server.schedules.add(s);
    }

    /** Install details of i_id 1, as a list row opens them, once loaded. */
    ActivityController<ActivityInstallInfo> details() throws Exception {
        // Details is built through a controller rather than start() so tests can later call
        // pause().resume() to make it reload. Waiting for the customer name ensures the record has
        // loaded before any assertion.
        ActivityController<ActivityInstallInfo> c = Robolectric.buildActivity(ActivityInstallInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityInstallInfo.class).putExtra("i_id", "1")).setup();
        awaitText(c.get(), R.id.tv_name, "张三");
        return c;
    }

    View row(Activity a, int list, int i) {
        ListView lv = (ListView) a.findViewById(list);
        // The row is built straight from the adapter, so it does not depend on the ListView having
        // laid out child views, and it always reflects the adapter's current data.
        return lv.getAdapter().getView(i, null, lv);
    }

    String rowText(Activity a, int list, int id) {
        // Only row 0 is read; callers use it after awaitRows has confirmed a single row.
        return ((TextView) row(a, list, 0).findViewById(id)).getText().toString();
    }

    void awaitRows(final Activity a, final int id, final int n) throws Exception {
        // A null adapter counts as not ready, so the wait covers the first load as well as a
        // reload. It needs exactly n rows, not at least n.
        await(() -> {
            ListView lv = (ListView) a.findViewById(id);
            return lv.getAdapter() != null && lv.getAdapter().getCount() == n;
        });
    }

    @Test
    public void installListShowsShopInstallsAndOpensDetails() throws Exception {
        seedInstall();
        MainTabActivity main = start(MainTabActivity.class);
        click(main, R.id.ll_install);
        // The list screen is started from the intent the home tile produced, not from a fresh
        // intent.
        ActivityInstallList list = start(ActivityInstallList.class, awaitStarted(main, ActivityInstallList.class));
        awaitRows(list, R.id.lv, 1);
        assertEquals("张三", rowText(list, R.id.lv, R.id.tv_name));
        assertEquals("13912345678", rowText(list, R.id.lv, R.id.tv_phone));
        assertEquals("燃气灶", rowText(list, R.id.lv, R.id.tv_product));
        assertEquals("UG0001", rowText(list, R.id.lv, R.id.tv_p_code));
        assertEquals("未完成", rowText(list, R.id.lv, R.id.tv_state));
        ((ListView) list.findViewById(R.id.lv)).performItemClick(null, 0, 0);
        Intent next = nextStarted(list);
        assertEquals(ActivityInstallInfo.class.getName(), next.getComponent().getClassName());
        // i_id travels as the string "1", the same form details() and the other tests use.
        assertEquals("1", next.getStringExtra("i_id"));
    }

    @Test
    public void newInstallOrderIsPostedAndListed() throws Exception {
        loginAs("13800000001");
        ActivityInstallList list = start(ActivityInstallList.class);
        // The empty-list toast shows the first load has answered before a code is entered.
        awaitToast("暂无安装记录");
        enterCode(list, "UG0001");
        // The code lookup is asynchronous, so the test polls with peek, which leaves the entry in
        // place for the get on the next line to consume.
        await(() -> shadowOf(list).peekNextStartedActivityForResult() != null);
        Intent req = shadowOf(list).getNextStartedActivityForResult().intent;
        ActivityInstallCreate create = start(ActivityInstallCreate.class, req);
        assertEquals("燃气灶", text(create, R.id.tv_product));
        assertEquals("UG0001", text(create, R.id.tv_p_code));
        type(create, R.id.ed_name, "张三");
        type(create, R.id.ed_phone, "13912345678");
        type(create, R.id.ed_describe, "周末上门");
        click(create, R.id.ll_address);
        IntentForResult pick = shadowOf(create).getNextStartedActivityForResult();
        assertEquals(Activity_WebAddress.class.getName(), pick.intent.getComponent().getClassName());
        // Request code 10000 is what the create screen expects back; the receiveResult below
        // reuses this intent so the result is matched to it.
        assertEquals(10000, pick.requestCode);
        shadowOf(create).receiveResult(pick.intent, Activity.RESULT_OK, new Intent()
                .putExtra("lng", "116.41").putExtra("lat", "39.91").putExtra("address", "北京市东城区东单2号"));
        assertEquals("北京市东城区东单2号", text(create, R.id.ed_address));
        click(create, R.id.btn_create);
        // The post is asynchronous; the screen finishes only after the server accepted it.
        await(create::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(create).getResultCode());
        assertEquals(1, server.installs.size());
        Map<String, Object> r = server.installs.get(0);
        assertEquals(1L, r.get("p_id"));
        assertEquals(1L, r.get("shop_id"));
        assertEquals("张三", r.get("i_custom"));
        assertEquals("13912345678", r.get("i_phone"));
        assertEquals("北京市东城区东单2号", r.get("i_address"));
        assertEquals("周末上门", r.get("i_note"));
        assertEquals("116.41", r.get("i_lng"));
        assertEquals("39.91", r.get("i_lat"));
        // Handing the create screen's result to the list makes the list reload, which is why the
        // new row appears without restarting it.
        shadowOf(list).receiveResult(req, Activity.RESULT_OK, shadowOf(create).getResultIntent());
        awaitRows(list, R.id.lv, 1);
        assertEquals("张三", rowText(list, R.id.lv, R.id.tv_name));
        assertEquals("未完成", rowText(list, R.id.lv, R.id.tv_state));
    }

    @Test
    public void unknownCodeIsRefused() throws Exception {
        loginAs("13800000001");
        ActivityInstallList list = start(ActivityInstallList.class);
        awaitToast("暂无安装记录");
        enterCode(list, "UG9999");
        awaitToast("未查询到该产品");
        // A refused code opens no create screen.
        assertNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void addressPickReturnsTheBridgePoint() throws Exception {
        loginAs("13800000001");
        ActivityInstallCreate create = start(ActivityInstallCreate.class,
                new Intent().putExtra("map", "{\"p_id\":1,\"p_code\":\"UG0001\",\"pb_type\":\"燃气灶\"}"));
        click(create, R.id.ll_address);
        Intent req = shadowOf(create).getNextStartedActivityForResult().intent;
        Activity_WebAddress web = start(Activity_WebAddress.class, req);
        WebView wv = (WebView) web.findViewById(R.id.webView);
        assertEquals("http://service.example:8080/app/cmap/map_android.shtml", shadowOf(wv).getLastLoadedUrl());
        ((Activity_WebAddress.JsToJava) shadowOf(wv).getJavascriptInterface("stub"))
                .getPosition1("{\"lng\":\"116.41\",\"lat\":\"39.91\",\"address\":\"北京市东城区东单2号\"}");
        click(web, R.id.tv_sure);
        assertTrue(web.isFinishing());
        Intent res = shadowOf(web).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("116.41", res.getStringExtra("lng"));
        assertEquals("39.91", res.getStringExtra("lat"));
        shadowOf(create).receiveResult(req, Activity.RESULT_OK, res);
        assertEquals("北京市东城区东单2号", text(create, R.id.ed_address));
        // The address field is made visible once a pick has been received.
        assertEquals(View.VISIBLE, create.findViewById(R.id.ed_address).getVisibility());
    }

    @Test
    public void addressConfirmWithoutPickIsRefused() throws Exception {
        // Started without any extras and without a bridge callback, so no position is held.
        Activity_WebAddress web = start(Activity_WebAddress.class);
        click(web, R.id.tv_sure);
        awaitToast("请选择地址");
        // A refused confirm leaves the picker open for another try.
        assertFalse(web.isFinishing());
    }

    @Test
    public void installDetailsShowRecordProgressAndLinks() throws Exception {
        seedInstall();
        seedSchedule();
        leaveBeforeAnswer(ActivityInstallInfo.class, new Intent().putExtra("i_id", "1"));
        ActivityInstallInfo info = details().get();
        assertEquals("13912345678", text(info, R.id.tv_phone));
        assertEquals("北京市东城区东单1号", text(info, R.id.tv_address));
        assertEquals("燃气灶", text(info, R.id.tv_product));
        assertEquals("嵌入式燃气灶", text(info, R.id.tv_pb_name));
        assertEquals("JZT-Q1", text(info, R.id.tv_pb_code));
        assertEquals("UG0001", text(info, R.id.tv_p_code));
        assertEquals("2024-03-01", text(info, R.id.tv_sell_time));
        assertEquals("优购厨电朝阳店", text(info, R.id.tv_shop));
        // Seeded code 4 is shown as this label.
        assertEquals("更换为人工煤气", text(info, R.id.tv_gai_qizhong));
        // The unfinished panel is shown while i_state is 2; after acceptance it is GONE.
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_no_finish).getVisibility());
        awaitRows(info, R.id.no_lv, 1);
        assertEquals(STEP, rowText(info, R.id.no_lv, R.id.tv_describe));
        assertEquals("2024-03-02 10:00", rowText(info, R.id.no_lv, R.id.tv_date));
        click(info, R.id.tv_phone);
        Intent dial = nextStarted(info);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The dial intent carries the customer's phone as a tel: URI and only opens the dialer,
        // placing no call.
        assertEquals("tel:13912345678", dial.getDataString());
        click(info, R.id.tv_product);
        Intent product = nextStarted(info);
        assertEquals(ActivityProductInfo.class.getName(), product.getComponent().getClassName());
        // The product link passes pb_id as an int, unlike the string i_id.
        assertEquals(1, product.getIntExtra("pb_id", 0));
        click(info, R.id.tv_address);
        Intent map = nextStarted(info);
        assertEquals(ActivityWeb.class.getName(), map.getComponent().getClassName());
        // Type 0 selects the install record map; the repair screen sends type 1 instead.
        assertEquals(0, map.getIntExtra("type", -1));
        // The whole record is passed as JSON, with i_lng kept as the seeded string.
        assertTrue(map.getStringExtra("map").contains("\"i_lng\":\"116.4\""));
    }

    @Test
    public void progressStepWithPhotoAppearsOnDetails() throws Exception {
        seedInstall();
        ActivityController<ActivityInstallInfo> c = details();
        click(c.get(), R.id.btn_record);
        ActivityInstallProgress p = start(ActivityInstallProgress.class, nextStarted(c.get()));
        click(p, R.id.ml_step);
        // Picker item 2 yields the STEP text.
        pickItem(2);
        assertEquals(STEP, ((MyLine) p.findViewById(R.id.ml_step)).getText2_text());
        takePhoto(p, R.id.iv_pic);
        click(p, R.id.tv_go);
        awaitToast("保存成功");
        assertTrue(p.isFinishing());
        assertEquals(1, server.schedules.size());
        Map<String, Object> s = server.schedules.get(0);
        assertEquals(1L, s.get("i_id"));
        assertEquals(STEP, s.get("s_explain"));
        // The photo bytes are uploaded and stored under the key the schedule row keeps in
        // s_picture.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(s.get("s_picture")));
        // Pausing and resuming makes details fetch again, which is how the new step shows up.
        c.pause().resume();
        awaitRows(c.get(), R.id.no_lv, 1);
        assertEquals(STEP, rowText(c.get(), R.id.no_lv, R.id.tv_describe));
        assertEquals(View.VISIBLE, row(c.get(), R.id.no_lv, 0).findViewById(R.id.iv_pic).getVisibility());
    }

    @Test
    public void progressWithoutStepIsRefusedAndPhotoIsOptional() throws Exception {
        seedInstall();
        // Started directly with the i_id extra the details screen would pass.
        ActivityInstallProgress p = start(ActivityInstallProgress.class, new Intent().putExtra("i_id", "1"));
        click(p, R.id.tv_go);
        // With no step chosen nothing is posted, which the next assertion confirms.
        awaitToast("请选择进度");
        assertTrue(server.schedules.isEmpty());
        click(p, R.id.ml_step);
        pickItem(2);
        // Without a photo the save still succeeds.
        cancelPhotos(p, R.id.iv_pic);
        click(p, R.id.tv_go);
        awaitToast("保存成功");
        assertEquals(STEP, server.schedules.get(0).get("s_explain"));
    }

    @Test
    public void acceptanceFinishesTheOrder() throws Exception {
        // Changing the returned map sets the starting gas code before details loads, so the later
        // value 3 is known to come from the picker.
        seedInstall().put("i_qizhong", 1L);
        ActivityController<ActivityInstallInfo> c = details();
        click(c.get(), R.id.btn_sure);
        Intent next = nextStarted(c.get());
        // p_id is passed as an int taken from the seeded record.
        assertEquals(1, next.getIntExtra("p_id", 0));
        ActivityInstallProgressAlready a = start(ActivityInstallProgressAlready.class, next);
        click(a, R.id.ll_time);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month index 4 is shown as the fifth month.
        date.updateDate(2019, 4, 20);
        click(date.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2019-05-20", text(a, R.id.tv_time));
        click(a, R.id.ll_qi);
        pickItem(2);
        assertEquals("更换为天然气", text(a, R.id.tv_qi));
        takePhoto(a, R.id.iv_pic);
        click(a, R.id.tv_go);
        // The save waits for a confirmation dialog; only its positive button posts the acceptance.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        awaitToast("保存成功");
        assertTrue(a.isFinishing());
        Map<String, Object> r = server.installs.get(0);
        assertEquals(1L, r.get("i_state"));
        // Picker item 2 is stored as code 3, and code 3 reads back as the same label on details.
        assertEquals(3L, r.get("i_qizhong"));
        assertEquals("2019-05-20", r.get("i_date2"));
        // The worker recorded is the logged-in account's name.
        assertEquals("王店长", r.get("i_worker"));
        // The acceptance photo is saved as a schedule row's picture, not on the install row.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(server.schedules.get(0).get("s_picture")));
        c.pause().resume();
        // The reload after resume is asynchronous, so the test waits for the panel to hide.
        await(() -> c.get().findViewById(R.id.ll_no_finish).getVisibility() == View.GONE);
        assertEquals("更换为天然气", text(c.get(), R.id.tv_gai_qizhong));
        assertEquals("2019-05-20", text(c.get(), R.id.tv_install_time));
        assertEquals("王店长", text(c.get(), R.id.tv_install_peo));
    }

    @Test
    public void acceptanceWithoutPhotoIsRefused() throws Exception {
        seedInstall();
        ActivityInstallProgressAlready a = start(ActivityInstallProgressAlready.class,
                new Intent().putExtra("i_id", "1").putExtra("p_id", 1));
        cancelPhotos(a, R.id.iv_pic);
        click(a, R.id.tv_go);
        awaitToast("请上传图片");
        assertEquals(2L, server.installs.get(0).get("i_state"));
    }

    /**
     * ActivityWeb adds its WebView to ll_1 at run time; null means no WebView was added, which
     * recordWithoutCoordinatesHasNoMap relies on.
     */
    WebView web(Activity a) {
        LinearLayout ll = (LinearLayout) a.findViewById(R.id.ll_1);
        return ll.getChildCount() == 0 ? null : (WebView) ll.getChildAt(0);
    }

    @Test
    public void recordMapLoadsAfterLocationFix() throws Exception {
        seedInstall();
        ActivityInstallInfo info = details().get();
        click(info, R.id.tv_address);
        Intent next = nextStarted(info);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(39.95);
        fix.setLongitude(116.35);
        // The fix must be in place before ActivityWeb starts, because the loaded URL already
        // includes it: latitude 39.95 and longitude 116.35 become latStart=39.95 and
        // lngStart=116.35, next to the record's lng and lat.
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        ActivityWeb web = start(ActivityWeb.class, next);
        assertEquals("安装位置地图", text(web, R.id.tv_title));
        assertEquals("http://service.example:8080/app/map/map.shtml?lng=116.4&lat=39.9&lngStart=116.35&latStart=39.95",
                shadowOf(web(web)).getLastLoadedUrl());
        String url = "http://service.example:8080/app/map/map.shtml?lng=1&lat=2";
        // Type 2 loads the given url unchanged and uses the given title.
        ActivityWeb web2 = start(ActivityWeb.class, new Intent().putExtra("type", 2).putExtra("url", url).putExtra("title", "路线"));
        assertEquals("路线", text(web2, R.id.tv_title));
        assertEquals(url, shadowOf(web(web2)).getLastLoadedUrl());
    }

    @Test
    public void recordWithoutCoordinatesHasNoMap() throws Exception {
        ActivityWeb web = start(ActivityWeb.class, new Intent().putExtra("type", 0)
                .putExtra("map", "{\"i_id\":1,\"i_lng\":\"0.0\",\"i_lat\":\"0.0\"}"));
        awaitToast("未查询到位置地图");
        assertNull(web(web));
        // a page of its own needs no location fix: it loads with location off too
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Activity.LOCATION_SERVICE);
        // With every provider off, a type 2 page still loads, so it does not wait for a fix.
        for (String provider : lm.getAllProviders()) {
            shadowOf(lm).setProviderEnabled(provider, false);
        }
        String url = "http://service.example:8080/app/map/map.shtml?lng=1&lat=2";
        ActivityWeb page = start(ActivityWeb.class, new Intent().putExtra("type", 2).putExtra("url", url).putExtra("title", "路线"));
        assertEquals(url, shadowOf(web(page)).getLastLoadedUrl());
    }

    @Test
    public void progressDetailShowsTextTimeAndPicture() throws Exception {
        seedInstall();
        seedSchedule();
        leaveBeforeAnswer(ActivityProgress.class, new Intent().putExtra("s_id", "1"));
        ActivityInstallInfo info = details().get();
        awaitRows(info, R.id.no_lv, 1);
        ((ListView) info.findViewById(R.id.no_lv)).performItemClick(null, 0, 0);
        ActivityProgress p = start(ActivityProgress.class, nextStarted(info));
        awaitText(p, R.id.tv_describe, STEP);
        assertEquals("2024-03-02 10:00", text(p, R.id.tv_time));
        final ImageView pic = (ImageView) p.findViewById(R.id.iv_pic);
        // the served square picture, fit into the frame (the 48px placeholder is not)
        await(() -> pic.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) pic.getDrawable()).getBitmap()
                .getWidth() == pic.getHeight() - pic.getPaddingTop() - pic.getPaddingBottom());
    }
}
