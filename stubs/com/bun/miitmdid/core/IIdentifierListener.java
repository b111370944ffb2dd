/*
 * Stand-in for the device's OAID service (a device is not rebuilt here): told whether the device
 * supports the ids, with a supplier of them.
 */
package com.bun.miitmdid.core;

import com.bun.miitmdid.supplier.IdSupplier;

public interface IIdentifierListener {
    void OnSupport(boolean supported, IdSupplier supplier);
}
