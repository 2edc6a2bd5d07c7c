// Stand-in under the shrunk name the code calls: hands on to Nordic's ScanCallback.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

/** ScanCallback whose three events reach the shrunk methods a subclass overrides. */
public abstract class p extends ScanCallback {

    /** Shrunk onScanResult(callbackType, result). */
    public void a(int callbackType, ScanResult result) {
        super.onScanResult(callbackType, result);
    }

    /** Shrunk onBatchScanResults(results). */
    public void a(List<ScanResult> results) {
        super.onBatchScanResults(results);
    }

    /** Shrunk onScanFailed(errorCode). */
    public void a(int errorCode) {
        super.onScanFailed(errorCode);
    }

    @Override
    public void onScanResult(int callbackType, ScanResult result) {
        a(callbackType, result);
    }

    @Override
    public void onBatchScanResults(List<ScanResult> results) {
        a(results);
    }

    @Override
    public void onScanFailed(int errorCode) {
        a(errorCode);
    }
}
