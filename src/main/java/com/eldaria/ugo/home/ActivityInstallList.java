package com.eldaria.ugo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The shop's installation records. A row opens its details; "add" asks for a product code and
 * opens the create screen for the product found.
 */
public class ActivityInstallList extends Activity implements View.OnClickListener {

    private ImageView im_back;
    private TextView tv_add;
    private ListView lv;

    List<Map<String, Object>> list = new ArrayList<>();
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(R.layout.activity_install_list);
        mContext = this;
        im_back = (ImageView) findViewById(R.id.im_back);
        tv_add = (TextView) findViewById(R.id.tv_add);
        lv = (ListView) findViewById(R.id.lv);
        im_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                startActivity(new Intent(mContext, ActivityInstallInfo.class)
                        .putExtra("i_id", "" + MapUtil.getInt(list.get(position), "i_id")));
            }
        });
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_add:
                startActivityForResult(new Intent(mContext, ActivityInputCode.class), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == 100) {
            getInfoByCode(data.getStringExtra("result"));
        } else if (requestCode == 200) {
            getList();
        }
    }

    void getList() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("shop_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "");
        map.put("as_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "as_id") + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.INSTALL_LIST2, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case 1:
                            list = (List<Map<String, Object>>) result.getData().get("list");
                            lv.setAdapter(new ListAdapter());
                            break;
                        case 0:
                            Mytoast.show(mContext, "暂无安装记录");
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

    void getInfoByCode(String code) {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("p_code", code);
        map.put("shop_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, URLs.GET_INFO_BY_CODE_INSTALL, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case 1:
                            startActivityForResult(new Intent(mContext, ActivityInstallCreate.class)
                                    .putExtra("map", new Gson().toJson(result.getData().get("map"))), 200);
                            break;
                        case 0:
                            Mytoast.show(mContext, "未查询到该产品");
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

    class ListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.item_install_list, parent, false);
            }
            Map<String, Object> map = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(MapUtil.getString(map, "i_custom"));
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(MapUtil.getString(map, "i_phone"));
            ((TextView) convertView.findViewById(R.id.tv_product)).setText(MapUtil.getString(map, "pb_type"));
            ((TextView) convertView.findViewById(R.id.tv_p_code)).setText(MapUtil.getString(map, "p_code"));
            int i_state = MapUtil.getInt(map, "i_state");
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(i_state == 1 ? "已完成" : i_state == 2 ? "未完成" : "");
            return convertView;
        }
    }
}
