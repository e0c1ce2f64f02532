/*
 * Backs an Android list of mixed ListItem rows: commands, progress, music, apps, files and
 * contacts. addItem appends items and derives a lowercase searchKey, and the sort methods reorder
 * items in place through SortComparator. getView picks a layout through getItemViewType and hands
 * binding to ListAdapterHelper through the view's tags. Selection is kept on each ListItem;
 * updateCounts tallies it per type, and refresh and clearSelection report to the single
 * ChangeListener. Adding or removing items does not notify the list view, so callers follow with
 * redraw or a sort.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Manages items to be displayed inside of a list view.
 */
public final class ItemAdapter extends BaseAdapter {

    private final Activity activity;
    private ListAdapterHelper listAdapterHelper = null;
    public List items = new ArrayList();
    public static boolean enabled = false;
    public int musicCount = 0;
    public int contactCount = 0;
    public int appCount = 0;
    public int fileCount = 0;
    boolean dirty = false;

    /**
     * Create a new {@code ItemAdapter} for the given {@code activity}.
     *
     * @param activity corresponding activity
     */
    public ItemAdapter(Activity activity) {
        this.activity = activity;

        listAdapterHelper = new ListAdapterHelper(activity);
        // ImageLoader.INSTANCE is one shared instance, so creating any adapter sets the default
        // bitmap for every user of that loader.
        ImageLoader.INSTANCE.setDefaultBitmap(BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.file));
    }

    /**
     * Only one listener is held; setListener replaces any earlier one, and null turns callbacks
     * off.
     */
    ChangeListener listener;

    /**
     * Recomputes the selected counts and then calls onDataRefresh; it does not call
     * notifyDataSetChanged.
     */
    public final void refresh() {
        updateCounts();
        if (listener != null)
            listener.onDataRefresh();

    }

    public final void setListener(ChangeListener list) {
        listener = list;
    }

    // adds an item to the collection
    public final void addItem(ListItem item) {
        // The first non-null info wins, in the order action, music, app, file, contact. An item
        // with none of these keeps a null searchKey, as does a command item whose title lookup
        // throws, since that exception is swallowed. sortDefault's comparison then throws for it,
        // and sortDefault swallows that.
        if (item.actionInfo != null) {
            try {
                item.searchKey = item.actionInfo.title.toLowerCase();
            } catch (Exception e) {
            }
        } else if (item.musicInfo != null) {
            item.searchKey = item.musicInfo.title.toLowerCase();
        } else if (item.appInfo != null) {
            item.searchKey = item.appInfo.title.toLowerCase();
        } else if (item.fileInfo != null) {
            item.searchKey = item.fileInfo.name.toLowerCase();
        } else if (item.contactInfo != null) {
            item.searchKey = item.contactInfo.name.toLowerCase();
        }
        items.add(item);

    }

    public final void sortApps(String field) {
        // Sorts the backing list in place; the notify redraws rows in the new order.
        Collections.sort(items, new SortComparator(this, "app", field));
        notifyDataSetChanged();
    }

    public final void sortFiles(String field) {
        Collections.sort(items, new SortComparator(this, "file", field));
        notifyDataSetChanged();
    }

    // we provide a method to remove items from the collection
    public final void removeItems(List removedItems) {
        // List.remove drops the first equal element, and ListItem does not override equals, so
        // matching is by identity. No notification is sent.
        for (ListItem item : (List<ListItem>) removedItems) {
            items.remove(item);
        }
    }

    public final void clearItems() {
        for (ListItem item : (List<ListItem>) this.items) {
            // Any other holder of these items sees actionInfo and musicInfo as null afterwards.
            item.actionInfo = null;
            item.musicInfo = null;

        }
        this.items.clear();
        this.notifyDataSetChanged();
    }

    /**
     * Counts selected items of every type, including command and progress items, which
     * updateCounts leaves out.
     */
    public final int getSelectedCount() {
        int cnt = 0;
        for (ListItem item : (List<ListItem>) this.items) {
            if (item.selected)
                cnt++;
        }
        return cnt;
    }

    public final int getMusicCount() {
        return musicCount;
    }

    public final int getCount() {
        return items.size();
    }

    public final Object getItem(int position) {
        return items.get(position);
    }

    /**
     * Every row reports id 0, so ids cannot tell rows apart.
     */
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Built once on first use and indexed by ItemType ordinal. Any ordinal not assigned below
     * stays 0 and reaches the default branch of getItemViewType.
     */
    private static int[] typeIndexMap = null;

    // maps each item type to the case number used in getItemViewType
    private static int[] buildTypeIndex() {
        if (typeIndexMap == null) {
            typeIndexMap = new int[ItemType.values().length];
            typeIndexMap[ItemType.command.ordinal()] = 1;
            typeIndexMap[ItemType.progress.ordinal()] = 2;
            typeIndexMap[ItemType.music.ordinal()] = 3;
            typeIndexMap[ItemType.app.ordinal()] = 4;
            typeIndexMap[ItemType.file.ordinal()] = 5;
            typeIndexMap[ItemType.contact.ordinal()] = 6;
        }
        return typeIndexMap;
    }

    @Override
    public final int getItemViewType(int position) {
        // Uses a two-step mapping: the type ordinal gives a case number, and the case number gives
        // a view type. A music item gives case 3 and view type 4; a contact gives case 6 and view
        // type 3. Progress items map to case 2, which has no branch, so they are logged and get 0.
        switch (buildTypeIndex()[((ListItem) items.get(position)).type.ordinal()]) {
            case 1: {
                // For command items, the layout comes from actionInfo.kind: "calander" gives 1, "com"
                // gives 2, and every other value gives 0.
                String action = ((ListItem) items.get(position)).actionInfo.kind;

                // Every command item needs a non-null actionInfo with a non-null kind, since
                // equals is called on kind.
                return (action.equals("calander") ? 1 :
                        action.equals("com") ? 2 :
                                action.equals("setting") ? 0 :
                                        action.equals("sms") ? 0 :
                                                action.equals("callblock") ? 0 :
                                                        action.equals("smsthread") ? 0 :
                                                                action.equals("ads") ? 0 :
                                                                        action.equals("calllog") ? 0 : 0);
            }
            case 3:
                return 4;
            case 4:
                return 0;
            case 5:
                return 0;
            case 6:
                return 3;
            default:
                Log.d("RRROOOOOOOOOOORRR", "EROOORR");
                return 0;
        }
    }

    @Override
    public final View getView(int position, View v, ViewGroup arg2) {
        // ListView passes back only a recycled view of the same view type, so the holder already
        // tagged on it matches its layout.
        if (v == null) {
            ViewHolder holder = new ViewHolder();
            LayoutInflater inflate = activity.getLayoutInflater();
            // getItemViewType yields only 0 to 4, and each of those values has a layout branch
            // here.
            switch (getItemViewType(position)) {
                case 0:
                    // App type
                    v = inflate.inflate(R.layout.listviewitem_app, null);
                    // appBack and rootBack refer to the same LL_Back view. Every layout sets
                    // rootBack alongside its type-specific background field.
                    holder.appBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.imageBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);
                    holder.rootBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.appIcon = (ImageView) v.findViewById(R.id.LL0_Image);
                    holder.appTitle = (TextView) v.findViewById(R.id.LL0_titile);
                    holder.appDesc = (TextView) v.findViewById(R.id.LL0_Desc);
                    holder.appLocation = (TextView) v.findViewById(R.id.LL0_AppLocation);
                    break;
                case 1:
                    // Calendar Type
                    v = inflate.inflate(R.layout.listviewitem_calander, null);
                    holder.rootBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.calendarBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.calendarIcon = (ImageView) v.findViewById(R.id.LL9_Image);
                    holder.calendarTitle = (TextView) v.findViewById(R.id.LL9_Title);
                    holder.calendarDesc = (TextView) v.findViewById(R.id.LL9_Desc);
                    holder.imageBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);
                    break;
                case 2:
                    // Bluetooth ("com") type
                    v = inflate.inflate(R.layout.listviewitem_com, null);
                    holder.rootBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.fileBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.imageBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);
                    holder.fileIconBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);
                    holder.fileIcon = (ImageView) v.findViewById(R.id.LL2_Icon);
                    holder.fileRow = (LinearLayout) v.findViewById(R.id.LL2_Row);
                    holder.fileName = (TextView) v.findViewById(R.id.LL2_Name);
                    holder.fileType = (TextView) v.findViewById(R.id.LL2_Type);
                    holder.checkBox = (CheckBox) v.findViewById(R.id.LL2_CheckBox);
                    break;
                case 3:
                    // Contacts type
                    v = inflate.inflate(R.layout.listviewitem_contact, null);
                    holder.rootBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.contactBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.contactIcon = (ImageView) v.findViewById(R.id.LL4_Icon);
                    // The contact layout stores its message icon in fileIcon, sharing that holder
                    // field with the other layouts.
                    holder.fileIcon = (ImageView) v.findViewById(R.id.LL4_MessageIcon);
                    holder.contactName = (TextView) v.findViewById(R.id.LL4_contactName);
                    holder.contactNumber = (TextView) v.findViewById(R.id.LL4_contact_Number);
                    holder.imageBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);
                    break;
                case 4:
                    // Music type
                    v = inflate.inflate(R.layout.listviewitem_music, null);
                    holder.musicBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.rootBack = (LinearLayout) v.findViewById(R.id.LL_Back);
                    holder.musicTitle = (TextView) v.findViewById(R.id.LL5_TITLE);
                    holder.musicArtist = (TextView) v.findViewById(R.id.LL5_ArtistName);
                    holder.albumName = (TextView) v.findViewById(R.id.LL5_AlbumName);
                    holder.musicIcon = (ImageView) v.findViewById(R.id.LL5_MusicIcon);
                    holder.imageBox = (LinearLayout) v.findViewById(R.id.LL_ImageBox);

                    break;
                default:
                    Log.d("GetViewError", "ERORR");
                    break;
            }
            // bindView receives only the view, so the item and its holder travel as the view's
            // tags.
            v.setTag(R.id.dataAdapterObject, items.get(position));
            v.setTag(R.id.dataAdapterHolder, holder);
        }
        // Tagging again on every call matters for recycled views, which still carry the item they
        // showed before.
        v.setTag(R.id.dataAdapterObject, items.get(position));
        listAdapterHelper.bindView(v);
        return v;
    }

    @Override
    public final int getViewTypeCount() {
        // Must exceed every value getItemViewType returns, which ranges from 0 to 4.
        return 7;
    }

    public final void redraw() {
        this.notifyDataSetChanged();
    }

    public final void sortContacts(String field) {
        Collections.sort(items, new SortComparator(this, "contact", field));
        notifyDataSetChanged();
    }

    @Override
    public final boolean isEmpty() {
        return items.size() == 0;
    }

    public final int getAppCount() {
        return appCount;
    }

    public final int getContactCount() {
        return contactCount;
    }

    public final int getFileCount() {
        return fileCount;
    }

    // sorts the items by how well they match the current search query
    public final void sortDefault() {
        try {
            // Orders items by where activity_Main.searchText occurs in each searchKey. Any
            // exception while sorting, such as from a null search text, is swallowed and the list
            // is redrawn anyway.
            Collections.sort(items, new SortComparator(this, activity_Main.searchText));
        } catch (Exception e) {
        }
        notifyDataSetChanged();
    }

    public final void addItems(List list) {
        // A null or empty list is ignored. Each item goes through addItem so it gets a searchKey,
        // and no notification is sent.
        if (list != null && list.size() > 0)
            for (ListItem item : (List<ListItem>) list) {
                this.addItem(item);
            }
    }

    public final List getSelectedItems() {
        List sel = new ArrayList();
        for (ListItem item : (List<ListItem>) this.items) {
            if (item.selected)
                sel.add(item);
        }
        return sel;
    }

    /**
     * Flags are cleared before the listener runs, so onSelectionCleared sees no selected items.
     */
    public final void clearSelection() {
        for (ListItem item : (List<ListItem>) this.items) {
            if (item.selected)
                item.selected = false;
        }
        this.notifyDataSetChanged();
        if (listener != null)
            listener.onSelectionCleared();
    }

    // update the number of items which are selected
    public final void updateCounts() {
        // All four totals are reset first so repeated calls do not accumulate. Only selected items
        // count: two selected apps and one selected file give appCount 2, fileCount 1, and 0 for
        // the others. Command and progress items are not counted.
        appCount = 0;
        fileCount = 0;
        contactCount = 0;
        musicCount = 0;
        for (ListItem item : (List<ListItem>) this.items) {
            if (item.selected) {
                if (item.type == ItemType.app)
                    appCount++;
                else if (item.type == ItemType.music)
                    musicCount++;
                else if (item.type == ItemType.file) {
                    fileCount++;
                } else if (item.type == ItemType.contact) {
                    contactCount++;
                }
            }
        }

    }

    public final void sortMusic(String order) {
        Collections.sort(items, new SortComparator(this, "music", order));
        notifyDataSetChanged();
    }

    public final void sortByCallTime() {

        // Orders by the time in actionInfo.value, largest first.
        Collections.sort(items, new SortComparator(this, "call", "time"));
        notifyDataSetChanged();
    }

}
