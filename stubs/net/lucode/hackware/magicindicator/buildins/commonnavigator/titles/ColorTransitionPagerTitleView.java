package net.lucode.hackware.magicindicator.buildins.commonnavigator.titles;

import android.content.Context;

/**
 * Stand-in for the MagicIndicator library (not served by any registry), written from its callers here: a title whose
 * colour goes from normal to selected as its page comes in (here at once, when it is selected).
 */
public class ColorTransitionPagerTitleView extends SimplePagerTitleView {

    public ColorTransitionPagerTitleView(Context context) {
        super(context);
    }
}
