/*
 * Draws a touch-test grid of sixteen circles joined by lines, and checks that the user has painted
 * over nine straight segments of it. At construction the circles are laid out from the screen
 * size, split into an outer ring and an inner zigzag, and paired into Board segments. Each move
 * near a segment adds a rounded square, snapped onto that segment, to a shared Path that onDraw
 * paints over the grid. On lift the view renders itself to a bitmap and samples every segment; if
 * all samples show the paint colour, the registered listener is told the check is complete.
 */
package com.ralbenor.devicecheck.widget.touch;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.Nullable;

import com.ralbenor.devicecheck.R;

import java.util.ArrayList;
import java.util.List;

public class TouchCheckView extends View {

  /**
   * All sixteen circles in creation order. drawBoard draws each one, and classifyCircles splits
   * them into the two lists below, keeping that order.
   */
  private List<CircleBean> circles = new ArrayList<>();
  private List<CircleBean> outerCircles = new ArrayList<>();
  private List<CircleBean> innerCircles = new ArrayList<>();

  /**
   * Nine axis-aligned segments built by createBoards. checkBoards, findBoardAt and the touch
   * handler all assume each one shares either its x or its y.
   */
  private List<Board> boards = new ArrayList<>();

  /**
   * Radius of each circle in pixels (default 30). Twice this is also the hit margin around a
   * segment and the half-size of each painted square.
   */
  private int pointRadius;
  private int pointColor;
  /**
   * Colour of the painted squares. checkBoards compares sampled pixels to this value exactly.
   */
  private int drawColor;
  private Paint linePaint;
  private Paint pathPaint;
  /**
   * Accumulates every rounded square added during moves; onDraw paints it over the grid with
   * pathPaint.
   */
  private Path path;
  private Context context;
  private OnCheckCompleteListener completeListener;
  private float downX;
  private float downY;

  /**
   * Four x/y radius pairs, one per corner, giving each painted square 10-pixel rounded corners.
   */
  private float[] cornerRadii = new float[]{
      10, 10,
      10, 10,
      10, 10,
      10, 10
  };

  public TouchCheckView(Context context) {
    this(context, null);
  }

