package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.view.View;

/**
 * Stand-in for the MagicIndicator library (not served by any registry), written from its callers here: what marks the current page's title.
 */
public interface IPagerIndicator {
    void onTitleSelected(View title);
}
