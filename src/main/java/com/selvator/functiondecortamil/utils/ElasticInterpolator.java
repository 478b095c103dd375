/*
 * Maps animation progress t to the damped cosine 1 - e^(-t/decay)·cos(frequency·t), which
 * overshoots and settles toward 1.
 */
package com.selvator.functiondecortamil.utils;

import android.view.animation.Interpolator;

public class ElasticInterpolator implements Interpolator
{
    private double decay = 1.0;
    private double frequency = 10.0;

    public ElasticInterpolator(double decay, double frequency) {
        this.decay = decay;
        this.frequency = frequency;
    }

    @Override
    public float getInterpolation(float input) {
        // Input 0 gives 0; with decay 1 and frequency 10, input 1 gives about 1.31.
        return (float)(-1 * Math.pow(Math.E, -input/ decay) * Math.cos(frequency * input) + 1);
    }
}
