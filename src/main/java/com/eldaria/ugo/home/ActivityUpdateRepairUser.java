/*
 * Lets the user edit a repair customer's name, phone and address and send the changes to the
 * server. init parses the JSON "map" extra, fills the three edit fields and keeps r_id and the
 * coordinates as strings. Tapping the address row opens Activity_WebAddress for a result under
 * request code 10000, and onActivityResult replaces the address and coordinates. The create button
 * calls update, which checks the network, validates the fields in order, posts a form map behind a
 * loading dialog, and on flag 1 finishes with RESULT_OK. ActivityUpdateRepairUser_ViewBinding,
 * applied by ButterKnife.bind, fills the view fields and routes clicks to onViewClicked.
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

import butterknife.ButterKnife;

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
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ActivityUpdateRepairUser extends Activity {

    ImageView imBack;


    EditText edName;
    EditText edPhone;
    TextView tvAddress;
    LinearLayout llAddress;
    EditText edAddress;
    Button btnCreate;

    /**
     * Id of the record being edited, read from the intent map and posted back as "r_id" so the
     * server updates that row; it stays 0 until init runs.
     */
    int r_id=0;

    Context mContext;

    /**
     * Coordinates are kept as text because they are posted as form strings; init fills them from
     * doubles and a confirmed map pick overwrites them.
     */
    String r_lat="";
    String r_lng="";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_update_repair_user_info);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Binding must follow setContentView so the ids can be found, and init must follow binding
        // because it writes into the bound fields.
        ButterKnife.bind(this);
        init();
    }

    void init() {

        String info = getIntent().getStringExtra("map");
        // Gson stores JSON numbers in an Object map as Double, so an id of 12 arrives as 12.0 and
        // is read back through the typed MapUtil getters.
        Map<String, Object> map = new Gson().fromJson(info, new TypeToken<Map<String, Object>>() {
        }.getType());

        String name = MapUtil.getString(map, "r_custom");
        String phone = MapUtil.getString(map, "r_phone");
        String address = MapUtil.getString(map, "r_address");
        double lng = MapUtil.getDouble(map, "lng");
        double lat = MapUtil.getDouble(map, "lat");

        // Concatenation gives Java's double text, e.g. 31.23 becomes "31.23" and 0 becomes "0.0".
        r_lat=lat+"";
        r_lng=lng+"";
        r_id=MapUtil.getInt(map,"r_id");


        edName.setText(name);
        edPhone.setText(phone);
        edAddress.setText(address);


    }



    /**
     * Click handler for im_back, ll_address and btn_create; the binding class attaches it, and
     * other ids do nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_address:
                // The request code 10000 must match the check in onActivityResult, or the picked
                // address is ignored.
                startActivityForResult(new Intent(mContext, Activity_WebAddress.class), 10000);
                break;
            case R.id.btn_create:
                update();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick replaces the address and coordinates: Activity_WebAddress returns
        // RESULT_OK on confirm. Backing out keeps the values loaded in init.
        if (requestCode == 10000 && resultCode == Activity.RESULT_OK) {
            String address = data.getStringExtra("address");
            String lat = data.getStringExtra("lat");
            String lng = data.getStringExtra("lng");
            edAddress.setText(address);
            // Shows the address field whatever its visibility was before the pick.
            edAddress.setVisibility(View.VISIBLE);
            r_lat=lat;
            r_lng=lng;


        }
    }


    /**
     * Checks run in a fixed order and the first failure shows a toast and returns before anything
     * is sent. If the network check itself throws, the trace is printed and the update goes ahead.
     */
    void update() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String,String> map=new HashMap<>();
        // Each value is put into the map only after its check passes; an early return discards the
        // whole map.
        map.put("r_id",r_id+"");
        if (edName.getText().toString().trim().length() == 0) {
            Mytoast.show(mContext, "请输入客户姓名");
            return;
        }
        map.put("r_custom",edName.getText().toString().trim());
        if (edPhone.getText().toString().trim().length() == 0) {
            Mytoast.show(mContext, "请输入客户联系电话");
            return;
        }
        map.put("r_phone",edPhone.getText().toString().trim()+"");

        // Both the coordinates and the address text are required; only r_lat is tested, since
        // r_lng is always set together with it.
        if (r_lat.length() == 0 || edAddress.getText().toString().trim().length() == 0) {
            Mytoast.show(mContext, "请选择客户地址");
            return;
        }

            map.put("r_address",edAddress.getText().toString().trim()+"");
            map.put("r_lat",r_lat+"");
            map.put("r_lng",r_lng+"");

            // The dialog is stopped in onSuccess, onError and onComplete, so every path that ends
            // the request closes it.
            LoadDialog.start(mContext);
            try {
                // Posts the map as form fields to the base address plus the URLs path; the outcome
                // comes back through the CallBack methods below.
                PostUtil.PostWithMapBack("http://service.example:8080/app/", URLs.UPDATE_REPAIR_USER_INFO, map, new PostUtil.CallBack<HttpResult<Map<String,Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String,Object>> result) {
                        LoadDialog.stop();

                        Log.e("data1",result.toString());
                        // Flag 1 means saved, 0 shows a failure toast, and -1 and -2 show
                        // network-error text; any other flag shows nothing.
                        switch (result.getFlag()) {
                            case -2:
                                Mytoast.show(mContext, "网络错误-2");
                                break;
                            case -1:
                                Mytoast.show(mContext, "网络错误-1");
                                break;
                            case 1:
                                Log.e("data2",result.toString());
                                Mytoast.show(mContext, "修改成功");
                                // Tells the activity that started this screen that the record
                                // changed, then closes.
                                setResult(Activity.RESULT_OK);
                                finish();
                                break;

                            case 0:
                                Mytoast.show(mContext, "加载失败");
                                break;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        Log.e("ERR",e.toString());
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
