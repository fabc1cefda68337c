/*
 * Robolectric tests for the repair flow: the repair list, creating an order from a product code,
 * refusing a second open repair of a product, the details screen and its links, progress posts,
 * completion, and editing the customer. Data is seeded into the fake server's tables through m(),
 * and chained screens are reached through helpers. openCreate goes from list to create screen,
 * info() builds a reloadable details controller, and follow() clicks a button and opens the screen
 * it starts for r_id 1. Tests assert on views and on the stored rows.
 */
package com.eldaria.ugo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.ugo.home.*;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class RepairTest extends UgoTestBase {

    /**
     * Phone number of the account every test logs in as.
     */
    static final String OPEN = "13800000001";

    /**
     * Builds a map from alternating keys and values, in insertion order: m("a", 1L, "b", 2L) gives
     * {a=1, b=2}. An odd count throws ArrayIndexOutOfBoundsException at kv[i + 1], and a
     * non-String key throws ClassCastException.
     */
    private static Map<String, Object> m(Object... kv) {
        Map<String, Object> r = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) {
            r.put((String) kv[i], kv[i + 1]);
        }
        return r;
    }

    /** An open repair (r_id 1) of UG0001 in the server's table. */
    private Map<String, Object> repair() {
        // r_state 2 is the open state, shown on the list as in repair; completion changes it to 1,
        // and noPhotoIsRefused checks it stays 2.
        Map<String, Object> r = m("r_id", 1L, "p_id", 1L, "shop_id", 1L, "r_custom", "赵六", "r_phone", "13912345678",
                "r_address", "北京市朝阳区光华路1号", "r_lat", "39.91", "r_lng", "116.46", "r_type", "两边都点不着火",
                "r_describe", "打火无反应", "r_rstate", 1L, "r_state", 2L, "r_date1", "2024-05-01");
        server.repairs.add(r);
        // The stored map is returned so tests can change fields after seeding, such as p_id or
        // r_qizhong.
        return r;
    }

    private void install(long pId) {
        // The same value serves as i_id and p_id, and i_state 1 marks a finished install. The
        // create screen pre-fills the customer's name, phone and address from this row.
        server.installs.add(m("i_id", pId, "p_id", pId, "shop_id", 1L, "i_custom", "张三", "i_phone", "13911112222",
                "i_address", "北京市朝阳区建国路9号", "i_lat", "39.90", "i_lng", "116.45", "i_state", 1L));
    }

    /** Row 0 of the list once its id view reads text; the row as the adapter shows it. */
    private View row(final ListView lv, final int id, final String text) throws Exception {
        // A one-element array carries the built row out of the lambda. Assigning it inside the
        // condition keeps the last row checked, so the returned view is the one that matched.
        // Matching on text also waits out an older load that had other data.
        final View[] v = new View[1];
        await(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 0
                && text.equals(((TextView) (v[0] = lv.getAdapter().getView(0, null, lv)).findViewById(id)).getText().toString()));
        return v[0];
    }

    private ListView lv(Activity a, int id) {
        return (ListView) a.findViewById(id);
    }

    private IntentForResult nextForResult(final Activity a) throws Exception {
        final IntentForResult[] f = new IntentForResult[1];
        // The same capture trick; get consumes the entry, so a second call waits for a new start.
        await(() -> (f[0] = shadowOf(a).getNextStartedActivityForResult()) != null);
        return f[0];
    }

    /** Repair list "add" -> code screen -> the create screen the list opens for the code. */
    private ActivityRepairCreate openCreate(ActivityRepairList list, String code) throws Exception {
        enterCode(list, code);
        IntentForResult f = nextForResult(list);
        assertEquals(ActivityRepairCreate.class.getName(), f.intent.getComponent().getClassName());
        return start(ActivityRepairCreate.class, f.intent);
    }

    private ActivityController<ActivityRepairInfo> info() throws Exception {
        ActivityController<ActivityRepairInfo> c = Robolectric.buildActivity(ActivityRepairInfo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityRepairInfo.class).putExtra("r_id", "1")).setup();
        awaitText(c.get(), R.id.tv_name, "赵六");
        return c;
    }

    /**
     * Fits only buttons that start the target screen with r_id "1"; the assertions fail on any
     * other target or id.
     */
    private <T extends Activity> T follow(Activity from, int id, Class<T> cls) {
        click(from, id);
        Intent i = nextStarted(from);
        assertEquals(cls.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("r_id"));
        return start(cls, i);
    }

    @Test
    public void homeOpensRepairListAndRowOpensDetails() throws Exception {
        loginAs(OPEN);
        repair();
        MainTabActivity main = start(MainTabActivity.class);
        click(main, R.id.ll_service);
        Intent i = nextStarted(main);
        assertEquals(ActivityRepairList.class.getName(), i.getComponent().getClassName());
        ActivityRepairList list = start(ActivityRepairList.class, i);
        View r = row(lv(list, R.id.lv), R.id.tv_name, "赵六");
        assertEquals("13912345678", ((TextView) r.findViewById(R.id.tv_phone)).getText().toString());
        assertEquals("燃气灶", ((TextView) r.findViewById(R.id.tv_product)).getText().toString());
        assertEquals("UG0001", ((TextView) r.findViewById(R.id.tv_p_code)).getText().toString());
        // r_state 2 is shown as the in-repair label.
        assertEquals("维修中", ((TextView) r.findViewById(R.id.tv_state)).getText().toString());
        lv(list, R.id.lv).performItemClick(r, 0, 0);
        Intent next = nextStarted(list);
        assertEquals(ActivityRepairInfo.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("r_id"));
    }

    @Test
    public void newRepairOrderIsPostedAndListed() throws Exception {
        loginAs(OPEN);
        install(1);
        ActivityRepairList list = start(ActivityRepairList.class);
        awaitToast("暂无维修记录");
        ActivityRepairCreate create = openCreate(list, "UG0001");
        assertEquals("UG0001", text(create, R.id.tv_p_code));
        assertEquals("燃气灶", text(create, R.id.tv_product));
        // With install(1), UG0001 is shown as within warranty; openRepairForSameProductIsRefused
        // shows UG0002 as out of warranty.
        assertEquals("处于保修期", text(create, R.id.tv_state));
        assertEquals("张三", text(create, R.id.ed_name));
        assertEquals("13911112222", text(create, R.id.ed_phone));
        assertEquals("北京市朝阳区建国路9号", text(create, R.id.tv_address));
        click(create, R.id.tv_r_type);
        // Picker item 1 yields the fault type seeded in repair().
        pickItem(1);
        assertEquals("两边都点不着火", text(create, R.id.tv_r_type));
        type(create, R.id.ed_describe, "左右灶都打不着");
        click(create, R.id.btn_create);
        awaitToast("创建成功");
        assertTrue(create.isFinishing());
        assertEquals(1, server.repairs.size());
        Map<String, Object> r = server.repairs.get(0);
        assertEquals(1L, r.get("p_id"));
        assertEquals("张三", r.get("r_custom"));
        assertEquals("两边都点不着火", r.get("r_type"));
        assertEquals("左右灶都打不着", r.get("r_describe"));
        assertEquals(1L, r.get("r_rstate"));
        // Latitude is copied from the install's i_lat, still as a string.
        assertEquals("39.90", r.get("r_lat"));
        assertEquals(2L, r.get("r_state"));
        // The list is given the create screen's own intent and result code with no data; that is
        // enough for it to reload.
        shadowOf(list).receiveResult(create.getIntent(), shadowOf(create).getResultCode(), null);
        View row = row(lv(list, R.id.lv), R.id.tv_name, "张三");
        assertEquals("UG0001", ((TextView) row.findViewById(R.id.tv_p_code)).getText().toString());
    }

    @Test
    public void openRepairForSameProductIsRefused() throws Exception {
        loginAs(OPEN);
        install(2);
        // An open repair now exists for p_id 2, so creating another for UG0002 is refused and no
        // row is added.
        repair().put("p_id", 2L);
        ActivityRepairCreate create = openCreate(start(ActivityRepairList.class), "UG0002");
        assertEquals("超过保修期", text(create, R.id.tv_state));
        click(create, R.id.tv_r_type);
        pickItem(5);
        // The photo is cancelled, so the refusal comes from the open repair, not from a missing
        // photo.
        cancelPhotos(create, R.id.iv_photo);
        click(create, R.id.btn_create);
        awaitToast("该维修订单正在处理,请耐心等待");
        assertFalse(create.isFinishing());
        assertEquals(1, server.repairs.size());
    }

    @Test
    public void repairDetailsShowRecordAndLinks() throws Exception {
        loginAs(OPEN);
        // Code 3 is shown as the same label the completion picker produces for item 2.
        repair().put("r_qizhong", 3L);
        server.schedules.add(m("s_id", 1L, "r_id", 1L, "s_explain", "已上门检查", "s_time_str", "2024-05-02 10:00",
                "s_picture", "img/pb1.png"));
        leaveBeforeAnswer(ActivityRepairInfo.class, new Intent().putExtra("r_id", "1"));
        ActivityRepairInfo info = info().get();
        assertEquals("13912345678", text(info, R.id.tv_phone));
        assertEquals("北京市朝阳区光华路1号", text(info, R.id.tv_address));
        assertEquals("燃气灶", text(info, R.id.tv_product));
        assertEquals("嵌入式燃气灶", text(info, R.id.tv_pb_name));
        assertEquals("UG0001", text(info, R.id.tv_p_code));
        assertEquals("JZT-Q1", text(info, R.id.tv_pb_code));
        assertEquals("两边都点不着火", text(info, R.id.tv_r_type));
        assertEquals("打火无反应", text(info, R.id.tv_describe));
        assertEquals("2024-05-01", text(info, R.id.tv_sell_time));
        assertEquals("2099-12-31", text(info, R.id.tv_pro_time));
        assertEquals("优购厨电朝阳店", text(info, R.id.tv_shop));
        assertEquals("更换为天然气", text(info, R.id.tv_gai_qizhong));
        assertEquals(View.VISIBLE, info.findViewById(R.id.ll_no_finish).getVisibility());
        ListView lv = lv(info, R.id.no_lv);
        View r = row(lv, R.id.tv_describe, "已上门检查");
        assertEquals("2024-05-02 10:00", ((TextView) r.findViewById(R.id.tv_date)).getText().toString());
        // The seeded s_picture makes the row's image visible.
        assertEquals(View.VISIBLE, r.findViewById(R.id.iv_pic).getVisibility());

        click(info, R.id.tv_phone);
        Intent i = nextStarted(info);
        assertEquals(Intent.ACTION_DIAL, i.getAction());
        assertEquals("tel:13912345678", i.getDataString());
        click(info, R.id.tv_product);
        i = nextStarted(info);
        assertEquals(ActivityProductInfo.class.getName(), i.getComponent().getClassName());
        assertEquals(1, i.getIntExtra("pb_id", 0));
        click(info, R.id.tv_address);
        i = nextStarted(info);
        assertEquals(ActivityWeb.class.getName(), i.getComponent().getClassName());
        // Type 1 selects the repair map; the install screen uses 0.
        assertEquals(1, i.getIntExtra("type", 0));
        // The map extra is the record as JSON and includes its address.
        assertTrue(i.getStringExtra("map").contains("北京市朝阳区光华路1号"));
        lv.performItemClick(r, 0, 0);
        i = nextStarted(info);
        assertEquals(ActivityProgress.class.getName(), i.getComponent().getClassName());
        assertEquals("1", i.getStringExtra("s_id"));
    }

    @Test
    public void progressIsPostedAndShown() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityController<ActivityRepairInfo> c = info();
        ActivityRepairProgress p = follow(c.get(), R.id.btn_record, ActivityRepairProgress.class);
        type(p, R.id.et_ps, "更换了点火针");
        takePhoto(p, R.id.iv_pic);
        click(p, R.id.tv_go);
        awaitToast("保存成功");
        assertTrue(p.isFinishing());
        List<Map<String, Object>> s = server.schedules;
        assertEquals(1, s.size());
        assertEquals("更换了点火针", s.get(0).get("s_explain"));
        assertEquals(1L, s.get(0).get("r_id"));
        // r_worker is the logged-in account's name.
        assertEquals("王店长", s.get(0).get("r_worker"));
        // The photo bytes are stored under the key kept in s_picture.
        assertArrayEquals(new byte[]{1, 2, 3}, server.files.get(s.get(0).get("s_picture")));
        c.pause().resume();
        row(lv(c.get(), R.id.no_lv), R.id.tv_describe, "更换了点火针");
    }

    @Test
    public void emptyDescriptionIsRefusedAndPhotoIsOptional() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityRepairProgress p = follow(info().get(), R.id.btn_record, ActivityRepairProgress.class);
        click(p, R.id.tv_go);
        awaitToast("请输入描述");
        assertFalse(p.isFinishing());
        assertTrue(server.schedules.isEmpty());
        type(p, R.id.et_ps, "更换了点火针");
        cancelPhotos(p, R.id.iv_pic);
        click(p, R.id.tv_go);
        awaitToast("保存成功");
        assertEquals("更换了点火针", server.schedules.get(0).get("s_explain"));
    }

    @Test
    public void repairDoneFinishesTheRepair() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityController<ActivityRepairInfo> c = info();
        ActivityRepairProgressAlready p = follow(c.get(), R.id.btn_sure, ActivityRepairProgressAlready.class);
        click(p, R.id.ll_time);
        DatePickerDialog d = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // Months are zero-based, so index 4 is shown as the fifth month.
        d.updateDate(2024, 4, 20);
        click(d.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-05-20", text(p, R.id.tv_time));
        click(p, R.id.ll_qi);
        pickItem(2);
        assertEquals("更换为天然气", text(p, R.id.tv_qi));
        takePhoto(p, R.id.iv_pic);
        click(p, R.id.tv_go);
        awaitToast("保存成功");
        assertTrue(p.isFinishing());
        Map<String, Object> r = server.repairs.get(0);
        assertEquals(1L, r.get("r_state"));
        assertEquals("2024-05-20", r.get("r_date2"));
        assertEquals(3L, r.get("r_qizhong"));
        // Completion adds a schedule row with fixed text and the photo.
        assertEquals("维修完成", server.schedules.get(0).get("s_explain"));
        assertNotNull(server.files.get(server.schedules.get(0).get("s_picture")));
        // Pausing and resuming makes details reload the finished record.
        c.pause().resume();
        awaitText(c.get(), R.id.tv_repair_time, "2024-05-20");
        assertEquals(View.GONE, c.get().findViewById(R.id.ll_no_finish).getVisibility());
        assertEquals("更换为天然气", text(c.get(), R.id.tv_gai_qizhong));
    }

    @Test
    public void noPhotoIsRefused() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityRepairProgressAlready p = follow(info().get(), R.id.btn_sure, ActivityRepairProgressAlready.class);
        cancelPhotos(p, R.id.iv_pic);
        // Without a photo, completion is refused and the repair stays open.
        click(p, R.id.tv_go);
        awaitToast("请上传图片");
        assertFalse(p.isFinishing());
        assertEquals(2L, server.repairs.get(0).get("r_state"));
    }

    @Test
    public void editRepairCustomer() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityRepairList list = start(ActivityRepairList.class);
        // The row's edit button opens the customer editor for a result.
        click(row(lv(list, R.id.lv), R.id.tv_name, "赵六").findViewById(R.id.tv_edit));
        IntentForResult f = nextForResult(list);
        ActivityUpdateRepairUser u = start(ActivityUpdateRepairUser.class, f.intent);
        assertEquals("赵六", text(u, R.id.ed_name));
        assertEquals("北京市朝阳区光华路1号", text(u, R.id.ed_address));
        type(u, R.id.ed_name, "赵小六");
        type(u, R.id.ed_phone, "13698765432");
        click(u, R.id.btn_create);
        awaitToast("修改成功");
        assertEquals(Activity.RESULT_OK, shadowOf(u).getResultCode());
        Map<String, Object> r = server.repairs.get(0);
        assertEquals("赵小六", r.get("r_custom"));
        assertEquals("13698765432", r.get("r_phone"));
        // A field left untouched keeps its stored value.
        assertEquals("北京市朝阳区光华路1号", r.get("r_address"));
        // Feeding the editor's result back makes the list reload and show the new name.
        shadowOf(list).receiveResult(f.intent, shadowOf(u).getResultCode(), null);
        View row = row(lv(list, R.id.lv), R.id.tv_name, "赵小六");
        assertEquals("13698765432", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());
    }

    @Test
    public void clearedAddressIsRefused() throws Exception {
        loginAs(OPEN);
        repair();
        ActivityRepairList list = start(ActivityRepairList.class);
        click(row(lv(list, R.id.lv), R.id.tv_name, "赵六").findViewById(R.id.tv_edit));
        ActivityUpdateRepairUser u = start(ActivityUpdateRepairUser.class, nextForResult(list).intent);
        // An address of only a space counts as empty: the toast is shown, the editor stays open
        // and the stored address is unchanged.
        type(u, R.id.ed_address, " ");
        click(u, R.id.btn_create);
        awaitToast("请选择客户地址");
        assertFalse(u.isFinishing());
        assertEquals("北京市朝阳区光华路1号", server.repairs.get(0).get("r_address"));
    }
}
