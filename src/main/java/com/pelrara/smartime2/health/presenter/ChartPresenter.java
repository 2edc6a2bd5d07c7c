package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.ChartContract;
import com.pelrara.smartime2.health.contract.ChartModel;
import com.pelrara.smartime2.health.contract.ChartView;
import com.pelrara.smartime2.repository.impl.ProfileRepository;

/**
 * Presenter whose ChartModel is a ProfileRepository built from the inherited context.
 */
public class ChartPresenter extends HealthDataPresenter<ChartModel, ChartView>
        implements ChartContract {

    public ChartPresenter(ChartView view) {
        super(view);
    }

    @Override
    protected ChartModel createModel() {
        return new ProfileRepository(context);
    }
}
