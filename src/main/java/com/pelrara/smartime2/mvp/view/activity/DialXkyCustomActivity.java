/*
 * Lets the user choose or photograph an image, crops it to the dial background size, uploads it
 * through the presenter, and pushes a custom watch face to the connected watch over Bluetooth.
 * Picking an image runs from a tap on the icon through AvatarDialog, the camera or gallery, uCrop
 * and onActivityResult. The upload reply then fills originImagePath and displayImagePath. The
 * upgrade button passes a file path to the presenter through startUpgrade. When onUploadFailed is
 * called with a local path, it branches on the watch type: type 7 packs the image with the chosen
 * pointer through RtkDialUpgrader, type 4 composes a dial file and sends it with DfuUpgrader, and
 * other types run a GattDfuAdapter OTA. All three paths share the upgrading flag, progressDialog
 * and the BleConnectManager dial-DFU flag, and showPushSuccess or resetUpgradeState clears them.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.garmetor.wristband2.dial.DialDrawer;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.dial.DialPageChangeListener;
import com.pelrara.smartime2.dial.DialPagerAdapter;
import com.pelrara.smartime2.dial.DialPointerItem;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.bean.dial.DialXkyData;
import com.pelrara.smartime2.bean.dial.DialXkyUploadResp;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.device.BleConnectManager;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.device.RtkDialUpgrader;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.contract.DialXkyUploadCallback;
import com.pelrara.smartime2.contract.FileUploadCallback;
import com.pelrara.smartime2.health.presenter.DialUploadPresenter;
import com.pelrara.smartime2.util.BitmapUtils;
import com.pelrara.smartime2.util.ImageLoader;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.util.StorageUtils;
import com.pelrara.smartime2.widgets.AvatarDialog;
import com.realsil.sdk.dfu.model.DeviceInfo;
import com.realsil.sdk.dfu.model.DfuConfig;
import com.realsil.sdk.dfu.model.DfuProgressInfo;
import com.realsil.sdk.dfu.model.OtaDeviceInfo;
import com.realsil.sdk.dfu.model.Throughput;
import com.realsil.sdk.dfu.utils.ConnectParams;
import com.realsil.sdk.dfu.utils.DfuAdapter;
import com.realsil.sdk.dfu.utils.GattDfuAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.yalantis.ucrop.UCrop;

import app.ble.connect.DfuUpgradeListener;
import app.ble.connect.DfuUpgrader;

import io.reactivex.Observer;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class DialXkyCustomActivity extends BaseBluetoothDataActivity<FileUploadCallback> implements DialXkyUploadCallback, AvatarDialog.AvatarDialogListener, RtkDialUpgrader.DialUpgradeListener {

    /**
     * Log tag, used in every log call except onProgress.
     */
    static final String TAG = DialXkyCustomActivity.class.getSimpleName();

    /**
     * Dial description from the launching intent; supplies the id, background size, upgrade file
     * and images used throughout.
     */
    private DialXkyData dialData;

    /**
     * Base dial image without the pointer overlay. It is replaced on crop and on each loadImage
     * result, and is the base for pointer merging and the second bitmap in buildDialBitmaps.
     */
    private Bitmap previewBitmap;

    private ImageView iconView;

    private TextView tipView;

    private AvatarDialog watchFaceDialog;

    private TextView upgradeButton;

    /**
     * MediaStore output URI for the camera shot, freshly named by prepareCameraUri before each
     * dialog opening.
     */
    private Uri cameraImageUri;
    /**
     * Fixed crop destination corp/corp.png, so every crop overwrites the previous result.
     */
    private Uri cropImageUri;

    /**
     * Set only from an upload response; a non-null value in either of these two fields tells the
     * upgrade button a custom image exists.
     */
    private String originImagePath;
    private String displayImagePath;

    /**
     * True from a finished crop until onUploadSuccess or onLoadEnd, and while true the upgrade
     * button only shows a toast.
     */
    private boolean imageUploading;

    /**
     * Created lazily by startRtkUpgrade and released in onDestroy.
     */
    private DfuUpgrader rtkUpgrader;

    static class DfuException extends Exception {

    }

    /**
     * Used only by the OTA path in startDfuUpgrade.
     */
    private GattDfuAdapter dfuAdapter;

    /**
     * While true, onKeyDown swallows the back key; success, reset and the failure callbacks clear
     * it.
     */
    private boolean upgrading;

    /**
     * Bluetooth MAC read from UserSession in onUploadFailed and reused by startDfuUpgrade for the
     * connection and the DfuConfig.
     */
    private String address;

    /**
     * Created lazily by showProgressDialog and set back to null by dismissProgressDialog, so each
     * path checks for null and recreates it before use.
     */
    private AlertDialog progressDialog;

    private ViewPager pointerPager;

    /**
     * Filled from the device ext JSON only for watch type 7; empty otherwise, which makes a type 7
     * push fail at once.
     */
    private List<DialPointerItem> pointerList = new ArrayList<>();

    /**
     * Kept so onDestroy can dispose a composition that is still running.
     */
    private Disposable composeDisposable;

    /**
     * Index of the last pointer whose overlay was drawn; its code is sent with packImage. It
     * starts at 0, so the first pointer is used if the user never swipes.
     */
    private int pointerIndex = 0;

    /**
     * Main-thread handler for the delayed finish after a push; onDestroy clears its queue.
     */
    private Handler handler = new Handler();

    /**
     * Launches the screen with the dial passed as a Serializable under the "dialData" key that
     * initData reads back.
     */
    public static void start(Context context, DialXkyData data) {
        Intent intent = new Intent(context, DialXkyCustomActivity.class);
        intent.putExtra("dialData", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_dial_xky_custom;
    }

    /**
     * Reads the dial from the intent, builds the pointer pager and loads the dial's display image.
     * It touches pointerPager and iconView, so those views must already be looked up.
     */
    @Override
    protected void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        setTitle(getString(R.string.dial_custom_push));
        dfuAdapter = GattDfuAdapter.getInstance(context);
        // A missing extra leaves dialData null, and the next line's getAppDisplayImage call would
        // then throw.
        dialData = (DialXkyData) getIntent().getSerializableExtra("dialData");
        initPointerPager();
        loadImage(dialData.getAppDisplayImage(), iconView);
        LogUtils.logInfo(TAG, "dialData:" + new Gson().toJson(dialData));
    }

    @Override
    protected FileUploadCallback createPresenter() {
        return new DialUploadPresenter(this);
    }

    /**
     * Looks up the views and sets visibility by watch type: the pointer pager shows only for type
     * 7, the tip text for every other type. It also wires the icon to the image-source dialog and
     * the upgrade button to the push logic.
     */
    @Override
    protected void initView() {
        super.initView();
        tipView = findViewById(R.id.tip_tv);

        pointerPager = findViewById(R.id.dial_pointer_vp);
        //指针
        if (WatchBleManager.getInstance().getWatchType() == 7) {
            pointerPager.setVisibility(View.VISIBLE);
        } else {
            pointerPager.setVisibility(View.GONE);
        }

        iconView = findViewById(R.id.dial_icon);
        // A new camera URI is prepared before every dialog opening, so each photo gets its own
        // file name.
        iconView.setOnClickListener(v -> {
            prepareCameraUri();
            showWatchFaceDialog();
        });

        upgradeButton = findViewById(R.id.dial_upgrade_btn);
        upgradeButton.setOnClickListener(
                v -> {
                    // Pushing while the upload is still in flight would read paths that are not
                    // set yet, so the tap only warns.
                    if (imageUploading) {
                        showToast(getString(R.string.string_dial_push_uploading));
                    } else {
                        //如果是自定义
                        if (originImagePath != null || displayImagePath != null) {
                            // With a custom image, type 7 pushes the uploaded original image and
                            // type 4 the dial's own upgrade file, which composeAndPush later
                            // combines with the image. Any other type hands both uploaded paths
                            // and the dial id to the presenter instead.
                            if (WatchBleManager.getInstance().getWatchType() == 7) {
                                startUpgrade(originImagePath);
                            } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                                startUpgrade(dialData.getUpgradeFile());
                            } else {
                                ((FileUploadCallback) presenter).onTextUploaded(originImagePath, displayImagePath, dialData.getId());
                            }

                        } else {
                            //没选择图片，需要选择图片
                            if (WatchBleManager.getInstance().getWatchType() == 7 || WatchBleManager.getInstance().getWatchType() == 4) {
                                // Types 7 and 4 can only push a custom dial, so a missing photo
                                // stops here.
                                showToast(getString(R.string.string_dial_push_select_photo));
                            } else {
                                // Other types without a photo push the stock dial file unchanged.
                                startUpgrade(dialData.getUpgradeFile());
                            }
                        }
                    }
                }
        );
        // Registered here and again in onUploadFailed so RtkDialUpgrader reports progress, success
        // and errors to this screen.
        RtkDialUpgrader.getInstance().setOnRtkDialUpgradeListener(this);

        if (WatchBleManager.getInstance().getWatchType() != 7) {
            tipView.setVisibility(View.VISIBLE);
        } else {
            tipView.setVisibility(View.GONE);
        }
    }

    /**
     * Handles the camera, gallery and crop results. A finished crop shows the new image, makes it
     * the preview base and uploads the cropped file with the dial id.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.logInfo(TAG, "onActivityResult : " + requestCode + "," + resultCode);
        // Request codes 101 and 103 match the codes used in startCamera and openGallery. Both
        // results are sent to uCrop with the same fixed destination.
        if (requestCode == 101 && resultCode == RESULT_OK) {
            //拍照，之前通过putExtra设置了图片路径
            cropImage(cameraImageUri, cropImageUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {
            //相册
            if (data != null) {
                // Gallery results without a URI are ignored silently.
                if (data.getData() != null) {
                    cropImage(data.getData(), cropImageUri);
                }
            }
        } else if (resultCode == RESULT_OK && requestCode == UCrop.REQUEST_CROP) {
            // The crop is read back from the fixed destination path; the decoded bitmap becomes
            // previewBitmap so later pointer merges use the new image.
            Bitmap bitmap = BitmapFactory.decodeFile(cropImageUri.getPath());
            ImageLoader.getInstance(context).displayBitmap(bitmap, iconView);
            previewBitmap = bitmap;
            // Set before the upload starts so the upgrade button stays blocked until a success or
            // failure callback clears it.
            imageUploading = true;
            presenter.onFileUploaded(new File(Objects.requireNonNull(cropImageUri.getPath())), dialData.getId());
        } else if (resultCode == UCrop.RESULT_ERROR) {
            LogUtils.logWarning("photo cut error");
        }

    }

    /**
     * Leaving the screen reconnects the bound device, since a push may have taken over the
     * Bluetooth link.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        BleConnectManager.getInstance().connectBoundDevice();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending delayed finish from showPushSuccess so it cannot run after the screen is
        // gone.
        handler.removeCallbacksAndMessages(null);
        dismissProgressDialog();
        if (rtkUpgrader != null) {
            rtkUpgrader.release();
        }
        if (composeDisposable != null && !composeDisposable.isDisposed()) {
            composeDisposable.dispose();
        }
    }

    /**
     * Back during a push only shows a toast, and because this runs before onBackPressed, the
     * screen stays open and no reconnect is started.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && upgrading) {
            showToast(context.getString(R.string.string_is_upgrading_firmware));
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    /**
     * Marks the push as ended and shows the push-failed toast on the UI thread; the dialog and
     * Bluetooth flags are left as they are.
     */
    @Override
    public void onLoadStart() {
        runOnUiThread(() -> {
            LogUtils.logInfo(TAG, "onUpgradeFail");
            upgrading = false;
            showToast(context.getString(R.string.string_dial_push_fail));
        });
    }

    /**
     * Asks for the image permission that fits the API level (READ_MEDIA_IMAGES from 33,
     * WRITE_EXTERNAL_STORAGE below) and opens the gallery once it is granted.
     */
    @Override
    public void openAlbum() {
        if (Build.VERSION.SDK_INT >= 33) {
            PermissionGuide.getInstance().requestPermissions(this, this::openGallery, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            PermissionGuide.getInstance().requestPermissions(this, this::openGallery, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }

    }

    /**
     * Asks for the camera permission first and, inside its grant, for the same storage or media
     * permission as openAlbum; the camera opens only after both are granted.
     */
    @Override
    public void openCamera() {
        PermissionGuide.getInstance().requestPermissions(this, ()->{
            if (Build.VERSION.SDK_INT >= 33) {
                PermissionGuide.getInstance().requestPermissions(this, this::startCamera,
                        new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            } else {
                PermissionGuide.getInstance().requestPermissions(this, this::startCamera,
                        new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }, new String[]{Manifest.permission.CAMERA});

    }

    /**
     * 打开相机
     */
    private void startCamera() {
        // The capture app writes to cameraImageUri, so the result intent carries no data and
        // onActivityResult crops from that URI. A failure to start shows a toast.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraImageUri);
            startActivityForResult(intent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    /**
     * Limits the picker to openable JPEG and PNG images; the chosen URI comes back under request
     * code 103.
     */
    private void openGallery() {
        Intent getAlbum = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        getAlbum.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg",
                "image/png"});
        startActivityForResult(getAlbum, 103);
    }

    public void onCancelled() {
    }


    /**
     * The toast is posted to the UI thread, and resetUpgradeState posts its own cleanup, including
     * a reconnect.
     */
    @Override
    public void onUpgradeError() {
        runOnUiThread(() -> {
            showToast(getString(R.string.string_dial_push_fail));
        });
        resetUpgradeState();
    }


    /**
     * Success from RtkDialUpgrader on type 7 uses the same ending as the other paths.
     */
    @Override
    public void onUpgradeSuccess() {
        showPushSuccess();
    }

    /**
     * Takes the local file path and starts the push for the current watch type on the UI thread.
     * Without a stored MAC it closes the dialog and reports that Bluetooth is not connected.
     */
    @Override
    public void onUploadFailed(String imagePath) {
        runOnUiThread(() -> {
            // The address is stored in the field because startDfuUpgrade reads it later for both
            // the connection and the OTA config.
            address = UserSession.getInstance().getMac();
            LogUtils.logError(TAG, "onDownloadFirmwareFileSuccess = " + imagePath + "," + address);

            if (!TextUtils.isEmpty(address)) {

                // The dial-DFU flag is set before any branch starts, and resetUpgradeState or
                // showPushSuccess clears it.
                BleConnectManager.getInstance().setDialDfu(true);

                if (WatchBleManager.getInstance().getWatchType() == 7) {
                    // showProgressDialog already shows the new dialog; the next lines reset the
                    // message to 0% and show it again in case it existed but was hidden.
                    if (progressDialog == null) {
                        showProgressDialog(getProgressMessage(0));
                    }
                    progressDialog.setMessage(getProgressMessage(0));
                    progressDialog.show();
                    RtkDialUpgrader.getInstance().setOnRtkDialUpgradeListener(this);
                    // Without pointers from the device config there is no pointer code to send, so
                    // the push fails at once.
                    if (pointerList.isEmpty()) {
                        onUpgradeError();
                    } else {
                        // Packs the image with the code of the pointer last drawn over the
                        // preview, e.g. index 2 after the user settles on the third page and its
                        // overlay loads.
                        RtkDialUpgrader.getInstance().packImage(imagePath, pointerList.get(pointerIndex).getCode());
                    }
                } else if (WatchBleManager.getInstance().getWatchType() == 4) {
                    // Type 4 builds a combined dial file off the main thread before sending it.
                    composeAndPush(imagePath);
                } else {
                    // All other types send the file directly by OTA.
                    startDfuUpgrade(imagePath);
                }
            } else {
                dismissProgressDialog();
                showToast(context.getString(R.string.bluetooth_is_not_connect));
            }
        });
    }

    /**
     * Builds the pointer carousel for watch type 7 from the "customWatchFace" array in the device
     * ext JSON. For example, [{"pointer":1,"image":"a.png"},{"pointer":2,"image":"b.png"}] gives
     * two pages with codes 1 and 2. Each earlier return leaves pointerList empty.
     */
    private void initPointerPager() {
        if (WatchBleManager.getInstance().getWatchType() != 7) {
            return;
        }

        DeviceAdapterData deviceAdapterData = UserSession.getInstance().getDeviceData();
        if (deviceAdapterData == null) {
            return;
        }

        String ext = deviceAdapterData.getExt();
        if (TextUtils.isEmpty(ext)) {
            return;
        }

        // JsonParser throws on malformed ext text; nothing here catches it.
        JsonObject jsonObject = new JsonParser().parse(ext).getAsJsonObject();
        if (jsonObject == null) {
            return;
        }

        JsonArray jsonArray = jsonObject.getAsJsonArray("customWatchFace");
        if (jsonArray == null || jsonArray.size() == 0) {
            return;
        }

        for (int i = 0; i < jsonArray.size(); i++) {
            JsonObject item = jsonArray.get(i).getAsJsonObject();
            // Every entry must have an int "pointer" and a string "image"; a missing key makes get
            // return null and the call on it throws.
            DialPointerItem pointerItem = new DialPointerItem(item.get("pointer").getAsInt(), item.get("image").getAsString());
            pointerList.add(pointerItem);
        }

        DialPagerAdapter pagerAdapter = new DialPagerAdapter(pointerList);

        // The same listener object scales the pages as a page transformer.
        DialPageChangeListener transformer = new DialPageChangeListener(pointerPager, pagerAdapter);
        transformer.setScaled(true);

        pointerPager.setAdapter(pagerAdapter);
        pointerPager.setPageTransformer(false, transformer);
        // Keeps three pages on each side of the current one alive, so short swipes do not rebuild
        // their views.
        pointerPager.setOffscreenPageLimit(3);
        pointerPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Selecting a page loads that pointer's image and merges it over previewBitmap.
                // pointerIndex changes only when the merge succeeds.
                showPointerImage(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * Shared end of the OTA and DfuUpgrader paths, reusing the success handling.
     */
    private void onUpgradeDone() {
        showPushSuccess();
    }


    /**
     * Failure cleanup on the UI thread: clears the upgrading flag, the dial-DFU flag in
     * BleConnectManager and the "dfu_mode_dial" preference set in startDfuUpgrade, closes the
     * dialog and reconnects the bound device at once.
     */
    private void resetUpgradeState() {
        runOnUiThread(() -> {
            upgrading = false;
            BleConnectManager.getInstance().setDialDfu(false);
            SpUtils.put(context, "dfu_mode_dial", false);
            dismissProgressDialog();
            BleConnectManager.getInstance().connectBoundDevice();
        });
    }

    /**
     * Does the same cleanup as resetUpgradeState, after a success toast, but delays the reconnect
     * and closes the screen.
     */
    private void showPushSuccess() {
        runOnUiThread(() -> {
            showToast(getString(R.string.string_dial_push_success));
            upgrading = false;
            BleConnectManager.getInstance().setDialDfu(false);
            SpUtils.put(context, "dfu_mode_dial", false);
            dismissProgressDialog();
            // The 2000 ms delay keeps the success toast visible before the screen finishes;
            // onDestroy removes the callback if the screen goes away first.
            handler.postDelayed(() -> {
                BleConnectManager.getInstance().connectBoundDevice();
                finish();
            }, 2000L);
        });
    }

    /**
     * Takes a file path and sends it back into startUpgrade on the UI thread, with the same
     * network and permission checks.
     */
    @Override
    public void onUploadProgress(String filePath) {
        runOnUiThread(() -> {
            LogUtils.logInfo(TAG, "onUpgradeSuccess:" + filePath);
            startUpgrade(filePath);
        });
    }

    /**
     * Progress from RtkDialUpgrader, e.g. 42 formats the message with 42 and "%". It relies on the
     * dialog shown by onUploadFailed before packImage was called.
     */
    @Override
    public void onProgress(int progress) {
        LogUtils.logInfo(DialXkyCustomActivity.class.getSimpleName(), "onUpgradeRtkDialProgress = " + progress);
        runOnUiThread(() -> {
            progressDialog.setMessage(getString(R.string.string_dial_upgrade_progress_message, progress, "%"));
        });
    }

    /**
     * Stores both image paths from the upload reply; they now decide what the upgrade button
     * pushes.
     */
    @Override
    public void onUploadSuccess(DialXkyUploadResp resp) {
        runOnUiThread(() -> {
            LogUtils.logInfo(TAG, "onUploadImageSuccess");
            originImagePath = resp.getOriginImagePath();
            displayImagePath = resp.getDisplayImagePath();

            showToast(context.getString(R.string.string_dial_upload_success));

            // Type 7 shows the original image and the other types the display image. The loaded
            // bitmap becomes previewBitmap and the current pointer is merged over it again.
            if (WatchBleManager.getInstance().getWatchType() == 7) {
                loadImage(originImagePath, iconView);
            } else {
                loadImage(displayImagePath, iconView);
            }

            // Clearing this flag unblocks the upgrade button.
            imageUploading = false;
        });
    }

    /**
     * Upload failure: shows a toast and unblocks the upgrade button; the earlier image paths
     * remain.
     */
    @Override
    public void onLoadEnd() {
        runOnUiThread(() -> {
            LogUtils.logInfo(TAG, "onUploadImageFail");
            showToast(context.getString(R.string.string_dial_upload_fail));
            imageUploading = false;
        });
    }

    /**
     * Ends the push before it reaches the watch: closes the dialog and shows the firmware-download
     * failure toast.
     */
    @Override
    public void onUploadDone() {
        runOnUiThread(() -> {
            upgrading = false;
            dismissProgressDialog();
            showToast(context.getString(R.string.string_download_firmware_file_fail));
        });
    }

    /**
     * Prepares both URIs before the image-source dialog opens. The camera target gets a
     * millisecond timestamp name such as 1700000000000.png; the crop target is a fixed file in the
     * external pictures "corp" folder.
     */
    private void prepareCameraUri() {
        // 存放照相后的图片路径
        //生产图片的路径和格式
        String imageName = System.currentTimeMillis() + ".png";
        cameraImageUri = StorageUtils.insertImageUri(context, imageName);
        cropImageUri = Uri.fromFile(new File(StorageUtils.getExternalDir(context,
                Environment.DIRECTORY_PICTURES, "corp"), "corp.png"));

        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Reuses one dialog instance and closes it first if it is already showing.
     */
    private void showWatchFaceDialog() {
        if (watchFaceDialog != null && watchFaceDialog.isShowing()) {
            watchFaceDialog.dismiss();
        }
        if (watchFaceDialog == null) {
            watchFaceDialog = new AvatarDialog(this, this);
        }
        watchFaceDialog.show();
    }

    /**
     * Loads a pointer image and draws it over previewBitmap in the icon. Out-of-range indexes,
     * including any index when the list is empty, return without work.
     */
    private void showPointerImage(int index) {
        if (pointerList == null || index < 0 || index >= pointerList.size()) {
            return;
        }
        DialPointerItem pointerItem = pointerList.get(index);
        ImageLoader.getInstance(context).loadBitmapInto(pointerItem.getImageUrl(), new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The merge uses the current base image, so a later loadImage result re-runs this
                // to keep the overlay on the new base.
                Bitmap merge = BitmapUtils.mergeBitmaps(previewBitmap, resource);
                // A null merge, for example before any preview has loaded, leaves the icon and
                // pointerIndex unchanged.
                if (merge == null){
                    return;
                }
                // pointerIndex is set only after a successful merge, so the code sent to the watch
                // matches the overlay the user saw.
                pointerIndex = index;
                iconView.setImageBitmap(merge);
            }
        });
    }

    /**
     * Sends the file by OTA through GattDfuAdapter. Initialization reports states to the callback,
     * which connects, configures and starts the transfer in that order.
     */
    private void startDfuUpgrade(String firmwareFile) {
        // showProgressDialog already shows the dialog, so only the message is reset to 0%
        // afterwards.
        if (progressDialog == null) {
            showProgressDialog(getProgressMessage(0));
        }
        progressDialog.setMessage(getProgressMessage(0));

        // The connection to the stored address allows up to 3 reconnect attempts.
        ConnectParams.Builder builder = new ConnectParams.Builder()
                .address(address)
                .reconnectTimes(3);

        dfuAdapter.initialize(new DfuAdapter.DfuHelperCallback() {

            @Override
            public void onProgressChanged(DfuProgressInfo progressInfo) {
                super.onProgressChanged(progressInfo);

                int progress = progressInfo.getProgress();
                LogUtils.logInfo(TAG, "" + progress + "%");
                progressDialog.setMessage(getProgressMessage(progress));
            }

            @Override
            public void onStateChanged(final int state) {
                super.onStateChanged(state);
                // State 258, which the log labels STATE_INIT_OK, means the adapter can now connect
                // to the watch; the OTA itself waits for state 527.
                if (state == 258) {
                    LogUtils.logInfo(TAG, "STATE_INIT_OK");
                    dfuAdapter.connectDevice(builder.build());
                } else if (state == 527) {
                    LogUtils.logInfo(TAG, "STATE_PREPARED");
                    DeviceInfo deviceInfo = dfuAdapter.getOtaDeviceInfo();

                    DfuConfig dfuConfig = new DfuConfig();
                    dfuConfig.setAddress(address);
                    dfuConfig.setOtaWorkMode(0);

                    dfuConfig.setFileLocation(0);
                    dfuConfig.setFilePath(firmwareFile);
                    dfuConfig.setFileSuffix("bin");
                    if (deviceInfo != null) {
                        dfuConfig.setProtocolType(deviceInfo.getProtocolType());
                    } else {
                        dfuConfig.setProtocolType(0);
                    }
                    // A battery check with threshold 30 is enabled; onError passes the resulting
                    // error code to handleUpgradeError.
                    dfuConfig.setBatteryCheckEnabled(true);
                    dfuConfig.setLowBatteryThreshold(30);
                    // The preference and the upgrading flag are set only once the transfer starts,
                    // and the success and reset paths clear both.
                    SpUtils.put(context, "dfu_mode_dial", true);
                    upgrading = true;
                    dfuAdapter.startOtaProcedure(dfuConfig);

                } else if (state == 4097 ||
                        state == 4098) {
                    // States 4097 and 4098 show the connection-failed toast and reset everything,
                    // which includes a reconnect to the bound device.
                    showToast(context.getString(R.string.connect_fail));// 连接失败
                    resetUpgradeState();
                } else if (state == 8192 ||
                        state == 8193) {
                    // States 8192 and 8193 are only logged; no cleanup runs for them here.
                    LogUtils.logInfo(TAG, "dfu abort");
                } else {
                    LogUtils.logInfo(TAG, "onStateChanged state:" + state);
                }
            }

            @Override
            public void onProcessStateChanged(int processState, Throughput throughput) {
                super.onProcessStateChanged(processState, throughput);
                // Process state 258 ends the OTA with the success handling.
                if (processState == 258) {
                    onUpgradeDone();
                }
                LogUtils.logInfo(TAG, "onProcessStateChanged: " + processState);
            }

            @Override
            public void onError(int type, int code) {
                super.onError(type, code);
                LogUtils.logInfo(TAG, "onError" + type + ", " + code);
                // Error codes go to handleUpgradeError, which maps 269 to the low-battery message.
                handleUpgradeError(code);
            }

            @Override
            public void onTargetInfoChanged(OtaDeviceInfo deviceInfo) {
                super.onTargetInfoChanged(deviceInfo);
                LogUtils.logInfo(TAG, "onTargetInfoChanged");
            }
        });
    }

    /**
     * Sends a composed dial file with DfuUpgrader. The listener is set on each call, then init
     * runs and the upgrade starts with file type byte 0.
     */
    private void startRtkUpgrade(String filePath) {
        if (progressDialog == null) {
            showProgressDialog(getProgressMessage(0));
        }

        progressDialog.show();

        // The upgrader is created once per screen and released in onDestroy.
        if (rtkUpgrader == null) {
            rtkUpgrader = new DfuUpgrader(this);
        }

        rtkUpgrader.setUpgradeListener(new DfuUpgradeListener() {
            @Override
            public void onError(int errorType, int errorCode) {
                handleUpgradeError(errorCode);
                LogUtils.logError(TAG, "onError errorType = " + errorType + " ; errorCode = " + errorCode);
            }

            @Override
            public void onProgressChanged(int progress) {
                progressDialog.setMessage(getProgressMessage(progress));
                LogUtils.logInfo(TAG, "onProgressChanged = " + progress);
            }

            @Override
            public void onStateChanged(int state, boolean isNew) {
                // States 1 to 4 mark the push as running, which blocks the back key, and reset the
                // message to 0%.
                if (state == 1
                        || state == 2
                        || state == 3
                        || state == 4) {
                    upgrading = true;
                    progressDialog.setMessage(getProgressMessage(0));
                }
                LogUtils.logError(TAG, "onStateChanged = " + state);
            }

            @Override
            public void onSuccess() {
                LogUtils.logWarning(TAG, "onSuccess");
                onUpgradeDone();
            }
        });
        // init runs after the listener is set, so early state and error reports reach this screen.
        rtkUpgrader.init();

        //设置文件路径与文件类型
        rtkUpgrader.startUpgrade(filePath, (byte) 0);
    }

    /**
     * Wraps a Glide bitmap load in a Single. The request is started on the UI thread and the
     * emitter is handed to DialXkyBitmapTarget.
     */
    private Single<Bitmap> loadBitmap(String imageUrl) {
        return Single.create(source -> {
            // Glide requests are started from the main thread even when the Single is subscribed
            // on the io scheduler.
            runOnUiThread(() -> Glide.with((Context) context)
                    .asBitmap()
                    .load(imageUrl)
                    .into(new DialXkyBitmapTarget(this, source))
            );
        });
    }

    /**
     * Waits for both the uploaded original image and the dial front image. Element 0 of the result
     * comes from DialDrawer using the original bitmap and the background size; element 1 is the
     * current previewBitmap.
     */
    private Single<Bitmap[]> buildDialBitmaps() {
        return Single.zip(
                loadBitmap(originImagePath),
                loadBitmap(dialData.getFrontImage()), (origin, front) -> new Bitmap[]{
                        DialDrawer.a(origin, DialDrawer.Shape.a(dialData.getBackgroundWidth(), dialData.getBackgroundHeight()), DialDrawer.b_2.CENTER_CROP), previewBitmap
                });
    }

    /**
     * Composes the dial file off the main thread from the downloaded file and the bitmaps from
     * buildDialBitmaps, then starts startRtkUpgrade with the path of the result on the main
     * thread. Any failure goes to handleUpgradeError with code -1.
     */
    private void composeAndPush(String filePath) {
        Single<String> filePathSingle = Single.just(filePath);
        LogUtils.logInfo(TAG, "检查是否需要下载");
        // Kept in the field so onDestroy can dispose the chain.
        composeDisposable = Single
                .zip(filePathSingle, buildDialBitmaps(), (file, bitmaps) -> {
                    File dialFile = new File(file);
                    LogUtils.logInfo(TAG, "合成前");
                    com.garmetor.wristband2.dial.b_2 composer = new com.garmetor.wristband2.dial.b_2(dialFile, bitmaps[0], bitmaps[1], DialDrawer.a_2.BOTTOM, false);
                    // The output goes next to the input with a "temp_" prefix, e.g. /x/dial.bin
                    // gives /x/temp_dial.bin.
                    composer.a(new File(dialFile.getParent(), "temp_" + dialFile.getName()));
                    composer.a(true);
                    LogUtils.logInfo(TAG, "设置完毕");
                    return composer;
                })
                .map(file -> file.a(composeDisposable))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> LogUtils.logInfo(TAG, "正在合成"))
                .subscribe(file -> {
                    LogUtils.logInfo(TAG, "合成完成 = " + file.getPath());
                    // The path passed on is the one produced by the chain, not the downloaded
                    // input.
                    startRtkUpgrade(file.getPath());
                }, e -> {
                    // -1 means the failure toast shows code -1.
                    LogUtils.logWarning(TAG, "合成失败");
                    handleUpgradeError(-1);
                });
    }

    /**
     * Always builds a new dialog and stores it in the field; it cannot be cancelled by the back
     * key or by touching outside.
     */
    private void showProgressDialog(CharSequence message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.string_dial_upgrade_tip);
        builder.setMessage(message);
        builder.setCancelable(false);
        progressDialog = builder.create();
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
    }

    /**
     * Sets the field back to null so the next path builds a new dialog.
     */
    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * Formats the progress text with the number and a separate "%" argument, e.g. 0 for the
     * opening message.
     */
    private CharSequence getProgressMessage(int progress) {
        return getString(R.string.string_dial_upgrade_progress_message, progress, "%");
    }

    /**
     * Shows a low-battery message for code 269 and a generic failure with the code otherwise, then
     * runs the full failure reset.
     */
    private void handleUpgradeError(int code) {
        runOnUiThread(() -> {
            if (code == 269) {
                showToast(getString(R.string.string_dial_push_low_battery_tip));
            } else {
                showToast(getString(R.string.string_dial_push_fail_tip, code));
            }
        });
        resetUpgradeState();
    }

    /**
     * Requires a network connection and the storage or media permission. It then shows the
     * updating dialog and passes the path to the presenter; the push continues in onUploadFailed.
     */
    private void startUpgrade(String upgradeFile) {
        if (NetworkUtils.isNetworkConnected(this)) {
            // The permission is chosen by API level: READ_MEDIA_IMAGES from 33,
            // WRITE_EXTERNAL_STORAGE below.
            new RxPermissions(this)
                    .request(Build.VERSION.SDK_INT >= 33 ? Manifest.permission.READ_MEDIA_IMAGES : Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean integer) {
                            // A denial only shows a toast; no dialog or flags change.
                            if (integer) {
                                if (progressDialog == null) {
                                    showProgressDialog(getString(R.string.string_app_version_updating));
                                }
                                progressDialog.setMessage(getString(R.string.string_app_version_updating));
                                progressDialog.show();
                                // Only the dialog is shown here; the upgrading flag is set later
                                // by the transfer paths.
                                presenter.onUploadError(upgradeFile);
                            } else {
                                showToast(DialXkyCustomActivity.this.context.getString(R.string.string_allow_storage_permissions));
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // A failure in the permission stream is reported the same way as a
                            // denial.
                            showToast(DialXkyCustomActivity.this.context.getString(R.string.string_allow_storage_permissions));
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            showToast(context.getString(R.string.string_connect_net));
        }
    }

    /**
     * Starts uCrop with the dial's background aspect ratio and PNG output; the result arrives as
     * UCrop.REQUEST_CROP. A null source or destination skips cropping with no message.
     */
    private void cropImage(Uri source, Uri destination) {
        LogUtils.logInfo(TAG, "crop," + source + "," + destination);
        if (source != null && destination != null) {
            // With no mounted external storage it only shows a toast and still starts the crop.
            if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
                showToast(getString(R.string.no_external_storage));
            }
            int width = dialData.getBackgroundWidth();
            int height = dialData.getBackgroundHeight();

            //设置uCrop的相关配置
            UCrop.Options options = new UCrop.Options();
            options.b(false);
            options.a(true);
            options.a(10);
            options.setCompressionFormat(Bitmap.CompressFormat.PNG);
            UCrop uCrop = UCrop.of(source, destination);
            // For a 240 by 280 background the crop frame is locked to 240:280.
            uCrop.withAspectRatio((float) width, (float) height);
            // Caps the output at five times the background size, e.g. 1200 by 1400 for 240 by 280.
            uCrop.withMaxResultSize(width * 5, height * 5);
            uCrop.withOptions(options);
            uCrop.start(this);
        }
    }

    /**
     * Loads a URL into the given view and makes the result the new preview base, then merges the
     * current pointer over it.
     */
    public void loadImage(String url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    //RequestOptions 图片设置的方式
                    .priority(Priority.NORMAL)
                    //优先级
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Disk caching is set to ALL, so the image is stored both as the source and as the
            // decoded result.
            Glide.with(context).asBitmap().load(url).apply(options).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                    // Replacing previewBitmap here means later pointer merges and buildDialBitmaps
                    // use this image.
                    previewBitmap = resource;
                    imageView.setImageBitmap(resource);
                    // Re-applies the overlay of the current pointer; this does nothing when no
                    // pointers were loaded.
                    showPointerImage(pointerIndex);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
