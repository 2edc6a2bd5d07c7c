/*
 * Shows the signed-in user's profile (name, avatar, gender icon) and a settings menu, and handles
 * changing the avatar, logging out and cancelling the account. Tapping the avatar opens an
 * AvatarDialog, whose callbacks ask for permissions and then launch the camera (request 101) or a
 * picker (request 103). onActivityResult passes the returned image to UCrop, and the crop result
 * is decoded, displayed and sent to the presenter. photoUri and cropUri are set up in initViews
 * and must exist before any of these results arrive. The alertDialog field holds whichever
 * confirmation dialog was opened last, and the account callbacks close it.
 */
package com.pelrara.smartime2.device.ui;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseEventFragment;
import com.pelrara.smartime2.ble.WatchBleManager;
import com.pelrara.smartime2.bean.dao.DeviceAdapterData;
import com.pelrara.smartime2.device.HealthSyncManager;
import com.pelrara.smartime2.device.PermissionGuide;
import com.pelrara.smartime2.device.UserSession;
import com.pelrara.smartime2.http.bean.ServerUserInfo;
import com.pelrara.smartime2.mvp.view.activity.AboutActivity;
import com.pelrara.smartime2.mvp.view.activity.GoalSettingActivity;
import com.pelrara.smartime2.mvp.view.activity.LoginActivity;
import com.pelrara.smartime2.mvp.view.activity.UnitSettingActivity;
import com.pelrara.smartime2.mvp.view.activity.UserInfoActivity;
import com.pelrara.smartime2.ui.contract.HeadImageContract;
import com.pelrara.smartime2.contract.HealthSyncCallback;
import com.pelrara.smartime2.health.presenter.HeadImagePresenter;
import com.pelrara.smartime2.util.ImageLoader;
import com.pelrara.smartime2.util.LogUtils;
import com.pelrara.smartime2.util.NetworkUtils;
import com.pelrara.smartime2.util.SpUtils;
import com.pelrara.smartime2.util.StorageUtils;
import com.pelrara.smartime2.widgets.AvatarDialog;
import com.yalantis.ucrop.UCrop;

import d.d.a.i;

import java.io.File;

public class MineFragment extends BaseEventFragment<HeadImageContract> implements AvatarDialog.AvatarDialogListener, HealthSyncCallback {
    private ImageView avatarView;
    private ImageView sexView;
    private TextView nameView;
    private AvatarDialog avatarDialog;
    private ConstraintLayout goalSettingLayout;

    /**
     * Target the camera writes the full photo into; a new timestamp-named entry is made each time
     * initImageUris runs.
     */
    private Uri photoUri;
    /**
     * Fixed crop output file; every crop overwrites the same file.
     */
    private Uri cropUri;

    private AlertDialog alertDialog;

    /**
     * Keeps one AvatarDialog per fragment: if it is already showing it is dismissed, then the same
     * instance is shown again, so two copies never stack.
     */
    private void showAvatarDialog(){
        if (getActivity() == null){
            return;
        }
        if (avatarDialog != null && avatarDialog.isShowing()){
            avatarDialog.dismiss();
        }
        if (avatarDialog == null){
            avatarDialog = new AvatarDialog(getActivity(), this);
        }

        avatarDialog.setRemoveText(getString(R.string.string_remove_photo));
        avatarDialog.show();
    }

    /**
     * Blanks the stored third-party tokens first, so they are cleared even when there is no
     * activity or no user info and the method returns early.
     */
    private void signOutThirdParty(){
        //reset third-party login tokens
        SpUtils.put(context, "wechat_code", "");
        SpUtils.put(context, "qq_access_token", "");
        SpUtils.put(context, "google_id", "");
        SpUtils.put(context, "facebook_id", "");

        if (getActivity() == null){
            return;
        }
        ServerUserInfo info = UserSession.getInstance().getUserInfo();
        if (info == null){
            return;
        }
        // Only a session with login type 7 triggers a Google sign-out; other login types only get
        // their stored tokens blanked.
        if (info.getLoginType() == 7){
            GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestId()
                    .build();

            GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(getActivity(), gso);
            googleSignInClient.signOut().addOnCompleteListener(getActivity(),task -> LogUtils.logInfo("google sign out success"));
        }

    }


