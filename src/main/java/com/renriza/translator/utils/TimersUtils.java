/*
 * Returns the current time as a new Date on each call.
 */
package com.renriza.translator.utils;

import java.util.Date;

public class TimersUtils {
    public static Date getNowDate(){
        return new Date();

    }


}
