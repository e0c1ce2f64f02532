package com.calmerex.proassistant;

/**
 * Wrapper class for holding data used to populate the list.
 */
public final class ListItem {
    public ItemType type;
    public ActionItem actionInfo = null;
    public TrackInfo musicInfo = null;
    public AppInfo appInfo;
    public FileItem fileInfo;
    public ItemInfo contactInfo = null;
    public boolean selected;
    public boolean ready;
    public com.flurry.android.h adOffer;
    public String searchKey;

    /**
     * Only type, actionInfo and musicInfo are set here. The other info fields and searchKey stay
     * null until assigned.
     */
    public ListItem(ItemType itemType, ActionItem action, TrackInfo music) {
        type = itemType;
        actionInfo = action;
        musicInfo = music;
        ready = true;
    }
}
