/*
 * Pairs a MainContractView with a SettingsRepository model under the MainContractPresenter
 * contract. It defines only its constructor and createModel and leaves everything else to
 * HealthDataPresenter.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.SettingsPageModel;
import com.pelrara.smartime2.feature.contract.MainContractPresenter;
import com.pelrara.smartime2.feature.contract.MainContractView;
import com.pelrara.smartime2.repository.impl.SettingsRepository;

public class SettingsPagePresenter extends HealthDataPresenter<SettingsPageModel, MainContractView>
        implements MainContractPresenter {
    public SettingsPagePresenter(MainContractView view) {
        super(view);
    }

    @Override
    protected SettingsPageModel createModel() {
        return new SettingsRepository(context);
    }
}
