/*
 * Creates an installation request for one product. The launching intent passes the product as a
 * JSON "map", and its type, code and p_id fill the header. The user enters the customer's name and
 * phone, picks an address in Activity_WebAddress (request code 10000) and may add a description.
 * Create checks these in order, builds a string map from the product, the stored as_id and
 * shop_id, the customer fields and the coordinates, and posts it. On flag 1 it returns RESULT_OK
 * and finishes. The isCreating flag lets only one submission run at a time and is cleared on each
 * path that ends one.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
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

public class ActivityInstallCreate extends Activity {
    @BindView(R.id.im_back)
    ImageView imBack;


    Context mContext;
    @BindView(R.id.tv_p_code)
    TextView tvPCode;

    /**
     * Product id from the launch data; it stays 0 until init reads it.
     */
    int p_id = 0;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.ed_describe)
    EditText edDescribe;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_create)
    Button btnCreate;
    /**
     * Coordinates returned by the address picker. They stay empty text until an address is chosen,
     * and create treats an empty latitude as no address.
     */
    String r_lat = "";
    String r_lng = "";
    // Prevents a second submission while a request is pending
    boolean isCreating = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_up);
        ((App)getApplication()).activities.add(this);

        mContext = ActivityInstallCreate.this;

        // Views must be bound before init, because init touches edAddress and the product text
        // views.
        ButterKnife.bind(this);
        init();
    }


    void init() {
        // The address field stays hidden until the picker returns an address.
        edAddress.setVisibility(View.GONE);
        String info = getIntent().getStringExtra("map");
        // The launch extra is parsed as a JSON object into a string-keyed map of untyped values.
        Map<String, Object> map = new Gson().fromJson(info, new TypeToken<Map<String, Object>>() {
        }.getType());
        String pb_type = MapUtil.getString(map, "pb_type");
        String p_code = MapUtil.getString(map, "p_code");
        p_id = MapUtil.getInt(map, "p_id");

        tvProduct.setText(pb_type);
        tvPCode.setText(p_code);


    }

    @OnClick({R.id.im_back, R.id.ll_address, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_address:
                // Request code 10000 ties the picker's reply to the check in onActivityResult.
                startActivityForResult(new Intent(mContext, Activity_WebAddress.class), 10000);
                break;

            case R.id.btn_create:

                // Taps while a submission is pending are ignored. create must clear the flag on
                // every exit, or the button stops responding.
                if (!isCreating) {
                    isCreating = true;
                    create();
                }
                break;


        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a different request code leaves the address and coordinates
        // unchanged.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            String address = data.getStringExtra("address");
            String latTM = data.getStringExtra("lat");
            String lngTM = data.getStringExtra("lng");

            // The picked address goes into an editable field, so the user may change the text
            // while the coordinates stay as picked.
            edAddress.setText(address);
            edAddress.setVisibility(View.VISIBLE);
            r_lng = lngTM;
            r_lat = latTM;

        }
    }

    @BindView(R.id.ed_address)
    EditText edAddress;

    void create() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                isCreating=false;
                return;
            }
        } catch (Exception e) {
            // If the connectivity check throws, the exception is printed and validation carries
            // on.
            e.printStackTrace();
        }

        Map<String,String> map = new HashMap<>();
        map.put("p_id",""+p_id);
        // as_id and shop_id come from the stored user info, e.g. an as_id of 7 is sent as "7".
        String as_id = "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "as_id");
        String shop_id = "" + MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id");
        map.put("as_id", "" + as_id);
        map.put("shop_id", "" + shop_id);
        // Checks run in this order: name, phone present, phone length, address. The first failure
        // shows its toast, clears isCreating and returns without posting.
        if (edName.getText().toString().trim().length()==0){
            Mytoast.show(mContext,"请输入客户姓名");
            isCreating=false;
            return;
        }

        map.put("i_custom", ""+edName.getText().toString().trim());


        if (edPhone.getText().toString().trim().length()==0){
            Mytoast.show(mContext,"请输入客户联系电话");
            isCreating=false;
            return;
        }

        // The trimmed phone must be exactly 11 characters, e.g. " 13800000000 " trims to 11 and
        // passes, while a 10-character entry is refused.
        if (edPhone.getText().toString().trim().length()!=11){
            Mytoast.show(mContext,"请输入正确手机号");
            isCreating=false;
            return;
        }


        map.put("i_phone", ""+edPhone.getText().toString().trim());

        // An address needs both a picked latitude and non-empty address text, so clearing the text
        // after picking also blocks the request.
        if (r_lat.length()==0 || edAddress.getText().toString().trim().length()==0){
            Mytoast.show(mContext,"请选择客户地址");
            isCreating=false;
            return;
        }


        map.put("i_address", ""+ edAddress.getText().toString().trim());
        // The description is optional, and an empty one is sent as "".
        map.put("i_note", ""+edDescribe.getText().toString().trim());
        map.put("i_lat", ""+r_lat);
        map.put("i_lng", ""+r_lng);

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack( "http://server.example:8080/api/",URLs.INSTALL_APPLY2, map, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String,Object>> response) {
                    LoadDialog.stop();
                    Log.e("data1", response.toString());
                    // The flag is cleared before the switch, so after any flag other than 1 the
                    // user can press create again.
                    isCreating = false;
                    switch (response.getFlag()) {
                        case 1:
                            Log.e("data2", response.toString());
                            Mytoast.show(mContext, "创建成功");

                            // RESULT_OK tells the launching screen that the request was created.
                            setResult(RESULT_OK);
                            finish();

                            break;
                        case 0:
                            Mytoast.show(mContext, "加载失败");

                            break;
                        case -1:

                            Mytoast.show(mContext, "网络错误-1");

                            break;

                        case -2:

                            Mytoast.show(mContext, "网络错误-2");

                            break;

                    }


                }

                @Override
                public void onError(Throwable e) {

                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                    // The flag is also cleared after an error, so the user can retry.
                    isCreating = false;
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
