package com.pelrara.smartime2.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.pelrara.smartime2.R;

/**
 * Message dialog with one button: init builds it, setMessage and setButton fill it, setupLayout
 * sizes its window, show and dismiss open and close it.
 */
public class LoadingDialog {
    private final Context context;
    private Dialog dialog;
    private TextView messageView;
    private TextView button;

    public LoadingDialog(Context context) {
        this.context = context;
    }

    public void init() {
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_loading);
        messageView = dialog.findViewById(R.id.loading_dialog_message);
        button = dialog.findViewById(R.id.loading_dialog_button);
    }

    public void setTitle(String title) {
        TextView titleView = dialog.findViewById(R.id.loading_dialog_title);
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }

    /**
     * The window takes 80% of the screen width and the height of its content.
     */
    public void setupLayout() {
        Window window = dialog.getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setButton(String text, View.OnClickListener listener) {
        button.setText(text);
        button.setOnClickListener(listener);
    }

    /**
     * A second button under the first, shown once it is set.
     */
    public void setNegativeButton(String text, View.OnClickListener listener) {
        TextView negativeButton = dialog.findViewById(R.id.loading_dialog_negative_button);
        negativeButton.setText(text);
        negativeButton.setOnClickListener(listener);
        negativeButton.setVisibility(View.VISIBLE);
    }

    /**
     * Only the first button: the second one is hidden.
     */
    public void setSingleButtonMode() {
        dialog.findViewById(R.id.loading_dialog_negative_button).setVisibility(View.GONE);
    }

    public Dialog getDialog() {
        return dialog;
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
