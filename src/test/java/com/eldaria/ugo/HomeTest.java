/*
 * Robolectric tests of the home tab and the product screens, run against the server data held by
 * the test base. The helpers log in by phone number and follow the intent that each click starts.
 * They read row texts straight from a ListView's adapter, so rows need not be laid out. The tests
 * cover the banner, the update dialog for a newer server version, dealer details, the product list
 * and its refusal, filtering through ActivityProductChoose, and the product detail screen.
 */
package com.eldaria.ugo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.eldaria.ugo.home.ActivityAgency;
import com.eldaria.ugo.home.ActivityProductChoose;
import com.eldaria.ugo.home.ActivityProductInfo;
import com.eldaria.ugo.home.ActivityProductList;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends UgoTestBase {
    /**
     * The exact text of the update dialog, used to tell it apart from any other alert.
     */
    private static final String UPDATE = "发现有新版本更新,请到app市场更新应用,或者联系管理员";

    /**
     * Logs in before starting MainTabActivity, so the home screen loads with that user's stored
     * info.
     */
    private MainTabActivity home(String phone) {
        loginAs(phone);
        return start(MainTabActivity.class);
    }

    /**
     * Returns null when no alert has been shown, so a comparison with UPDATE is then false.
     */
    private String dialogMessage() {
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** The texts of one id in each list row, or (id 0) of each label in a group. */
    private List<String> texts(ViewGroup parent, int id) {
        List<String> l = new ArrayList<>();
        ListView lv = parent instanceof ListView ? (ListView) parent : null;
        // For a ListView the count comes from its adapter, or 0 when none is set yet; for any
        // other group it is the child count.
        int n = lv == null ? parent.getChildCount() : lv.getAdapter() == null ? 0 : lv.getAdapter().getCount();
        for (int i = 0; i < n; i++) {
            // getView with a null convertView inflates a new row, so every row can be read even if
            // the list never drew it.
            View v = lv == null ? parent.getChildAt(i) : lv.getAdapter().getView(i, null, lv);
            // With id 0 the child itself is the TextView, as with the labels of a filter group.
            l.add(((TextView) (id == 0 ? v : v.findViewById(id))).getText().toString());
        }
        return l;
    }

    private void awaitCodes(final ActivityProductList list, String... codes) throws Exception {
        final List<String> want = Arrays.asList(codes);
        // Waits until the shown product codes equal the expected ones exactly and in order.
        await(() -> want.equals(texts((ListView) list.findViewById(R.id.lv), R.id.tv_p_code)));
    }

    /** Home -> ll_product -> the product list, loaded with the shop's four products. */
    private ActivityController<ActivityProductList> productList() throws Exception {
        MainTabActivity main = home("13800000001");
        click(main, R.id.ll_product);
        // The list is built from the intent the home screen started, so it gets the same extras as
        // in the app.
        ActivityController<ActivityProductList> c = Robolectric.buildActivity(ActivityProductList.class, nextStarted(main)).setup();
        awaitCodes(c.get(), "JZT-Q1", "CXW-A2", "JSQ-R3", "ZTD-S4");
        return c;
    }

    private ActivityProductChoose openChoose(ActivityProductList list) throws Exception {
        click(list, R.id.ll_choose);
        final ActivityProductChoose choose = start(ActivityProductChoose.class, nextStarted(list));
        // Waits for the four type labels, which shows that the filter options have loaded.
        await(() -> ((ViewGroup) choose.findViewById(R.id.fl_type)).getChildCount() == 4);
        return choose;
    }

    private void tapLabel(ActivityProductChoose choose, int group, String label) {
        ViewGroup fl = (ViewGroup) choose.findViewById(group);
        // Finds the label's child by its text and clicks it.
        click(fl.getChildAt(texts(fl, 0).indexOf(label)));
    }

    @Test
    public void homeBannerShowsShopPicturesAndNoUpdateForSameVersion() throws Exception {
        loginAs("13800000001");
        leaveBeforeAnswer(MainTabActivity.class, new Intent());
        final RollPagerView rgv = (RollPagerView) home("13800000001").findViewById(R.id.rgv);
        await(() -> rgv.getViewPager().getAdapter() != null);
        // Two pictures on the server give a banner adapter of two pages.
        assertEquals(2, rgv.getViewPager().getAdapter().getCount());
        // the server's version equals the app's versionCode 21: give its answer time to land, no update dialog
        for (int i = 0; i < 25; i++) {
            // 25 rounds of 20 ms, about half a second in all, with each round also running await.
            await(() -> true);
            Thread.sleep(20);
        }
        assertFalse(UPDATE.equals(dialogMessage()));
    }

    @Test
    public void homeWithoutPicturesToasts() throws Exception {
        // With no pictures the home screen toasts and sets no banner adapter.
        server.pictures.clear();
        RollPagerView rgv = (RollPagerView) home("13800000001").findViewById(R.id.rgv);
        awaitToast("暂无轮播图");
        assertNull(rgv.getViewPager().getAdapter());
    }

    @Test
    public void newerServerVersionShowsUpdateDialog() throws Exception {
        // 22 is above the app's versionCode 21, which brings up the dialog.
        server.version.put("androidShop_code", "22");
        home("13800000001");
        await(() -> UPDATE.equals(dialogMessage()));
        AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(d.isShowing());
        // The dialog's positive button reads 知道了.
        assertEquals("知道了", d.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
    }

    @Test
    public void dealerDetails() throws Exception {
        MainTabActivity main = home("13800000002");
        click(main, R.id.ll_agency);
        ActivityAgency agency = start(ActivityAgency.class, nextStarted(main));
        awaitText(agency, R.id.tv_store, "优购厨电朝阳店");
        assertEquals("王建国", text(agency, R.id.tv_people));
        assertEquals("010-85550001", text(agency, R.id.tv_phone));
        assertEquals("北京市朝阳区建国路88号", text(agency, R.id.tv_address));
    }

    @Test
    public void productListShowsShopProducts() throws Exception {
        ListView lv = (ListView) productList().get().findViewById(R.id.lv);
        // In this row layout tv_num holds the product type and tv_list the series, both in server
        // order.
        assertEquals(Arrays.asList("燃气灶", "吸油烟机", "热水器", "消毒柜"), texts(lv, R.id.tv_num));
        assertEquals(Arrays.asList("Q系列", "A系列", "R系列", "S系列"), texts(lv, R.id.tv_list));
    }

    @Test
    public void productListRefusedToOtherUsers() throws Exception {
        MainTabActivity main = home("13800000002");
        click(main, R.id.ll_product);
        awaitToast("您无此权限");
        // After the refusal no activity was started.
        assertNull(nextStarted(main));
    }

    @Test
    public void productFilterPicksAndClears() throws Exception {
        ActivityController<ActivityProductList> c = productList();
        ActivityProductChoose choose = openChoose(c.get());
        assertEquals(Arrays.asList("Q系列", "A系列", "R系列", "S系列"), texts((ViewGroup) choose.findViewById(R.id.fl_series), 0));
        assertEquals(Arrays.asList("天然气", "通用", "液化气", "人工煤气"), texts((ViewGroup) choose.findViewById(R.id.fl_gas), 0));
        assertEquals(Arrays.asList("双眼", "单电机", "恒温", "双门"), texts((ViewGroup) choose.findViewById(R.id.fl_cooking), 0));
        assertEquals(Arrays.asList("燃气灶", "吸油烟机", "热水器", "消毒柜"), texts((ViewGroup) choose.findViewById(R.id.fl_type), 0));
        // The list is paused before the filter is picked and resumed after 确定; the codes change
        // only after the resume.
        c.pause();
        tapLabel(choose, R.id.fl_series, "R系列");
        click(choose, R.id.btn_sure);
        assertTrue(choose.isFinishing());
        c.resume();
        // Picking R系列 leaves one product, JSQ-R3.
        awaitCodes(c.get(), "JSQ-R3");

        // 清空 drops a fresh pick and the stored filter; 确定 then shows every product again
        choose = openChoose(c.get());
        c.pause();
        tapLabel(choose, R.id.fl_gas, "天然气");
        // The clear comes before 确定, so the check below sees that the mSeries key stored in the
        // first round is gone.
        click(choose, R.id.btn_clear);
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("share_data", Context.MODE_PRIVATE).contains("mSeries"));
        click(choose, R.id.btn_sure);
        c.resume();
        awaitCodes(c.get(), "JZT-Q1", "CXW-A2", "JSQ-R3", "ZTD-S4");
    }

    @Test
    public void productDetailsFromRow() throws Exception {
        ActivityProductList list = productList().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // Clicks the row's ll container, which starts the detail screen with the row's pb_id.
        click(lv.getAdapter().getView(0, null, lv).findViewById(R.id.ll));
        Intent next = nextStarted(list);
        // The first row's pb_id is 1.
        assertEquals(1, next.getIntExtra("pb_id", 0));
        leaveBeforeAnswer(ActivityProductInfo.class, new Intent(next));
        ActivityProductInfo info = start(ActivityProductInfo.class, next);
        awaitText(info, R.id.tv_pb_name, "嵌入式燃气灶");
        // The expected texts pair by index with the view ids in ids.
        String[] want = {"Q系列", "JZT-Q1", "760×450mm", "燃气灶", "GB16410-2007", "12kg", "5.0kW大火力,熄火保护", "双眼", "天然气", "UG0001"};
        int[] ids = {R.id.tv_series, R.id.tv_code, R.id.tv_size, R.id.tv_pb_type, R.id.tv_pb_criterion, R.id.tv_pb_weight,
                R.id.tv_pb_content, R.id.tv_pb_configure, R.id.tv_pb_qizhong, R.id.tv_p_code};
        for (int i = 0; i < ids.length; i++) {
            assertEquals(want[i], text(info, ids[i]));
        }
    }
}
