package com.ralbenor.devicecheck.widget.cube;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Draws a cube with one image per side, turned by the device's rotation-vector sensor.
 */
public class CubeRenderer implements GLSurfaceView.Renderer, SensorEventListener {
  private int[] textureIds;
  private IntBuffer vertexBuffer;
  private IntBuffer texCoordBuffer;
  private float[] rotationMatrix;

  /** One, in the 16.16 fixed-point units of GL_FIXED. */
  private static final int ONE = 0x10000;

  /**
   * Builds the cube: six faces of four vertices each (drawn as triangle strips, in the order of
   * the faces in onDrawFrame: right, top, left, bottom, front, back), each face showing its whole
   * texture; the cube starts unrotated until the rotation sensor reports.
   */
  public CubeRenderer() {
    int[] vertices = {
        ONE, -ONE, ONE, ONE, -ONE, -ONE, ONE, ONE, ONE, ONE, ONE, -ONE,
        -ONE, ONE, ONE, ONE, ONE, ONE, -ONE, ONE, -ONE, ONE, ONE, -ONE,
        -ONE, -ONE, -ONE, -ONE, -ONE, ONE, -ONE, ONE, -ONE, -ONE, ONE, ONE,
        -ONE, -ONE, -ONE, ONE, -ONE, -ONE, -ONE, -ONE, ONE, ONE, -ONE, ONE,
        -ONE, -ONE, ONE, ONE, -ONE, ONE, -ONE, ONE, ONE, ONE, ONE, ONE,
        ONE, -ONE, -ONE, -ONE, -ONE, -ONE, ONE, ONE, -ONE, -ONE, ONE, -ONE,
    };
    int[] texCoords = new int[6 * 8];
    for (int face = 0; face < 6; face++) {
      int[] corners = {0, ONE, ONE, ONE, 0, 0, ONE, 0};
      System.arraycopy(corners, 0, texCoords, face * 8, 8);
    }
    vertexBuffer = toBuffer(vertices);
    texCoordBuffer = toBuffer(texCoords);
    textureIds = new int[1];
    rotationMatrix = new float[16];
    Matrix.setIdentityM(rotationMatrix, 0);
  }

  private static IntBuffer toBuffer(int[] values) {
    IntBuffer buffer = ByteBuffer.allocateDirect(values.length * 4).order(ByteOrder.nativeOrder()).asIntBuffer();
    buffer.put(values);
    buffer.position(0);
    return buffer;
  }

  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
      // rotationMatrix must hold 16 floats, because this call fills a 4x4 matrix only for that
      // length and glMultMatrixf reads 16.
      synchronized (rotationMatrix) {
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
      }
    }
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {
    //do nothing.
  }

  @Override
  public void onDrawFrame(GL10 gl) {
    gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
    // Resets the modelview each frame so the transforms below don't pile up.
    gl.glLoadIdentity();
    // Enable vertex and texture coordinate arrays.
    gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
    gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    // GL_FIXED reads 16.16 fixed-point ints, matching the IntBuffers. Six faces of 4 vertices need
    // 72 position values and 48 texture values.
    gl.glVertexPointer(3, GL10.GL_FIXED, 0, vertexBuffer);
    gl.glTexCoordPointer(2, GL10.GL_FIXED, 0, texCoordBuffer);
    // Move the cube back along Z.
    gl.glTranslatef(0, 0, -3.2f);
    // Follow the rotation matrix
    synchronized (rotationMatrix) {
      gl.glMultMatrixf(rotationMatrix, 0);
    }
    // Rotate.
    gl.glRotatef(40, 1, 0, 0);
    gl.glRotatef(10, 0, 1, 0);
    // Inverted.
    gl.glRotatef(180, 0.0f, 0.0f, 1.0f);
    // Draw six sides in turn.
    for (int i = 0; i < 6; i++) {
      // Do not use mipmap.
      switch (i) {
        case 0:
          // Right
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.rightBitmap, 0);
          break;
        case 1:
          // top
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.topBitmap, 0);
          break;
        case 2:
          // Left
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.leftBitmap, 0);
          break;
        case 3:
          // under
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.bottomBitmap, 0);
          break;
        case 4:
          // front
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.frontBitmap, 0);
          break;
        case 5:
          // Back
          GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.backBitmap, 0);
          break;
      }
      // Face i is four strip vertices starting at i*4, so the vertex data must follow the switch
      // order: right, top, left, bottom, front, back. Each face rewrites the one bound texture
      // before it is drawn.
      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, i * 4, 4);
    }
    // Close vertex array.
    gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
    gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
  }

  @Override
  public void onSurfaceChanged(GL10 gl, int width, int height) {
    float ratio = (float) width / height;
    gl.glViewport(0, 0, width, height);
    gl.glMatrixMode(GL10.GL_PROJECTION);
    gl.glLoadIdentity();
    // Near 1 and far 10 enclose the cube moved to z = -3.2. A 1080x1920 surface gives a ratio of
    // 0.5625.
    gl.glFrustumf(-ratio, ratio, -1, 1, 1, 10);
    gl.glMatrixMode(GL10.GL_MODELVIEW);
    gl.glLoadIdentity();
  }

  @Override
  public void onSurfaceCreated(GL10 gl, EGLConfig config) {
    // Perspective correction hint.
    gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
    // Set the background color.
    gl.glClearColor(0.898f, 0.898f, 0.898f, 1);
    // Rear clipping.
    gl.glEnable(GL10.GL_CULL_FACE);
    // Smooth coloring mode.
    gl.glShadeModel(GL10.GL_SMOOTH);
    // With culling on, strips must wind counter-clockwise as seen from outside, or the face is
    // skipped.
    gl.glEnable(GL10.GL_DEPTH_TEST);
    gl.glClearDepthf(1);
    gl.glDepthFunc(GL10.GL_LEQUAL);
    // Set texture.
    gl.glEnable(GL10.GL_TEXTURE_2D);
    gl.glGenTextures(1, textureIds, 0);
    gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
    // Uploads the right face once so the texture is complete. The linear minifying filter below is
    // needed because no mipmaps exist and the default filter expects them.
    GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GLImage.rightBitmap, 0);
    // Zoom out.
    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_LINEAR);
    // Zoom in.
    gl.glTexParameterx(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
  }
}
