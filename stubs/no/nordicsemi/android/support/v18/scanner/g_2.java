// Stand-in under the shrunk name the code calls: hands on to Nordic's BluetoothLeScannerCompat.
package no.nordicsemi.android.support.v18.scanner;

import java.util.List;

/** Wraps the library's scanner singleton, whose constructor is not public. */
public final class g_2 {

    private final BluetoothLeScannerCompat scanner;

    private g_2(BluetoothLeScannerCompat scanner) {
        this.scanner = scanner;
    }

    /** Shrunk getScanner(). */
    public static g_2 a() {
        return new g_2(BluetoothLeScannerCompat.getScanner());
    }

    /** Shrunk startScan(filters, settings, callback). */
    public void a(List<ScanFilter> filters, ScanSettings settings, p callback) {
        scanner.startScan(filters, settings, callback);
    }

    /** Shrunk stopScan(callback). */
    public void a(p callback) {
        scanner.stopScan(callback);
    }
}
