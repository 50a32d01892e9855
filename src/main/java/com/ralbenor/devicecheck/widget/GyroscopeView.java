package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;

import com.ralbenor.devicecheck.widget.cube.CubeRenderer;

/**
 * The gyroscope check's view: a cube drawn with OpenGL that turns as the phone turns, following
 * the rotation-vector sensor while the view is resumed.
 */
public class GyroscopeView extends GLSurfaceView {
    private final CubeRenderer renderer = new CubeRenderer();
    private final SensorManager sensorManager;

    public GyroscopeView(Context context) {
        this(context, null);
    }

    public GyroscopeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        setRenderer(renderer);
    }

    @Override
    public void onResume() {
        super.onResume();
        Sensor rotation = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (rotation != null) {
            sensorManager.registerListener(renderer, rotation, SensorManager.SENSOR_DELAY_GAME);
        }
    }

    @Override
    public void onPause() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(renderer);
        }
        super.onPause();
    }
}
