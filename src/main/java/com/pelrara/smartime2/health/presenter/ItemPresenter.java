/*
 * setMode loads QR codes for a device item through the QrCodeRepository model and shows one on the
 * view; if the load fails, it clears the view instead.
 */
package com.pelrara.smartime2.health.presenter;

import com.pelrara.smartime2.contract.DeviceModeView;
import com.pelrara.smartime2.contract.QRCodeDataModel;
import com.pelrara.smartime2.contract.QRCodeView;
import com.pelrara.smartime2.repository.impl.QrCodeRepository;
import com.pelrara.smartime2.util.RxSchedulers;

import io.reactivex.functions.Consumer;

public class ItemPresenter extends HealthDataPresenter<QRCodeDataModel, QRCodeView>
        implements DeviceModeView {
    public ItemPresenter(QRCodeView view) {
        super(view);
    }

    @Override
    public void setMode(int deviceItem) {
        addDisposable(model.loadQRCodesByType(deviceItem)
                .compose(RxSchedulers.applySchedulers())
                .subscribe(qrCodeInfos -> {
                    // A null view or a null list ends the callback silently, without clearing a
                    // code already shown.
                    if (view == null || qrCodeInfos == null) {
                        return;
                    }

                    // Only a list of exactly one item is shown; two matches or none leave the view
                    // unchanged.
                    switch (qrCodeInfos.size()) {
                        case 1:
                            view.showQRCode(qrCodeInfos.get(0));
                            break;
                        case 0:
                        default:
                            break;
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Errors end here, including one thrown inside the success callback, which
                        // RxJava 2 routes to this consumer.
                        if (view != null) {
                            view.clearQRCode();
                        }
                    }
                }));
    }

    @Override
    protected QRCodeDataModel createModel() {
        return new QrCodeRepository(context);
    }
}
