/*
 * Robolectric tests for sign-in, the push client id, password change and the no-network case.
 * login() starts the launcher without a saved user, follows it to the login screen and submits the
 * form, while loginAs plus home() covers a user who is already saved. Results are checked through
 * the user LocalDate stores, SPUtils preferences, and the fake server's accounts table.
 */
package com.eldaria.ugo;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.eldaria.pattonutil1_0.util.MD5Manager;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.ugo.my.ActivityEditPwd;
import com.eldaria.ugo.my.ActivityUpdateSuccess;
import com.eldaria.ugo.my.ActivityUserList;
import com.eldaria.ugo.net.LocalDate;
import com.igexin.sdk.PushManager;
import com.jude.rollviewpager.RollPagerView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class LoginTest extends UgoTestBase {

    @Test
    public void loginSavesUserAndOpensHome() throws Exception {
        // On success the login screen starts home and finishes itself, and the user's phone and
        // name are saved locally.
        ActivityLogin login = login("13800000001", "123456");
        awaitStarted(login, MainTabActivity.class);
        Map<String, Object> user = LocalDate.getUserInfo(login);
        assertEquals("13800000001", user.get("as_mobile"));
        assertEquals("王店长", user.get("as_name"));
        assertTrue(login.isFinishing());
    }

    @Test
    public void wrongPasswordSavesNoUser() throws Exception {
        ActivityLogin login = login("13800000001", "654321");
        // A wrong password shows a toast, saves no user, starts nothing and keeps the login screen
        // open.
        awaitToast("用户名或密码错误,请重新输入");
        assertFalse(LocalDate.ifLogin(login));
        assertNull(nextStarted(login));
        assertFalse(login.isFinishing());
    }

    @Test
    public void savedUserStaysOnHome() throws Exception {
        loginAs("13800000002");
        MainTabActivity main = home();
        // With a saved user the launcher starts nothing and stays open.
        assertNull(nextStarted(main));
        assertFalse(main.isFinishing());
    }

    @Test
    public void pushClientIdIsStoredAndSentOnNextLogin() throws Exception {
        final Context app = RuntimeEnvironment.getApplication();
        start(ActivityLogin.class);
        // A non-empty myCid shows the push client id has arrived and been saved.
        await(() -> !"".equals(SPUtils.get(app, "myCid", "")));
        final String cid = PushManager.getInstance().getClientid(app);
        assertEquals(cid, SPUtils.get(app, "myCid", ""));
        // a later start, before the push service answers again: the stored id is the one sent
        app.getSharedPreferences("push_stand_in", Context.MODE_PRIVATE).edit().clear().commit();
        login("13800000002", "123456");
        // Account index 1 is the account logged in with the second phone number; its as_CID is set
        // once login sends the stored id.
        final Map<String, Object> account = server.accounts.get(1);
        await(() -> cid.equals(account.get("as_CID")));
    }

    @Test
    public void passwordChangeLogsOut() throws Exception {
        loginAs("13800000001");
        MainTabActivity main = home();
        click(main, R.id.tv_my);
        ActivityUserList list = start(ActivityUserList.class, awaitStarted(main, ActivityUserList.class));
        ListView lv = (ListView) list.findViewById(R.id.lv);
        // The row is taken with getChildAt, so the list must already have laid out its first
        // child.
        View row = lv.getChildAt(0);
        // Clicking the row itself opens the login screen; its iv_info button opens password
        // editing.
        lv.performItemClick(row, 0, 0);
        awaitStarted(list, ActivityLogin.class);
        click(row.findViewById(R.id.iv_info));
        ActivityEditPwd edit = start(ActivityEditPwd.class, awaitStarted(list, ActivityEditPwd.class));
        type(edit, R.id.et_old, "123456");
        type(edit, R.id.et_new, "654321");
        click(edit, R.id.btn_sure);
        Intent done = awaitStarted(edit, ActivityUpdateSuccess.class);
        // The server stores the new password as its MD5 code, computed here with the same
        // MD5Manager.
        assertEquals(MD5Manager.getMd5Code("654321"), server.accounts.get(0).get("as_password"));
        ActivityUpdateSuccess success = start(ActivityUpdateSuccess.class, done);
        click(success, R.id.btn);
        assertFalse(LocalDate.ifLogin(success));
        // Confirming the success screen clears the saved user, finishes every activity opened in
        // this test and empties App.activities, then opens login.
        assertTrue(main.isFinishing() && list.isFinishing() && edit.isFinishing() && success.isFinishing());
        assertTrue(((App) success.getApplication()).activities.isEmpty());
        awaitStarted(success, ActivityLogin.class);
    }

    @Test
    public void wrongOldPasswordKeepsPassword() throws Exception {
        loginAs("13800000001");
        ActivityEditPwd edit = start(ActivityEditPwd.class);
        type(edit, R.id.et_old, "111111");
        type(edit, R.id.et_new, "654321");
        click(edit, R.id.btn_sure);
        awaitToast("原密码错误,请重新输入");
        // A wrong old password leaves the stored MD5 code of the original password in place.
        assertEquals(MD5Manager.getMd5Code("123456"), server.accounts.get(0).get("as_password"));
        assertNull(nextStarted(edit));
    }

    @Test
    public void noNetworkSendsNoRequest() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the login screen refuse to send: as_CID stays empty and no
        // user is saved.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityLogin login = login("13800000001", "123456");
        awaitToast("网络未连接,请检查网络");
        assertEquals("", server.accounts.get(0).get("as_CID"));
        assertFalse(LocalDate.ifLogin(login));
        assertNull(nextStarted(login));
    }

    /** The launcher (no user yet) opens the login screen, where the phone and password are entered. */
    private ActivityLogin login(String phone, String pwd) throws Exception {
        MainTabActivity main = start(MainTabActivity.class);
        ActivityLogin login = start(ActivityLogin.class, awaitStarted(main, ActivityLogin.class));
        // Without a saved user the launcher finishes as soon as it opens login.
        assertTrue(main.isFinishing());
        type(login, R.id.tv_phone, phone);
        type(login, R.id.tv_pwd, pwd);
        click(login, R.id.btn);
        return login;
    }

    /** The launcher with a saved user, once its banner has loaded. */
    private MainTabActivity home() throws Exception {
        MainTabActivity main = start(MainTabActivity.class);
        final RollPagerView rgv = (RollPagerView) main.findViewById(R.id.rgv);
        // Waiting for the banner's adapter shows that home has finished loading.
        await(() -> rgv.getViewPager().getAdapter() != null);
        return main;
    }
}
