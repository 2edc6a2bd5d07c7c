package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.health.contract.IScanDevicePresenter;
import com.pelrara.smartime2.health.contract.IScanDeviceView;
import com.pelrara.smartime2.repository.contract.HealthModel;
import com.pelrara.smartime2.repository.impl.HealthRepository;

/**
 * Presenter whose model is a HealthRepository built from the inherited context. It extends
 * BasePresenter2 directly, not HealthDataPresenter.
 */
public class GroupPresenter extends BasePresenter2<HealthModel, IScanDeviceView>
        implements IScanDevicePresenter {
    public GroupPresenter(IScanDeviceView view) {
        super(view);
    }

    @Override
    protected HealthModel createModel() {
        return new HealthRepository(context);
    }
}
