/*
 * Lists the products of the user's shop, filtered by values kept in shared preferences. getInfo
 * posts the shop id and any stored mSeries, mGas, mCooking and mType values to the product-list
 * endpoint. On flag 1 it replaces the list field and sets a new ListAdapter on the ListView. It
 * runs in onCreate and again in each onResume. The header rows open choice dialogs that only
 * change their labels, or open ActivityProductChoose. Tapping a row opens ActivityProductInfo with
 * that row's pb_id.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActivityProductList extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.ll_type)
    LinearLayout llType;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_general)
    TextView tvGeneral;
    @BindView(R.id.ll_general)
    LinearLayout llGeneral;
    @BindView(R.id.tv_choose)
    TextView tvChoose;
    @BindView(R.id.ll_choose)
    LinearLayout llChoose;
    @BindView(R.id.lv)
    ListView lv;

    /**
     * Rows shown by ListAdapter. It is null until the first successful reply, which assigns it
     * before any adapter is set, so getCount always finds it assigned.
     */
    List<Map<String, Object>> list;
    /**
     * This activity, used for preferences, toasts, dialogs, row inflation and Glide.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_list);
        ((App) getApplication()).activities.add(this);
        ButterKnife.bind(this);
        mContext = this;
        getInfo();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Repeats the request each time the screen returns to the foreground, so filter values
        // changed in preferences meanwhile are applied. On first start this runs after the call in
        // onCreate, so two requests go out.
        getInfo();
    }

    /**
     * If the network check reports no connection, a toast is shown and nothing is sent. If the
     * check throws, the exception is printed and the request is still sent.
     */
    void getInfo() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // shop_id is read from the stored user info with MapUtil.getInt and sent as text.
        map.put("shop_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "");
        // Each value is requested with an empty-string default. Only a null result keeps a filter
        // out of the request.
        String series = (String) SPUtils.get(mContext, "mSeries", "");
        String gas = (String) SPUtils.get(mContext, "mGas", "");
        String cooking = (String) SPUtils.get(mContext, "mCooking", "");
        String type = (String) SPUtils.get(mContext, "mType", "");
        if (series != null) {
            map.put("pb_series", series);
            Log.e("http",series);
        }
        if (gas != null) {
            map.put("pb_qizhong", gas);
        }
        if (cooking != null) {
            map.put("pb_configure", cooking);
        }
        if (type != null) {
            map.put("pb_type", type);
        }

        // Each terminal callback below stops this dialog, so it closes however the request ends.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.PRODUCT_LIST, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Flags 0, -1 and -2 each show a toast and 1 rebuilds the list. Any other flag
                    // changes nothing.
                    switch (result.getFlag()) {
                        case 0:
                            Mytoast.show(mContext, "失败");
                            break;
                        case 1:
                            Log.e("data2", result.toString());
                            try {
                                // The list and a new adapter are replaced on each success; no "list"
                                // shows none. If data is missing or "list" has another type, the
                                // exception is printed and the old adapter stays set.
                                list = new ArrayList<>();
                                if (result.getData().get("list") != null)
                                    list = (List<Map<String, Object>>) result.getData().get("list");
                                lv.setAdapter(new ListAdapter());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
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
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * One handler serves the back button and the four header rows, dispatched by view id.
     */
    @OnClick({R.id.im_back, R.id.ll_type, R.id.ll_price, R.id.ll_general, R.id.ll_choose})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_type:
                // Picking an entry writes that same string to tvType, and the first entry restores
                // the heading. The choice is neither stored nor sent, so the list is not reloaded.
                final String[] typeItems = {"类型", "集成灶", "嵌入式电器", "橱柜"};
                AlertDialog.Builder typeBuilder = new AlertDialog.Builder(mContext);
                typeBuilder.setItems(typeItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tvType.setText("类型");
                                break;
                            case 1:
                                tvType.setText("集成灶");
                                break;
                            case 2:
                                tvType.setText("嵌入式电器");
                                break;
                            case 3:
                                tvType.setText("橱柜");
                                break;
                        }
                    }
                });
                typeBuilder.show();
                break;
            case R.id.ll_price:
                // Works like the type dialog but for tvPrice. The index which selects the label
                // and no request follows.
                final String[] priceItems = {"价格", "一万元以下", "一万元到三万元", "三万元以上"};
                AlertDialog.Builder priceBuilder = new AlertDialog.Builder(mContext);
                priceBuilder.setItems(priceItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tvPrice.setText("价格");
                                break;
                            case 1:
                                tvPrice.setText("一万元以下");
                                break;
                            case 2:
                                tvPrice.setText("一万元到三万元");
                                break;
                            case 3:
                                tvPrice.setText("三万元以上");
                                break;
                        }
                    }
                });
                priceBuilder.show();
                break;
            case R.id.ll_general:
                // Same pattern for tvGeneral: only the label changes.
                final String[] generalItems = {"综合", "最新", "人气", "最早"};
                AlertDialog.Builder generalBuilder = new AlertDialog.Builder(mContext);
                generalBuilder.setItems(generalItems, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                tvGeneral.setText("综合");
                                break;
                            case 1:
                                tvGeneral.setText("最新");
                                break;
                            case 2:
                                tvGeneral.setText("人气");
                                break;
                            case 3:
                                tvGeneral.setText("最早");
                                break;
                        }
                    }
                });
                generalBuilder.show();
                break;
            case R.id.ll_choose:
                // Opens ActivityProductChoose. When this screen resumes afterwards, onResume sends
                // a new list request.
                startActivity(new Intent(this, ActivityProductChoose.class));
                this.overridePendingTransition(R.anim.left_menu_enter, R.anim.right_menu_exit);//自定义页面进入退出动画
                break;
        }
    }


    /**
     * Adapter over the list field. A new one is created for each successful reply.
     */
    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            // Rows are not fetched through getItem or getItemId; getView reads list by position
            // directly.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            Holder holder;
            // A recycled row already carries its Holder in its tag, so inflation and binding
            // happen only for new rows.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_product_info, parent, false);
                holder = new Holder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }

            // pb_id is final so the click listener below can capture this row's value.
            Map<String, Object> map = list.get(position);
            final int pb_id = MapUtil.getInt(map, "pb_id");
            String pb_type = MapUtil.getString(map, "pb_type");
            String pb_code = MapUtil.getString(map, "pb_code");
            String pb_series = MapUtil.getString(map, "pb_series");
            String pb_picture = MapUtil.getString(map, "pb_picture");

            holder.tvNum.setText(pb_type);
            holder.tvPCode.setText(pb_code);
            holder.tvList.setText(pb_series);

            // The picture path is appended to the request's base address. no_image1 shows until
            // Glide finishes loading.
            String url = "http://ugo.example:8080/ugo/" + pb_picture;
            Glide.with(mContext)
                    .load(url)
                    .apply(new RequestOptions().placeholder(R.drawable.no_image1))
                    .into(holder.imaPic);

            // A new listener is set on every bind, so a recycled row opens the product it now
            // shows rather than one it showed earlier.
            holder.ll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // ActivityProductInfo reads this pb_id extra to request the product detail.
                    startActivity(new Intent(ActivityProductList.this, ActivityProductInfo.class)
                    .putExtra("pb_id",pb_id));
                }
            });
            return convertView;
        }

        /**
         * Holds a row's views, bound from the inflated item layout once, so getView avoids
         * repeated lookups.
         */
        class Holder {
            @BindView(R.id.ima_pic)
            ImageView imaPic;
            @BindView(R.id.tv_num)
            TextView tvNum;
            @BindView(R.id.tv_p_code)
            TextView tvPCode;
            @BindView(R.id.tv_list)
            TextView tvList;
            @BindView(R.id.ll)
            LinearLayout ll;

            Holder(View itemView) {
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
