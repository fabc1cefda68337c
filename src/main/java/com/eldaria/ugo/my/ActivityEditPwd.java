/*
 * Lets the logged-in account change its password. onClick requires both trimmed fields to be
 * non-empty, then save posts the account's as_id with both hashes to the password-update path. On
 * success it opens ActivityUpdateSuccess and closes itself; server flags 0, -1, -2 and -3 each get
 * their own toast.
 */
package com.eldaria.ugo.my;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MD5Manager;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

/**
 * Changes the logged-in account's password; both passwords go out as MD5.
 */
public class ActivityEditPwd extends Activity implements View.OnClickListener {

    private ImageView im_back;
    private EditText et_old;
    private EditText et_new;
    private Button btn_sure;

    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_edit_pwd);
        mContext = this;
        im_back = findViewById(R.id.im_back);
        et_old = findViewById(R.id.et_old);
        et_new = findViewById(R.id.et_new);
        btn_sure = findViewById(R.id.btn_sure);
        im_back.setOnClickListener(this);
        btn_sure.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_sure:
                // Both values are trimmed, so outer spaces are never hashed, and a field of only
                // spaces counts as empty.
                String old = et_old.getText().toString().trim();
                String pwd = et_new.getText().toString().trim();
                // The old password is checked first, so when both are empty only its prompt
                // appears.
                if (old.length() == 0) {
                    Mytoast.show(mContext, "请输入原密码");
                    return;
                }
                if (pwd.length() == 0) {
                    Mytoast.show(mContext, "请输入新密码");
                    return;
                }
                save(old, pwd);
                break;
        }
    }

    void save(String old, String pwd) {
        try {
            // If the check itself throws, the exception is printed and the request is still sent.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The account is identified by the stored as_id, sent as text.
        map.put("as_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "as_id") + "");
        // Both passwords leave the device only as MD5 hashes. A flag of -3 in the answer is shown
        // as a wrong old password.
        map.put("old_password", MD5Manager.getMd5Code(old));
        map.put("new_password", MD5Manager.getMd5Code(pwd));
        // Stopped in onSuccess, onError and onComplete alike.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.PWD_UPDATE, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Any flag not listed leaves the form as it is, with no message.
                    switch (result.getFlag()) {
                        case 1:
                            // Success goes to the confirmation screen. Finishing here keeps this
                            // form out of the back stack.
                            startActivity(new Intent(mContext, ActivityUpdateSuccess.class));
                            finish();
                            break;
                        case 0:
                            Mytoast.show(mContext, "修改失败");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -3:
                            Mytoast.show(mContext, "原密码错误,请重新输入");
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
                public void onComplete() {
                    LoadDialog.stop();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