    /**
     * Nulling the field after dismissing makes a second call a no-op, so both account callbacks
     * can call it safely.
     */
    private void dismissAlertDialog(){
        if (alertDialog != null){
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    /**
     * The goal row is shown only when device data exists and its goal-setting flag is true; with
     * no device data it stays hidden.
     */
    private void refreshGoalSetting(){
        DeviceAdapterData data = UserSession.getInstance().getDeviceData();
        if (data == null){
            goalSettingLayout.setVisibility(View.GONE);
        }else {
            goalSettingLayout.setVisibility(data.getGoalSetting() ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Each of the three views falls back to a default when the session has no user, so a
     * logged-out state shows an empty name, the default avatar and the male icon.
     */
    private void refreshUserInfo(){
        ServerUserInfo info = UserSession.getInstance().getUserInfo();
        //展示用户名字
        if (info != null && !TextUtils.isEmpty(info.getName())){
            nameView.setText(info.getName());
        }else {
            nameView.setText("");
        }
        //展示用户头像
        if (info != null && !TextUtils.isEmpty(info.getHeadImage())){
            ImageLoader.getInstance(context).displayUrlWithTransform(info.getHeadImage(), avatarView);
        }else {
            avatarView.setImageResource(R.mipmap.ic_user_icon_default);
        }
        //展示用户性别
        if (info != null){
            // Gender 0 picks the female icon; any other value, including an unknown one, picks the
            // male icon.
            sexView.setImageResource(info.getGender() == 0 ? R.mipmap.icon_my_female : R.mipmap.icon_my_male);
        }else {
            sexView.setImageResource(R.mipmap.icon_my_male);
        }

    }

    /**
     * Returns before touching either field when there is no activity, which leaves photoUri null;
     * cropImage then ignores a camera result.
     */
    private void initImageUris(){
        if (getActivity() == null){
            return;
        }
        photoUri = StorageUtils.insertImageUri(context, System.currentTimeMillis() + ".png");
        cropUri = Uri.fromFile(new File(StorageUtils.getExternalDir(context, Environment.DIRECTORY_PICTURES, "corp"), "corp.png"));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }
    }


    /**
     * signOutThirdParty reads the login type from the session, so it runs before clearUserInfo; in
     * the reverse order info would be null and the Google sign-out would be skipped.
     */
    private void logout(){
        HealthSyncManager.getInstance().resetWeekFlag();

        SpUtils.put(context, "user_info", "");
        signOutThirdParty();
        UserSession.getInstance().clearUserInfo();

        WatchBleManager.getInstance().disconnectWatch();
        //启动登录页面
        LoginActivity.start(context);
        if (getActivity() != null){
            getActivity().finish();
        }


    }

    /**
     * The intent carries no data back; the photo is written to photoUri, which onActivityResult
     * reads for request 101. A missing camera app throws here and is reported as a toast.
     */
    private void startCamera() {
        try {
            Intent intent1 = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent1.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
            startActivityForResult(intent1, 101);
        }catch (Exception e){
            showToast(getString(R.string.open_camera_fail));
            e.printStackTrace();
        }
    }

    private void openGallery() {
        Intent intent2 = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
        intent2.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
        startActivityForResult(intent2, 103);
    }

    /**
     * Despite its name, this method sends the file at path to the presenter's uploadAvatar after
     * attach(); a null or empty path sends nothing.
     */
    private void deleteCachedFile(String path){
        if (path == null || "".equals(path)){
            return;
        }
        attach();
        presenter.uploadAvatar(new File(path));
    }

    @Override
    public void onUserInfoChanged() {
        super.onUserInfoChanged();
        refreshUserInfo();
    }

    /**
     * Both health callbacks call detach() and then show a toast: start reports save success, stop
     * reports save failure.
     */
    @Override
    public void onHealthStart() {
        detach();
        showToast(getString(R.string.save_success));
    }

    @Override
    public void onHealthStop() {
        detach();
        showToast(getString(R.string.save_fail));
    }

    /**
     * clearData and showTitle pair up the same way: clearData reports success and showTitle
     * reports failure, each after its base behaviour and detach().
     */
    @Override
    public void clearData() {
        super.clearData();
        detach();
        showToast(getString(R.string.save_success));
    }

    @Override
    public void showTitle(String msg) {
        super.showTitle(msg);
        detach();
        showToast(getString(R.string.save_fail));
    }

    public boolean useImmersionBar() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void T() {
        super.T();
        i imageLoaderBar = i.b(this);
        imageLoaderBar.b(true);
        imageLoaderBar.d(true);
        imageLoaderBar.i();
    }

    @Override
    protected void loadData() {
        refreshUserInfo();
    }

    /**
     * Views must be looked up before refreshGoalSetting and the listeners use them. initImageUris
     * runs last, so the Uris are ready before the avatar can be tapped.
     */
    @Override
    protected void initViews(Bundle savedInstanceState) {
        nameView = rootView.findViewById(R.id.mine_name);
        avatarView = rootView.findViewById(R.id.mine_icon);
        sexView = rootView.findViewById(R.id.mine_sex);
        goalSettingLayout = rootView.findViewById(R.id.device_goal_setting_layout);

        refreshGoalSetting();

        avatarView.setOnClickListener(this);
        rootView.findViewById(R.id.device_mine_info_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_unit_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_goal_setting_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_about_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_cancel_account_layout).setOnClickListener(this);
        rootView.findViewById(R.id.device_login_out_layout).setOnClickListener(this);
        initImageUris();

    }

    @Override
    public void onDeviceAdapterChanged() {
        super.onDeviceAdapterChanged();
        refreshGoalSetting();
    }

    @Override
    public void onLoginFail() {
        super.onLoginFail();
        refreshUserInfo();
    }

    @Override
    public void onLoginSuccess() {
        super.onLoginSuccess();
        refreshUserInfo();
    }

    @Override
    public void onServiceUserInfo() {
        super.onServiceUserInfo();
        refreshUserInfo();
    }

    /**
     * Both account results close the confirmation dialog first; only success then logs out, which
     * finishes the activity before the success toast.
     */
    @Override
    public void onCancelAccountFail() {
        super.onCancelAccountSuccess();
        dismissAlertDialog();
        showToast(getString(R.string.string_cancel_account_fail));
    }

    @Override
    public void onCancelAccountSuccess() {
        super.onCancelAccountSuccess();
        dismissAlertDialog();
        logout();
        showToast(getString(R.string.string_cancel_account_success));
    }

    /**
     * Chains three steps: camera (101) or gallery (103) feeds cropImage, and UCrop.REQUEST_CROP
     * handles the crop result. Any result code other than RESULT_OK falls through without action,
     * except a crop error, which is only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            //从相机返回
            cropImage(photoUri, cropUri);
        }else if (requestCode == 103 && resultCode == Activity.RESULT_OK){
            //从相册返回
            if (data != null && data.getData() != null){
                cropImage(data.getData(), cropUri);
            }
        }else if (resultCode == Activity.RESULT_OK && requestCode == UCrop.REQUEST_CROP){
            // The cropped file is read from cropUri's path rather than from the result intent,
            // because cropImage set that file as the crop destination.
            Bitmap bitmap = BitmapFactory.decodeFile(cropUri.getPath());
            ImageLoader.getInstance(context).displayBitmapWithPlaceholder(bitmap, avatarView);
            // Shows the decoded bitmap right away, then hands the same file to the upload path, so
            // the avatar updates before the server replies.
            deleteCachedFile(cropUri.getPath());
        }else if (resultCode == UCrop.RESULT_ERROR) {
                LogUtils.logWarning("photo cut error");
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()){
            case R.id.mine_icon:
                showAvatarDialog();
                break;
            case R.id.device_mine_info_layout:
                UserInfoActivity.start(context);
                break;
            case R.id.device_unit_setting_layout:
                UnitSettingActivity.start(context);
                break;
            case R.id.device_goal_setting_layout:
                GoalSettingActivity.start(context);
                break;
            case R.id.device_about_layout:
                AboutActivity.start(context);
                break;
            case R.id.device_cancel_account_layout:
                //处理取消账号操作
                AlertDialog.Builder cancelAccountBuilder = new AlertDialog.Builder(context);
                cancelAccountBuilder.setMessage(getString(R.string.string_cancel_account_tip));
                // With no network the request is never sent and only a toast is shown. Otherwise
                // cancelAccount is called, and the outcome comes back through
                // onCancelAccountSuccess or onCancelAccountFail.
                cancelAccountBuilder.setPositiveButton(getString(R.string.sure), (dialog, which) -> {
                    if (NetworkUtils.isNetworkConnected(context)){
                        if (presenter != null){
                            presenter.cancelAccount();
                        }
                    }else {
                        showToast(getString(R.string.string_connect_net));
                    }
                });
                cancelAccountBuilder.setNegativeButton(getString(R.string.cancel), (dialog, which) -> dialog.dismiss());
                alertDialog = cancelAccountBuilder.create();
                alertDialog.setCancelable(true);
                // Button colours can only be set once the dialog is showing, because getButton
                // returns the buttons only after that point.
                alertDialog.setOnShowListener(dialog -> {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
                });
                alertDialog.show();
                break;
            case R.id.device_login_out_layout:
                AlertDialog.Builder logOutBuilder = new AlertDialog.Builder(context);
                logOutBuilder.setMessage(getString(R.string.string_is_sure_logout));
                // Runs logout, which finishes the activity, then dismisses the dialog through the
                // field, which still holds this dialog.
                logOutBuilder.setPositiveButton(getString(R.string.sure), (dialog, whichButton) -> {
                    logout();
                    alertDialog.dismiss();
                });
                logOutBuilder.setNegativeButton(getString(R.string.cancel), (dialog, whichButton) -> dialog.dismiss());
                alertDialog = logOutBuilder.create();
                alertDialog.setCancelable(true);
                alertDialog.setOnShowListener(dialog -> {
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(Color.parseColor("#057BE5"));
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#D63A3C"));
                });
                alertDialog.show();
                break;
        }
    }

    @Override
    protected HeadImageContract createPresenter() {
        return new HeadImagePresenter(this);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onInvisible() {
        
    }

    /**
     * 裁剪图片方法实现
     *
     * @param sourceUri Uri
     * @param destinationUri Uri
     */
    private void cropImage(Uri sourceUri, Uri destinationUri) {
        // Returns silently on a missing activity or a null Uri. If external storage is not
        // mounted, it shows a toast but still starts the crop.
        if (getActivity() == null){
            return;
        }
        if (sourceUri == null || destinationUri == null) {
            return;
        }
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            showToast(getString(R.string.no_external_storage));
        }

        UCrop.Options options = new UCrop.Options();
        options.b(false);
        options.a(true);
        options.a(10);
        //设置需要裁剪的图片格式
        options.setCompressionFormat(Bitmap.CompressFormat.PNG);
        UCrop uCrop = UCrop.of(sourceUri, destinationUri);
        // A 1:1 ratio with a 200x200 cap yields a square PNG of at most 200 pixels per side; for
        // example, a 3000x2000 photo cropped to 2000x2000 is scaled down to 200x200.
        uCrop.withAspectRatio(1f, 1f);
        uCrop.withMaxResultSize(200, 200);
        uCrop.withOptions(options);
        //启动裁剪
        uCrop.start(getActivity(), this);
    }

    /**
     * Always resets the view to the default avatar. The server is asked to clear it through
     * presenter.onClear only when the session user has a head image; in that case both head and
     * cover image are nulled locally first.
     */
    @Override
    public void onCancelled() {
        avatarView.setImageResource(R.mipmap.ic_user_icon_default);
        ServerUserInfo info = UserSession.getInstance().getUserInfo();
        if (info == null){
            return;
        }
        if (info.getHeadImage() == null){
            return;
        }
        info.setHeadImage(null);
        info.setCoverImage(null);
        presenter.onClear();
    }

    /**
     * On Android 13 and later the picker needs READ_MEDIA_IMAGES; on older versions
     * WRITE_EXTERNAL_STORAGE is requested instead. openGallery is passed as the callback in both
     * cases.
     */
    @Override
    public void openAlbum() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            PermissionGuide.getInstance().requestPermissions(getActivity(), this::openGallery, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
        } else {
            PermissionGuide.getInstance().requestPermissions(getActivity(), this::openGallery, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
        }
    }

    @Override
    public void openCamera() {
        // Requests CAMERA first. Its callback then requests the version-dependent media
        // permission, and startCamera is the final callback, so the two permission prompts appear
        // one after the other.
        PermissionGuide.getInstance().requestPermissions(getActivity(), ()-> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                PermissionGuide.getInstance().requestPermissions(getActivity(), this::startCamera, new String[]{Manifest.permission.READ_MEDIA_IMAGES});
            } else {
                PermissionGuide.getInstance().requestPermissions(getActivity(), this::startCamera, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE});
            }
        }, new String[]{Manifest.permission.CAMERA});

    }
}
