/*
 * Screen for editing a repeat pattern: the caller passes a list of strings in the "data" extra,
 * which is copied into selectedItems and shown by RepeatWeekAdapter. Toggling an item overwrites
 * its entry with "1" or "0", and the toolbar's right text returns the whole list under "data" with
 * RESULT_OK.
 */
package com.pelrara.smartime2.mvp.view.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelrara.smartime2.R;
import com.pelrara.smartime2.adapter.RepeatWeekAdapter;
import com.pelrara.smartime2.base.BaseActivity;
import com.pelrara.smartime2.base.PresenterLifecycle;

import java.util.ArrayList;

/**
 * repeat定时：重复设置
 */
public class RepeatActivity extends BaseActivity implements RepeatWeekAdapter.RepeatItemListener {

    private RecyclerView recyclerView;
    /**
     * Given to the adapter for display and returned as the result; onRepeatChanged writes into it
     * by position.
     */
    private ArrayList<String> selectedItems = new ArrayList<>();

    public static void start(Activity context, ArrayList<String> strings, int requestCode) {
        Intent intent = new Intent(context, RepeatActivity.class);
        intent.putStringArrayListExtra("data", strings);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat;
    }

    @Override
    protected void initView() {
        recyclerView = findViewById(R.id.recyclerView);
        rightTextView.setVisibility(View.VISIBLE);
        rightTextView.setOnClickListener(this);
    }

    @Override
    public void onClickView(View v) {
        super.onClickView(v);
        switch (v.getId()){
            // Returns the current list even when nothing was toggled.
            case R.id.toolbar_right:
                Intent intent = new Intent();
                intent.putStringArrayListExtra("data", selectedItems);
                setResult(RESULT_OK,intent);
                finish();

                break;
        }
    }

    @Override
    protected void handleIntent(Intent intent) {
        super.handleIntent(intent);
        if (intent != null) {
            ArrayList<String> nums = intent.getStringArrayListExtra("data");
            // A missing or empty extra leaves the list empty.
            if (nums != null && nums.size() > 0) {
                selectedItems.addAll(nums);
            }
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        setTitle(getString(R.string.repeat_setting));
        RepeatWeekAdapter adapter = new RepeatWeekAdapter(context, selectedItems);
        adapter.setOnItemClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onRepeatChanged(ArrayList<String> strings, int position, boolean enabled) {
        // Replaces the entry in place, so position must index an element already in the list
        // received through the intent. The strings argument is not used.
        selectedItems.set(position, enabled ? "1" : "0");
    }

    @Override
    protected PresenterLifecycle createPresenter() {
        return null;
    }
}
