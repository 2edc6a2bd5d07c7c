package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.SettingsContract;
import com.pelrara.smartime2.health.contract.SettingsModel;
import com.pelrara.smartime2.health.contract.SettingsView;
import com.pelrara.smartime2.repository.impl.UserRepository;

/**
 * Presenter whose SettingsModel is a UserRepository built from the inherited context.
 */
public class SettingsPresenter extends HealthDataPresenter<SettingsModel, SettingsView>
        implements SettingsContract {

    public SettingsPresenter(SettingsView view) {
        super(view);
    }

    @Override
    protected SettingsModel createModel() {
        return new UserRepository(context);
    }
}
