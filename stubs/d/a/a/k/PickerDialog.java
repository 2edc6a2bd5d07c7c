// Stand-in for the picker-view library (not served): the bottom dialog both pickers show, a title bar (cancel, title, confirm) over NumberPicker wheels.
package d.a.a.k;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

/**
 * The look the builders set, and the dialog made from it on the first show and kept after that.
 */
public class PickerDialog {

    public final Context context;
    public String cancelText;
    public String confirmText;
    public String titleText = "";
    public int titleSize = 18;
    public int contentSize = 18;
    public int titleBgColor = Color.WHITE;
    public int bgColor = Color.WHITE;
    public int dividerColor = Color.LTGRAY;
    public int cancelColor = Color.BLACK;
    public int confirmColor = Color.BLACK;
    public int centerColor = Color.BLACK;
    public int outColor = Color.GRAY;
    /** Colour laid over the screen behind the dialog; only its alpha is used (as the dim amount). */
    public int outsideColor = 0x99000000;
    public boolean outsideCancelable = true;
    public boolean cyclic;
    public Typeface typeface;

    private Dialog dialog;

    public PickerDialog(Context context) {
        this.context = context;
        cancelText = context.getString(android.R.string.cancel);
        confirmText = context.getString(android.R.string.ok);
    }

    /** A wheel in this dialog's text colours, size and typeface. */
    public NumberPicker newWheel() {
        NumberPicker wheel = new NumberPicker(context);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextColor(outColor);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, contentSize,
                    context.getResources().getDisplayMetrics()));
        }
        // The selected row is the wheel's own EditText.
        for (int i = 0; i < wheel.getChildCount(); i++) {
            if (wheel.getChildAt(i) instanceof EditText) {
                EditText center = (EditText) wheel.getChildAt(i);
                center.setTextColor(centerColor);
                center.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
                if (typeface != null) {
                    center.setTypeface(typeface);
                }
            }
        }
        return wheel;
    }

    /** Shows the dialog with these wheels side by side; confirm dismisses it and then calls onConfirm. */
    public void show(View.OnClickListener onConfirm, NumberPicker... wheels) {
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            LinearLayout bar = new LinearLayout(context);
            bar.setGravity(Gravity.CENTER_VERTICAL);
            bar.setBackgroundColor(titleBgColor);
            bar.addView(button(cancelText, cancelColor, v -> dialog.dismiss()));
            TextView title = button(titleText, centerColor, null);
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
            title.setGravity(Gravity.CENTER);
            bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            bar.addView(button(confirmText, confirmColor, v -> {
                dialog.dismiss();
                onConfirm.onClick(v);
            }));

            View divider = new View(context);
            divider.setBackgroundColor(dividerColor);

            LinearLayout row = new LinearLayout(context);
            row.setBackgroundColor(bgColor);
            for (NumberPicker wheel : wheels) {
                row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            }

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            root.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            dialog.setContentView(root);
            dialog.setCanceledOnTouchOutside(outsideCancelable);

            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setDimAmount(Color.alpha(outsideColor) / 255f);
        }
        // Set on every show: the wheels reset it when their range changes.
        for (NumberPicker wheel : wheels) {
            wheel.setWrapSelectorWheel(cyclic);
        }
        dialog.show();
    }

    private TextView button(String text, int color, View.OnClickListener click) {
        TextView view = new TextView(context);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, context.getResources().getDisplayMetrics());
        view.setPadding(pad, pad, pad, pad);
        view.setText(text);
        view.setTextColor(color);
        if (click != null) {
            view.setOnClickListener(click);
        }
        return view;
    }
}
