/*
 * Records one installation progress step for an item: the user picks a step description from a
 * fixed list, can attach a photo from the camera or the gallery, and submits both to the server.
 * Photo picking goes through a TakePhoto proxy, so permission checks pass through invoke and
 * onRequestPermissionsResult before the real call runs. takeSuccess stores the compressed image
 * path in path, and save reads that field to choose between a plain form post and a multipart
 * post. A server flag of 1 closes the screen; other flags only show a toast.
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
import com.eldaria.pattonutil1_0.util.Mytoast;
import com.eldaria.pattonutil1_0.util.NetWorkStatus;
import com.eldaria.pattonutil1_0.views.LoadDialog;
import com.eldaria.pattonutil1_0.views.MyLine;
import com.eldaria.pattonutil1_0.views.Photoget;
import com.eldaria.ugo.R;
import com.eldaria.ugo.net.URLs;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class ActivityInstallProgress extends TakePhotoActivity implements TakePhoto.TakeResultListener, InvokeListener {


    /**
     * This activity itself, set in onCreate; toasts, dialogs and Glide use it as their context.
     */
    Context mContext;
    @BindView(R.id.im_back)
    ImageView imBack;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.tv_go)
    TextView tvGo;
    @BindView(R.id.ml_step)
    MyLine mlStep;
    /**
     * Created lazily by getTakePhoto; init calls it so the proxy exists before the first picture
     * click.
     */
    TakePhoto takePhoto;
    /**
     * Kept only when a permission check returns WAIT, so handlePermissionsResult can replay that
     * pending call after the user answers the system prompt.
     */
    InvokeParam invokeParam;
    /**
     * Output file for a camera capture, rebuilt from Photoget.getPhotopath each time a picker
     * option is chosen.
     */
    Uri uri;
    /**
     * Stays null until takeSuccess; while null, save sends the step without a picture.
     */
    String path = null;
    /**
     * Passed to onEnableCompress before each pick, so takeSuccess receives a compressed file.
     */
    CompressConfig compressConfig;
    /**
     * Filled from the launching Intent inside save, not at creation.
     */
    String i_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_install_progress);
        // Must run after setContentView, because the bound views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        mContext = this;
        init();
    }

    void init() {
        takePhoto = getTakePhoto();
        // Size limit 160 * 1000 = 160000 and pixel limit 200.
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
        // The proxy made by TakePhotoInvocationHandler sends each TakePhoto call through this
        // activity's invoke for a permission check before it reaches TakePhotoImpl.
        if (takePhoto == null) {
            takePhoto = (TakePhoto) TakePhotoInvocationHandler.of(this).bind(new TakePhotoImpl(this, this));
        }
        return takePhoto;
    }


    /*****
     * 获取权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Turns the grant results into a permission type, then resumes or drops the call that
        // invoke stored in invokeParam.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.TPermissionType type = PermissionManager.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.handlePermissionsResult(this, type, invokeParam, this);
    }

    /*****
     * 获取权限
     */
    @Override
    public PermissionManager.TPermissionType invoke(InvokeParam invokeParam) {
        // Checks the permissions needed by the method being invoked; WAIT means a request is now
        // pending and the call must be replayed later.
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
        // Uses the compressed path rather than the original, because compression was enabled
        // before the pick.
        path = result.getImage().getCompressPath();
        // Shows the chosen file in ivPic, with the placeholder drawable displayed while it loads.
        Glide.with(mContext).load(new File(path)).apply(new RequestOptions().placeholder(R.drawable.no_image1)).into(ivPic);
    }


    void save() {
        try {
            // An exception thrown by the check itself is only printed, and the save then goes
            // ahead.
            if (!NetWorkStatus.isNetworkAvailable(mContext)) {
                Mytoast.show(mContext, "网络未连接,请检查网络");
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Map<String, String> map = new HashMap<>();
        i_id = getIntent().getStringExtra("i_id");
        // p_id defaults to 0 when the extra is missing and is sent as text, for example 7 becomes
        // "7".
        int p_id = getIntent().getIntExtra("p_id", 0);
        // The step text chosen in the ml_step dialog, already stripped of its bullet.
        map.put("s_explain", mlStep.getText2_text());
        map.put("i_id", i_id);
        map.put("p_id", "" + p_id);
        // Without a photo, only the three form fields are posted and the method returns, so the
        // multipart branch below runs only when a picture exists.
        if (path == null) {
            // Stopped again in onSuccess, onError and onComplete, so whichever callback fires
            // closes the loading dialog.
            LoadDialog.start(mContext);
            try {
                PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.CREATE_INSTALL_SCHE, map, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onSuccess(HttpResult<Map<String, Object>> result) {
                        LoadDialog.stop();
                        Log.e("data1", result.toString());
                        // Flag 0 reports a failed save, 1 reports success and finishes the
                        // activity, -1 and -2 show network errors with their code; any other value
                        // shows nothing.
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
            return;
        }
        // Index-aligned with picture_name: the single file is sent under the form field s_picture.
        File[] files = {new File(path)};
        String[] picture_name = new String[]{"s_picture"};
        LoadDialog.start(mContext);
        try {
            // Same endpoint and form fields as the branch above, with the file added as a
            // multipart part.
            PostUtil.PostWithMapBack("http://ugo.example:8080/ugo/", URLs.CREATE_INSTALL_SCHE, map, picture_name, files, new PostUtil.CallBack<HttpResult<Map<String, Object>>>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onSuccess(HttpResult<Map<String, Object>> result) {
                    LoadDialog.stop();
                    Log.e("data1", result.toString());
                    // Same flag handling as the photo-less branch.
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

    @OnClick({R.id.im_back, R.id.iv_pic, R.id.tv_go,R.id.ml_step})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.im_back:
                finish();
                break;
            case R.id.iv_pic:
                // The dialog's which index follows this order: 0 is the camera, 1 is the gallery,
                // and 2 matches no case, so choosing it only closes the dialog.
                final String[] items = new String[]{"拍照", "本地相册", "取消"};
                AlertDialog.Builder builder1 = new AlertDialog.Builder(mContext);
                builder1.setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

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
            case R.id.tv_go:
                // While the step text still equals the prompt "请选择", no step has been chosen and
                // nothing is saved.
                if(mlStep.getText2_text().equals("请选择")){
                    Mytoast.show(mContext,"请选择进度");
                    return;
                }
                save();
                break;
            case R.id.ml_step:
                // The chosen entry becomes the s_explain value sent by save.
                final String[] items2 = new String[]{"●已安装：未通电未通气，外观完好","●已安装：已通电未通气，电器系统正常，外观完好",
                "●已安装：已通电通气，试机正常，外观完好" ,};
                AlertDialog.Builder builder2 = new AlertDialog.Builder(mContext);
                builder2.setItems(items2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // which indexes items2 directly; the bullet is removed so the stored and
                        // submitted text starts with the step itself.
                        mlStep.setText2_text(items2[which].replace("●",""));
                    }
                });
                builder2.show();
                break;

        }
    }
}
