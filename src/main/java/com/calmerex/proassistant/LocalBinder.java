/*
 * Binder returned to local clients so they can reach the service_MyAssistant instance through
 * getService.
 */
package com.calmerex.proassistant;

import android.os.Binder;

public final class LocalBinder extends Binder {
    final service_MyAssistant service;

    public LocalBinder(service_MyAssistant service) {
        super();
        this.service = service;
    }

    final service_MyAssistant getService() {
        return this.service;
    }
}
