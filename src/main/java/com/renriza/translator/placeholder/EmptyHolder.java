package com.renriza.translator.placeholder;

/**
 * The type of InitBean.speex; nothing reads or writes its contents.
 */
public class EmptyHolder {
}
