/*
 * Stand-in for the device's OAID service (a device is not rebuilt here). This device's anonymous
 * id is a random UUID made once per process.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.supplier.IdSupplier;

import java.util.UUID;

public class MdidSdkHelper {
    private static final String OAID = UUID.randomUUID().toString();
    private static final int RESULT_OK = 0;

    /**
     * Always reports support and returns 0 in this stub; the real helper can report a device that
     * is not supported.
     */
    public static int InitSdk(Context context, boolean logOn, IIdentifierListener listener) {
        listener.OnSupport(true, new IdSupplier() {
            private boolean open = true;

            @Override
            public String getOAID() {
                return open ? OAID : null;
            }

            @Override
            public void shutDown() {
                open = false;
            }
        });
        return RESULT_OK;
    }
}
