/*
 * Edits the stored QR code for one type passed to start: 0, 1 and 2 get their own titles, and
 * every other value gets the generic title. The change button opens an AvatarDialog that calls
 * back openCamera (request 101) or openAlbum (request 103). onActivityResult takes the decoded
 * text from either source, keeps it in qrCodeText and redraws it in qrCodeImage. Save sends the
 * text, type, list index, size and remark to the presenter, and clear asks the presenter to delete
 * the code for this type. The QRCodeView callbacks showQRCode, clearName and hideLabel update the
 * view, and onQRCodeSuccess finishes the screen after the base handling. initData loads
 * QRCodeSetting from UserSession and calls setMode(type) on the presenter.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.QRCodeData;
import com.pelrara.smartime2.bean.ext.QRCodeSetting;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.DeviceModeView;
import com.pelrara.smartime2.contract.QRCodeView;
import com.pelrara.smartime2.health.presenter.ItemPresenter;
import com.pelrara.smartime2.util.BitmapUtils2;
import com.pelrara.smartime2.util.ImageLoader;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.widgets.AvatarDialog;
import com.pelrara.smartime2.widgets.MyCaptureActivity;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;

public class QRCodeDetailActivity extends BaseBluetoothDataActivity<DeviceModeView> implements QRCodeView, AvatarDialog.AvatarDialogListener {

    private static final String TAG = QRCodeDetailActivity.class.getName();
    /**
     * Holds the supported type list and the width and height used when saving. It is set in
     * initData and may be null.
     */
    private QRCodeSetting qrCodeSetting;
    /**
     * Read from the type extra in initView; it defaults to 3, which gets the generic title.
     */
    private int type;
    private AvatarDialog qrCodeDialog;
    /**
     * A null or empty value means no code has been chosen, and both save and clear check for this.
     */
    private String qrCodeText;
    private ImageView qrCodeImage;
    private TextView remarkEdit;

    public static void start(Context context, int qrCodeType) {
        Intent starter = new Intent(context, QRCodeDetailActivity.class);
        starter.putExtra("type", qrCodeType);
        context.startActivity(starter);
    }

    /**
     * Keeps one dialog instance: if it is showing it is dismissed, and then it is shown again.
     */
    private void showTypeDialog() {
        if (qrCodeDialog != null && qrCodeDialog.isShowing()) {
            qrCodeDialog.dismiss();
        }

        if (qrCodeDialog == null) {
            qrCodeDialog = new AvatarDialog(QRCodeDetailActivity.this, QRCodeDetailActivity.this);
        }
        qrCodeDialog.show();
    }

    private void disableFileUriExposure() {
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Checks run in this order: the setting has a non-empty type list, the remark is not empty,
     * and qrCodeText is set. The first check that fails shows its toast and stops.
     */
    private void saveQRCode() {
        if (presenter != null) {
            if (qrCodeSetting == null || qrCodeSetting.getList() == null || qrCodeSetting.getList().size() == 0) {
                showToast(getString(R.string.string_qr_code_not_supported));
                return;
            }
            String remark = remarkEdit.getText().toString();
            if ("".equals(remark)) {
                showToast(getString(R.string.string_qr_code_name_first));
                return;
            }
            // The position of type in the supported list, or -1 if type is not in it. For example,
            // with the list [0, 2, 3] and type 2, the result is 1.
            int stringType = qrCodeSetting.getList().indexOf(type);
            if (qrCodeText == null || "".equals(qrCodeText)) {
                showToast(getString(R.string.string_qr_code_select_first));
                return;
            }
            // The width and height sent come from the setting loaded in initData.
            presenter.createQRCode(qrCodeText, type, stringType, qrCodeSetting.getWidth(), qrCodeSetting.getHeight(), remark);
        }
    }

    @Override
    public void clearQRCode() {
        LogUtils.logInfo(TAG, "onRequestQRCodeFail");
    }

    @Override
    public void openAlbum() {
        // Picker restricted to JPEG and PNG images; the result comes back with request code 103.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        String[] mimetypes = {"image/jpeg", "image/png"};
        intent.putExtra(Intent.EXTRA_MIME_TYPES, mimetypes);
        startActivityForResult(intent, 103);
    }

    @Override
    public void openCamera() {
        // The camera permission is requested first, and onNext receives whether it was granted.
        new RxPermissions(this)
                .request(Manifest.permission.CAMERA)
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {  //是否获取权限，不管有没有获取权限都会调用
                        if (aBoolean) {
                            Intent startCaptureActivity = new Intent(QRCodeDetailActivity.this, MyCaptureActivity.class);
                            // The scanner's result comes back with request code 101.
                            startActivityForResult(startCaptureActivity, 101);
                        } else {
                            showToast(getString(R.string.string_please_open_the_permission));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }

                });

    }

    @Override
    public void onQRCodeSuccess(QRCodeData data) {
        super.onQRCodeSuccess(data);
        finish();
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // The type extra defaults to 3 when it is missing.
            type = intent.getIntExtra("type", 3);
        }

        qrCodeImage = findViewById(R.id.qr_code_iv);
        remarkEdit = findViewById(R.id.qr_code_remark_edt);
        findViewById(R.id.clear_qr_btn).setOnClickListener(this);
        findViewById(R.id.change_qr_btn).setOnClickListener(this);
        findViewById(R.id.qr_code_save_btn).setOnClickListener(this);
    }

    @Override
    public void showQRCode(QRCodeData data) {
        LogUtils.logInfo(TAG, "onRequestQRCodeSuccess = " + new Gson().toJson(data));
        // Storing the text here lets the clear button and save act on the loaded code; the remark
        // field is filled in from the same data.
        qrCodeText = data.getQrCodeText();
        remarkEdit.setText(data.getRemark());
        Bitmap qrCode = com.uuzuche.lib_zxing.activity.b_2.a(this.qrCodeText, 400, 400, null);
        ImageLoader.getInstance(context).displayBitmap(qrCode, qrCodeImage);
    }

    @Override
    public void hideLabel() {
        showToast(getString(R.string.string_qr_code_clear_fail));
    }

    @Override
    public void clearName() {
        showToast(getString(R.string.string_qr_code_clear_success));
        // Resetting to "" turns the clear button into a no-op, and save then asks for a new code.
        qrCodeText = "";
        remarkEdit.setText("");
        qrCodeImage.setImageResource(R.mipmap.ic_qr_code_default);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo(TAG, "onActivityResult = " + requestCode + ", " + resultCode);
        // Request codes match openAlbum (103) and openCamera (101); results that are not RESULT_OK
        // are ignored.
        if (requestCode == 103 && resultCode == RESULT_OK) {
            if (data != null && data.getData() != null) {
                Uri uri = data.getData();
                parseQRCodeFromUri(uri);
            }
        } else if (requestCode == 101 && resultCode == RESULT_OK) {
            if (data != null) {
                Bundle bundle = data.getExtras();
                if (bundle == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    LogUtils.logInfo(TAG, "parse error");
                    return;
                }
                // result_type 1 carries the text in result_string, and 2 shows the parse-error
                // toast; any other value does nothing.
                if (bundle.getInt("result_type") == 1) {
                    String result = bundle.getString("result_string");
                    LogUtils.logInfo(TAG, "parse = " + result);
                    if (TextUtils.isEmpty(result)) {
                        showToast(getString(R.string.string_qr_code_parse_error));
                        LogUtils.logInfo(TAG, "parse error");
                    } else {
                        qrCodeText = result;
                        Bitmap qrCode = com.uuzuche.lib_zxing.activity.b_2.a(qrCodeText, 400, 400, null);
                        ImageLoader.getInstance(context).displayBitmap(qrCode, qrCodeImage);
                    }
                } else if (bundle.getInt("result_type") == 2) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    LogUtils.logInfo(TAG, "parse error");
                }
            } else {
                showToast(getString(R.string.string_qr_code_parse_error));
                LogUtils.logInfo(TAG, "parse error");
            }
        }
    }

    /**
     * Loads the image through MediaStore and decodes it with BitmapUtils2. A null bitmap, a null
     * decode result or an IOException all show the parse-error toast; otherwise the text replaces
     * qrCodeText and is redrawn.
     */
    private void parseQRCodeFromUri(Uri uri) {
        ContentResolver resolver = getContentResolver();

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(resolver, uri);
            if (bitmap != null) {
                String result = BitmapUtils2.decodeQrCode(bitmap);
                if (result == null) {
                    showToast(getString(R.string.string_qr_code_parse_error));
                    LogUtils.logInfo(TAG, "parse error");
                } else {
                    LogUtils.logInfo(TAG, "parse = " + result);
                    qrCodeText = result;
                    Bitmap qrCode = com.uuzuche.lib_zxing.activity.b_2.a(qrCodeText, 400, 400, null);
                    ImageLoader.getInstance(context).displayBitmap(qrCode, qrCodeImage);
                }
            } else {
                LogUtils.logInfo(TAG, "parse error");
                showToast(getString(R.string.string_qr_code_parse_error));
            }
        } catch (IOException e) {
            e.printStackTrace();
            LogUtils.logInfo(TAG, "parse error");
            showToast(getString(R.string.string_qr_code_parse_error));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qr_code_detail;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // The title depends only on type, and the default branch covers 3 and any other value.
        switch (type) {
            case 0:
                showTitle(getString(R.string.string_qr_code_wechat));
                break;
            case 1:
                showTitle(getString(R.string.string_qr_code_alipay));
                break;
            case 2:
                showTitle(getString(R.string.string_qr_code_qq));
                break;
            default:
                showTitle(getString(R.string.string_qr_code_other));
                break;
        }
        disableFileUriExposure();
        // May return null; saveQRCode checks for that before sending anything.
        qrCodeSetting = UserSession.getInstance().getQrCodeSetting();
        if (presenter != null) {
            presenter.setMode(type);
        }
    }

    @Override
    protected DeviceModeView createPresenter() {
        return new ItemPresenter(this);
    }

    public void onRequestQRCodeLoaded() {

    }

    @Override
    public void onQRCodeFail() {
        super.onQRCodeFail();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.clear_qr_btn:
                // With no code loaded there is nothing to delete, so no request is sent.
                if (qrCodeText == null || "".equals(qrCodeText)) {
                    return;
                }
                presenter.deleteQRCode(type);
                break;
            case R.id.change_qr_btn:
                showTypeDialog();
                break;
            case R.id.qr_code_save_btn:
                saveQRCode();
                break;
        }
    }
}
