/*
 * Plain model for one item in SucaiAdapter. It holds display text, an audio address and the
 * per-item UI state the adapter reads on each bind: checked, playing, the text-collapse flag and
 * the SucaiViewHolder from the latest bind. The last five methods give SucaiListUtil other names
 * for checked, type and expanded.
 */
package com.renriza.translator.adapter.sucai;

public class SucaiItem {

    private String title;
    private String subtitle;
    private String time;
    private String audioUrl;
    /**
     * Starts true, and SucaiAdapter passes it as the text's collapsed state, so a new item first
     * shows its text collapsed.
     */
    private boolean expanded = true;
    private boolean checked = false;
    private boolean playing = false;
    /**
     * Replaced on every bind of the item and never cleared, so it refers to the views built most
     * recently.
     */
    private SucaiViewHolder viewHolder;
    /**
     * Defaults to 1; SucaiAdapter shows a checkbox only for type 2.
     */
    private int type = 1;

    public String getTitle() {
        return title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setViewHolder(SucaiViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public SucaiItem() {
    }

    public SucaiItem(String title, String subtitle, String time, String audioUrl, int type) {
        this.title = title;
        this.subtitle = subtitle;
        this.time = time;
        this.audioUrl = audioUrl;
        this.type = type;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTime() {
        return time;
    }

    public void setPlaying(boolean playing) {
        this.playing = playing;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public int getType() {
        return type;
    }

    public SucaiViewHolder getViewHolder() {
        return viewHolder;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isPlaying() {
        return playing;
    }

    // the names SucaiListUtil uses: hidden/locked is checked (chosen), level is type, flagged/enabled
    // is expanded (which holds the collapsed state of the text)
    public boolean isHidden() {
        return checked;
    }

    public void setLocked(boolean locked) {
        setChecked(locked);
    }

    public void setLevel(int level) {
        setType(level);
    }

    public boolean isFlagged() {
        return expanded;
    }

    public void setEnabled(boolean enabled) {
        setExpanded(enabled);
    }
}
