/*
 * Home tab of the main screen. The first time its view is created, it loads the banner images into
 * the RollPagerView and checks the server's version code against the installed one. Later calls to
 * onCreateView reuse the cached view and skip both requests. Four tiles open the agency, product,
 * repair and install screens, and the product screen opens only for users whose stored as_type is
 * 1. Both requests add their subscriptions to disposables, which onDestroyView disposes together
 * with unbinding the views.
 */
package com.eldaria.ugo;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.StaticPagerAdapter;
import com.jude.rollviewpager.hintview.ColorPointHintView;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.ugo.home.ActivityAgency;
import com.eldaria.ugo.home.ActivityInstallList;
import com.eldaria.ugo.home.ActivityProductList;
import com.eldaria.ugo.home.ActivityRepairList;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentHome extends Fragment {

    @BindView(R.id.rgv)
    RollPagerView rgv;
    @BindView(R.id.ll_agency)
    LinearLayout llAgency;
    @BindView(R.id.ll_product)
    LinearLayout llProduct;
    @BindView(R.id.ll_service)
    LinearLayout llService;
    @BindView(R.id.ll_install)
    LinearLayout llInstall;
    Unbinder unbinder;
    /**
     * Root view kept across onCreateView calls. Once it is set, the layout is not inflated again
     * and init is not called again.
     */
    View view;
    Context mContext;
    /**
     * Collects the request subscriptions from getHome and getVersionInfo so that onDestroyView can
     * dispose them in one call.
     */
    CompositeDisposable disposables = new CompositeDisposable();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mContext = getActivity();
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_home, container, false);
            unbinder = ButterKnife.bind(this, view);
            init();
        }
        // Binding again on every call is needed because onDestroyView unbinds. On the first call
        // this replaces the unbinder from the bind above, so only the latest binder is unbound
        // later.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    void init() {
        getHome();
        getVersionInfo();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        disposables.dispose();
    }

    @OnClick({R.id.ll_agency, R.id.ll_product, R.id.ll_service, R.id.ll_install})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_agency:
                startActivity(new Intent(getActivity(), ActivityAgency.class));
                break;
            case R.id.ll_product:
                // Reads as_type from the user map that login saved through LocalDate. Only the
                // value 1 opens the product list; any other value shows a toast instead.
                if (MapUtil.getInt(LocalDate.getUserInfo(mContext), "as_type") == 1){
                    startActivity(new Intent(getActivity(), ActivityProductList.class));
                } else {
                    Mytoast.show(mContext, "您无此权限");
                }
                break;
            case R.id.ll_service:
                startActivity(new Intent(getActivity(), ActivityRepairList.class));
                break;
            case R.id.ll_install:
                startActivity(new Intent(getActivity(), ActivityInstallList.class));
                break;
        }
    }

    void getHome() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        // as_id and shop_id come from the stored user map and are turned into strings by appending
        // "".
        map.put("as_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "as_id") + "");
        map.put("shop_id", MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "");
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.HOME, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    int flag = result.getFlag();
                    switch (flag) {
                        case -3:
                            Mytoast.show(mContext, "原密码错误,请重新输入");
                            break;
                        case -2:
                            Mytoast.show(mContext, "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(mContext, "网络错误-1");
                            break;
                        case 0:
                            Mytoast.show(mContext, "暂无轮播图");
                            break;
                        case 1:
                            List<Map<String, Object>> list = new ArrayList<>();
                            // list starts empty, so if "list" is missing the adapter reports a
                            // count of 0 and no slides are shown.
                            if (result.getData().get("list") != null)
                                list = (List<Map<String, Object>>) result.getData().get("list");
                            Map<String, Object> map = (Map<String, Object>) result.getData().get("map");

                            // Slides change every 3000 ms, and each change animates over 500 ms.
                            rgv.setPlayDelay(3000);
                            rgv.setAnimationDurtion(500);
                            rgv.setAdapter(new RollPagerAdapter(list));
                            rgv.setHintView(new ColorPointHintView(getActivity(), Color.GRAY, Color.WHITE));
                            int shop_frozen = MapUtil.getInt(map, "shop_frozen");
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
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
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
     * Runs without starting a loading dialog of its own. Its results are reported only through
     * toasts or the update dialog.
     */
    void getVersionInfo() {
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(getContext(), "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        map.put("test", "test");
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.VERSION_INFO, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    int flag = result.getFlag();
                    switch (flag) {
                        case -2:
                            Mytoast.show(getContext(), "网络错误-2");
                            break;
                        case -1:
                            Mytoast.show(getContext(), "网络错误-1");
                            break;
                        // A flag of 0 is ignored silently.
                        case 0:
                            break;
                        case 1:
                            Map<String, Object> map = result.getData();
                            String code = MapUtil.getString(map, "androidShop_code");
                            String name = MapUtil.getString(map, "androidShop_name");
                            // For example, with an installed versionCode of 21, a server code of
                            // "22" shows the update dialog, while "21" or "20" shows nothing.
                            if (getPackageInfo(mContext).versionCode < Integer.parseInt(code)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                                builder.setMessage("发现有新版本更新,请到app市场更新应用,或者联系管理员");
                                builder.setPositiveButton("知道了", null);
                                builder.show();
                            }
                            break;
                    }
                }

                @Override
                public void onError(Throwable e) {
                    Mytoast.show(getContext(), "出错啦");
                }


                @Override
                public void onSubscribe(Disposable d) {
                    disposables.add(d);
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
     * Returns the info for this app's own package, or null if the lookup throws.
     */
    private static PackageInfo getPackageInfo(Context context) {
        PackageInfo pi = null;
        try {
            PackageManager pm = context.getPackageManager();
            pi = pm.getPackageInfo(context.getPackageName(),
                    PackageManager.GET_CONFIGURATIONS);
            return pi;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return pi;

    }

    /**
     * Builds one ImageView per banner entry in list, in list order.
     */
    private class RollPagerAdapter extends StaticPagerAdapter {
        List<Map<String, Object>> list;

        public RollPagerAdapter(List<Map<String, Object>> l) {
            this.list = l;
        }

        @Override
        public View getView(ViewGroup container, int position) {
            ImageView img = new ImageView(container.getContext());
            // "pic_picture" holds a path that is appended to the server base address to form the
            // image address.
            String path = MapUtil.getString(list.get(position), "pic_picture");
            Glide.with(mContext).load("http://ugo.example:8080/ugo/" + path)
                    .apply(new RequestOptions().placeholder(R.drawable.no_image2)).into(img);
            img.setScaleType(ImageView.ScaleType.CENTER_CROP);
            img.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return img;
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }
}
