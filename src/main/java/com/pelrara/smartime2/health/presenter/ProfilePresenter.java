/*
 * Presenter for a QR code screen that adds nothing to HealthDataPresenter except its model: a
 * ShareRepository created from the inherited context and typed as ProfileModel.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.IQRCodePresenter;
import com.pelrara.smartime2.health.contract.ProfileModel;
import com.pelrara.smartime2.health.contract.IQRCodeView;
import com.pelrara.smartime2.repository.impl.ShareRepository;

public class ProfilePresenter extends HealthDataPresenter<ProfileModel, IQRCodeView>
        implements IQRCodePresenter {

    public ProfilePresenter(IQRCodeView view) {
        super(view);
    }

    @Override
    protected ProfileModel createModel() {
        return new ShareRepository(context);
    }
}
