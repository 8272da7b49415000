/*
 * Describes one row of a language chooser: a language string, an optional header name and two int
 * states for horn and mic, taken from the VISIBLE, GONE and DISABLED constants. Constructors that
 * take no state set it to GONE, and those without a header leave headerName as "".
 */
package com.renriza.translator.bean;

public class ChooseLanBean {

    /**
     * These are this class's own codes, not android.view.View visibility values; the state fields
     * accept any int, so callers must keep to these three.
     */
    public static final int GONE = 2;
    public static final int VISIBLE = 1;
    public static final int DISABLED = 3;

    String headerName = "";

    public String getEnglish() {
        return english;
    }

    public String getHeaderName() {
        return headerName;
    }

    public int getHornState() {
        return hornState;
    }

    public int getMicState() {
        return micState;
    }

    public void setEnglish(String english) {
        this.english = english;
    }

    public void setHeaderName(String headerName) {
        this.headerName = headerName;
    }

    public void setHornState(int hornState) {
        this.hornState = hornState;
    }

    public void setMicState(int micState) {
        this.micState = micState;
    }

    String english;

    int hornState;
    int micState;


    public ChooseLanBean(String english) {
        this.english = english;
        this.hornState = GONE;
        this.micState = GONE;
    }

    public ChooseLanBean(String english, int hornState, int micState) {
        this.english = english;
        this.hornState = hornState;
        this.micState = micState;
    }

    public ChooseLanBean(String headerName, String english) {
        this.headerName = headerName;
        this.english = english;
        this.hornState = GONE;
        this.micState = GONE;
    }

    /**
     * Takes a horn state but always fixes the mic state at GONE.
     */
    public ChooseLanBean(String headerName, String english, int hornState) {
        this.headerName = headerName;
        this.english = english;
        this.hornState = hornState;
        this.micState = GONE;
    }

    public ChooseLanBean(String headerName, String english, int hornState, int micState) {
        this.headerName = headerName;
        this.english = english;
        this.hornState = hornState;
        this.micState = micState;
    }
}
