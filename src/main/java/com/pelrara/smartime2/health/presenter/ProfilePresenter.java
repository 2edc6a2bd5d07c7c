package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.ProfileContract;
import com.pelrara.smartime2.health.contract.ProfileModel;
import com.pelrara.smartime2.health.contract.ProfileView;
import com.pelrara.smartime2.repository.impl.ShareRepository;

/**
 * Presenter whose ProfileModel is a ShareRepository built from the inherited context.
 */
public class ProfilePresenter extends HealthDataPresenter<ProfileModel, ProfileView>
        implements ProfileContract {

    public ProfilePresenter(ProfileView view) {
        super(view);
    }

    @Override
    protected ProfileModel createModel() {
        return new ShareRepository(context);
    }
}
