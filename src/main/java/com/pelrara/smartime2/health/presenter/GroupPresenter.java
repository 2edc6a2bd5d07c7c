package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.base.BasePresenter2;
import com.pelrara.smartime2.health.contract.GroupContract;
import com.pelrara.smartime2.health.contract.GroupModel;
import com.pelrara.smartime2.health.contract.GroupView;
import com.pelrara.smartime2.repository.impl.HealthRepository;

/**
 * Presenter whose model is a HealthRepository built from the inherited context. It extends
 * BasePresenter2 directly, not HealthDataPresenter.
 */
public class GroupPresenter extends BasePresenter2<GroupModel, GroupView>
        implements GroupContract {
    public GroupPresenter(GroupView view) {
        super(view);
    }

    @Override
    protected GroupModel createModel() {
        return new HealthRepository(context);
    }
}
