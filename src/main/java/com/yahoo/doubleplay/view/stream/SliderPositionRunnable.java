package com.yahoo.doubleplay.view.stream;

/**
 * Places the slider of a BeforeAfterContentCard just past the middle of its drag container.
 */
class SliderPositionRunnable implements Runnable {
  final BeforeAfterContentCard card;

  SliderPositionRunnable(BeforeAfterContentCard card) {
    this.card = card;
  }

  @Override
  public void run() {
    // The width is halved in integer arithmetic before conversion to float, e.g. 301 becomes 150.
    float halfBg = card.dragContainer.getMeasuredWidth() / 2;
    // For example, a 400 px container and a 40 px slider give 200 + 30 = 230. The widths are 0
    // until measured, so this must run after layout.
    float thumbX = halfBg + (card.imageRevealSlider.getMeasuredWidth() * .75f);
    card.setSliderAndImagePos(thumbX);
  }
}
