/*
 * Stand-in for the device's OAID service (a device is not rebuilt here): hands out the device's
 * anonymous id until it is shut down.
 */
package com.bun.miitmdid.supplier;

public interface IdSupplier {
    String getOAID();

    void shutDown();
}
