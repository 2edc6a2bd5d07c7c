// Stand-in for the MSA OAID SDK (advertising-id SDK, not available): the listener told whether ids are supported and given the supplier.
package com.bun.miitmdid.interfaces;

public interface IIdentifierListener {
    void onSupport(boolean isSupported, IdSupplier supplier);
}
