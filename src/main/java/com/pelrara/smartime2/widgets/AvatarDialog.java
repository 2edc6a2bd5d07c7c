package com.pelrara.smartime2.widgets;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrara.smartime2.R;

/**
 * Bottom dialog offering the camera or the album as the source of a picture; the choice closes it
 * and goes to the listener, and so does cancel.
 */
public class AvatarDialog {

    public interface AvatarDialogListener {
        void openCamera();

        void openAlbum();

        /**
         * Empty by default, so a listener need only handle the camera and the album.
         */
        default void onCancelled() {
        }
    }

    private final Dialog dialog;

    public AvatarDialog(Activity activity, AvatarDialogListener listener) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_avatar);
        dialog.findViewById(R.id.avatar_dialog_camera).setOnClickListener(v -> {
            // The dialog closes before the listener runs, so the listener can open the camera or
            // another screen with it already gone.
            dismiss();
            listener.openCamera();
        });
        dialog.findViewById(R.id.avatar_dialog_album).setOnClickListener(v -> {
            dismiss();
            listener.openAlbum();
        });
        dialog.findViewById(R.id.avatar_dialog_cancel).setOnClickListener(v -> {
            // This button always reports onCancelled, even when setRemoveText has relabelled it.
            dismiss();
            listener.onCancelled();
        });
        Window window = dialog.getWindow();
        if (window != null) {
            // Anchors the dialog at the bottom, as wide as the screen and as tall as its content.
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /** Text of the third button (cancel), e.g. "remove photo" where that button removes the picture. */
    public void setRemoveText(String text) {
        ((TextView) dialog.findViewById(R.id.avatar_dialog_cancel)).setText(text);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
