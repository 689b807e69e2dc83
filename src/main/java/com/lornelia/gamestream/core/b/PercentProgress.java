/*
 * Reads and sets a float percent, directly or through smooth variants.
 */
package com.lornelia.gamestream.core.b;

public interface PercentProgress {
    float getPercent();

    void setPercent(float p);

    void setSmoothPercent(float p);

    void setSmoothPercent(float p, long duration);
}