  public TouchCheckView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public TouchCheckView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    TypedArray typedArray = context.getTheme()
        .obtainStyledAttributes(attrs, R.styleable.TouchCheckView, defStyleAttr, 0);
    pointRadius = typedArray.getInt(R.styleable.TouchCheckView_pointRadius, 30);
    pointColor = typedArray.getColor(R.styleable.TouchCheckView_pointColor, Color.parseColor("#888888"));
    drawColor = typedArray.getColor(R.styleable.TouchCheckView_drawColor, Color.parseColor("#FF0000"));
    typedArray.recycle();
    // The attributes must be read first, because the paints and the circle layout use pointRadius,
    // pointColor and drawColor.
    initPaints();
  }

  /**
   * Returns true only when every sampled pixel along all nine segments equals drawColor. Each
   * segment is sampled every 5 pixels from its lower end up to, but not including, its upper end.
   * With the 1080x1920 layout traced in createCircles, the top edge runs from x 60 to 1020 at y
   * 60, which gives 192 samples. The comparison is exact, so a white background pixel or a grey
   * line pixel fails at once.
   */
  private boolean checkBoards() {

    Bitmap bitmap = captureView(this);
    // A null capture counts as complete.
    if (bitmap == null) {
      return true;
    }
    for (int i = 0; i < boards.size(); i++) {
      Board board = boards.get(i);
      // Equal x means a vertical segment, so y varies. Otherwise the segment is treated as
      // horizontal at the first point's y.
      if (board.getFirst().getPointX() == board.getSecond().getPointX()) {
        int targetX = board.getFirst().getPointX();
        int start = Math.min(board.getFirst().getPointY(), board.getSecond().getPointY());
        int end = Math.max(board.getFirst().getPointY(), board.getSecond().getPointY());
        for (int j = start; j < end; j += 5) {
          int color = getPixelColor(bitmap, targetX, j);
          if (color != drawColor) {
            return false;
          }
        }
      } else {
        int targetY = board.getFirst().getPointY();
        int start = Math.min(board.getFirst().getPointX(), board.getSecond().getPointX());
        int end = Math.max(board.getFirst().getPointX(), board.getSecond().getPointX());
        for (int j = start; j < end; j += 5) {
          int color = getPixelColor(bitmap, j, targetY);
          if (color != drawColor) {
            return false;
          }
        }
      }
    }
    bitmap.recycle();
    return true;
  }

  /**
   * Splits circles by type: 0 goes to outerCircles, anything else to innerCircles. It appends
   * without clearing, and createCircles is its only caller.
   */
  private void classifyCircles() {
    for (int i = 0; i < circles.size(); i++) {
      CircleBean bean = circles.get(i);
      if (bean.getType() == 0) {
        outerCircles.add(bean);
      } else {
        innerCircles.add(bean);
      }
    }
  }

  /**
   * Draws every circle filled, then joins the outer circles in order and closes the ring from the
   * last back to the first. The inner circles are joined as an open chain. All of it uses
   * linePaint.
   */
  private void drawBoard(Canvas canvas) {
    // With no circles, outerCircles is empty too, and the closing line's get calls would fail.
    if (circles.size() == 0) {
      return;
    }
    for (int i = 0; i < circles.size(); i++) {
      CircleBean bean = circles.get(i);
      canvas.drawCircle(bean.getPointX(), bean.getPointY(), bean.getRadius(), linePaint);
    }

    for (int i = 0; i < outerCircles.size() - 1; i++) {
      CircleBean bean = outerCircles.get(i);
      CircleBean bean2 = outerCircles.get(i + 1);
      canvas
          .drawLine(bean.getPointX(), bean.getPointY(), bean2.getPointX(), bean2.getPointY(),
              linePaint);
    }
    canvas.drawLine(outerCircles.get(outerCircles.size() - 1).getPointX(),
        outerCircles.get(outerCircles.size() - 1).getPointY(),
        outerCircles.get(0).getPointX(),
        outerCircles.get(0).getPointY(),
        linePaint);

    for (int i = 0; i < innerCircles.size() - 1; i++) {
      CircleBean bean = innerCircles.get(i);
      CircleBean bean2 = innerCircles.get(i + 1);
      canvas
          .drawLine(bean.getPointX(), bean.getPointY(), bean2.getPointX(), bean2.getPointY(),
              linePaint);
    }
  }

  /**
   * Samples outside the bitmap return ~drawColor, the bitwise complement, which can never equal
   * drawColor, so such a sample fails the check. Circles are placed from the screen size, so
   * points lying beyond the view's own size land here.
   */
  private int getPixelColor(Bitmap bitmap, int x, int y) {
    if (x < 0 || y < 0 || x >= bitmap.getWidth() || y >= bitmap.getHeight()) {
      return ~drawColor;
    }
    return bitmap.getPixel(x, y);
  }

  /**
   * Returns the first board, in boards order, whose bounding box widened by 2 * pointRadius on
   * each side strictly contains the point, or null. Near corners several boxes overlap and the
   * earlier board wins. For the top edge at y 60 with radius 30, the box spans y 0 to 120.
   */
  @Nullable
  private Board findBoardAt(float downX, float downY) {
    for (int i = 0; i < boards.size(); i++) {
      Board board = boards.get(i);
      float minX = Math.min(board.getFirst().getPointX(), board.getSecond().getPointX())
          - pointRadius * 2;
      float maxX = Math.max(board.getFirst().getPointX(), board.getSecond().getPointX())
          + pointRadius * 2;
      float minY = Math.min(board.getFirst().getPointY(), board.getSecond().getPointY())
          - pointRadius * 2;
      float maxY = Math.max(board.getFirst().getPointY(), board.getSecond().getPointY())
          + pointRadius * 2;
      if (downX > minX && downX < maxX && downY > minY && downY < maxY) {
        return board;
      }
    }
    return null;
  }

  /**
   * Builds both paints, then lays out the circles, so it must run after the attributes are read.
   * drawLine ignores Paint style, so linePaint's width of 3 sets the connecting lines while the
   * circles fill solid.
   */
  private void initPaints() {
    linePaint = new Paint();
    linePaint.setColor(pointColor);
    linePaint.setAntiAlias(true);
    linePaint.setStyle(Paint.Style.FILL);
    linePaint.setStrokeWidth(3);

    pathPaint = new Paint();
    path = new Path();
    pathPaint.setColor(drawColor);
    pathPaint.setAntiAlias(true);
    // With FILL style the path's squares are filled, so the stroke width does not change their
    // size.
    pathPaint.setStyle(Paint.Style.FILL);
    pathPaint.setStrokeWidth(pointRadius * 2);
    createCircles();
  }

  //获取屏幕的高度
  private int getScreenHeight() {
    // Reads the default display's metrics on each call; createCircles calls these two helpers many
    // times while building the layout.
    WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.heightPixels;
  }

  //获取屏幕的宽度
  private int getScreenWidth() {
    WindowManager windowManager = (WindowManager) context.getSystemService(context.WINDOW_SERVICE);
    DisplayMetrics outMetrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(outMetrics);
    return outMetrics.widthPixels;
  }

  /**
   * Joins the outer circles at indices 0, 2, 5 and 7, which createCircles puts at the four
   * corners, into the four edges. It chains the six inner circles into five segments: top, right,
   * middle, left and bottom. It needs at least eight outer and six inner circles.
   */
  private void createBoards() {
    boards.add(new Board(outerCircles.get(0), outerCircles.get(2)));
    boards.add(new Board(outerCircles.get(2), outerCircles.get(5)));
    boards.add(new Board(outerCircles.get(5), outerCircles.get(7)));
    boards.add(new Board(outerCircles.get(7), outerCircles.get(0)));

    boards.add(new Board(innerCircles.get(0), innerCircles.get(1)));
    boards.add(new Board(innerCircles.get(1), innerCircles.get(2)));
    boards.add(new Board(innerCircles.get(2), innerCircles.get(3)));
    boards.add(new Board(innerCircles.get(3), innerCircles.get(4)));
    boards.add(new Board(innerCircles.get(4), innerCircles.get(5)));
  }

  /**
   * Lays out sixteen circles inside a margin of 30 pixels plus one radius. With a 1080x1920 screen
   * and radius 30, the outer ring has x 60, 540 or 1020 and y 60, 660, 1260 or 1860, numbered
   * clockwise from the top-left. The usable height of 1800 is divided by 3 before multiplying by
   * 2, so rounding happens first. The inner six sit at x 300 or 780 and y 360, 960 or 1560,
   * ordered in a zigzag from the top-left.
   */
  private void createCircles() {

    //外层十个
    circles.add(new CircleBean(0, 1, pointRadius + 30, pointRadius + 30, pointRadius));
    circles
        .add(new CircleBean(0, 2, getScreenWidth() / 2, pointRadius + 30, pointRadius));
    circles
        .add(new CircleBean(0, 3, getScreenWidth() - 30 - pointRadius, pointRadius + 30,
            pointRadius));
    circles
        .add(new CircleBean(0, 4, getScreenWidth() - 30 - pointRadius,
            pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 3, pointRadius));
    circles
        .add(new CircleBean(0, 5, getScreenWidth() - 30 - pointRadius,
            pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 3 * 2, pointRadius));
    circles
        .add(new CircleBean(0, 6, getScreenWidth() - 30 - pointRadius,
            getScreenHeight() - 30 - pointRadius, pointRadius));
    circles
        .add(new CircleBean(0, 7, getScreenWidth() / 2, getScreenHeight() - 30 - pointRadius,
            pointRadius));
    circles
        .add(new CircleBean(0, 8, pointRadius + 30, getScreenHeight() - 30 - pointRadius,
            pointRadius));
    circles
        .add(new CircleBean(0, 9, pointRadius + 30,
            pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 3 * 2, pointRadius));
    circles
        .add(new CircleBean(0, 10, pointRadius + 30,
            pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 3, pointRadius));

    //内层六个
    circles.add(new CircleBean(1, 1, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 6, pointRadius));

    circles.add(new CircleBean(1, 2, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4 * 3, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 6, pointRadius));

    circles.add(new CircleBean(1, 3, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4 * 3, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 2, pointRadius));

    circles.add(new CircleBean(1, 4, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 2, pointRadius));

    circles.add(new CircleBean(1, 5, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 6 * 5, pointRadius));

    circles.add(new CircleBean(1, 6, pointRadius + 30 + (getScreenWidth() - 60 - pointRadius * 2) /
        4 * 3, pointRadius + 30 + (getScreenHeight() - 60 - pointRadius * 2) / 6 * 5, pointRadius));

    // Classifying must come before createBoards, which indexes into both lists.
    classifyCircles();
    createBoards();
    invalidate();
  }

  /**
   * Returns a bitmap of the view at its current size, white underneath, holding what onDraw
   * paints: the grid with the painted path on top. A zero width or height makes createBitmap
   * throw.
   */
  public Bitmap captureView(View view) {
    int width = view.getWidth();
    int height = view.getHeight();
    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    Canvas canvas = new Canvas(bitmap);
    canvas.drawColor(Color.WHITE);
    // Lays the view out again at its current position and size before drawing it into the bitmap.
    view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom()); // 重新布局
    view.draw(canvas);
    return bitmap;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The path is drawn after the grid so painted areas cover lines and circles; checkBoards
    // relies on that layering.
    drawBoard(canvas);
    // 绘制预览路径
    canvas.drawPath(path, pathPaint);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction()) {
      case MotionEvent.ACTION_DOWN:
        downX = event.getX();
        downY = event.getY();
        break;
      case MotionEvent.ACTION_MOVE:
        float x = event.getX();
        float y = event.getY();
        // Only the board that findBoardAt returns is tried. If its range check rejects the point,
        // nothing is painted for this event.
        Board board = findBoardAt(x, y);
        if (board == null) {
          break;
        }
        // Snaps the touch onto the segment: a vertical board fixes x, a horizontal one fixes y.
        if (board.getFirst().getPointX() == board.getSecond().getPointX()) {
          x = board.getFirst().getPointX();
        }
        if (board.getFirst().getPointY() == board.getSecond().getPointY()) {
          y = board.getFirst().getPointY();
        }

        int maxX = Math.max(board.getFirst().getPointX(), board.getSecond().getPointX());
        int minX = Math.min(board.getFirst().getPointX(), board.getSecond().getPointX());
        int maxY = Math.max(board.getFirst().getPointY(), board.getSecond().getPointY());
        int minY = Math.min(board.getFirst().getPointY(), board.getSecond().getPointY());

        // Points at or past either end are ignored. Otherwise a square of side 4 * pointRadius,
        // centred on the snapped point, is added. For the top edge at radius 30, a touch at (500,
        // 90) snaps to (500, 60) and adds the square from (440, 0) to (560, 120).
        if (board.getFirst().getPointX() == board.getSecond().getPointX()) {
          if (y >= maxY || y <= minY) {
            break;
          }
          RectF rectF = new RectF(x - pointRadius * 2, y - pointRadius * 2,
              x + pointRadius * 2, y + pointRadius * 2);
          path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
          invalidate();
        } else if (board.getFirst().getPointY() == board.getSecond().getPointY()) {

          if (x >= maxX || x <= minX) {
            break;
          }
          RectF rectF = new RectF(x - pointRadius * 2, y - pointRadius * 2,
              x + pointRadius * 2, y + pointRadius * 2);
          path.addRoundRect(rectF, cornerRadii, Path.Direction.CW);
          invalidate();
        }
        break;
      case MotionEvent.ACTION_UP:
        //检查所有连线是否已被涂满
        boolean isConnect = checkBoards();
        // The listener, if set, is called on every lift for which the check passes.
        if (isConnect && completeListener != null) {
          completeListener.onCheckComplete();
        }
        break;
      default:
        break;
    }
    // Returning true keeps the view receiving the move and up events of a gesture after
    // ACTION_DOWN.
    return true;
  }

  /**
   * Replaces any earlier listener; null stops completion callbacks.
   */
  public void setOnCheckCompleteListener(OnCheckCompleteListener onCheckCompleteListener) {
    this.completeListener = onCheckCompleteListener;
  }

  /**
   * Called from the touch handler when a lift finds every segment painted.
   */
  public interface OnCheckCompleteListener {
    void onCheckComplete();
  }
}
