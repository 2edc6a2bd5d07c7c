/*
 * Weather presenter that only binds a LocationRepository, created from the inherited context, as
 * its WeatherModel. All other behaviour comes from HealthDataPresenter.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.health.contract.WeatherContract;
import com.pelrara.smartime2.health.contract.WeatherModel;
import com.pelrara.smartime2.health.contract.WeatherView;
import com.pelrara.smartime2.repository.impl.LocationRepository;

public class WeatherPresenter extends HealthDataPresenter<WeatherModel, WeatherView>
        implements WeatherContract {
    public WeatherPresenter(WeatherView view) {
        super(view);
    }

    @Override
    protected WeatherModel createModel() {
        return new LocationRepository(context);
    }
}
