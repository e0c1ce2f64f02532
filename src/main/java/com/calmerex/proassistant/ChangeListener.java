package com.calmerex.proassistant;

import java.util.EventListener;

/**
 * Implemented by whichever class wants to be notified about changes in an
 * {@link ItemAdapter}.
 */
public interface ChangeListener extends EventListener {
    /**
     * Called when the data set has been refreshed.
     */
    void onDataRefresh();

    /**
     * Called when all the selections have been cleared
     */
    void onSelectionCleared();
}
