package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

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

/**
 * One progress entry of an install or repair, loaded by its s_id extra: text, time and picture.
 */
public class ActivityProgress extends Activity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tv_describe;
    private TextView tv_time;
    private ImageView iv_pic;

    Context mContext;
    CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_progress);
        mContext = this;
        im_back = findViewById(R.id.im_back);
        tv_describe = findViewById(R.id.tv_describe);
        tv_time = findViewById(R.id.tv_time);
        iv_pic = findViewById(R.id.iv_pic);
        im_back.setOnClickListener(this);
        getInfo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }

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
        map.put("s_id", getIntent().getStringExtra("s_id"));
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.SCH_DETAILS, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case 1:
                            Map<String, Object> map = (Map<String, Object>) result.getData().get("map");
                            tv_describe.setText(MapUtil.getString(map, "s_explain"));
                            tv_time.setText(MapUtil.getString(map, "s_time_str"));
                            Glide.with(mContext).load(URLs.URL + MapUtil.getString(map, "s_picture"))
                                    .apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(iv_pic);
                            break;
                        case 0:
                            Mytoast.show(mContext, "未查询到相关记录");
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
