// Stand-in for Leonids' ParticleSystem (library not served): takes the settings and emits nothing.
package com.plattysoft.leonids;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class ParticleSystem {

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        return this;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        return this;
    }

    public void oneShot(View emitter, int numParticles) {
    }
}
