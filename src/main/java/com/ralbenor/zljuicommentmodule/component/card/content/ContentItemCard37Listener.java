/*
 * Callback for a tap on the card, receiving the prepared tracking event and the shown name.
 */
package com.ralbenor.zljuicommentmodule.component.card.content;

import com.ralbenor.zljtrackmodule.SensorDataTracker;

public interface ContentItemCard37Listener {
    void onModelClick(SensorDataTracker.SensorData sensorData, String modelName);
}
