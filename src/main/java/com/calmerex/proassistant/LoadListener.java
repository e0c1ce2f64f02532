/*
 * Callback interface with start, end and update hooks for a load.
 */
package com.calmerex.proassistant;

import java.util.EventListener;

public interface LoadListener extends EventListener {
    public abstract void onStart();

    public abstract void onEnd();

    public abstract void onUpdate();
}
