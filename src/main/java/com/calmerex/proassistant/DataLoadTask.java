/*
 * Fills the shared lists of service_MyAssistant in the background: contacts, call counts, music
 * tracks, files, launcher apps and action items. It reports progress through static text fields
 * and flags of activity_Loading. The first execute parameter picks one section: "contacts" also
 * loads call counts, and "apps" clears the action items first. No parameter, or any other value,
 * clears every list and loads all sections in the order contacts, music, files, call counts, apps;
 * call counts follow contacts because they are copied onto the loaded contact items. onPreExecute
 * raises the running flag and cancels when storage is removed, and onPostExecute and onCancelled
 * both lower it again.
 */
package com.calmerex.proassistant;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DataLoadTask extends AsyncTask {
    /**
     * The service whose lists this task clears and refills; the task keeps no loaded data of its
     * own.
     */
    final service_MyAssistant service;

    public DataLoadTask(service_MyAssistant assistant) {
        super();
        this.service = assistant;
    }

    /**
     * Returns "" after a single section and null after a full reload; doInBackground passes this
     * back unchanged.
     */
    private String loadSection(Object... params) {
        String result = "";
        if (params.length > 0) {
            if (params[0].equals("contacts")) {
                activity_Loading.loadingText = this.service.getString(R.string.loading_contacts);
                activity_Loading.emptyText = this.service.getString(R.string.reading_database_);
                // An exception in either loader is printed and ends the section; if loadContacts
                // throws, call counts are not loaded.
                try {
                    this.loadContacts();
                    this.loadCallCounts();
                    return result;
                } catch (Exception e) {
                    e.printStackTrace();
                    return result;
                }
            } else if (params[0].equals("musics")) {
                activity_Loading.loadingText = this.service.getString(R.string.loading_musics);
                activity_Loading.emptyText = this.service.getString(R.string.reading_database_);
                this.loadMusic();
                return result;
            } else if (params[0].equals("file")) {
                activity_Loading.loadingText = this.service.getString(R.string.loading_files);
                activity_Loading.emptyText = this.service.getString(R.string.reading_database_);
                this.loadFiles();
                return result;
            } else if (!params[0].equals("apps")) {
            } else {
                activity_Loading.loadingText = this.service.getString(R.string.loading_applications);
                // Cleared here because loadApps appends app and setting items without clearing
                // them, while it does clear apps itself.
                this.service.actionItems.clear();
                this.loadApps();
                return result;
            }
        }

        // No known section requested: reload everything
        this.service.showNotification(this.service.getString(R.string.loading_information), this.service.getString(R.string.loading_information) + ", ...");
        this.service.actionItems.clear();
        this.service.apps.clear();
        this.service.tracks.clear();
        this.service.contacts.clear();
        this.service.files.clear();
        activity_Loading.loadingText = this.service.getString(R.string.loading_contacts);
        activity_Loading.emptyText = this.service.getString(R.string.reading_database_);
        this.loadContacts();
        activity_Loading.loadingText = this.service.getString(R.string.loading_musics);
        activity_Loading.emptyText = this.service.getString(R.string.reading_database_);
        this.loadMusic();
        activity_Loading.loadingText = this.service.getString(R.string.loading_files);
        activity_Loading.emptyText = this.service.getString(R.string.reading_files_);
        // Only the file scan is guarded in the full reload; an exception from any other loader
        // escapes doInBackground.
        try {
            this.loadFiles();
        } catch (Exception e) {
            e.printStackTrace();
        }

        activity_Loading.loadingText = this.service.getString(R.string.loading_Calls);
        activity_Loading.emptyText = this.service.getString(R.string.getting_top_contacts);
        this.loadCallCounts();
        activity_Loading.loadingText = this.service.getString(R.string.loading_applications);
        this.loadApps();
        return null;
    }

    /**
     * Builds service.files from every entry under the external storage root, leaving out audio
     * files, which loadMusic gets from MediaStore instead. Nothing changes when storage is
     * removed, checking or badly removed. Cancellation during the scan returns with the old list
     * intact; cancellation while building items breaks after the clear and leaves a partial list.
     */
    private void loadFiles() {
        if ((Environment.getExternalStorageState().equals("removed"))
                || (Environment.getExternalStorageState().equals("checking"))
                || (Environment.getExternalStorageState().equals("bad_removal"))) {
            return;
        }

        // The static flag is set from the fileindexing preference, default true, before any
        // findFiles call below.
        FileUtils.fileIndexing = PreferenceManager.getDefaultSharedPreferences(this.service).getBoolean("fileindexing",
                true);
        File[] topFiles = Environment.getExternalStorageDirectory().listFiles();
        ArrayList found = new ArrayList();
        // excluded_folders holds "path;path;", so a top-level path is skipped when it is listed whole.
        String excludedFolders = this.service.getSharedPreferences("internal_prefs", Context.MODE_PRIVATE).getString("excluded_folders", "");
        // listFiles gives null when the root cannot be listed; the scan is then empty, and files
        // ends up cleared with nothing added.
        int count = topFiles == null ? 0 : topFiles.length;
        int i = 0;

        File file;
        while (i < count) {
            file = topFiles[i];
            if (this.isCancelled()) {
                return;
            }

            try {
                // Paths are matched with their trailing semicolon: with
                // "/sdcard/DCIM;/sdcard/Download;" stored, "/sdcard/DCIM;" is found and DCIM is
                // not searched.
                if (!excludedFolders.contains(file.getPath() + ";")) {
                    found.addAll(FileUtils.findFiles(file.getPath()));
                }

                // The top-level entry itself is added even when excluded; if findFiles throws, the
                // entry is skipped as well.
                found.add(file);
            } catch (Exception e) {
            }
            i = i + 1;
        }

        this.service.files.clear();
        String mimeType;
        for (Object item : found) {
            file = (File) item;
            try {
                if (!this.isCancelled()) {
                    mimeType = service_MyAssistant.getMimeType(file.getPath());
                    activity_Loading.emptyText = file.getName();
                    // A file with no MIME type is kept with an empty type string; a known type is
                    // kept unless it starts with "audio".
                    if (mimeType != null) {
                        if (!mimeType.startsWith("audio")) {
                            FileItem fileItem = new FileItem(file, mimeType);
                            this.service.files.add(fileItem);
                        }
                    } else {
                        FileItem fileItem = new FileItem(file, "");
                        this.service.files.add(fileItem);
                    }
                } else {
                    break;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Reads MediaStore rows marked as music, newest first by date added, into a new list of
     * TrackInfo. Cursor indices follow the projection order. A row that throws is skipped.
     * Cancellation closes the cursor and returns with service.tracks untouched.
     */
    private void loadMusic() {
        if ((Environment.getExternalStorageState().equals("removed"))
                || (Environment.getExternalStorageState().equals("checking"))
                || (Environment.getExternalStorageState().equals("bad_removal"))) {
            return;
        }

        String[] projection = new String[] { MediaStore.Audio.Media._ID, MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.ALBUM, MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.DURATION, MediaStore.Audio.Media.ALBUM_ID
        };
        Uri uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        if (uri == null) {
            return;
        }

        Cursor cursor = this.service.getContentResolver().query(uri, projection, "is_music!=0", null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC");
        ArrayList list = new ArrayList();
        while (cursor.moveToNext()) {
            try {
                if (!this.isCancelled()) {
                    int id = cursor.getInt(0);
                    String artist = cursor.getString(1);
                    String title = cursor.getString(2);
                    String album = cursor.getString(3);
                    String data = cursor.getString(4);
                    cursor.getString(5);
                    String albumId = cursor.getString(6);
                    // Null or empty artist, title and album each become the localized unknown
                    // string.
                    if (artist == null) {
                        artist = "";
                    }

                    if (artist.equals("")) {
                        artist = this.service.getString(R.string.unknown);
                    }

                    if (title == null) {
                        title = "";
                    }

                    if (title.equals("")) {
                        title = this.service.getString(R.string.unknown);
                    }

                    if (album == null) {
                        album = "";
                    }

                    if (album.equals("")) {
                        album = this.service.getString(R.string.unknown);
                    }

                    TrackInfo track = new TrackInfo(data, title, artist, album, String.valueOf(id), albumId);
                    list.add(track);
                    activity_Loading.emptyText = track.title;
                    continue;
                } else {
                    cursor.close();
                    return;
                }
            } catch (Exception e) {
            }
        }

        cursor.close();
        this.service.tracks.clear();
        // The old list is emptied before the field is replaced, so code still holding it sees an
        // empty list, not the new tracks.
        this.service.tracks = list;
    }

    /**
     * Builds one ItemInfo per phone-number row of the contacts provider, sorted by display name,
     * so a contact with two numbers yields two items. Columns by index: 0 contact_id, 1
     * display_name, 2 data1, 3 is_super_primary, 4 lookup. This loader does not check for
     * cancellation.
     */
    private void loadContacts() {
        Cursor c = service.getContentResolver().query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[] { "contact_id", "display_name", "data1", "is_super_primary", "lookup" }, null,
                null, "display_name");
        List contactList = new ArrayList();
        // numberNames is static and rebuilt from scratch; for a number shared by several contacts
        // it keeps the first name in display-name order.
        service_MyAssistant.numberNames.clear();
        while (c.moveToNext()) {
            ItemInfo contact = new ItemInfo(c.getString(1), c.getString(2), c.getString(0), c.getString(3),
                    c.getString(4));
            activity_Loading.emptyText = contact.name;
            contactList.add(contact);
            if (!service_MyAssistant.numberNames.containsKey(c.getString(2))) {
                service_MyAssistant.numberNames.put(c.getString(2), c.getString(1));
            }
        }
        c.close();
        AppDatabase db = new AppDatabase(service);
        db.open();
        List blocklist = db.getBlockedNumberList();
        db.close();
        for (ItemInfo contact : (List<ItemInfo>) contactList) {
            // Exact string match, without the prefix stripping and suffix match used when a call
            // rings: a stored "+441234567" does not flag a contact number "01234567".
            if (blocklist.contains(contact.number)) {
                contact.blocked = true;
            }
        }

        // The existing contacts list object is refilled in place, whereas tracks gets a new list.
        service.contacts.clear();
        service.contacts.addAll(contactList);
        c.close();
    }

    /**
     * Lists every launcher activity, so an app with two launcher activities appears twice, and
     * stores the raw results in SharedData.entries. Each result becomes an AppInfo with title,
     * icon, paths, location and, when available, version and install time. Then one action item
     * per app and a fixed set of system settings items are appended to actionItems.
     */
    private void loadApps() {
        this.service.apps.clear();
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        SharedData.entries = this.service.getPackageManager().queryIntentActivities(intent, 0);
        PackageManager packageManager = this.service.getPackageManager();
        int i;
        for (i = 0; i < SharedData.entries.size(); ++i) {
            ResolveInfo info = (ResolveInfo) SharedData.entries.get(i);
            AppInfo app = new AppInfo();
            app.sourceDir = info.activityInfo.applicationInfo.publicSourceDir;
            app.title = info.activityInfo.applicationInfo.loadLabel(packageManager).toString();
            activity_Loading.emptyText = app.title;
            app.icon = info.activityInfo.applicationInfo.loadIcon(packageManager);
            app.packageName = info.activityInfo.applicationInfo.packageName;
            // Apps are classed by APK path: "/mnt/" gives onSdCard with location 1, the data
            // directory gives location 0, and the system directory gives systemApp with location 2. Other
            // paths keep the AppInfo defaults.
            if (app.sourceDir.startsWith("/mnt/")) {
                app.onSdCard = true;
                app.location = 1;
            } else {
                if (app.sourceDir.startsWith(Environment.getDataDirectory().getPath())) {
                    app.onSdCard = false;
                    app.location = 0;
                } else if (app.sourceDir.startsWith(Environment.getRootDirectory().getPath())) {
                    app.systemApp = true;
                    app.location = 2;
                }
            }

            app.dataDir = info.activityInfo.applicationInfo.dataDir;
            try {
                // If the package is not found, version and install time keep their defaults and
                // the app is still added.
                PackageInfo packageInfo = this.service.getPackageManager().getPackageInfo(app.packageName, 0);
                app.versionName = packageInfo.versionName;
                // firstInstallTime exists from API level 9, so lower levels record 0;
                // Build.VERSION.SDK is a string and is parsed here.
                if (Integer.valueOf(Build.VERSION.SDK).intValue() > Build.VERSION_CODES.FROYO) {
                    app.installTime = packageInfo.firstInstallTime;
                } else {
                    app.installTime = 0L;
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
            this.service.apps.add(app);
        }

        i = 0;
        while (i < this.service.apps.size()) {
            // The third argument is the app's index in service.apps, so apps must not be reordered
            // or filtered without rebuilding these items.
            ActionItem item = new ActionItem("app", this.service.apps.get(i).title, String.valueOf(i),
                    this.service.getString(R.string.run_application), "0",
                    this.service.apps.get(i).packageName);
            this.service.actionItems.add(item);
            ++i;
        }

        // Each settings item carries its android.settings action string in three argument
        // positions; actionItems keeps the order of these additions.
        ActionItem setting = new ActionItem("setting", "Accessibility Settings",
                "android.settings.ACCESSIBILITY_SETTINGS", "Shows device Accessibility Settings",
                "android.settings.ACCESSIBILITY_SETTINGS", "android.settings.ACCESSIBILITY_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Add account", "android.settings.ADD_ACCOUNT_SETTINGS",
                "Create a new account for your device", "android.settings.ADD_ACCOUNT_SETTINGS",
                "android.settings.ADD_ACCOUNT_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "APN Settings", "android.settings.APN_SETTINGS", "shows device APN settings",
                "android.settings.APN_SETTINGS", "android.settings.APN_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Bluetooth settings", "android.settings.BLUETOOTH_SETTINGS",
                "shows device bluetooth settings", "android.settings.BLUETOOTH_SETTINGS",
                "android.settings.BLUETOOTH_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Date and Time Settings", "android.settings.DATE_SETTINGS",
                "shows device date settings", "android.settings.DATE_SETTINGS", "android.settings.DATE_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Device Info", "android.settings.DEVICE_INFO_SETTINGS",
                "shows device Device Info settings", "android.settings.DEVICE_INFO_SETTINGS",
                "android.settings.DEVICE_INFO_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Display Settings", "android.settings.DISPLAY_SETTINGS",
                "shows device Display Settings settings", "android.settings.DISPLAY_SETTINGS",
                "android.settings.DISPLAY_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Input Method settings", "android.settings.INPUT_METHOD_SETTINGS",
                "shows device Input Method settings", "android.settings.INPUT_METHOD_SETTINGS",
                "android.settings.INPUT_METHOD_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Storage settings", "android.settings.INTERNAL_STORAGE_SETTINGS",
                "Show settings for internal storage", "android.settings.INTERNAL_STORAGE_SETTINGS",
                "android.settings.INTERNAL_STORAGE_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Locale settings", "android.settings.LOCALE_SETTINGS",
                "Show settings to allow configuration of locale", "android.settings.LOCALE_SETTINGS",
                "android.settings.LOCALE_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Application Settings", "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS",
                "Show settings to manage all applications",
                "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS",
                "android.settings.MANAGE_ALL_APPLICATIONS_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Memory card settings", "android.settings.MEMORY_CARD_SETTINGS",
                "Show settings for memory card storage", "android.settings.MEMORY_CARD_SETTINGS",
                "android.settings.MEMORY_CARD_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Operator settings", "android.settings.NETWORK_OPERATOR_SETTINGS",
                "Show settings for selecting the network operator",
                "android.settings.NETWORK_OPERATOR_SETTINGS", "android.settings.NETWORK_OPERATOR_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Privacy Settings", "android.settings.PRIVACY_SETTINGS",
                "Show settings to allow configuration of privacy options", "android.settings.PRIVACY_SETTINGS",
                "android.settings.PRIVACY_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Security settings", "android.settings.SECURITY_SETTINGS",
                "Show settings to allow configuration of security and location privacy",
                "android.settings.SECURITY_SETTINGS", "android.settings.SECURITY_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Sound settings", "android.settings.SOUND_SETTINGS",
                "Show settings to allow configuration of security and location privacy",
                "android.settings.SOUND_SETTINGS", "android.settings.SOUND_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Sync settings", "android.settings.SYNC_SETTINGS",
                "Show settings to allow configuration of sync settings", "android.settings.SYNC_SETTINGS",
                "android.settings.SYNC_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "WIFI settings", "android.settings.WIFI_SETTINGS",
                "Show settings to allow configuration of Wi-Fi", "android.settings.WIFI_SETTINGS",
                "android.settings.WIFI_SETTINGS");
        this.service.actionItems.add(setting);
        setting = new ActionItem("setting", "Wireless settings", "android.settings.WIRELESS_SETTINGS",
                "Show settings to allow configuration of wireless controls such as Wi-Fi, Bluetooth "
                        + "and Mobile networks",
                "android.settings.WIRELESS_SETTINGS", "android.settings.WIRELESS_SETTINGS");
        this.service.actionItems.add(setting);
    }

    /**
     * Counts call-log rows per number, whatever the call type, then copies each count onto
     * contacts whose number string is identical. Example: three rows for "5551234" give a count of
     * 3 on a contact with that exact number. Contacts must already be loaded, and a contact with
     * no match keeps its previous count.
     */
    private void loadCallCounts() {
        this.service.callCounts.clear();
        Cursor callCur = this.service.getContentResolver().query(CallLog.Calls.CONTENT_URI,
                new String[] {
                        CallLog.Calls.NUMBER, CallLog.Calls.TYPE
                }, null, null, null);
        while (callCur.moveToNext()) {
            String number = callCur.getString(0);
            if (!this.service.callCounts.containsKey(number)) {
                this.service.callCounts.put(number, 1);
            } else {
                this.service.callCounts.put(number, this.service.callCounts.get(number) + 1);
            }
        }

        callCur.close();
        if (this.service.callCounts.size() > 0) {
            List entries = new ArrayList(this.service.callCounts.entrySet());
            Collections.sort(entries, new EntryValueComparator(this));
        }

        for (ItemInfo contact : this.service.contacts) {
            if (this.service.callCounts.containsKey(contact.number)) {
                contact.callCount = this.service.callCounts.get(contact.number);
            }
        }
    }

    @Override
    protected final Object doInBackground(Object... params) {
        return this.loadSection(params);
    }

    @Override
    protected final void onCancelled() {
        activity_Loading.running = false;
        activity_Loading.isReady = true;
        super.onCancelled();
    }

    @Override
    protected final void onPostExecute(Object result) {
        // Runs on the main thread after a full or single-section load and announces completion in
        // a notification.
        activity_Loading.isReady = true;
        activity_Loading.running = false;
        this.service.showNotification(this.service.getString(R.string.information_loaded_successfully), this.service.getString(R.string.touch_and_open_)
                + this.service.getString(R.string.app_name));
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        activity_Loading.running = true;
        activity_Loading.isReady = false;
        if (Environment.getExternalStorageState().equals("bad_removal")) {
            this.cancel(true);
        } else if (Environment.getExternalStorageState().equals("removed")) {
            this.cancel(true);
        } else {
            // Wait until the storage check is over
            while (Environment.getExternalStorageState().equals("checking")) {
                try {
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            super.onPreExecute();
        }
    }
}
