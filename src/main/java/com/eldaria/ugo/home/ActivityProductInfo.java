/*
 * Shows the detail of one product. On creation it reads pb_id from the launching intent and posts
 * it to the product-detail endpoint. When the reply's flag is 1, it copies fields from the nested
 * "map" object into the bound text views and loads the picture with Glide. Views are bound before
 * the request starts, so the success callback can write to them. Each request subscription goes
 * into a CompositeDisposable, which onDestroy disposes.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.ImageView;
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
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ActivityProductInfo extends Activity {

    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_series)
    TextView tvSeries;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.tv_size)
    TextView tvSize;
    @BindView(R.id.tv_pb_name)
    TextView tvPbName;
    @BindView(R.id.tv_pb_type)
    TextView tvPbType;
    @BindView(R.id.tv_pb_criterion)
    TextView tvPbCriterion;
    @BindView(R.id.tv_pb_weight)
    TextView tvPbWeight;
    @BindView(R.id.tv_pb_content)
    TextView tvPbContent;
    @BindView(R.id.tv_pb_configure)
    TextView tvPbConfigure;
    @BindView(R.id.tv_pb_qizhong)
    TextView tvPbQizhong;
    @BindView(R.id.tv_p_code)
    TextView tvPCode;
    /**
     * Set to this activity in onCreate and used as the context for the network check, toasts, the
     * load dialog and Glide.
     */
    Context mContext;
    /**
     * Receives the subscription passed to onSubscribe, so that onDestroy can end a request that is
     * still running.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_info);
        // Binding must follow setContentView because each @BindView id is looked up in the
        // inflated layout. It must come before init so the fields are filled before any reply uses
        // them.
        ButterKnife.bind(this);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        init();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing ends the request subscriptions held in disposables; RxJava disposes anything
        // added after this at once.
        disposables.dispose();
    }

    void init() {
        getInfo();
    }

    /**
     * Sends one detail request per call. If the check reports no connection, a toast is shown and
     * nothing is sent. If the check itself throws, the exception is printed and the request still
     * goes out.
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
        // Without a pb_id extra the id is 0, sent as the string "0". The product list screen puts
        // this extra when a row is tapped.
        int pb_id = getIntent().getIntExtra("pb_id", 0);
        map.put("pb_id", pb_id+"");
        // Shown before the post. Each of onComplete, onError and onSuccess stops it, so it closes
        // on whichever path ends the request.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.PRODUCT_DETAIL, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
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
                    // Flags 0, -1 and -2 each show their own toast and 1 fills the screen. Any
                    // other flag leaves the screen unchanged with no message.
                    switch (result.getFlag()) {
                        case 0:
                            Mytoast.show(mContext, "未查询到相关记录");
                            break;
                        case 1:
                            Log.e("data2", result.toString());
                            Map<String, Object> data = result.getData();
                            // The product fields sit in an object under "map" inside the reply
                            // data, cast unchecked to a string-keyed map.
                            Map<String, Object> map = (Map<String, Object>) data.get("map");
                            String pb_picture = MapUtil.getString(map, "pb_picture");
                            String pb_series = MapUtil.getString(map, "pb_series");
                            String pb_code = MapUtil.getString(map, "pb_code");
                            String pb_size = MapUtil.getString(map, "pb_size");
                            String pb_configure = MapUtil.getString(map, "pb_configure");
                            String pb_qizhong = MapUtil.getString(map, "pb_qizhong");
                            String pb_name = MapUtil.getString(map, "pb_name");
                            String pb_type = MapUtil.getString(map, "pb_type");
                            String pb_criterion = MapUtil.getString(map, "pb_criterion");
                            String pb_weight = MapUtil.getString(map, "pb_weight");
                            String pb_content = MapUtil.getString(map, "pb_content");
                            String p_code = MapUtil.getString(map, "p_code");
                            tvSeries.setText(pb_series);
                            tvCode.setText(pb_code);
                            tvSize.setText(pb_size);

                            // The picture value is appended to the same base address the request
                            // used. Glide shows no_image1 until the load finishes.
                            String url = "http://ugo.example:8080/ugo/" + pb_picture;
                            Glide.with(mContext)
                                    .load(url)
                                    .apply(new RequestOptions().placeholder(R.drawable.no_image1))
                                    .into(ivPic);
                            tvPbName.setText(pb_name);
                            tvPbType.setText(pb_type);
                            tvPbCriterion.setText(pb_criterion);
                            tvPbWeight.setText(pb_weight);
                            tvPbContent.setText(pb_content);
                            tvPbConfigure.setText(pb_configure);
                            tvPbQizhong.setText(pb_qizhong);
                            tvPCode.setText(p_code);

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
                    // Kept so onDestroy can end this request.
                    disposables.add(d);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        // Closes this screen.
        finish();
    }
}
