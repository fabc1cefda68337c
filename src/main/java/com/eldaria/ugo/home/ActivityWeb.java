/*
 * Shows a web page inside the activity through AgentWeb, chosen by the "type" extra. Types 0 and 1
 * read a destination from the JSON "map" extra (installation keys or after-sale keys). They wait
 * for a device fix from LBSManager, then build a map URL from the destination and the fix. Type 2
 * loads the "url" extra under the "title" extra and uses location only as a trigger. Both paths
 * create the AgentWeb once inside ll1 and reuse its WebView on later loads. The back key steps
 * back through web history before closing the screen.
 */
package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.location.BDLocation;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.just.agentweb.AgentWeb;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.lbs.LBSManager;
import com.eldaria.ugo.lbs.LocationCallBack;
import com.eldaria.ugo.net.URLs;

import java.util.Map;

public class ActivityWeb extends Activity {

    ImageView imBack;

    AgentWeb agentweb;

    String url;

    Context mContext;

    LinearLayout ll1;
    TextView tvTitle;

    /**
     * Type 2 loads a given url; any value other than 0, 1 or 2 loads nothing.
     */
    int type;
    //0=安装位置 1=售后位置
    String lng;
    String lat;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        init();

    }

    void init() {
        type = getIntent().getIntExtra("type", 0);


        // Types 0 and 1 share the map parsing; a negative type also enters this branch but matches
        // no case.
        if (type < 2) {
            String info = getIntent().getStringExtra("map");
            Map<String, Object> map = new Gson().fromJson(info, new TypeToken<Map<String, Object>>() {
            }.getType());


            switch (type) {
                case 0:
                    tvTitle.setText("安装位置地图");
                    lng = MapUtil.getString(map, "i_lng");
                    lat = MapUtil.getString(map, "i_lat");
                    // A missing coordinate, or one reading "0.0", counts as no location: a toast
                    // is shown and no page loads.
                    if (lng != null && lat != null && !lng.equals("0.0") && !lat.equals("0.0")) {
                        setWeb();
                    } else {
                        Mytoast.show(mContext, "未查询到位置地图");
                    }

                    break;
                case 1:
                    lng = MapUtil.getString(map, "r_lng");
                    lat = MapUtil.getString(map, "r_lat");
                    if (lng != null && lat != null && !lng.equals("0.0") && !lat.equals("0.0")) {
                        setWeb();
                    } else {
                        Mytoast.show(mContext, "未查询到位置地图");
                    }
                    // The title is set after the location request starts; the page itself loads
                    // later, in the callback.
                    tvTitle.setText("售后位置地图");
                    break;

            }
        } else if (type == 2) {
            // This local url shadows the field, so for type 2 the field stays null.
            String url = getIntent().getStringExtra("url");

            String title = getIntent().getStringExtra("title");
            tvTitle.setText(title);
            setWeb2(url);
        }

    }


    void setWeb() {


        // The map loads only after a location fix arrives; without a fix Fail shows why.
        new LBSManager(mContext).StartLBS(new LocationCallBack() {
            @Override
            public void Success(BDLocation bdLocation) {
                double latStart = bdLocation.getLatitude();
                double lngStart = bdLocation.getLongitude();

                // Example: destination lng "116.4", lat "39.9" and a fix at 31.2, 121.5 give
                // ...?lng=116.4&lat=39.9&lngStart=121.5&latStart=31.2.
                url = "http://service.example:8080/app/" + URLs.MAP + "?lng=" + lng + "&lat=" + lat + "&lngStart=" + lngStart + "&latStart=" + latStart;

                // If Success runs again, the existing WebView reloads instead of a second one
                // being added to ll1.
                if (agentweb == null) {
                    agentweb = AgentWeb.with(ActivityWeb.this)//传入Activity or Fragment
                            .setAgentWebParent(ll1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                            .useDefaultIndicator()// 使用默认进度条
                            .createAgentWeb()
                            .ready()
                            .go(url);
                } else {
                    // The container is hidden during loadUrl and shown again right after, inside
                    // the same call.
                    ll1.setVisibility(View.GONE);
                    agentweb.getWebCreator().getWebView().loadUrl(url);
                    ll1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Fail(String errStr) {
                Mytoast.show(mContext, errStr);
            }
        });

    }

    void setWeb2(String url) {


        // The device position is not used here: the given url loads after the fix, or without one.
        new LBSManager(mContext).StartLBS(new LocationCallBack() {
            @Override
            public void Success(BDLocation bdLocation) {


                if (agentweb == null) {
                    agentweb = AgentWeb.with(ActivityWeb.this)//传入Activity or Fragment
                            .setAgentWebParent(ll1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT))//传入AgentWeb 的父控件 ，如果父控件为 RelativeLayout ， 那么第二参数需要传入 RelativeLayout.LayoutParams ,第一个参数和第二个参数应该对应。
                            .useDefaultIndicator()// 使用默认进度条
                            .createAgentWeb()
                            .ready()
                            .go(url);
                } else {
                    ll1.setVisibility(View.GONE);
                    agentweb.getWebCreator().getWebView().loadUrl(url);
                    ll1.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void Fail(String errStr) {
                // Fail hands off to Success with null; this Success never reads bdLocation, so the
                // url still loads without a fix.
                Success(null);
            }
        });

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Falls through to the default handling unless the key is back, a web view exists and it
        // has history; otherwise one history step is consumed.
        if (keyCode != KeyEvent.KEYCODE_BACK || agentweb == null || !agentweb.getWebCreator().getWebView().canGoBack()) {
            return super.onKeyDown(keyCode, event);
        }
        agentweb.getWebCreator().getWebView().goBack();
        return true;
    }


    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
        }
    }
}
