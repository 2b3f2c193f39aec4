/*
 * Image view that clips its drawing to a rounded rectangle, using the size it cached from the last
 * layout.
 */
package com.dorvavan.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundImageView extends AppCompatImageView {

  public float viewWidth;

  public float viewHeight;

  // 圆角大小
  public int cornerRadius = 30;

  public RoundImageView(Context context) {
    this(context, null, 0);
  }

  public RoundImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // Clipping to a path is not supported under hardware acceleration before API 18, so older
    // devices draw in software.
    if (Build.VERSION.SDK_INT < 18) {
      setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }
  }

  @Override
  public void onDraw(Canvas canvas) {
    // Draws unclipped when either side is no larger than the radius, which includes the zero size
    // before the first layout; a 20-pixel-wide view with radius 30 is not rounded.
    if (viewWidth <= cornerRadius || viewHeight <= cornerRadius) {
      super.onDraw(canvas);
      return;
    }
    Path path = new Path();
    // Each corner is a quadratic curve with its control point on the true corner, joining points
    // that lie cornerRadius pixels along each edge.
    path.moveTo(cornerRadius, 0);
    path.lineTo(viewWidth - cornerRadius, 0);
    path.quadTo(viewWidth, 0, viewWidth, cornerRadius);
    path.lineTo(viewWidth, viewHeight - cornerRadius);
    path.quadTo(viewWidth, viewHeight, viewWidth - cornerRadius, viewHeight);
    path.lineTo(cornerRadius, viewHeight);
    path.quadTo(0, viewHeight, 0, viewHeight - cornerRadius);
    path.lineTo(0, cornerRadius);
    path.quadTo(0, 0, cornerRadius, 0);
    canvas.clipPath(path);
    super.onDraw(canvas);
  }

  @Override
  public void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    viewWidth = getWidth();
    viewHeight = getHeight();
  }
}
