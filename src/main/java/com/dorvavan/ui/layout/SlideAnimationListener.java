package com.dorvavan.ui.layout;

import android.animation.ValueAnimator;

/**
 * Class SlideAnimationListener: 슬라이드 애니메이션 속성 변경에 따른 자식 레이아웃의 위치 속성 업데이트를 담당하는 청취자
 */

public class SlideAnimationListener implements ValueAnimator.AnimatorUpdateListener {

    public final SlideContentLayout layout;
    public final float offset;

    public SlideAnimationListener(SlideContentLayout slide, float offset) {
        this.layout = slide;
        this.offset = offset;
    }

    /**
     * The animator must produce Float values, or the cast fails. The layout is placed at offset
     * plus the animated value.
     */
    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float op = offset;
        float y = (Float) valueAnimator.getAnimatedValue();
        layout.setY(op + y);
        layout.requestLayout();
    }
}
