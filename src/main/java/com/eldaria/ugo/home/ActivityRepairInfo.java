/*
 * Shows one repair order. It reads the order id from the launching intent, posts it to the
 * repair-details endpoint, and fills the screen's text and image views from the returned map, with
 * a list of progress entries below. The request starts in init, which both onCreate and every
 * onResume call, so the details are fetched again whenever the screen comes back to the front. The
 * response handler fills the fields list, r_id and r_phone, and the list adapter and click
 * handlers read them. Buttons and tappable text open the dialer, the two progress screens, and the
 * product and map screens, passing ids taken from the data.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.NoScrollListView;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityRepairInfo extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_pb_pic)
    ImageView ivPbPic;
    @BindView(R.id.tv_p_code)
    TextView tvPCode;
    @BindView(R.id.tv_pb_name)
    TextView tvPbName;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;
    @BindView(R.id.tv_r_type)
    TextView tvRType;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.tv_sell_time)
    TextView tvSellTime;
    @BindView(R.id.tv_pro_time)
    TextView tvProTime;
    @BindView(R.id.tv_repair_time)
    TextView tvRepairTime;
    @BindView(R.id.tv_repair_peo)
    TextView tvRepairPeo;
    @BindView(R.id.tv_shop)
    TextView tvShop;
    @BindView(R.id.no_lv)
    NoScrollListView noLv;
    @BindView(R.id.btn_record)
    Button btnRecord;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.ll_no_finish)
    LinearLayout llNoFinish;
    /**
     * Context used by toasts, the loading dialog, Glide and intents; it is set to this activity in
     * onCreate before init runs.
     */
    Context mContext;
    /**
     * Collects the request's Disposable in onSubscribe; onDestroy disposes it so a request still
     * running is cancelled.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Progress rows from the response's list entry; it stays null until the first successful load,
     * and both the adapter and the item click read it.
     */
    List<Map<String, Object>> list;
    NoListAdapter noListAdapter;
    /**
     * Phone number from the last response, used by the tv_phone click to build the tel: URI.
     */
    String r_phone;
    /**
     * Repair id. It is first read from the intent, then replaced by the r_id in the response, and
     * is passed on to both progress screens.
     */
    String r_id;
    @BindView(R.id.tv_pb_code)
    TextView tvPbCode;
    @BindView(R.id.tv_gai_qizhong)
    TextView tvGaiQizhong;
    /**
     * Step id of the last clicked row, or of the last row drawn, since getView writes it too.
     */
    String s_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_info);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Binding has to come after setContentView, because the lookups need the inflated layout,
        // and before init, which uses ivPbPic and noLv.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        getRepairDetails();
        ivPbPic.setFocusable(true);
        ivPbPic.setFocusableInTouchMode(true);
        ivPbPic.requestFocus();
        ivPbPic.requestFocusFromTouch();
        // The listener is set again on every init and replaces the previous one; it reads the list
        // field, so clicks index into the most recently loaded rows.
        noLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The click uses position to index list directly, since the adapter's getItem
                // returns null.
                Map<String, Object> map = list.get(position);
                // For example, an s_id of 7 becomes the string "7", which ActivityProgress
                // receives as its s_id extra.
                s_id = MapUtil.getInt(map, "s_id") + "";
                startActivity(new Intent(mContext, ActivityProgress.class)
                        .putExtra("s_id",s_id));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also follows onCreate, so on the first show init and its request run from both
        // methods, and they run again on each return to this screen.
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels any request still in flight so its callbacks stop once the activity is gone.
        disposables.dispose();
    }


    void getRepairDetails() {
        // If the network check itself throws, the exception is only printed and the request is
        // still sent; only a definite false result stops here.
        try{
            if (NetWorkStatus.isNetworkAvailable(mContext) == false) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            } }catch(Exception e) {e.printStackTrace();}

        Map<String, String> map = new HashMap<>();
        // The r_id extra is read on every call, so a repeat fetch uses the intent's id, not the
        // one stored from the last response.
        r_id = getIntent().getStringExtra("r_id");

        map.put("r_id", r_id);

        // The dialog opened here is closed in onSuccess, onError and onComplete.
        LoadDialog.start(mContext);

        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.REPAIR_DETAILS, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {

                @Override
                public void onComplete() {
                    LoadDialog.stop();
                }

                @Override
                public void onError(Throwable e) {
                    LoadDialog.stop();
                    Log.e("ERR", e.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // Registering the Disposable here is what lets onDestroy cancel this call.
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Flag 1 fills the screen, while 0, -1 and -2 each show their own toast. Any
                    // other flag only closes the dialog.
                    switch (result.getFlag()) {
                        case 1:
                            Log.e("data2", result.toString());
                            // The order's fields sit in a nested map under the map key of the
                            // response data; the progress rows sit under list.
                            Map<String, Object> map = (Map<String, Object>) result.getData().get("map");

                            // Overwrites the id read from the intent; getInt yields an int, so 15
                            // becomes "15".
                            r_id = MapUtil.getInt(map, "r_id") + "";

                            String r_custom = MapUtil.getString(map, "r_custom");//客户姓名
                            r_phone = MapUtil.getString(map, "r_phone");//联系方式
                            final int r_state = MapUtil.getInt(map, "r_state");//维修状态

                            String r_address = MapUtil.getString(map, "r_address");//客户地址
                            String pb_type = MapUtil.getString(map, "pb_type");//产品类型
                            String sell_time = MapUtil.getString(map, "r_date1_str");//出售日期
                            String repair_time = MapUtil.getString(map, "r_date2_str");//维修日期
                            String r_worker = MapUtil.getString(map, "r_worker");//维修人员
                            String shop_name = MapUtil.getString(map, "shop_name");//店铺名称
                            String r_describe = MapUtil.getString(map, "r_describe");//问题描述
                            final String p_code = MapUtil.getString(map, "p_code");
                            String p_wdate_str = MapUtil.getString(map, "p_wdate_str");
                            String pb_picture = MapUtil.getString(map, "pb_picture");
                            String pb_name = MapUtil.getString(map, "pb_name");
                            String pb_code = MapUtil.getString(map, "pb_code");
                            String r_type = MapUtil.getString(map, "r_type");

                            String r_photo = MapUtil.getString(map, "r_photo");

                            Double lng = MapUtil.getDouble(map, "lng");//经度
                            Double lat = MapUtil.getDouble(map, "lat");//纬度
                            // Final because the product click listener below captures it.
                            final int pb_id = MapUtil.getInt(map, "pb_id");

                            int r_qizhong = MapUtil.getInt(map, "r_qizhong");
                            String gai_qizhong = "";
                            // Codes 1 to 4 each pick a gas-source label. Any other code leaves the
                            // empty string, so setText clears the view.
                            if (r_qizhong == 4){
                                gai_qizhong = "更换为人工煤气";
                            }else if (r_qizhong == 3){
                                gai_qizhong = "更换为天然气";
                            }else if (r_qizhong == 2){
                                gai_qizhong = "更换为液化气";
                            }else if (r_qizhong == 1){
                                gai_qizhong = "未更换气源";
                            }

                            tvGaiQizhong.setText(gai_qizhong);

                            tvName.setText(r_custom);
                            tvPhone.setText(r_phone);
                            tvAddress.setText(r_address);
                            tvProduct.setText(pb_type);
                            tvSellTime.setText(sell_time);
                            tvRepairTime.setText(repair_time);
                            tvRepairPeo.setText(r_worker);
                            tvShop.setText(shop_name);
                            tvDescribe.setText(r_describe);
                            tvRType.setText(r_type);
                            tvPbCode.setText(pb_code);
                            tvProTime.setText(p_wdate_str);

                            // Photo paths come back relative and are appended to the server base;
                            // no_image1 shows in the view while the image loads.
                            String url = "http://ugo.example:8080/ugo/" + r_photo;
                            Glide.with(mContext).load(url).apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPhoto);

                            String pbPicUrl = "http://ugo.example:8080/ugo/" + pb_picture;
                            Glide.with(mContext).load(pbPicUrl).apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPbPic);

                            // State 2 shows llNoFinish and state 1 hides it; any other state
                            // leaves its visibility as the layout or the previous load set it.
                            if (r_state == 2) {
                                //未完成
                                llNoFinish.setVisibility(View.VISIBLE);
                            } else if (r_state == 1) {
                                //已完成
                                llNoFinish.setVisibility(View.GONE);
                            }

                            tvPCode.setText(p_code);
                            tvPbName.setText(pb_name);

                            // These listeners are attached only after a successful load, so until
                            // then tapping the product or the address does nothing.
                            tvProduct.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //查看当前产品信息，传 pb_id

                                    startActivity(new Intent(mContext, ActivityProductInfo.class).putExtra("pb_id", pb_id));
                                }
                            });

                            // The whole order map, including lat and lng, goes to ActivityWeb as
                            // JSON together with type 1.
                            tvAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    //查看地址
                                    startActivity(new Intent(mContext, ActivityWeb.class).putExtra("map", new Gson().toJson(map)).putExtra("type", 1));
                                }
                            });

                            try {
                                // Starting from an empty list means a response without list still
                                // gets an adapter with zero rows. If the value under list is not a
                                // List, the cast throws, the error is printed, and no new adapter
                                // is set.
                                list = new ArrayList<>();
                                if (result.getData().get("list") != null)
                                    list = (List<Map<String, Object>>) result.getData().get("list");
                                // A fresh adapter is set on every load, and getCount reads the
                                // list field, so the rows follow the latest assignment.
                                noListAdapter = new NoListAdapter();
                                noLv.setAdapter(noListAdapter);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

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
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.im_back,R.id.tv_phone, R.id.btn_record, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The cases match the four ids that the binding class wires to this method.
        switch (view.getId()) {
            case R.id.im_back:

                finish();
                break;
            case R.id.tv_phone:
                // ACTION_DIAL opens the dialer with the number filled in and needs no call
                // permission.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + r_phone)));
                break;
            case R.id.btn_record:
                //进度记录
                startActivity(new Intent(mContext, ActivityRepairProgress.class).putExtra("r_id", r_id));
                break;
            case R.id.btn_sure:
                //确认已修复
                startActivity(new Intent(mContext, ActivityRepairProgressAlready.class).putExtra("r_id", r_id));
                break;

        }
    }

    /**
     * Adapter over the activity's list field with no data of its own; it needs list to be set
     * before it is attached, which the success branch does.
     */
    class NoListAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return list.size();
        }


        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            // A recycled row already carries its Holder in the tag, so views are looked up only
            // when a row is first inflated.
            if (convertView == null) {
                // Passing parent with attachToRoot false keeps the row's layout params without
                // adding the row to the list yet.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_install_progress, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            Map<String, Object> map = list.get(position);
                String s_explain = MapUtil.getString(map, "s_explain");
                // Drawing each row also writes the activity's s_id field.
                s_id = MapUtil.getInt(map, "s_id") + "";
                String s_time_str = MapUtil.getString(map, "s_time_str");
                String s_picture = MapUtil.getString(map, "s_picture");

                holder.tvDescribe.setText(s_explain);
                holder.tvDate.setText(s_time_str);

                // A row with a picture path shows ivPic and hides tv; a missing path does the
                // reverse.
                if (s_picture != null) {
                    holder.ivPic.setVisibility(View.VISIBLE);
                    holder.tv.setVisibility(View.GONE);
                } else {
                    holder.ivPic.setVisibility(View.GONE);
                    holder.tv.setVisibility(View.VISIBLE);
                }


            return convertView;
        }

        /**
         * Holds one row's views; the matching binding class fills these fields when the
         * constructor binds.
         */
        class Holder {

            @BindView(R.id.tv_date)
            TextView tvDate;
            @BindView(R.id.tv_describe)
            TextView tvDescribe;
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.ll)
            LinearLayout ll;

            Holder(View view){
                ButterKnife.bind(this,view);
            }
        }
    }
}
