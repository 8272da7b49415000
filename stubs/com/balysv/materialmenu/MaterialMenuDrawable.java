package com.balysv.materialmenu;

/**
 * Stand-in for the material-menu library (not served by any registry), written from its callers
 * here: the icon's states and the animation between them.
 */
public class MaterialMenuDrawable {
    public enum IconState {
        BURGER, ARROW
    }

    public enum AnimationState {
        BURGER_ARROW
    }
}
