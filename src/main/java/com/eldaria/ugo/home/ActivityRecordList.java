/*
 * Base screen for a shop's record list whose subclass fixes everything through the constructor:
 * both layouts, two server paths, two target screens, the field prefix and two texts. onCreate
 * wires the views and calls getList, which posts the shop_id, swaps in the server's rows and sets
 * a new ListAdapter that reads them. The add button starts code entry with request 100, whose
 * result goes to getInfoByCode; that lookup opens the create screen with request 200. Any other OK
 * result, from the create screen or from the customer editor (request 300), reloads the list.
 */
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
 * The shop's installation or repair records (field prefix "i" or "r"). A row opens its details;
 * "add" asks for a product code and opens the create screen for the product found. A repair row's
 * 修改 opens the customer editor.
 */
abstract class ActivityRecordList extends Activity implements View.OnClickListener {

    /**
     * Resource ids of the screen and of one row; a row layout must hold tv_name, tv_phone,
     * tv_product, tv_p_code and tv_state, while tv_edit is optional.
     */
    final int layout, itemLayout;
    /**
     * listPath and codePath are posted against URLs.URL; prefix plus "_" names the row fields, so
     * "r" reads r_id, r_custom, r_phone and r_state; emptyText is toasted on flag 0 and openText
     * labels state 2.
     */
    final String listPath, codePath, prefix, emptyText, openText;
    /**
     * createScreen is opened with request 200 after a code lookup; infoScreen is opened from a row
     * with that row's id extra.
     */
    final Class<?> createScreen, infoScreen;

    /**
     * Subclasses call this from their own no-argument constructor, because the platform creates
     * activities reflectively, so every field is set before onCreate runs.
     */
    ActivityRecordList(int layout, int itemLayout, String listPath, String codePath, Class<?> createScreen,
                       Class<?> infoScreen, String prefix, String emptyText, String openText) {
        this.layout = layout;
        this.itemLayout = itemLayout;
        this.listPath = listPath;
        this.codePath = codePath;
        this.createScreen = createScreen;
        this.infoScreen = infoScreen;
        this.prefix = prefix;
        this.emptyText = emptyText;
        this.openText = openText;
    }

    private ImageView im_back;
    private TextView tv_add;
    private ListView lv;

    /**
     * Rows from the last successful load. getList replaces the reference instead of changing it,
     * and the adapter and row click read it through this field, so they see the newest rows.
     */
    List<Map<String, Object>> list = new ArrayList<>();
    /**
     * The activity itself, set in onCreate before any listener or request uses it.
     */
    Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((App) getApplication()).activities.add(this);
        setContentView(layout);
        mContext = this;
        im_back = findViewById(R.id.im_back);
        tv_add = findViewById(R.id.tv_add);
        lv = findViewById(R.id.lv);
        im_back.setOnClickListener(this);
        tv_add.setOnClickListener(this);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The id goes out as text: getInt reads prefix_id from the clicked row and "" +
                // turns it into a string, so a repair row with r_id 7 sends the extra "r_id" =
                // "7".
                startActivity(new Intent(mContext, infoScreen)
                        .putExtra(prefix + "_id", "" + MapUtil.getInt(list.get(position), prefix + "_id")));
            }
        });
        // Loads once on creation; every later reload comes from onActivityResult.
        getList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.tv_add:
                // Request 100 marks a code entry, so onActivityResult can tell it apart from
                // create (200) and editor (300) results.
                startActivityForResult(new Intent(mContext, ActivityInputCode.class), 100);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results of any request are ignored, so backing out of code entry or the create
        // screen changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        // Request 100 carries the entered code in the "result" extra. Requests 200 and 300 only
        // signal changed data, so the list is fetched again.
        if (requestCode == 100) {
            getInfoByCode(data.getStringExtra("result"));
        } else {
            getList();
        }
    }

    void getList() {
        // With no network the request is not sent. If the check itself throws, the exception is
        // only printed and the request still goes ahead.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // The shop comes from the stored user info, and its integer shop_id is sent as text.
        map.put("shop_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "");
        // The dialog is stopped in onSuccess, onError and onComplete alike, so whichever of them
        // fires closes it.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack(URLs.URL, listPath, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Flag 1 carries rows; 0 means no records; -1 and -2 become numbered network
                    // errors; any other flag does nothing.
                    switch (result.getFlag()) {
                        case 1:
                            // Starts empty so that an answer without a "list" key shows no rows
                            // instead of the previous ones.
                            list = new ArrayList<>();
                            if (result.getData().get("list") != null)
                                list = (List<Map<String, Object>>) result.getData().get("list");
                            // A new adapter is set on each successful load; its methods read the
                            // outer list field at each call.
                            lv.setAdapter(new ListAdapter());
                            break;
                        case 0:
                            // Flag 0 leaves the rows already shown untouched and only toasts the
                            // subclass's empty text.
                            Mytoast.show(mContext, emptyText);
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

    /**
     * Looks up the product for a code typed on ActivityInputCode, posting the code and the shop_id
     * to codePath.
     */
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
            PostUtil.PostWithMapBack(URLs.URL, codePath, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    switch (result.getFlag()) {
                        case 1:
                            // The product's "map" object is turned back into JSON with Gson and
                            // passed as a string. Request 200 makes a successful create reload the
                            // list.
                            startActivityForResult(new Intent(mContext, createScreen)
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

    /**
     * An inner class, so it can read list, itemLayout, prefix and openText from the activity. A
     * row's position is also its item id.
     */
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
            // Recycled rows skip inflation, but every text and the edit listener are set again
            // below, so no old values carry over.
            if (convertView == null) {
                convertView = LayoutInflater.from(mContext).inflate(itemLayout, parent, false);
            }
            final Map<String, Object> map = list.get(position);
            ((TextView) convertView.findViewById(R.id.tv_name)).setText(MapUtil.getString(map, prefix + "_custom"));
            ((TextView) convertView.findViewById(R.id.tv_phone)).setText(MapUtil.getString(map, prefix + "_phone"));
            ((TextView) convertView.findViewById(R.id.tv_product)).setText(MapUtil.getString(map, "pb_type"));
            ((TextView) convertView.findViewById(R.id.tv_p_code)).setText(MapUtil.getString(map, "p_code"));
            // State 1 shows 已完成, state 2 shows the subclass's openText, and any other value shows
            // an empty label.
            int state = MapUtil.getInt(map, prefix + "_state");
            ((TextView) convertView.findViewById(R.id.tv_state)).setText(state == 1 ? "已完成" : state == 2 ? openText : "");
            // Only row layouts with a tv_edit view get the editor action. For the rest
            // findViewById returns null and this step is skipped.
            View edit = convertView.findViewById(R.id.tv_edit);
            if (edit != null) {
                // The listener captures this row's map, which must be final for the inner class,
                // and sends it as JSON with request 300; an OK result from that request reloads
                // the list.
                edit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        startActivityForResult(new Intent(mContext, ActivityUpdateRepairUser.class)
                                .putExtra("map", new Gson().toJson(map)), 300);
                    }
                });
            }
            return convertView;
        }
    }
}
