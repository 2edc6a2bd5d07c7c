/*
 * Edits the user's basic profile, namely name, gender, birthday, height, weight and avatar, then
 * saves it through the presenter. Height and weight are held in the unit picked by the "metric"
 * preference, centimetres and kilograms or inches and pounds; saving writes both units to
 * preferences and converts to centimetres and kilograms for the ServerUserInfo fields. For the
 * avatar, prepareImageUris sets the camera and crop targets, the dialog calls openCamera or
 * openAlbum, the camera (101) or gallery (103) result goes to UCrop, and its result (69) sets
 * croppedPath. The save then uploads that file or just updates the info; showFailure, showTitle
 * and hideTip call detach after the attach in saveUserInfo, clearData returns RESULT_OK and
 * finishes, and the back key is swallowed.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseBluetoothDataActivity;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.health.contract.IUserInfoPresenter;
import com.pelrara.smartime2.health.contract.IUserInfoView;
import com.pelrara.smartime2.health.presenter.SettingsPresenter;
import com.pelrara.smartime2.util.ByteUtils;
import com.pelrara.smartime2.util.DateUtils;
import com.pelrara.smartime2.util.ImageLoader;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.util.StorageUtils;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.widgets.CircleImageView;
import com.pelrara.smartime2.widgets.InputDialog;
import com.pelrara.smartime2.widgets.AvatarDialog;
import com.yalantis.ucrop.UCrop;

import d.a.a.g.OptionsPickerBuilder;
import d.a.a.g.TimePickerBuilder;
import d.a.a.k.OptionsPickerView;
import d.a.a.k.TimePickerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 个人基础信息
 */
public class SetUserInfoActivity extends BaseBluetoothDataActivity<IUserInfoPresenter> implements AvatarDialog.AvatarDialogListener, IUserInfoView {

    /**
     * Media-store URI the camera app writes to; recreated with a timestamp name on every avatar
     * tap.
     */
    private Uri cameraUri;
    /**
     * File URI of the fixed crop output, reused for each crop so every crop overwrites the
     * previous one.
     */
    private Uri cropUri;
    private CircleImageView iconView;
    private TextView nameView, heightView, weightView, birthView, maleView, femaleView, weightTitleView, heightTitleView;
    private AvatarDialog iconDialog;
    private InputDialog nameDialog;
    /**
     * Path of the finished crop; cleared on each avatar tap and set only when the crop result
     * arrives, so an abandoned pick uploads nothing.
     */
    private String croppedPath;

    private TimePickerView birthPicker;
    private OptionsPickerView weightPicker, heightPicker;

    /**
     * Defaults in centimetres and kilograms; initData converts them when the metric preference is
     * off.
     */
    private double height = 170;
    private double weight = 65;

    /**
     * hasCropped is set on the first finished crop and never cleared; metric is read once in
     * initData and fixes the unit for the pickers and the save.
     */
    private boolean hasCropped, metric;

    public static void start(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, SetUserInfoActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_set_user_info;
    }

    /* 弹出头像对话框 */
    private void showIconDialog() {
        // The dialog is reused: closed first if already open, then shown again.
        if (iconDialog != null && iconDialog.isShowing()) {
            iconDialog.dismiss();
        }

        if (iconDialog == null) {
            iconDialog = new AvatarDialog(SetUserInfoActivity.this, this);
        }
        iconDialog.show();
    }

    private void showHeightPicker() {
        // Built once and cached, so its value list and unit stay as they were when first opened.
        if (heightPicker == null) {
            final List<Integer> list = new ArrayList<>();
            if (metric) {
                // Metric list runs 50 to 250 cm, 201 entries, since the upper bound is exclusive.
                for (int i = 50; i < 251; i++) {
                    list.add(i);
                }
            } else {
                // Imperial range covers the same span converted to inches, with both ends
                // truncated to whole numbers.
                for (int i = (int) ByteUtils.cmToInch(50); i < (int) ByteUtils.cmToInch(251); i++) {
                    list.add(i);
                }
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // options1 is the picked index; in metric, index 0 gives 50 cm and index 120 gives
                // the default 170 cm.
                height = list.get(options1);
                heightView.setText(String.valueOf((int) height));
            });
            builder.c(getString(metric ? R.string.string_set_height : R.string.string_set_height_inch));
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(metric ? 120 : (int) ByteUtils.cmToInch(120));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);

