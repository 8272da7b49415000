/*
 * Checks that KyButton lets side-specific padding attributes override the general padding
 * attribute.
 */
package com.renriza.translator.view;

import android.util.AttributeSet;

import com.renriza.translator.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class KyButtonTest {

    @Test
    public void readsEachPaddingAttributeAtItsIndex() {
        // padding 5px sets every side, while paddingLeft 9px and paddingBottom 2px override
        // theirs. So left reads 9, bottom 2, and top and right stay 5. The px units make each
        // value the pixel count whatever the density.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.padding, "5px")
                .addAttribute(R.attr.paddingLeft, "9px")
                .addAttribute(R.attr.paddingBottom, "2px")
                .addAttribute(R.attr.text, "说话")
                .build();
        KyButton button = new KyButton(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(9, button.getPaddingLeft());
        assertEquals(5, button.getPaddingTop());
        assertEquals(5, button.getPaddingRight());
        assertEquals(2, button.getPaddingBottom());
    }
}
