/*
 * Extends BluetoothDataView with an error message callback and a call that hides loading.
 */
package com.pelrara.smartime2.contract;

public interface ErrorLoadingView extends BluetoothDataView {
    void hideLoading();

    void showError(String errorMessage);
}
