package com.pelrara.smartime2.widgets;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.pelrara.smartime2.R;

/**
 * Dialog with a title and one text field: OK closes it and hands the text to the listener,
 * cancel only closes it.
 */
public class InputDialog extends Dialog {

    public interface InputListener {
        void onInput(String text);
    }

    private final TextView titleView;
    private final EditText inputEdit;

    public InputDialog(Context context, InputListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_input);
        titleView = findViewById(R.id.input_dialog_title);
        inputEdit = findViewById(R.id.input_dialog_edit);
        findViewById(R.id.input_dialog_cancel).setOnClickListener(v -> dismiss());
        findViewById(R.id.input_dialog_sure).setOnClickListener(v -> {
            dismiss();
            listener.onInput(inputEdit.getText().toString());
        });
        Window window = getWindow();
        if (window != null) {
            int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setInputText(String text) {
        inputEdit.setText(text);
        inputEdit.setSelection(inputEdit.getText().length());
    }

    public void setDialogTitle(String title) {
        titleView.setText(title);
    }
}
