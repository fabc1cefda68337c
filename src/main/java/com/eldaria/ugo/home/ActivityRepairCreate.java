/*
 * Runs a repair-request form. init fills the product, warranty state and customer fields from a
 * JSON map passed in the launching Intent. The user can then edit contact details, pick an address
 * on a second screen, choose a fault type and attach one compressed photo, and create validates
 * all of it and posts it to the server. Photos come from the TakePhoto library, whose permission
 * checks run through invoke and onRequestPermissionsResult, and those two methods share the saved
 * invokeParam. The isCreating flag blocks a second submit until validation fails or the server
 * answers, and a server flag of 1 returns RESULT_OK and closes the screen.
 */
package com.eldaria.ugo.home;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoActivity;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.InvokeParam;
import com.jph.takephoto.model.TContextWrap;
import com.jph.takephoto.model.TResult;
import com.jph.takephoto.permission.InvokeListener;
import com.jph.takephoto.permission.PermissionManager;
import com.jph.takephoto.permission.TakePhotoInvocationHandler;
import com.eldaria.pattonutil1_0.net.HttpResult;
import com.eldaria.pattonutil1_0.net.PostUtil;
import com.eldaria.pattonutil1_0.util.MapUtil;
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.Photoget;
import com.eldaria.ugo.App;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Extends TakePhotoActivity and also implements the library's result and permission listeners, so
 * the TakePhotoImpl built in getTakePhoto reports captures and permission checks back to this
 * activity.
 */
