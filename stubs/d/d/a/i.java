// Stand-in for the status-bar helper library's bar builder (not available): colour, dark font, title-bar padding and hiding through the Window API.
package d.d.a;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Collects the options, then {@link #i()} applies them to the activity's window.
 */
public class i {

    private final Activity activity;
    private View titleBar;
    private int colorRes;
    private boolean darkFont;
    private boolean fitsSystemWindows;
    private boolean keyboardEnable;
    private b_2 hide;

    private i(Activity activity) {
        this.activity = activity;
    }

    /** with(activity). */
    public static i c(Activity activity) {
        return new i(activity);
    }

    /** with(fragment): the bar of the fragment's activity. */
    public static i b(Fragment fragment) {
        return new i(fragment.getActivity());
    }

    /** titleBar(view): the view is moved down by the status bar's height and the bar is drawn over it. */
    public i a(View view) {
        this.titleBar = view;
        return this;
    }

    /** statusBarColor(colour resource). */
    public i a(int colorRes) {
        this.colorRes = colorRes;
        return this;
    }

    /** statusBarDarkFont(dark). */
    public i d(boolean dark) {
        this.darkFont = dark;
        return this;
    }

    /** fitsSystemWindows(fits): the content keeps clear of the status bar. */
    public i b(boolean fits) {
        this.fitsSystemWindows = fits;
        return this;
    }

    /** keyboardEnable(enable): the content is resized when the soft keyboard shows. */
    public i c(boolean enable) {
        this.keyboardEnable = enable;
        return this;
    }

    /** hideBar(option). */
    public i a(b_2 option) {
        this.hide = option;
        return this;
    }

    /** init(): applies the options. */
    public void i() {
        // Below Lollipop this stub applies nothing, unlike ImmersionBar, which also sets a
        // translucent status bar on KitKat.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        Window window = activity.getWindow();
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (hide == b_2.FLAG_HIDE_BAR) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            flags |= View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            decor.setSystemUiVisibility(flags);
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (colorRes != 0) {
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
        if (darkFont && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        if (titleBar != null) {
            // The layout goes under the status bar, and the title bar is padded down by its height.
            flags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
            int height = statusBarHeight();
            titleBar.setPadding(titleBar.getPaddingLeft(), titleBar.getPaddingTop() + height,
                    titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            ViewGroup.LayoutParams params = titleBar.getLayoutParams();
            if (params != null && params.height > 0) {
                params.height += height;
                titleBar.setLayoutParams(params);
            }
        }
        decor.setSystemUiVisibility(flags);
        if (fitsSystemWindows) {
            ViewGroup content = activity.findViewById(android.R.id.content);
            if (content != null && content.getChildCount() > 0) {
                content.getChildAt(0).setFitsSystemWindows(true);
            }
        }
        if (keyboardEnable) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
    }

    private int statusBarHeight() {
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
