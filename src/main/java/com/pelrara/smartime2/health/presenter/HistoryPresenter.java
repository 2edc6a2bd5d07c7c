package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.HistoryModel;
import com.pelrara.smartime2.health.contract.HistoryContract;
import com.pelrara.smartime2.health.contract.HistoryView;
import com.pelrara.smartime2.repository.impl.CourseRepository;

public class HistoryPresenter extends HealthDataPresenter<HistoryModel, HistoryView>
        implements HistoryContract {
    public HistoryPresenter(HistoryView view) {
        super(view);
    }

    @Override
    protected HistoryModel createModel() {
        return new CourseRepository(context);
    }
}
