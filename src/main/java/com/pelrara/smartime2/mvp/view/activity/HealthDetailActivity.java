/*
 * Shows the history of one health measure in three tabs: day, week and month. start puts a kind
 * code in the intent, and initView reads it, using 101 when the extra is missing. initData sets
 * the title from that code and builds three HealthDetailFragment instances for the same kind,
 * numbered 0 to 2. The segment tab layout places them in the frame by position.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.flyco.tablayout.SegmentTabLayout;
import com.pelrara.smartime2.R;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.contract.HealthDetailView;
import com.pelrara.smartime2.device.ui.HealthDetailFragment;

import java.util.ArrayList;

public class HealthDetailActivity extends BaseActivity {

    public static void start(Context context, int type) {
        Intent intent = new Intent(context, HealthDetailActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
    }

    private int type;
    private SegmentTabLayout tabLayout;

    @Override
    protected void initView() {
        Intent intent = getIntent();
        if (intent != null) {
            // With no intent the field stays 0, which matches no title branch below.
            type = intent.getIntExtra("type", 101);
        }
        tabLayout = findViewById(R.id.health_detail_tabLayout);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Codes outside 101 to 105 leave the title unset.
        if (type == 101) {
            setTitle(getString(R.string.string_step));
        } else if (type == 102) {
            setTitle(getString(R.string.string_sleep));
        } else if (type == 103) {
            setTitle(getString(R.string.string_heart));
        } else if (type == 104) {
            setTitle(getString(R.string.string_blood));
        } else if (type == 105) {
            setTitle(getString(R.string.string_oxygen));
        }

        ArrayList<Fragment> fragments = new ArrayList<>(3);
        // The second argument is the tab position, matching the order of the day, week and month
        // labels passed to setTabData.
        fragments.add(HealthDetailFragment.newInstance(type, 0));
        fragments.add(HealthDetailFragment.newInstance(type, 1));
        fragments.add(HealthDetailFragment.newInstance(type, 2));

        tabLayout.setTabData(new String[]{getString(R.string.string_day), getString(R.string.string_week), getString(R.string.string_month)},
                this, R.id.health_detail_frameLayout, fragments);
        // Opens on the day tab.
        tabLayout.setCurrentTab(0);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_health_detail;
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    protected HealthDetailView createPresenter() {
        return null;
    }
}
