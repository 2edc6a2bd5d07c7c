// Stand-in for the MSA OAID SDK (advertising-id SDK, not available): the id holder handed to the listener.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
