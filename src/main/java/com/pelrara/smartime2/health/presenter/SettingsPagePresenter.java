package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.SettingsPageModel;
import com.pelrara.smartime2.health.contract.SettingsPageContract;
import com.pelrara.smartime2.health.contract.SettingsPageView;
import com.pelrara.smartime2.repository.impl.SettingsRepository;

public class SettingsPagePresenter extends HealthDataPresenter<SettingsPageModel, SettingsPageView>
        implements SettingsPageContract {
    public SettingsPagePresenter(SettingsPageView view) {
        super(view);
    }

    @Override
    protected SettingsPageModel createModel() {
        return new SettingsRepository(context);
    }
}
