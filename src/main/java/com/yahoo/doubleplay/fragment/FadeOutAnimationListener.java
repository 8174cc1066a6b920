package com.yahoo.doubleplay.fragment;

import com.yahoo.doubleplay.view.content.FadeOutListener;

/**
 * Hides the go-to-top button once its fade out has run.
 */
class FadeOutAnimationListener extends FadeOutListener {

    FadeOutAnimationListener(DoublePlayFragment fragment) {
        super(fragment.goTopButton);
    }
}
