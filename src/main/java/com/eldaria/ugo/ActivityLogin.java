/*
 * Signs a user in by phone number and password, then opens the main tab screen. onCreate registers
 * the activity with App, binds the views, and calls pushInit. pushInit reads the push client id
 * from PushManager, or falls back to the "myCid" preference that DemoIntentService saves. A click
 * on btn validates the input, passes the password through MD5Manager.getMd5Code, and calls login.
 * login posts the phone, the processed password and the client id. On flag 1 it saves the returned
 * user map with LocalDate.SaveUserInfo, starts MainTabActivity and finishes this screen.
 */
package com.eldaria.ugo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.igexin.sdk.PushManager;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MD5Manager;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ActivityLogin extends Activity {
    Context mContext;
    @BindView(R.id.tv_phone)
    EditText tvPhone;
    @BindView(R.id.tv_pwd)
    EditText tvPwd;
    @BindView(R.id.cb)
    CheckBox cb;
    @BindView(R.id.btn)
    Button btn;
    /**
     * Push client id sent as as_CID. pushInit sets it, and login tries PushManager once more if it
     * is still null or empty.
     */
    String c_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ((App) (getApplication())).activities.add(this);
        mContext = this;
        // Must run after setContentView so that the bound ids exist in the layout. It fills
        // tvPhone, tvPwd, cb and btn, and connects btn to onViewClicked.
        ButterKnife.bind(this);
        // Called after mContext is assigned, because pushInit passes mContext to getClientid.
        pushInit();
    }

    void pushInit() {
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        c_id = PushManager.getInstance().getClientid(mContext);
        // The fallback default is c_id itself, so if no "myCid" value has been saved, c_id stays
        // null or empty.
        if (c_id == null || c_id.length() == 0)
            c_id = (String) SPUtils.get(this, "myCid", c_id);
    }

    /**
     * Checks run in order, and the first one that fails shows a toast and returns. For example,
     * "123" passes the empty check but fails StringUtil.isMobile. Both fields are trimmed, so a
     * password of only spaces counts as empty.
     */
    @OnClick(R.id.btn)
    public void onViewClicked() {
        String phone = tvPhone.getText().toString().trim();
        String pwd = tvPwd.getText().toString().trim();
        if (phone.length() < 1) {
            Mytoast.show(mContext, "请输入手机号");
            return;
        }
        if (!StringUtil.isMobile(phone)) {
            Mytoast.show(mContext, "请输入正确的手机号格式");
            return;
        }
        if (pwd.length() < 1) {
            Mytoast.show(mContext, "请输入您的密码");
            return;
        }
        // Only the value returned by getMd5Code goes into the request as as_password, never the
        // typed text.
        String ps = MD5Manager.getMd5Code(pwd);
        login(phone, ps);
    }

    void login(String phone, String psw) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            // If the network check itself throws, the stack trace is printed and the request still
            // proceeds.
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("as_mobile", phone);
        map.put("as_password", psw);
        // The client id may not have been available during onCreate, so login asks PushManager
        // again. Whatever it returns, including null, is put into the map.
        if (c_id == null || c_id.length() == 0)
            c_id = PushManager.getInstance().getClientid(mContext);
        map.put("as_CID", c_id);
        map.put("as_Ctype", "2");
        // The dialog started here is stopped in onSuccess, onError and onComplete.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.LOGIN, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    int flag = result.getFlag();
                    // Flags other than -2, -1, 0 and 1 match no case and do nothing beyond the
                    // dialog stop and the log line above.
                    switch (flag) {
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "用户名或密码错误,请重新输入");
                            break;
                        case 0:
                            Mytoast.show(mContext, "登陆失败");
                            break;
                        case 1:
                            Log.e("data2", result.toString());
                            try {
                                // Expects the data map to hold the user under "user". Any
                                // exception in this block, such as a failed cast, is printed, and
                                // the user stays on this screen.
                                Map<String, Object> map = (Map<String, Object>) result.getData().get("user");
                                LocalDate.SaveUserInfo(mContext, map);
                                Log.e("data3", map.toString());
                                startActivity(new Intent(ActivityLogin.this, MainTabActivity.class));
                                // Finishing removes the login screen, so Back from MainTabActivity
                                // does not return to it.
                                finish();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
