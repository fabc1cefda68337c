/*
 * Confirms that an installation is finished: the user sets a completion date (today by default), a
 * gas type and a required photo, and the explanation is taken from tvExplain. On submit, the date
 * is shown in a confirmation dialog before save posts everything as a multipart form. The request
 * also carries the worker's id and name, read from the stored user info. Photo picking works as a
 * TakePhoto proxy whose permission checks run through invoke and onRequestPermissionsResult, and
 * takeSuccess stores the compressed file path in path.
 */
package com.eldaria.ugo.home;

import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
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
import com.eldaria.pattonutil1_0.util.StringUtil;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.Photoget;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.LocalDate;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import org.feezu.liuli.timeselector.TimeSelector;

public class ActivityInstallProgressAlready extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {
    /**
     * This activity, set in onCreate; toasts, dialogs and Glide use it as their context.
     */
    Context mContext;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.tv_explain)
    TextView tvExplain;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.ll_time)
    LinearLayout llTime;
    @BindView(R.id.tv_qi)
    TextView tvQi;
    @BindView(R.id.ll_qi)
    LinearLayout llQi;
    /**
     * Created lazily by getTakePhoto and first obtained in init.
     */
    TakePhoto takePhoto;
    /**
     * Stored only while a permission request is pending, so the call can be replayed after the
     * user answers.
     */
    InvokeParam invokeParam;
    Uri uri;
    /**
     * Null until takeSuccess; tv_go refuses to continue while it is null, so save always has a
     * file to send.
     */
    String path;
    /**
     * Size limit 160 * 1000 = 160000 and pixel limit 200, applied before each pick.
     */
    CompressConfig compressConfig = new CompressConfig.Builder()
            .setMaxSize(160 * 1000)
            .setMaxPixel(200)
            .create();
    String i_id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_progress_already);
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    void init() {
        // The completion date starts as today in yyyy-MM-dd form; this text becomes i_date2 unless
        // the user picks another date.
        tvTime.setText(StringUtil.getTime("yyyy-MM-dd"));
        takePhoto = getTakePhoto();
        compressConfig = new CompressConfig.Builder()
                .setMaxSize(160 * 1000)
                .setMaxPixel(200)
                .create();
    }

    /**
     * 获取TakePhoto实例
     */
    @Override
    public TakePhoto getTakePhoto() {
        if (takePhoto == null) {
            // The proxy sends each TakePhoto call through invoke for a permission check before it
            // reaches TakePhotoImpl.
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /*****
     * 获取权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Maps the grant results to a permission type, then resumes or drops the call stored in
        // invokeParam.
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /*****
     * 获取权限
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // WAIT means a permission request was issued and the call must be replayed from
        // onRequestPermissionsResult.
        PermissionManager.TPermissionType type = PermissionManager.checkPermission(TContextWrap.of(this), invokeParam.getMethod());
        if (PermissionManager.TPermissionType.WAIT.equals(type)) {
            this.invokeParam = invokeParam;
        }
        return type;
    }


    /****
     * 取消选择图片
     */
    @Override
    public void takeCancel() {
        super.takeCancel();
    }

    /****
     * 选择图片失败
     */
    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
    }

    /****
     * 选择图片成功
     */
    @Override
    public void takeSuccess(TResult result) {
        super.takeSuccess(result);
        Log.e("eee", "takeSuccess：" + result.getImage().getCompressPath());
        // The compressed path, because compression was enabled before the pick.
        path = result.getImage().getCompressPath();
        Glide.with(mContext).load(new File(path)).apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPic);
    }


    void save() {
        try {
            // An exception thrown by the check is only printed, and the save continues.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        i_id = getIntent().getStringExtra("i_id");
        // The explanation is sent exactly as shown in tvExplain.
        String s_explain = tvExplain.getText().toString();
        map.put("i_id", i_id);
        File[] files = {new File(path)};
        String[] picture_name = new String[]{"s_picture"};
        map.put("s_explain", s_explain);
        // p_id defaults to 0 when the extra is missing and is sent as text.
        map.put("p_id", "" +getIntent().getIntExtra("p_id", 0));
        // The worker's id and name come from the stored user-info map under as_id and as_name,
        // converted to strings.
        map.put("as_id", "" + MapUtil.getInt(LocalDate.getUserInfo(mContext),"as_id"));
        map.put("i_worker", "" + MapUtil.getString(LocalDate.getUserInfo(mContext),"as_name"));
        // Trimmed so that spaces around the date shown in tvTime are not sent.
        map.put("i_date2", "" + tvTime.getText().toString().trim());
        // A value from 1 to 4 that follows the gas dialog's order.
        map.put("i_qizhong", "" + i_qi);
        // Stopped in onSuccess, onError and onComplete, so any outcome closes the dialog.
        LoadDialog.start(mContext);
        try {
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.INSTALL_OK2, map, picture_name, files, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Flag 0 reports failure, 1 reports success and finishes, -1 and -2 show
                    // network errors; any other value shows nothing.
                    switch (result.getFlag()) {
                        case 0:
                            Mytoast.show(mContext, "保存失败");
                            break;
                        case 1:
                            Log.e("data2", result.toString());
                            Mytoast.show(mContext, "保存成功");
                            finish();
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

    //气种：所选项下标+1
    int i_qi = 1;

    @OnClick({R.id.im_back, R.id.ll_time, R.id.tv_go, R.id.ll_qi, R.id.iv_pic})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.ll_time:
                // The selectable range runs from the fixed start value up to the current minute,
                // so future dates cannot be picked.
                TimeSelector timeSelector = new TimeSelector(this, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {

                        // Keeps the first 10 characters, the yyyy-MM-dd part of a yyyy-MM-dd HH:mm
                        // string, which matches the format set in init.
                        String s = time.substring(0, 10);
                        tvTime.setText(s);
                    }
                }, "2018-01-01 00:00", StringUtil.getTime("yyyy-MM-dd HH:mm"));
                timeSelector.setTitle("请选择安装完成时间");
                timeSelector.setIsLoop(true);
                // YMD mode offers only year, month and day, since just the date is kept.
                timeSelector.setMode(TimeSelector.MODE.YMD);
                timeSelector.show();
                break;
            case R.id.tv_go:
                // The photo is mandatory here; this check is what keeps save from building a File
                // from a null path.
                if (path == null) {
                    Mytoast.show(mContext, "请上传图片");
                    return;
                }
                // save runs only from the positive button; the negative button has no listener and
                // just closes the dialog.
                new AlertDialog.Builder(mContext)
                        .setMessage("安装时间确认为" + tvTime.getText().toString().trim() + "么?")
                        .setPositiveButton("确认", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                save();
                            }
                        })
                        .setNegativeButton("否", null)
                        .show();
                break;
            case R.id.ll_qi:
                final String[] items2 = new String[]{"未更换气源","更换为液化气","更换为天然气","更换为人工煤气",};
                AlertDialog.Builder builder3 = new AlertDialog.Builder(mContext);
                builder3.setItems(items2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        tvQi.setText(items2[which]);
                        // The chosen index is shifted by one, for example the third entry (index
                        // 2) gives i_qi 3.
                        i_qi = which+1;
                    }
                });
                builder3.show();
                break;
            case R.id.iv_pic:
                final String[] items = new String[]{"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Index 2 is the cancel entry and matches no case, so it only closes the
                        // dialog.
                        switch (which) {
                            case 0://拍照
                                uri = Uri.fromFile(new File(Photoget.getPhotopath()));
                                TakePhoto takePhoto = getTakePhoto();
                                // Compression must be enabled on each pick for takeSuccess to
                                // receive a compressed path.
                                takePhoto.onEnableCompress(compressConfig, true);
                                takePhoto.onPickFromCapture(uri);
                                break;
                            case 1://本地相册
                                uri = Uri.fromFile(new File(Photoget.getPhotopath()));
                                TakePhoto takePhoto1 = getTakePhoto();
                                takePhoto1.onEnableCompress(compressConfig, true);
                                takePhoto1.onPickFromGallery();
                                break;
                        }
                    }
                });
                builder1.show();
                break;
        }
    }
}
