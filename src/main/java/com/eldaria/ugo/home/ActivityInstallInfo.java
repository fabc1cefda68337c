/*
 * Shows one installation record. It reads the record id from the launching intent, posts it to the
 * details endpoint, fills the customer, product and sale fields from the returned map, and lists
 * the recorded progress steps through an inner adapter. The fields i_phone, i_id and p_id are what
 * the call, record and acceptance buttons pass on, and list backs both the adapter and the row
 * click handler. onResume runs init again, so the details and the list are fetched anew each time
 * the screen returns to the front. Request subscriptions are collected and disposed in onDestroy.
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

public class ActivityInstallInfo extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;//返回
    @BindView(R.id.tv_name)
    TextView tvName;//姓名
    @BindView(R.id.tv_phone)
    TextView tvPhone;//手机号
    @BindView(R.id.tv_address)
    TextView tvAddress;//地址
    @BindView(R.id.ll_address)
    LinearLayout llAddress;//地址+图标
    @BindView(R.id.tv_product)
    TextView tvProduct;//产品名称
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_describe)
    TextView tvDescribe;//描述
    @BindView(R.id.tv_note)
    TextView tvNote;//说明
    @BindView(R.id.tv_sell_time)
    TextView tvSellTime;//销售时间
    @BindView(R.id.tv_install_time)
    TextView tvInstallTime;//安装时间
    @BindView(R.id.tv_install_peo)
    TextView tvInstallPeo;//安装人员
    @BindView(R.id.tv_shop)
    TextView tvShop;//店名
    @BindView(R.id.no_lv)
    NoScrollListView noLv;//进度列表
    @BindView(R.id.btn_record)
    Button btnRecord;//记录进度
    @BindView(R.id.btn_sure)
    Button btnSure;//安装验收
    @BindView(R.id.ll_no_finish)
    LinearLayout llNoFinish;
    @BindView(R.id.iv_pb_pic)
    ImageView ivPbPic;
    @BindView(R.id.tv_p_code)
    TextView tvPCode;//p_code
    @BindView(R.id.tv_pb_name)
    TextView tvPbName;//产品名
    @BindView(R.id.tv_pb_code)
    TextView tvPbCode;//型号
    @BindView(R.id.tv_gai_qizhong)
    TextView tvGaiQizhong;
    /**
     * i_id is taken from the intent, while i_phone stays null until a successful details response
     * arrives.
     */
    String i_id, i_phone;
    /**
     * Written both by row clicks and by the adapter for every row it draws, so it holds whichever
     * value was written last.
     */
    String s_id;//进度编号
    /**
     * Stays 0 until a successful details response sets it, and is passed to the acceptance screen.
     */
    int p_id;
    /**
     * Null until the first successful response, and read by both the adapter and the row click
     * handler. This works because the adapter is only attached after list has been assigned.
     */
    List<Map<String, Object>> list;
    NoListAdapter noListAdapter;
    Context mContext;
    /**
     * Collects every request subscription so that onDestroy can cancel them before callbacks touch
     * released views.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_info);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Binding must happen before init, which uses ivPbPic and noLv.
        ButterKnife.bind(this);
        init();
    }

    /**
     * Starts the details request and sets the focus and the row click handler. It is called from
     * both onCreate and onResume, so on first start it runs twice.
     */
    void init() {

        getInstallDetails();
        // requestFocusFromTouch is added because plain requestFocus does not take effect while the
        // device is in touch mode.
        ivPbPic.setFocusable(true);
        ivPbPic.setFocusableInTouchMode(true);
        ivPbPic.requestFocus();
        ivPbPic.requestFocusFromTouch();
        noLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes list directly, which matches the rows because getView reads the
                // same list at the same position.
                Map<String, Object> map = list.get(position);
                // s_id arrives as a number and is turned into text, so 42 becomes "42" before it
                // is sent to the progress screen.
                s_id = MapUtil.getInt(map, "s_id") + "";
                startActivity(new Intent(mContext, ActivityProgress.class)
                        .putExtra("s_id", s_id));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    void getInstallDetails() {
        // If the status check itself throws, the exception is only logged and the request still
        // goes ahead.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // i_id is read from the intent again on every call. A missing extra sends null as the id.
        i_id = getIntent().getStringExtra("i_id");
        map.put("i_id", i_id);

        // The loading dialog is closed in onError, onComplete and onSuccess, so each way the
        // request can end hides it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.INSTALL_DETAILS, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // flag 1 fills the page, while 0, -1 and -2 each show their own toast. Any
                    // other value is ignored with no message.
                    int flag = result.getFlag();
                    switch (flag) {
                        case 1:
                            Log.e("data2", result.toString());
                            // The record's fields sit in a nested map under the data key "map",
                            // and the cast assumes the response holds a map there.
                            Map<String, Object> map = (Map<String, Object>) result.getData().get("map");
                            String name = MapUtil.getString(map, "i_custom");
                            i_phone = MapUtil.getString(map, "i_phone");
                            int i_state = MapUtil.getInt(map, "i_state");
                            String address = MapUtil.getString(map, "i_address");
                            String product = MapUtil.getString(map, "pb_type");
                            String sellTime = MapUtil.getString(map, "i_date1_str");
                            String installTime = MapUtil.getString(map, "i_date2_str");
                            String installPeo = MapUtil.getString(map, "i_worker");
                            String shop = MapUtil.getString(map, "shop_name");
                            String note = MapUtil.getString(map, "i_note");
                            String pb_pic = MapUtil.getString(map, "pb_picture");
                            String p_code = MapUtil.getString(map, "p_code");
                            String pb_name = MapUtil.getString(map, "pb_name");
                            String pb_code = MapUtil.getString(map, "pb_code");
                            int pb_id = MapUtil.getInt(map, "pb_id");
                            int i_qizhong = MapUtil.getInt(map, "i_qizhong");

                            p_id = MapUtil.getInt(map, "p_id");
                            tvName.setText(name);
                            tvPhone.setText(i_phone);
                            tvAddress.setText(address);
                            tvProduct.setText(product);
                            tvSellTime.setText(sellTime);
                            tvInstallTime.setText(installTime);
                            tvInstallPeo.setText(installPeo);
                            tvShop.setText(shop);
                            tvNote.setText(note);
                            // Gas-source code: 4 means switched to manufactured gas, 3 natural
                            // gas, 2 liquefied gas and 1 not changed. Any other value leaves the
                            // label empty.
                            String gai_qizhong = "";
                            if (i_qizhong == 4) {
                                gai_qizhong = "更换为人工煤气";
                            } else if (i_qizhong == 3) {
                                gai_qizhong = "更换为天然气";
                            } else if (i_qizhong == 2) {
                                gai_qizhong = "更换为液化气";
                            } else if (i_qizhong == 1) {
                                gai_qizhong = "未更换气源";
                            }
                            tvGaiQizhong.setText(gai_qizhong);
                            // pb_picture is appended to the base URL to form the image address.
                            // The placeholder drawable shows while Glide loads the image.
                            String pic_url = URLs.URL + pb_pic; //图片网址
                            Glide.with(mContext).load(pic_url)
                                    .apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPbPic);
                            tvPCode.setText(p_code);
                            tvPbCode.setText(pb_code);
                            tvPbName.setText(pb_name);
                            // pb_id is captured from this response, so the product screen opens
                            // for the record now shown. Each reload replaces the listener.
                            tvProduct.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, ActivityProductInfo.class)
                                            .putExtra("pb_id", pb_id));
                                }
                            });
                            // The address screen receives the whole record map serialized to JSON,
                            // with type 0.
                            tvAddress.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(mContext, ActivityWeb.class)
                                            .putExtra("map", new Gson().toJson(map))
                                            .putExtra("type", 0));

                                }
                            });
                            // i_state 2 shows the unfinished block and 1 hides it. Any other value
                            // leaves its visibility as it was.
                            if (i_state == 2) {
                                llNoFinish.setVisibility(View.VISIBLE);
                            } else if (i_state == 1) {
                                llNoFinish.setVisibility(View.GONE);
                            }

                            try {
                                // list starts empty and is replaced only when the response carries
                                // a list, so the adapter never reads null. If the cast fails, the
                                // exception is logged and no new adapter is set.
                                list = new ArrayList<>();
                                if (result.getData().get("list") != null)
                                    list = (List<Map<String, Object>>) result.getData().get("list");
                                // A fresh adapter is attached on each load rather than notifying
                                // the old one, which makes the list redraw from the new list.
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

                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * A single handler for four views, chosen by view id. The values it passes are those filled by
     * the details load.
     */
    @OnClick({R.id.im_back, R.id.tv_phone, R.id.btn_record, R.id.btn_sure})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_phone://拨打电话
                // ACTION_DIAL only opens the dialer with the number filled in and does not place
                // the call itself.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + i_phone)));
                break;
            case R.id.btn_record://添加进度
                startActivity(new Intent(mContext, ActivityInstallProgress.class)
                        .putExtra("i_id", i_id));
                break;
            case R.id.btn_sure://安装验收
                // p_id is 0 here if the details have not loaded yet.
                startActivity(new Intent(mContext, ActivityInstallProgressAlready.class)
                        .putExtra("i_id", i_id)
                        .putExtra("p_id", p_id));
                break;
        }
    }

    /**
     * Reads the outer list field each time it draws, so it shows whatever list holds at that
     * moment. getItem and getItemId return null and 0, and the row click handler reads list
     * directly instead.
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
            // A recycled row already carries its Holder in its tag, so inflation and view lookups
            // only happen for new rows.
            if (convertView == null) {
                LayoutInflater layoutInflater = LayoutInflater.from(mContext);
                // Passing the parent with attachToRoot false keeps the row's layout parameters and
                // leaves attaching to the list.
                convertView = layoutInflater.inflate(R.layout.item_install_progress, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            Map<String, Object> map = list.get(position);
            // Overwrites the activity's s_id with the id of each row as it is drawn.
            s_id = MapUtil.getInt(map, "s_id") + "";
            String describe = MapUtil.getString(map, "s_explain");
            String date = MapUtil.getString(map, "s_time_str");
            String pic = MapUtil.getString(map, "s_picture");
            holder.tvDescribe.setText(describe);
            holder.tvDate.setText(date);
            // A row with a picture path shows ivPic and hides tv, and a row without one does the
            // reverse. Both branches set both views because a reused row may still hold the other
            // state.
            if (pic != null) {
                holder.ivPic.setVisibility(View.VISIBLE);
                holder.tv.setVisibility(View.GONE);
            } else {
                holder.ivPic.setVisibility(View.GONE);
                holder.tv.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        /**
         * Caches one row's views. ButterKnife.bind fills them through the matching binding class
         * and throws if a view is missing.
         */
        class Holder {
            @BindView(R.id.tv_date)
            TextView tvDate;//日期+时间
            @BindView(R.id.tv_describe)
            TextView tvDescribe;//描述
            @BindView(R.id.iv_pic)
            ImageView ivPic;
            @BindView(R.id.tv)
            TextView tv;
            @BindView(R.id.ll)
            LinearLayout ll;

            Holder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
