package com.raldator.flashlight.ui;

/**
 * Whether cards may be swiped automatically, manually, both or not at all; None fails both checks
 * below.
 */
public enum SwipeMode {
    AutomaticAndManual,
    Automatic,
    Manual,
    None;

    public boolean canSwipeAutomatically() {
        return this == SwipeMode.AutomaticAndManual || this == SwipeMode.Automatic;
    }

    public boolean canSwipeManually() {
        return this == SwipeMode.AutomaticAndManual || this == SwipeMode.Manual;
    }
}