            heightPicker = builder.a();
            heightPicker.a(list);
        }

        heightPicker.j();
    }

    private void showWeightPicker() {
        // Cached the same way as the height picker.
        if (weightPicker == null) {
            final List<Integer> list = new ArrayList<>();
            if (metric) {
                // Metric list runs 20 to 250 kg, 231 entries.
                for (int i = 20; i < 251; i++) {
                    list.add(i);
                }
            } else {
                for (int i = (int) ByteUtils.kgToLb(20); i < ByteUtils.kgToLb(251); i++) {
                    list.add(i);
                }
            }

            OptionsPickerBuilder builder = new OptionsPickerBuilder(this, (options1, option2, options3, v) -> {
                // In metric, index 45 gives 65 kg, the default weight.
                weight = list.get(options1);
                weightView.setText(String.valueOf((int) weight));
            });
            builder.c(getString(metric ? R.string.string_set_weight : R.string.string_set_weight_lb));
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(20);
            builder.d(getResources().getColor(R.color.color_EBEBEB));
            builder.f(metric ? 45 : (int) ByteUtils.kgToLb(45));
            builder.a(Color.WHITE);
            builder.i(Color.WHITE);
            builder.j(getResources().getColor(R.color.color_888888));
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.g(getResources().getColor(R.color.color_2C7AFF));
            builder.h(getResources().getColor(R.color.color_2A2A2A));
            builder.b(true);
            builder.a(false);
            builder.e(0);

            weightPicker = builder.a();
            weightPicker.a(list);
        }

        weightPicker.j();
    }

    private void showBirthPicker() {
        if (birthPicker == null) {
            Calendar selectedDate = Calendar.getInstance();
            // Calendar months count from 0, so this preselects 10 October 1993.
            selectedDate.set(1993, 9, 10);
            //起始时间
            Calendar startDate = Calendar.getInstance();
            startDate.set(1900, 01, 01);
            //结束时间
            Calendar endDate = Calendar.getInstance();
            endDate.set(2200, 12, 30);

            // The picked date is passed as seconds (milliseconds / 1000) and shown as yyyy-MM-dd;
            // saveUserInfo sends this text as the birthday.
            TimePickerBuilder builder = new TimePickerBuilder(this, (date, v) -> birthView.setText(DateUtils.formatTimestamp((date.getTime() / 1000), "yyyy-MM-dd")));
            builder.a(getString(R.string.cancel));
            builder.b(getString(R.string.sure));
            builder.c(20);
            builder.c(getString(R.string.string_set_birth_year));
            builder.b(true);
            builder.b(getResources().getColor(R.color.color_ED3131));
            builder.d(getResources().getColor(R.color.color_2C7AFF));
            builder.e(getResources().getColor(R.color.color_2A2A2A));
            builder.g(getResources().getColor(R.color.color_888888));
            builder.f(Color.WHITE);
            builder.a(Color.WHITE);
            builder.a(selectedDate);
            builder.a(startDate, endDate);
            builder.a("", "", "", "", "", "");
            builder.a(new boolean[]{true, true, true, false, false, false});
            builder.a(false);
            birthPicker = builder.a();
        }

        birthPicker.j();
    }


    @Override
    public void openCamera() {
        // Camera permission comes first; only inside its callback is the storage permission
        // requested, READ_MEDIA_IMAGES on API 33 and later and WRITE_EXTERNAL_STORAGE below, and
        // startCamera is the callback of that second request.
        PermissionGuide.getInstance().requestPermissions(this, () -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionGuide.getInstance().requestPermissions(this, this::startCamera, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            } else {
                PermissionGuide.getInstance().requestPermissions(this, this::startCamera, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }, new String[]{Manifest.permission.CAMERA});
    }

    @Override
    public void openAlbum() {//相册
        // Same API-level split as openCamera, without the camera permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionGuide.getInstance().requestPermissions(this, this::openGallery, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            PermissionGuide.getInstance().requestPermissions(this, this::openGallery, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    //启动相机
    private void startCamera() {
        try {
            Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            // The photo is written to cameraUri, which is why the 101 result crops cameraUri
            // instead of reading the returned intent.
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
            startActivityForResult(cameraIntent, 101);
        } catch (Exception e) {
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    //源文件，目标文件
    private void cropImage(Uri srcUri, Uri destUri) {
        // Nothing is cropped without both a source and a target.
        if (srcUri == null || destUri == null) {
            return;
        }

        String status = Environment.getExternalStorageState();
        // Only warns; the crop is still started.
        if (!status.equals(Environment.MEDIA_MOUNTED)) {
            showToast(getString(R.string.no_external_storage));
        }

        UCrop.Options options = new UCrop.Options();
        options.b(false);
        options.a(true);
        options.a(10);
        options.a(Bitmap.CompressFormat.PNG);

        UCrop uCrop = UCrop.a(srcUri, destUri);
        uCrop.a(1.0F, 1.0F);
        uCrop.a(200, 200);
        uCrop.a(options);
        uCrop.a(this);
    }

    @Override
    public void showFailure() {
        // showFailure, showTitle and hideTip all end with detach, matching the attach made before
        // the request in saveUserInfo.
        super.showFailure();
        detach();
    }

    @Override
    public void clearData() {
        // Returns RESULT_OK to the activity that opened this one through start(activity,
        // requestCode), then closes this screen.
        super.clearData();
        setResult(Activity.RESULT_OK);
        finish();
    }

    @Override
    public void showTitle(String title) {
        super.showTitle(title);
        detach();
    }

    @Override
    public void hideTip() {
        super.hideTip();
        detach();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes every key press, back included, so the screen cannot be left that way.
        return true;
    }

    @Override
    protected void initView() {
        iconView = findViewById(R.id.set_user_info_icon);

        nameView = findViewById(R.id.set_user_info_name);
        weightView = findViewById(R.id.set_user_info_weight);
        heightView = findViewById(R.id.set_user_info_height);
        birthView = findViewById(R.id.set_user_info_birth);
        maleView = findViewById(R.id.set_user_info_sex_male);
        femaleView = findViewById(R.id.set_user_info_sex_female);

        weightTitleView = findViewById(R.id.set_user_info_weight_title);
        heightTitleView = findViewById(R.id.set_user_info_height_title);

        findViewById(R.id.set_user_info_save).setOnClickListener(this);
        findViewById(R.id.set_user_info_name_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_birth_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_height_layout).setOnClickListener(this);
        findViewById(R.id.set_user_info_weight_layout).setOnClickListener(this);
        iconView.setOnClickListener(this);
        maleView.setOnClickListener(this);
        femaleView.setOnClickListener(this);

        // The base toolbar's back button and title are hidden in favour of the centred title.
        backButton.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        centerTitleView.setVisibility(View.VISIBLE);

        // Male is preselected until the user taps the other option.
        setGenderSelected(true);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing preference means metric.
        metric = (boolean) SpUtils.get(context, "metric", true);
        centerTitleView.setText(getString(R.string.string_basic_information));

        //个人信息
        ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();
        // The name is prefilled only when the session holds a non-empty one; otherwise the view
        // keeps its layout text.
        if (userInfo != null && !TextUtils.isEmpty(userInfo.getName())) {
            String name = userInfo.getName();
            nameView.setText(name);
        }

        if (metric) {
            weightTitleView.setText(getString(R.string.string_set_weight));
            heightTitleView.setText(getString(R.string.string_set_height));
        } else {
            weightTitleView.setText(getString(R.string.string_set_weight_lb));
            heightTitleView.setText(getString(R.string.string_set_height_inch));
            // Converts the defaults so the shown values, the pickers and saveUserInfo all work in
            // the same unit.
            weight = ByteUtils.kgToLb(weight);
            height = ByteUtils.cmToInch(height);
        }

        // Shown truncated to whole numbers.
        weightView.setText(String.valueOf((int) weight));
        heightView.setText(String.valueOf((int) height));
    }

    private void setGenderSelected(boolean isMale) {
        // The male view's selected state is what saveUserInfo reads as the gender, 1 for male and
        // 0 for female.
        maleView.setSelected(isMale);
        maleView.setTextColor(ContextCompat.getColor(context, isMale ? R.color.color_write : R.color.color_85899B));

        femaleView.setSelected(!isMale);
        femaleView.setTextColor(ContextCompat.getColor(context, isMale ? R.color.color_85899B : R.color.color_write));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the request from startCamera and 103 the one from openGallery; both feed the
        // image into cropImage with cropUri as the target.
        if (requestCode == 101 && resultCode == RESULT_OK) {//相机
            cropImage(cameraUri, cropUri);
        } else if (requestCode == 103 && resultCode == RESULT_OK) {//图库
            if (data != null && data.getData() != null) {
                cropImage(data.getData(), cropUri);
            }
        } else if (resultCode == RESULT_OK && requestCode == 69) {//裁剪图片
            hasCropped = true;
            Bitmap loadedImage = BitmapFactory.decodeFile(cropUri.getPath());
            ImageLoader.getInstance(context).displayBitmapWithPlaceholder(loadedImage, iconView);
            croppedPath = cropUri.getPath();
        } else if (resultCode == 96) {
            LogUtils.logWarning("photo cut error");
        }
    }

    @Override
    public void onCancelled() {
    }

    @Override
    public void onClickView(View view) {
        super.onClickView(view);
        switch (view.getId()) {
            case R.id.set_user_info_icon: {//个人头像
                // Clears any earlier crop and creates fresh URIs before the dialog offers camera
                // or album.
                croppedPath = null;
                prepareImageUris();
                showIconDialog();
                break;
            }

            case R.id.set_user_info_name_layout://昵称
                showNameDialog();
                break;

            case R.id.set_user_info_birth_layout://出生年月
                showBirthPicker();
                break;

            case R.id.set_user_info_height_layout://身高
                showHeightPicker();
                break;

            case R.id.set_user_info_weight_layout://体重
                showWeightPicker();
                break;

            case R.id.set_user_info_sex_female: //女性
                setGenderSelected(false);
                break;

            case R.id.set_user_info_sex_male://男性
                setGenderSelected(true);
                break;

            case R.id.set_user_info_save: {//保存
                // Without a network connection nothing is stored, not even the local preferences.
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    showToast(getString(R.string.string_connect_net));
                    return;
                }
                saveUserInfo();
                break;
            }
        }
    }

    /**
     * save userInfo data
     */
    private void saveUserInfo() {
        String username = nameView.getText().toString();
        // An empty name stops the save before attach, so no detach is needed.
        if (TextUtils.isEmpty(username)) {
            showToast(getString(R.string.username_is_not_null));
            return;
        }
        ServerUserInfo userInfo = UserSession.getInstance().getUserInfo();

        // Paired with detach in the presenter callbacks.
        attach();

        // Both units are stored; in metric a 170 cm height is stored as user_height 170 with its
        // inch conversion as user_height_in.
        if (metric) {
            SpUtils.put(context, "user_height", height);
            SpUtils.put(context, "user_height_in", ByteUtils.cmToInch(height));
            SpUtils.put(context, "user_weight", weight);
            SpUtils.put(context, "user_weight_lb", ByteUtils.kgToLb(weight));
        } else {
            SpUtils.put(context, "user_height", ByteUtils.inchToCm(height));
            SpUtils.put(context, "user_height_in", height);
            SpUtils.put(context, "user_weight", ByteUtils.lbToKg(weight));
            SpUtils.put(context, "user_weight_lb", weight);
        }
        userInfo.setGender(maleView.isSelected() ? 1 : 0);
        // The server fields are always centimetres and kilograms, truncated to int; in imperial
        // mode the inch and pound values are converted back first.
        userInfo.setHeight((int) (metric ? height : ByteUtils.inchToCm(height)));
        userInfo.setWeight((int) (metric ? weight : ByteUtils.lbToKg(weight)));
        userInfo.setBirthday(birthView.getText().toString());
        userInfo.setName(username);
        // Upload only when a crop finished after the last avatar tap; otherwise only the profile
        // fields are sent.
        if (croppedPath != null && hasCropped) {
            presenter.uploadAvatar(new File(croppedPath));
        } else {
            presenter.updateUserInfo();
        }
    }

    private void showNameDialog() {
        if (nameDialog != null && nameDialog.isShowing()) {
            nameDialog.dismiss();
        }

        // Built once with the name shown at that moment; later opens reuse the same dialog and its
        // text.
        if (nameDialog == null) {
            String name = nameView.getText().toString();
            nameDialog = new InputDialog(this, str -> {//confirm callback
                // An empty entry is refused with a toast and leaves the current name unchanged.
                if (TextUtils.isEmpty(str)) {
                    showToast(getString(R.string.username_is_not_null));
                    return;
                }
                nameView.setText(str);
            });
            nameDialog.setInputText(name);
            nameDialog.setDialogTitle(getString(R.string.revise_name));
        }
        nameDialog.show();
    }

    private void prepareImageUris() {
        // The timestamp in the file name makes each camera target unique.
        cameraUri = StorageUtils.insertImageUri(context, System.currentTimeMillis() + "" + ".png");
        // Fixed file name, so the crop output is always the same file.
        File imageFile = new File(StorageUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png");
        cropUri = Uri.fromFile(imageFile);
        if (Build.VERSION.SDK_INT >= 24) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }

    /**
     * Empty override, so a back press does nothing here, matching onKeyDown.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }

    @Override
    protected IUserInfoPresenter createPresenter() {
        return new SettingsPresenter(this);
    }

    /*打开图库*/
    private void openGallery() {
        // GET_CONTENT limited to JPEG and PNG; the picked URI comes back in the 103 result.
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        galleryIntent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(galleryIntent, 103);
    }
}
