/*
 * Loads the temperature records for one date from a notification repository and shows the detail
 * points of the first record. The request passes through RxSchedulers.applySchedulers and the
 * subscription is registered with addDisposable. Errors are swallowed without any view call.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.bean.dao.TemperatureData;
import com.pelrara.smartime2.contract.DeviceNameView;
import com.pelrara.smartime2.contract.HealthDataModel;
import com.pelrara.smartime2.contract.TemperatureDetailView;
import com.pelrara.smartime2.repository.impl.NotificationRepository;
import com.pelrara.smartime2.util.RxSchedulers;

import java.util.Collections;
import java.util.List;

/**
 * Shows the temperature detail points of one day.
 */
public class TemperaturePresenter extends HealthDataPresenter<HealthDataModel, TemperatureDetailView>
        implements DeviceNameView {

    public TemperaturePresenter(TemperatureDetailView view) {
        super(view);
    }

    @Override
    public void loadTemperatureData(String date) {
        addDisposable(
            model.loadTemperatureForDate(date).compose(RxSchedulers.applySchedulers()).subscribe(temperatureData -> {
                // With no view attached, the result is dropped.
                if (view != null) {
                    // A null or empty result clears the shown details and stops.
                    if (temperatureData == null || temperatureData.size() == 0) {
                        ((TemperatureDetailView) view).clearTemperatureDetails();
                        return;
                    }
                    if(temperatureData.size() > 0){
                        // Only the first record's detail list is used; any later records in the
                        // result are ignored.
                        List list = ((TemperatureData) temperatureData.get(0)).getTempDetailData();
                        if(list != null && temperatureData.size() > 0){
                            // Sorts by the elements' natural ordering, then keeps the first 100;
                            // 250 points become the first 100 in that order.
                            Collections.sort(list);
                            if(list.size() > 100){
                                list = list.subList(0,100);
                            }
                        }
                        ((TemperatureDetailView) view).showTemperatureDetails(list);
                    }
                }
            }, throwable -> {}));
    }

    @Override
    protected HealthDataModel createModel() {
        return new NotificationRepository(context);
    }
}
