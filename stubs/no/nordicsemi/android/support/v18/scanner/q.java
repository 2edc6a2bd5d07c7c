// Stand-in under the shrunk name the code calls: hands on to Nordic's ScanRecord.
package no.nordicsemi.android.support.v18.scanner;

import android.os.ParcelUuid;
import android.util.SparseArray;

import java.util.List;

/** Wraps a ScanRecord, which is final and only created by the library. */
public final class q {

    private final ScanRecord record;

    private q(ScanRecord record) {
        this.record = record;
    }

    /** Wraps a ScanResult's record; gives null when the result has no record. */
    public static q wrap(ScanRecord record) {
        return record == null ? null : new q(record);
    }

    /** Shrunk getManufacturerSpecificData(). */
    public SparseArray<byte[]> c() {
        return record.getManufacturerSpecificData();
    }

    /** Shrunk getServiceUuids(). */
    public List<ParcelUuid> d() {
        return record.getServiceUuids();
    }

    /** Shrunk getManufacturerSpecificData(manufacturerId). */
    public byte[] a(int manufacturerId) {
        return record.getManufacturerSpecificData(manufacturerId);
    }
}
