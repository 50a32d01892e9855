/*
 * Spins a ring image in a translucent OpenGL ES 1.x surface drawn on top of other views. The
 * renderer loads the image as a texture on the GL thread when the surface is created, and it sets
 * a 45-degree perspective whenever the size changes. On each frame it draws a textured square
 * pushed back along z and turned 3 degrees further than the last frame. GLSurfaceView redraws
 * continuously by default, so the angle keeps advancing.
 */
package com.ralbenor.devicecheck.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.opengl.GLUtils;
import android.util.AttributeSet;

import com.ralbenor.devicecheck.R;
import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class RotateView extends GLSurfaceView {

    public RotateView(Context context) {
        this(context, null);
    }

    public RotateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        //设置 透明支持
        setEGLConfigChooser(8, 8, 8, 8, 16, 0);
        getHolder().setFormat(PixelFormat.TRANSLUCENT);
        setZOrderOnTop(true);
        setRenderer(new MyRenderer(context.getApplicationContext()));
    }

    //面片类型
    @NBSInstrumented
    private class GLBitmap {

        /**
         * Texture rows are paired so that the image's top row, which texImage2D uploads at t = 0,
         * lands on the top vertices and the image is not drawn upside down.
         */
        private float[] texCoords = {
                0.0f, 1.0f,
                0.0f, 0.0f,
                1.0f, 1.0f,
                1.0f, 0.0f
        };

        /**
         * The four corners of a 2x2 square in triangle-strip order: bottom-left, top-left,
         * bottom-right, top-right.
         */
        private float[] vertices = {
                -1.0f, -1.0f, 0.0f,
                -1.0f, 1.0f, 0.0f,
                1.0f, -1.0f, 0.0f,
                1.0f, 1.0f, 0.0f
        };
        //纹理索引
        private int[] textureIds = new int[1];

        //渲染用数据
        private FloatBuffer vertexBuffer;
        private FloatBuffer texCoordBuffer;

        //转换到FloatBuffer
        private FloatBuffer toFloatBuffer(float[] a) {
            // Each float takes four bytes, stored in native byte order in a direct buffer as GL
            // reads it; the position is reset so that drawing starts at the first value.
            ByteBuffer mbb = ByteBuffer.allocateDirect(a.length * 4);
            mbb.order(ByteOrder.nativeOrder());
            FloatBuffer floatBuffer = mbb.asFloatBuffer();
            floatBuffer.put(a);
            floatBuffer.position(0);
            return floatBuffer;
        }

        //构造函数
        GLBitmap() {
            vertexBuffer = toFloatBuffer(vertices);
            texCoordBuffer = toFloatBuffer(texCoords);
        }

        //绘制
        public void draw(GL10 gl) {
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
            gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
            gl.glFrontFace(GL10.GL_CW);
            gl.glVertexPointer(3, GL10.GL_FLOAT, 0, vertexBuffer);
            gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, texCoordBuffer);
            // vertices.length / 3 gives the 4 corners, which the strip turns into two triangles.
            gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, vertices.length / 3);
            gl.glDisableClientState(GL10.GL_VERTEX_ARRAY);
            gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
        }

        // 加载纹理
        public void loadTexture(GL10 gl, Context context) {
            Bitmap bitmap = NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(), R.mipmap.device_check_icon_rotate_light_ring);

            gl.glGenTextures(1, textureIds, 0);
            gl.glBindTexture(GL10.GL_TEXTURE_2D, textureIds[0]);
            //设置纹理过滤
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
            gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER, GL10.GL_LINEAR);
            GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, bitmap, 0);
            // The upload copies the pixels into GL memory, so the bitmap can be recycled right
            // away.
            bitmap.recycle();
        }

    }

    //渲染器
    private class MyRenderer implements GLSurfaceView.Renderer {
        private int viewWidth = 0;
        private int viewHeight = 0;
        private long lastFrameTime = 0;
        private int frameCount = 0;
        private int speedLimit = 400;
        //当前旋转角度
        private int angle = 0;
        //图像
        private GLBitmap bitmap;
        private Context context;

        //构造函数
        MyRenderer(Context context) {
            this.context = context;
            bitmap = new GLBitmap();
        }

        @Override
        public void onDrawFrame(GL10 gl) {
            //清除屏幕和深度缓冲
            gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
            //重置当前的模型观察矩阵
            gl.glLoadIdentity();

            // The square spans -1 to 1, so at 2.4 units away it fills nearly the full height of
            // the 45-degree view and sits well inside the 0.1 to 100 clipping range.
            gl.glTranslatef(0, 0, -2.4f);
            // angle is incremented before use, so the first frame is already turned 3 degrees; the
            // axis points along z, so the square spins in the screen plane.
            gl.glRotatef(3 * ++angle, 0, 0, -2.4f);
            bitmap.draw(gl);
        }

        @Override
        public void onSurfaceChanged(GL10 gl, int width, int height) {
            if (height == 0) { //防止除数为0
                height = 1;
            }
            viewWidth = width;
            viewHeight = height;
            //设置视窗大小及位置
            gl.glViewport(0, 0, width, height);
            //设置当前矩阵为投影矩阵
            gl.glMatrixMode(GL10.GL_PROJECTION);
            //重置当前矩阵
            gl.glLoadIdentity();
            //设置透视图大小
            GLU.gluPerspective(gl, 45.0f, (float) width / (float) height, 0.1f, 100.0f);
            //选择模型观察矩阵
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            //重置选择的模型观察矩阵
            gl.glLoadIdentity();
        }

        @Override
        public void onSurfaceCreated(GL10 gl, EGLConfig config) {
            // Textures belong to the GL context, so the image is uploaded here each time the
            // surface and its context are created.
            bitmap.loadTexture(gl, context);
            //启用纹理映射
            gl.glEnable(GL10.GL_TEXTURE_2D);
            //启用阴影平滑
            gl.glShadeModel(GL10.GL_SMOOTH);
            //设置深度缓存
            gl.glClearDepthf(1.0f);
            //启用深度测试
            gl.glEnable(GL10.GL_DEPTH_TEST);
            //所作深度测试的类型
            gl.glDepthFunc(GL10.GL_LEQUAL);
            //告诉系统对透视进行修正
            gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_NICEST);
        }
    }
}