public class ActivityRepairCreate extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.tv_p_code)
    TextView tvPCode;
    @BindView(R.id.tv_product)
    TextView tvProduct;
    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.ed_name)
    EditText edName;
    @BindView(R.id.ed_phone)
    EditText edPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;
    @BindView(R.id.tv_r_type)
    TextView tvRType;
    @BindView(R.id.ed_describe)
    EditText edDescribe;
    @BindView(R.id.iv_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_note)
    TextView tvNote;
    @BindView(R.id.btn_create)
    Button btnCreate;

    /**
     * Reset to a file from Photoget.getPhotopath before each pick; the capture path passes it to
     * the library as the output location.
     */
    Uri uri;
    /**
     * Compressed image path from the last successful take. create attaches a file only when this
     * is non-null and non-empty, so a failed or cancelled take keeps any earlier photo.
     */
    String path = null;
    Context mContext;
    /**
     * p_id and r_rstate are read from the incoming map in init and sent back unchanged in create.
     */
    int p_id = 0;
    int r_rstate = 0;
    /**
     * Coordinates start from the map's i_lat and i_lng and are replaced by the address picker;
     * create refuses to submit while r_lat is empty.
     */
    String r_lat = "";
    String r_lng = "";
    /**
     * Set before create runs and cleared on each validation failure and in the server's onError
     * and onSuccess callbacks, so a tap during a pending request is ignored.
     */
    boolean isCreating = false;

    /**
     * takePhoto is created lazily by getTakePhoto; invokeParam holds the pending library call
     * while a permission request is outstanding.
     */
    TakePhoto takePhoto;
    CompressConfig compressConfig;
    InvokeParam invokeParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_up);
        ((App) getApplication()).activities.add(this);
        mContext = this;
        // Must follow setContentView, because binding looks up views in the inflated layout, and
        // init must come after it, since init writes to the bound views.
        ButterKnife.bind(this);
        init();
    }

    void init() {
        // The caller passes the product as a JSON object string under the extra "map"; Gson parses
        // it into a String-to-Object map.
        String p_info = getIntent().getStringExtra("map");
        Gson gson = new Gson();
        Type type = new TypeToken<Map<String, Object>>() {
        }.getType();
        Map<String, Object> map = gson.fromJson(p_info, type);

        String pb_type = MapUtil.getString(map, "pb_type");
        String p_code = MapUtil.getString(map, "p_code");
        r_rstate = MapUtil.getInt(map, "r_rstate");
        p_id = MapUtil.getInt(map, "p_id");
        String i_custom = MapUtil.getString(map, "i_custom");
        String i_phone = MapUtil.getString(map, "i_phone");
        String i_address = MapUtil.getString(map, "i_address");

        tvProduct.setText(pb_type);
        tvPCode.setText(p_code);
        // Only the value 1 selects the in-warranty label; every other value shows the
        // out-of-warranty one.
        tvState.setText(r_rstate == 1 ? "处于保修期" : "超过保修期");
        edName.setText(i_custom);
        edPhone.setText(i_phone);
        tvAddress.setText(i_address);
        r_lat = MapUtil.getString(map, "i_lat");
        r_lng = MapUtil.getString(map, "i_lng");
        takePhoto = getTakePhoto();
        // Compression limits handed to TakePhoto before every pick, as max size 160000 and max
        // pixel 200 in the library's own terms.
        compressConfig = new CompressConfig.Builder().setMaxSize(160000).setMaxPixel(200).create();
    }

    /**
     * 获取TakePhoto实例
     */
    @Override
    public TakePhoto getTakePhoto() {
        // Wrapping TakePhotoImpl in TakePhotoInvocationHandler lets the library check permissions
        // before each call, asking this activity's invoke.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Turns the grant result into a permission type and hands it back to the library with the
        // saved invokeParam, so the call that was waiting can finish.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        // Only a WAIT result means a permission request is in progress. The parameter is kept so
        // onRequestPermissionsResult can resume the call later.
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }

    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("eee", "takeSuccess：" + result.getImage().getCompressPath());
        // Stores the compressed path that create later uploads; Glide shows the placeholder until
        // the file loads.
        path = result.getImage().getCompressPath();
        Glide.with(mContext)
                .load(new File(path))
                .apply(new RequestOptions().placeholder(R.drawable.no_image1))
                .into(ivPhoto);
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    @OnClick({R.id.im_back, R.id.btn_create, R.id.iv_photo, R.id.ll_address, R.id.tv_r_type})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.btn_create:
                // A second tap while a request is pending does nothing; create and its callbacks
                // clear the flag.
                if (!isCreating) {
                    isCreating = true;
                    create();
                }
                break;
            case R.id.iv_photo:
                String[] items = new String[]{"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Index 0 captures with the camera and 1 opens the gallery; index 2 has no
                        // case, so choosing it only closes the dialog.
                        switch (which) {
                            case 0:
                                uri = Uri.fromFile(new File(Photoget.getPhotopath()));
                                // 获取拍照实例
                                TakePhoto photo = getTakePhoto();
                                //设置压缩规则
                                photo.onEnableCompress(compressConfig, true);
                                // 设置拍照后图片保存的路径
                                photo.onPickFromCapture(uri);
                                break;
                            case 1:
                                uri = Uri.fromFile(new File(Photoget.getPhotopath()));
                                TakePhoto photo1 = getTakePhoto();
                                //设置压缩规则
                                photo1.onEnableCompress(compressConfig, true);
                                // 从本地相册选择图片
                                photo1.onPickFromGallery();
                                break;
                        }
                    }
                });
                builder.show();
                break;
            case R.id.ll_address:
                Intent intent1 = new Intent(mContext, Activity_WebAddress.class);
                // Request code 10000 is matched in onActivityResult to read the picked address and
                // coordinates.
                startActivityForResult(intent1, 10000);
                break;
            case R.id.tv_r_type:
                // Each entry carries a leading ● marker, which is stripped before the choice is
                // written to tvRType; that label text is what create sends as r_type.
                final String[] types = new String[]{
                        "●一边灶点不着火，另一边好的",
                        "●两边都点不着火",
                        "●一边灶点着后熄火",
                        "●两边灶点着都会熄火",
                        "●整机不通电",
                        "●油烟机不工作",
                        "●烟机声音异常",
                        "●吸油烟效果不好",
                        "●显示代码，机器不能使用",
                        "●不消毒",
                        "●不烘干",
                        "●照明灯不亮",
                        "●机器有漏油",
                        "●需要上门清洗",
                        "●其它",
                };
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setItems(types, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        tvRType.setText(types[which].replace("●", ""));
                    }
                });
                builder1.show();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the address picker updates the label and coordinates; a
        // cancel keeps the previous address, r_lat and r_lng.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            String i_address = data.getStringExtra("address");
            String i_lat = data.getStringExtra("lat");
            String i_lng = data.getStringExtra("lng");
            tvAddress.setText(i_address);
            r_lng = i_lng;
            r_lat = i_lat;
        }
    }

    void create() {
        // If the connectivity check itself throws, the exception is only printed and create
        // carries on as if connected.
        try {
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                isCreating = false;
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Map<String, String> map = new HashMap<>();
        map.put("p_id", p_id + "");
        // shop_id comes from the locally stored user info, not from the incoming product map.
        String shopId = MapUtil.getInt(LocalDate.getUserInfo(mContext), "shop_id") + "";
        map.put("shop_id", shopId + "");
        // Checks run in order: name, phone, address, fault type. Each failure shows a toast,
        // clears isCreating so the button works again, and returns before the loading dialog
        // starts.
        if (edName.getText().toString().trim().length() == 0) {
            Mytoast.show(mContext, "请输入客户姓名");
            isCreating = false;
            return;
        }
        map.put("r_custom", edName.getText().toString().trim());
        if (edPhone.getText().toString().trim().length() == 0) {
            Mytoast.show(mContext, "请输入客户联系电话");
            isCreating = false;
            return;
        }
        // The trimmed phone must be exactly 11 characters: a 10-character entry such as
        // "1380013800" is rejected, and so is a 12-character one.
        if (edPhone.getText().toString().trim().length() != 11) {
            Mytoast.show(mContext, "请输入正确手机号");
            isCreating = false;
            return;
        }
        map.put("r_phone", edPhone.getText().toString().trim() + "");
        // Tests r_lat rather than the label, so an address that came from the incoming map without
        // coordinates still blocks the submit until one is picked.
        if (r_lat.length() == 0) {
            Mytoast.show(mContext, "请选择客户地址");
            isCreating = false;
            return;
        }
        map.put("r_address", tvAddress.getText().toString().trim() + "");
        // The label still reading 请选择 means no fault type was chosen; this compares the untrimmed
        // text.
        if (tvRType.getText().toString().equals("请选择")) {
            Mytoast.show(mContext, "请选择故障类型");
            isCreating = false;
            return;
        }
        map.put("r_type", tvRType.getText().toString().trim());
        // The description is optional and may be sent as an empty string.
        map.put("r_describe", edDescribe.getText().toString().trim());
        map.put("r_rstate", r_rstate + "");
        map.put("r_lat", r_lat + "");
        map.put("r_lng", r_lng + "");

        // Started only after all validation passes; onComplete, onError and onSuccess each stop
        // it.
        LoadDialog.start(mContext);

        // With a photo, the same fields are posted together with the file under the key r_photo;
        // without one, only the field map is posted. Both branches handle the reply the same way.
        if (path != null && path.length() > 0) {
            File[] files = new File[1];
            files[0] = new File(path);
            String[] type_key = new String[1];
            type_key[0] = "r_photo";
            try {
                PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.REPAIR_APPLY2, map, type_key, files, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        isCreating = false;
                        Log.e("ERR", e.toString());
                        Mytoast.show(mContext, "出错啦");
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> result) {
                        LoadDialog.stop();
                        Log.e("data1", result.toString());
                        isCreating = false;
                        // -3 means the repair order is already being handled, -1 and -2 are
                        // network errors and 0 is a load failure. 1 sets RESULT_OK and closes the
                        // screen. A flag with no case, such as 2, shows nothing, but isCreating is
                        // already cleared.
                        switch (result.getFlag()) {
                            case -3:
                                Mytoast.show(mContext, "该维修订单正在处理,请耐心等待");
                                break;
                            case -1:
                                Mytoast.show(mContext, "网络错误-1");
                                break;
                            case -2:
                                Mytoast.show(mContext, "网络错误-2");
                                break;
                            case 0:
                                Mytoast.show(mContext, "加载失败");
                                break;
                            case 1:
                                Log.e("data2", result.toString());
                                Mytoast.show(mContext, "创建成功");
                                setResult(RESULT_OK);
                                finish();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.REPAIR_APPLY2, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onComplete() {
                        LoadDialog.stop();
                    }

                    @Override
                    public void onError(Throwable e) {
                        LoadDialog.stop();
                        isCreating = false;
                        Log.e("ERR", e.toString());
                        Mytoast.show(mContext, "出错啦");
                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> result) {
                        LoadDialog.stop();
                        Log.e("data1", result.toString());
                        isCreating = false;
                        // Same flag handling as the photo branch: only 1 returns RESULT_OK and
                        // finishes, and any unlisted flag leaves the form open with no message.
                        switch (result.getFlag()) {
                            case -3:
                                Mytoast.show(mContext, "该维修订单正在处理,请耐心等待");
                                break;
                            case -1:
                                Mytoast.show(mContext, "网络错误-1");
                                break;
                            case -2:
                                Mytoast.show(mContext, "网络错误-2");
                                break;
                            case 0:
                                Mytoast.show(mContext, "加载失败");
                                break;
                            case 1:
                                Log.e("data2", result.toString());
                                Mytoast.show(mContext, "创建成功");
                                setResult(RESULT_OK);
                                finish();
                                break;
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
}
