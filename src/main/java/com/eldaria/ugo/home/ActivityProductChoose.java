/*
 * Builds a filter panel from a product-list request for the user's shop and stores the label texts
 * the user picks through SPUtils. onCreate binds the views and calls getInfo, whose success
 * callback fills four FlowLayouts (series, gas, cooking, type) with tappable labels. Each label's
 * handler highlights it through changeTab and records its text in that group's field.
 * onViewClicked then reads those four fields: btn_sure writes them under the keys mType, mCooking,
 * mGas and mSeries, and btn_clear wipes the fields, the keys and every highlight.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.util.SPUtils;
import com.eldaria.pattonutil1_0.views.FlowLayout;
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

public class ActivityProductChoose extends Activity {

    @BindView(R.id.cb_product_all)
    CheckBox cbProductAll;
    @BindView(R.id.cb_product_1)
    CheckBox cbProduct1;
    @BindView(R.id.cb_product_2)
    CheckBox cbProduct2;
    @BindView(R.id.cb_product_3)
    CheckBox cbProduct3;
    @BindView(R.id.cb_product_4)
    CheckBox cbProduct4;
    @BindView(R.id.cb_product_5)
    CheckBox cbProduct5;
    @BindView(R.id.cb_gas_1)
    CheckBox cbGas1;
    @BindView(R.id.cb_gas_2)
    CheckBox cbGas2;
    @BindView(R.id.cb_cooking_1)
    CheckBox cbCooking1;
    @BindView(R.id.cb_cooking_2)
    CheckBox cbCooking2;
    @BindView(R.id.cb_cooking_3)
    CheckBox cbCooking3;
    @BindView(R.id.cb_cooking_4)
    CheckBox cbCooking4;
    @BindView(R.id.cb_cooking_5)
    CheckBox cbCooking5;
    @BindView(R.id.et_min_price)
    EditText etMinPrice;
    @BindView(R.id.et_max_price)
    EditText etMaxPrice;
    @BindView(R.id.btn_clear)
    Button btnClear;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.rl)
    RelativeLayout rl;
    @BindView(R.id.ll)
    LinearLayout ll;
    @BindView(R.id.fl_series)
    FlowLayout flSeries;
    @BindView(R.id.fl_gas)
    FlowLayout flGas;
    @BindView(R.id.fl_cooking)
    FlowLayout flCooking;
    @BindView(R.id.fl_type)
    FlowLayout flType;
    /**
     * Set to this in onCreate before getInfo runs, then used for toasts, colours, the load dialog
     * and every SPUtils call.
     */
    Context mContext;
    /**
     * The views changeTab greys out before it highlights the tapped one; getInfo gives it a new
     * list at the start of each group.
     */
    List<TextView> textviewList;
    /**
     * Each of these four holds the text of the label picked in its group. Null means nothing is
     * picked yet. The click handlers treat a non-null value as final until btn_clear drops it.
     */
    String mSeries = null;
    String mGas = null;
    String mCooking = null;
    String mType = null;
    /**
     * The raw entries of the response, one map per label, each holding the label's text under a
     * pb_ key.
     */
    List<Map<String, Object>> seriesList;
    List<Map<String, Object>> gasList;
    List<Map<String, Object>> cookingList;
    List<Map<String, Object>> typeList;
    int mClick = 0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // setContentView must come before bind, because bind finds the annotated views in the
        // content; bind must come before getInfo, because its callback fills the FlowLayout
        // fields.
        setContentView(R.layout.activity_product_to_choose);
        ButterKnife.bind(this);
        getInfo();
    }

    /**
     * All four clickable views are routed here. btn_sure stores the picks and closes the screen;
     * tapping the outer rl or ll closes it without storing them or setting the animation pair.
     */
    @OnClick({R.id.btn_clear, R.id.btn_sure, R.id.ll, R.id.rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_clear:
                // Drops the picks and the stored filter, and shows every label unpicked again.
                mSeries = null;
                mGas = null;
                mCooking = null;
                mType = null;
                // These are the same keys that btn_sure writes, so after a clear no earlier pick
                // is left in storage.
                SPUtils.remove(mContext, "mType");
                SPUtils.remove(mContext, "mCooking");
                SPUtils.remove(mContext, "mGas");
                SPUtils.remove(mContext, "mSeries");
                // The cast to TextView holds because getInfo adds nothing but TextViews to these
                // four layouts.
                for (FlowLayout fl : new FlowLayout[]{flSeries, flGas, flCooking, flType}) {
                    for (int i = 0; i < fl.getChildCount(); i++) {
                        TextView item = (TextView) fl.getChildAt(i);
                        item.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
                        item.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
                    }
                }
                break;
            case R.id.btn_sure:
                // A group left unpicked passes null here as its value.
                SPUtils.put(mContext,"mType",mType);
                SPUtils.put(mContext,"mCooking",mCooking);
                SPUtils.put(mContext,"mGas",mGas);
                SPUtils.put(mContext,"mSeries",mSeries);
                overridePendingTransition(R.anim.left_menu_enter,
                        R.anim.right_menu_exit);
                finish();
                break;
            case R.id.ll:
                finish();
                break;
            case R.id.rl:
                finish();
                break;
        }
    }

    /**
     * Checks the network first: if none is available it shows a toast and returns without sending
     * anything, but if the check itself throws, the trace is printed and the request is still
     * sent. It posts shop_id and shows the load dialog until a callback stops it.
     */
    void getInfo(){
        try{
            if(!NetWorkStatus.isNetworkAvailable(mContext)){
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        Map<String, String> params = new HashMap<>();
        // shop_id is read as an int from the stored user info and turned into text by appending an
        // empty string, so 12 is sent as "12".
        params.put("shop_id",MapUtil.getInt(LocalDate.getUserInfo(mContext),"shop_id")+"");
        // onSuccess, onError and onComplete each stop this dialog.
        LoadDialog.start(mContext);
        try {
            // An exception thrown while setting up this request is caught by the outer catch and
            // only printed.
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.PRODUCT_LIST, params, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> httpResult) {
                    LoadDialog.stop();
                    Log.e("data1",httpResult.toString());
                    // Flag 1 builds the groups; 0, -1 and -2 each show their own toast; any other
                    // flag does nothing beyond stopping the dialog and logging.
                    switch (httpResult.getFlag()) {
                        case 1:
                            Log.e("data2",httpResult.toString());
                            // The groups are built in the order series, gas, cooking, type, and
                            // any exception stops the rest. For example, if "configure" is absent,
                            // cookingList is null and size() throws after flCooking was emptied,
                            // so series and gas stay shown, flCooking stays empty and flType is
                            // left untouched.
                            try {
                                seriesList = (List<Map<String, Object>>) httpResult.getData().get("series");
                                textviewList = new ArrayList<>();
                                // Emptied first so the group holds only the labels from this
                                // response.
                                flSeries.removeAllViews();
                                for(int i = 0;i < seriesList.size();i++){
                                    // One label per entry in list order, so three maps give three
                                    // labels, each in grey text with the grey outline background.
                                    TextView textView = new TextView(mContext);
                                    textView.setText(MapUtil.getString(seriesList.get(i),"pb_series"));
                                    textView.setTextSize(14);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
                                    textView.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
                                    // The 5 margin on each side is in pixels; changeTab builds the
                                    // same params again whenever it restyles a label.
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    textView.setLayoutParams(params);
                                    flSeries.addView(textView);
                                    // The handler reads textView, the local declared in this pass
                                    // of the loop, so each label records its own text.
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // only the first pick in the group is taken
                                            if(mSeries != null){
                                                return;
                                            }
                                            changeTab(textView);
                                            mSeries = textView.getText().toString();
                                        }
                                    });
                                }
                                // The gas group repeats the series steps, reading "qizhong" and
                                // "pb_qizhong" and recording the pick in mGas.
                                gasList = (List<Map<String, Object>>) httpResult.getData().get("qizhong");
                                textviewList = new ArrayList<>();
                                flGas.removeAllViews();
                                for(int i = 0;i < gasList.size();i++){
                                    TextView textView = new TextView(mContext);
                                    textView.setText(MapUtil.getString(gasList.get(i),"pb_qizhong"));
                                    textView.setTextSize(14);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
                                    textView.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    textView.setLayoutParams(params);
                                    flGas.addView(textView);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Same rule as in the series group: once mGas is set,
                                            // taps are ignored until btn_clear resets it.
                                            if(mGas != null){
                                                return;
                                            }
                                            changeTab(textView);
                                            mGas = textView.getText().toString();
                                        }
                                    });
                                }
                                // The cooking group reads "configure" and "pb_configure" and
                                // records the pick in mCooking.
                                cookingList = (List<Map<String, Object>>) httpResult.getData().get("configure");
                                textviewList = new ArrayList<>();
                                flCooking.removeAllViews();
                                for(int i = 0;i < cookingList.size();i++){
                                    TextView textView = new TextView(mContext);
                                    textView.setText(MapUtil.getString(cookingList.get(i),"pb_configure"));
                                    textView.setTextSize(14);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
                                    textView.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    textView.setLayoutParams(params);
                                    flCooking.addView(textView);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            if(mCooking != null){
                                                return;
                                            }
                                            changeTab(textView);
                                            mCooking = textView.getText().toString();
                                        }
                                    });
                                }
                                // The type group reads "type" and "pb_type" and records the pick
                                // in mType.
                                typeList = (List<Map<String, Object>>) httpResult.getData().get("type");
                                textviewList = new ArrayList<>();
                                flType.removeAllViews();
                                for(int i = 0;i < typeList.size();i++){
                                    TextView textView = new TextView(mContext);
                                    textView.setText(MapUtil.getString(typeList.get(i),"pb_type"));
                                    textView.setTextSize(14);
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
                                    textView.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
                                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                                    params.setMargins(5, 5, 5, 5);
                                    textView.setLayoutParams(params);
                                    flType.addView(textView);
                                    textView.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            // Once mType is set, taps on type labels do nothing
                                            // until btn_clear resets it.
                                            if(mType != null){
                                                return;
                                            }
                                            changeTab(textView);
                                            mType = textView.getText().toString();
                                        }
                                    });
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                            break;
                        case 0:
                            Mytoast.show(mContext, "暂未查询到分类信息");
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
                public void onError(Throwable error) {
                    LoadDialog.stop();
                    Log.e("ERR", error.toString());
                    Mytoast.show(mContext, "出错啦");
                }

                @Override
                public void onComplete() {
                    // Stops the dialog again after onSuccess has already stopped it.
                    LoadDialog.stop();
                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Sets every view in textviewList back to grey text with the grey outline, then gives the
     * tapped view white text on a blue background, giving each restyled view new 5-pixel margins.
     * Because of the first-pick guards, it runs at most once per group between clears.
     */
    void changeTab(TextView textView){
        for(int j = 0;j < textviewList.size();j++){
            TextView item = textviewList.get(j);
            item.setTextColor(ContextCompat.getColor(mContext, R.color.word_color));
            item.setBackgroundResource(R.drawable.bg_grey_radius_10_line_round);
            LinearLayout.LayoutParams paramsItem = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            paramsItem.setMargins(5, 5, 5, 5);
            item.setLayoutParams(paramsItem);
        }
        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
        textView.setBackgroundResource(R.drawable.bg_blue_radius_line_round);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 5, 5, 5);
        textView.setLayoutParams(params);
    }
}
