package com.renriza.translator;

/**
 * The attribute arrays the custom views read; the indices they use are those of res/values/attrs.xml.
 */
public final class ResourceIds {
    public static final class Styleable {
        public static final int[] KyButton = R.styleable.KyButton;
        public static final int[] voiceView = R.styleable.voiceView;
        public static final int[] KyCheckBox = R.styleable.KyCheckBox;
        public static final int[] PasswordInputView = R.styleable.PasswordInputView;
    }
}
