/*
 * Shows the details of the user's shop. On creation it checks connectivity, posts the stored
 * shop_id to the shop-details endpoint, and fills four text views with the name, contact person,
 * phone and address from the "map" object in the reply. The request's Disposable is collected in a
 * CompositeDisposable that onDestroy disposes, so a request still pending when the screen closes
 * is cut off. A loading dialog runs from the request until success, error or completion. The back
 * icon only finishes the activity.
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

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;

public class ActivityAgency extends Activity {


    @BindView(R.id.im_back)
    ImageView imBack;
    Context mContext;
    /**
     * Holds the subscription of the details request so that onDestroy can dispose it.
     */
    CompositeDisposable disposables = new CompositeDisposable();
    @BindView(R.id.tv_store)
    TextView tvStore;
    @BindView(R.id.tv_people)
    TextView tvPeople;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agency);
        ((App)getApplication()).activities.add(this);
        mContext = ActivityAgency.this;
        init();
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    void init(){


        // If the connectivity check itself throws, the exception is only printed and the request
        // still goes out.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext,"网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String,Object> map = new HashMap<>();
        // The shop id is read from the locally stored user info and turned into text, e.g. 12
        // becomes "12", because the request map carries it as a string.
        map.put("shop_id", ""+MapUtil.getInt(LocalDate.getUserInfo(mContext),"shop_id"));

        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack( "http://server.example:8080/api/",URLs.SHOP_DETAILS, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> response) {
                    // The dialog is stopped before the switch, so it closes for every flag value,
                    // including ones that no case handles.
                    LoadDialog.stop();
                    Log.e("data1",response.toString());
                    switch (response.getFlag()) {
                        case 1:
                            Log.e("data2",response.toString());
                            // The details sit one level down, under "map" inside the response
                            // data, and the cast expects that value to be a string-keyed map.
                            Map<String,Object> map = (Map<String, Object>) response.getData().get("map");
                            String shop_name = MapUtil.getString(map,"shop_name");
                            String shop_linkman = MapUtil.getString(map,"shop_linkman");
                            String shop_phone = MapUtil.getString(map,"shop_phone");
                            String shop_address = MapUtil.getString(map,"shop_address");

                            tvStore.setText(shop_name);
                            tvPeople.setText(shop_linkman);
                            tvPhone.setText(shop_phone);
                            tvAddress.setText(shop_address);

                            break;
                        // Flags 0, -1 and -2 each only show a toast and leave the text views as
                        // the layout set them.
                        case 0:
                            Mytoast.show(mContext,"获取经销商信息失败");

                            break;
                        case -1:

                            Mytoast.show(mContext,"网络错误-1");

                            break;

                        case -2:

                            Mytoast.show(mContext,"网络错误-2");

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

    @OnClick(R.id.im_back)
    public void onViewClicked() {
        finish();
    }
}
