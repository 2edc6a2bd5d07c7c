/*
 * User info presenter whose only override, createModel, supplies a UserRepository made from the
 * inherited context as the SettingsModel. Everything else comes from HealthDataPresenter.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.IUserInfoPresenter;
import com.pelrara.smartime2.health.contract.SettingsModel;
import com.pelrara.smartime2.health.contract.IUserInfoView;
import com.pelrara.smartime2.repository.impl.UserRepository;

public class SettingsPresenter extends HealthDataPresenter<SettingsModel, IUserInfoView>
        implements IUserInfoPresenter {

    public SettingsPresenter(IUserInfoView view) {
        super(view);
    }

    @Override
    protected SettingsModel createModel() {
        return new UserRepository(context);
    }
}
