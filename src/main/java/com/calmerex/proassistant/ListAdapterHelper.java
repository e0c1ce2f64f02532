/*
 * Fills recycled list rows for the main screen's mixed result list of commands, music, apps, files
 * and contacts, and wires each row's tap and long-press handlers. bindView reads the ListItem and
 * ViewHolder stored as view tags and picks a branch by item type, and for commands by the action's
 * kind string. It then sets text, icons, background and listeners. Several branches also read
 * activity_Main's static current tool, search text and assistant service. One helper instance
 * holds the Context and the option label arrays that the long-press dialogs show. Static helpers
 * open app settings, start an SMS composer and read an icon out of an .apk archive.
 */
package com.calmerex.proassistant;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Map;

public final class ListAdapterHelper {

  // asks the player's progress timer to stop at its next tick
  public static boolean stopProgress = false;

  public static int lastPosition = -1;

  // Returns the icon of an .apk archive on disk, or null if it can't be read
  static Bitmap loadApkIcon(ListAdapterHelper helper, File file) {
    // The suffix check is case-sensitive; any other path returns null without touching the package
    // manager.
    if (file.getPath().endsWith(".apk")) {
      String path = file.getPath();
      // getPackageArchiveInfo parses the archive without installing it and returns null when the
      // archive can't be parsed.
      PackageInfo packageInfo = helper.context.getPackageManager().getPackageArchiveInfo(path,
          PackageManager.GET_ACTIVITIES);
      if (packageInfo != null) {
        ApplicationInfo appInfo = packageInfo.applicationInfo;
        // point the info at the archive so its resources can be resolved
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
          appInfo.sourceDir = path;
          appInfo.publicSourceDir = path;
        }
        Drawable icon = appInfo.loadIcon(helper.context.getPackageManager());
        if (icon instanceof BitmapDrawable)
          return ((BitmapDrawable) icon).getBitmap();
        // adaptive and vector icons are drawn into a bitmap of their own size
        Bitmap bitmap = Bitmap.createBitmap(icon.getIntrinsicWidth(), icon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        // A drawable's bounds default to an empty rectangle, so they must cover the bitmap before
        // draw or nothing is painted.
        icon.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
        icon.draw(new Canvas(bitmap));
        return bitmap;
      }
    }
    return null;
  }

  private static SpannableString highlight(String text, String search) {
    SpannableString ss = new SpannableString(text);
    // Only text is lowercased, so search must already be lowercase to match, and only the first
    // match is bolded. Example: text "Hello World" with search "world" finds index 6 and bolds
    // characters 6 up to 11.
    int start = text.toLowerCase().indexOf(search);
    if (start != -1) {
      StyleSpan span = new StyleSpan(Typeface.BOLD);
      ss.setSpan(span, start, start + search.length(), 0);
    }
    return ss;
  }

  private String formatSize(long size) {
    String result = "";
    // Zero or negative sizes return an empty string with no label.
    if (size > 0) {
      // Integer division drops the remainder: 2048 gives "2KBs", and 5,000,000 is over 1,048,576
      // so it gives 5,000,000 / 1,048,576 = "4MBs". Sizes from 1 to 1024 bytes get the label with
      // no number.
      if (size > 1024 && size < (1024 * 1024))
        result = size / 1024 + "KBs";
      else if (size > (1024 * 1024))
        result = size / (1024 * 1024) + "MBs";

      result = context.getString(R.string.file_size_) + result;
    }
    return result;
  }

  /**
   * Set by the constructor and public so that listeners holding this helper can reach it, as
   * ContactLongClickListener does through owner.context.
   */
  public Context context = null;

  /**
   * Picks the launch path by API level. From Gingerbread on it uses the public app-details action
   * with a package: URI; below that it targets the settings app's InstalledAppDetails activity by
   * class name.
   */
  public static void openAppSettings(Context context, String packagename) {
    Intent i = new Intent();
    final int apiVersion = android.os.Build.VERSION.SDK_INT;
    if (apiVersion >= Build.VERSION_CODES.GINGERBREAD) {
      i.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      i.setData(Uri.fromParts("package", packagename, null));
    } else {
      // That activity reads the package name from an extra whose key differs: "pkg" on Froyo, the
      // long key on earlier versions.
      final String appPkgName = (apiVersion == Build.VERSION_CODES.FROYO ? "pkg" : "com.android.settings.ApplicationPkgName");

      i.setAction(Intent.ACTION_VIEW);
      i.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
      i.putExtra(appPkgName, packagename);
    }
    context.startActivity(i);
  }

  public static void sendSmsTo(Context context, String... numbers) {

    String phoneNumber = "";

    // Joins the numbers with commas, so ("111", "222") becomes "111,222"; with no numbers the
    // address is empty.
    for (int i = 0; i < numbers.length; i++) {
      if (i == numbers.length - 1)
        phoneNumber += numbers[i];
      else
        phoneNumber += numbers[i] + ",";
    }

    // The composer is reached through the SMS/MMS directory type, with an empty body and the
    // joined numbers in the "address" extra.
    Intent sendIntent = new Intent(Intent.ACTION_VIEW);
    sendIntent.setData(Uri.parse("sms:"));
    sendIntent.setType("vnd.android-dir/mms-sms");
    sendIntent.putExtra(Intent.EXTRA_TEXT, "");
    sendIntent.putExtra("address", phoneNumber);
    context.startActivity(sendIntent);

  }

  private final Map cache;
  CharSequence[] musicOptions;
  CharSequence[] fileOptions;
  CharSequence[] contactOptions;
  CharSequence[] appOptions;

  /**
   * The option arrays are built once from string resources. Their order is the index the dialog
   * click listeners switch on; for example, contactOptions index 0 views the contact and index 1
   * blocks the number.
   */
  public ListAdapterHelper(Context context) {
    this.context = context;
    cache = new Hashtable();
    appOptions = new CharSequence[] { this.context.getString(R.string.uninstall),
        this.context.getString(R.string.app_details), this.context.getString(R.string.backup_to_sd) };
    contactOptions = new CharSequence[] { this.context.getString(R.string.view_contact),
        this.context.getString(R.string.block_calls_from_this_number) };
    fileOptions = new CharSequence[] { this.context.getString(R.string.share_this_file),
        this.context.getString(R.string.file_details) };
    musicOptions = new CharSequence[] { this.context.getString(R.string.share_music),
        this.context.getString(R.string.open_with_internal_media_player), this.context.getString(R.string.file_location) };
  }

  /**
   * Selected rows get a light blue background and the rest light grey; tapping the image box hands
   * the row to ToggleSelectionListener.
   */
  private void setRowStyle(LinearLayout imageBox, ListItem li, LinearLayout rootBack) {
    if (li.selected)
      rootBack.setBackgroundColor(Color.argb(255, 157, 214, 235));
    else
      rootBack.setBackgroundColor(Color.argb(255, 245, 245, 245));

    imageBox.setOnClickListener(new ToggleSelectionListener(this, li, rootBack));
  }

  /**
   * Expects the view to carry the ListItem under R.id.dataAdapterObject and a ViewHolder under
   * R.id.dataAdapterHolder. Listeners are created anew on each bind, so they capture the current
   * row's data and not that of the row the view showed before.
   */
  public final void bindView(View view) {

    ListItem li = (ListItem) view.getTag(R.id.dataAdapterObject);
    switch (li.type) {

    case command:

      // The meaning of an action's title, value, number and key changes with its kind. For
      // example, value is a millisecond time for calllog but message text for smsthread and the
      // description for calander.
      ActionItem actioninfo = li.actionInfo;
      ViewHolder holder = (ViewHolder) view.getTag(R.id.dataAdapterHolder);
      ListItem listItem = (ListItem) view.getTag(R.id.dataAdapterObject);
      // The calllog, smsthread and callblock checks are separate ifs, outside the else-if chain
      // below. Those kinds therefore also reach the final else, which sets itemType to command.
      if (actioninfo.kind.equals("calllog")) {
        holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
        setRowStyle(holder.imageBox, listItem, holder.rootBack);
        holder.appLocation.setText("");
        holder.appTitle.setText(activity_Main.assistantService.getContactName(actioninfo.title));
        // value holds a time in milliseconds as a decimal string; Long.valueOf throws
        // NumberFormatException if it is not numeric.
        holder.appDesc.setText((new Date(Long.valueOf(actioninfo.value))).toLocaleString());
        holder.appIcon.setImageResource(R.drawable.calllog);

      }
      if (actioninfo.kind.equals("smsthread")) {

        holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
        setRowStyle(holder.imageBox, listItem, holder.rootBack);
        holder.appLocation.setText("");
        // The title pairs the looked-up contact name with the raw number, and a tap goes to
        // SmsThreadClickListener with the thread's action info.
        holder.appTitle.setText(activity_Main.assistantService.getContactName(actioninfo.title) + " (" + actioninfo.number + ")");
        holder.appDesc.setText(actioninfo.value);
        holder.appIcon.setImageResource(R.drawable.message);
        holder.appBack.setOnClickListener(new SmsThreadClickListener(this, actioninfo));
      }

      if (actioninfo.kind.equals("callblock")) {

        holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
        setRowStyle(holder.imageBox, listItem, holder.rootBack);
        holder.appLocation.setText("");
        holder.appTitle.setText(actioninfo.title);
        holder.appDesc.setText(new Date(Long.valueOf(actioninfo.value)).toLocaleString());
        holder.appIcon.setImageResource(R.drawable.blocked_contact);
        // Clearing the listener stops a recycled view from keeping a tap handler set by an earlier
        // bind.
        holder.appBack.setOnClickListener(null);

      }

      // From here the kinds form one else-if chain, so at most one of these branches runs for a
      // row.
      if (actioninfo.kind.equals("setting")) {
        holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
        holder.appLocation.setText("");
        holder.appTitle.setText(actioninfo.title);
        holder.appTitle.setTextColor(Color.MAGENTA);
        holder.appDesc.setText(actioninfo.value);
        holder.appIcon.setImageResource(R.drawable.settings);
        holder.appIcon.setOnClickListener(new EmptyClickListener(this));

        holder.appBack.setOnClickListener(new StartActivityListener(this, actioninfo));
        holder.itemType = ItemType.command;
      }

      else if (actioninfo.kind.equals("ads")) {

        // The ad icon arrives as a string and is turned into bytes with the platform default
        // charset before BitmapFactory decodes it below.
        byte[] image = listItem.adOffer.getIcon().getBytes();
        holder.appLocation.setText("");

        String price = actioninfo.price;
        // Price strings are formatted as cents by length: "0" becomes "Free", "99" becomes "0.99$"
        // and "199" becomes "1.99$". Other lengths, such as "5" or "1999", are shown unchanged.
        if (price.equals("0"))
          price = "Free";
        else if (price.length() == 2)
          price = "0." + price + "$";
        else if (price.length() == 3)
          price = price.substring(0, 1) + "." + price.substring(1) + "$";

        holder.appTitle.setText(actioninfo.title + " ( " + price + " )");
        holder.appTitle.setTextColor(Color.BLACK);
        // Descriptions over 200 characters are cut to their first 195 plus "..."; shorter ones
        // also get "..." appended.
        if (actioninfo.value.length() > 200)
          holder.appDesc.setText(actioninfo.value.substring(0, 195) + "...");
        else
          holder.appDesc.setText(actioninfo.value + "...");

        holder.appIcon.setImageDrawable(new BitmapDrawable(BitmapFactory.decodeByteArray(image, 0, image.length)));

        // The snooze listener gets the whole ListItem, not just its action info.
        holder.appBack.setOnClickListener(new SnoozeAdListener(this, listItem));

      }

      else if (actioninfo.kind.equals("calander")) {
        setRowStyle(holder.imageBox, listItem, holder.rootBack);

        // Calendar rows take taps on calendarBack, not on appBack like the other command kinds.
        holder.calendarBack.setOnClickListener(new CalendarClickListener(this, actioninfo));

        // the event's start time in millis is carried in the number field
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(Long.parseLong(actioninfo.number));

        // The description label, the event text and the start time formatted in the device locale
        // are joined into one block.
        holder.calendarDesc.setText(context.getString(R.string.describtion_) + actioninfo.value + "\nStart At : "
            + cal.getTime().toLocaleString());
        holder.calendarTitle.setText(actioninfo.title);

        holder.itemType = ItemType.command;

      }

      else if (actioninfo.kind.equals("sms")) {

        holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
        setRowStyle(holder.imageBox, listItem, holder.rootBack);
        holder.appBack.setVisibility(View.VISIBLE);
        // The search text is bolded in the message body, while the title carries the direction and
        // contact.
        holder.appDesc.setText(highlight(actioninfo.title, activity_Main.searchText));
        holder.appIcon.setImageResource(R.drawable.message);

        try {

          // A value of "2" gives a "To" title and "1" gives a "From" title. Any other value, or an
          // exception from the contact lookup, leaves the title as the recycled view had it.
          if (actioninfo.value.equals("2"))
            holder.appTitle.setText("To " + activity_Main.assistantService.getContactName(actioninfo.number) + " (" + actioninfo.number + ")");
          else if (actioninfo.value.equals("1"))
            holder.appTitle.setText("From " + activity_Main.assistantService.getContactName(actioninfo.number) + " (" + actioninfo.number + ")");
        } catch (Exception e) {

        }
        holder.itemType = ItemType.command;
        holder.appBack.setOnClickListener(new SmsClickListener(this, actioninfo));
      }

      else if (actioninfo.kind.equals("com")) {

        holder.itemType = ItemType.command;

        if (actioninfo.key.equals("CAMERA_IMAGE")) {
        }

        // Bluetooth rows reuse the file-row widgets: the icon box is hidden and the checkbox
        // mirrors the adapter's state.
        if (actioninfo.key.equals("BLUETOOTH_VIS")) {

          holder.fileBack.setVisibility(View.VISIBLE);
          holder.fileName.setText(actioninfo.title);
          holder.fileType.setText(actioninfo.value);
          holder.fileRow.setBackgroundColor(Color.argb(255, 230, 180, 200));
          holder.itemType = ItemType.command;
          holder.fileRow.setVisibility(View.VISIBLE);
          holder.fileIconBox.setVisibility(View.GONE);
          holder.fileName.setText(actioninfo.title);

          BluetoothAdapter currentAdapter = BluetoothAdapter.getDefaultAdapter();
          // Without a Bluetooth adapter, bindView returns at once, before the checkbox state or
          // its listener is set.
          if (currentAdapter == null)
            return;
          int mode = currentAdapter.getScanMode();
          // The box is checked only while the device is discoverable.
          if (mode == BluetoothAdapter.SCAN_MODE_CONNECTABLE_DISCOVERABLE)
            holder.checkBox.setChecked(true);
          else
            holder.checkBox.setChecked(false);

          holder.checkBox.setOnClickListener(new DiscoverableClickListener(this));
        }

        if (actioninfo.key.equals("BLUETOOTH_ENABLE")) {

          holder.fileBack.setVisibility(View.VISIBLE);
          holder.fileName.setText(actioninfo.title);
          holder.fileType.setText(actioninfo.value);
          holder.fileRow.setBackgroundColor(Color.argb(255, 230, 180, 200));
          holder.itemType = ItemType.command;
          holder.fileRow.setVisibility(View.VISIBLE);
          holder.fileIconBox.setVisibility(View.GONE);
          BluetoothAdapter currentAdapter = BluetoothAdapter.getDefaultAdapter();

          if (currentAdapter == null)
            return;

          int state = currentAdapter.getState();

          // STATE_TURNING_ON counts as on, so the box is checked as soon as enabling starts; only
          // off and turning off leave it clear.
          if (state == BluetoothAdapter.STATE_OFF || state == BluetoothAdapter.STATE_TURNING_OFF)
            holder.checkBox.setChecked(false);
          else
            holder.checkBox.setChecked(true);

          holder.checkBox.setOnClickListener(new BluetoothToggleListener(this, currentAdapter, holder));

        }
      }

      else
        holder.itemType = ItemType.command;

      break;

    case music:

      TrackInfo trackInfo = li.musicInfo;
      holder = (ViewHolder) view.getTag(R.id.dataAdapterHolder);
      listItem = (ListItem) view.getTag(R.id.dataAdapterObject);

      setRowStyle(holder.imageBox, listItem, holder.rootBack);

      // Ids starting with "@" mark entries that aren't tracks. Only "@playlist" gets its text
      // filled in; other such ids get only the row style.
      if (trackInfo.musicId.startsWith("@")) {

        if (trackInfo.musicId.equals("@playlist")) {
          holder.musicTitle.setText(trackInfo.title);
          holder.musicArtist.setText(context.getString(R.string.playlist_) + trackInfo.artist);
          holder.musicBack.setVisibility(View.VISIBLE);
          holder.itemType = ItemType.music;

        }

      } else {
        holder.musicTitle.setText(highlight(trackInfo.title, activity_Main.searchText));

        // The most-played view shows the artist without highlighting and puts the play count where
        // the album would be.
        if (activity_Main.currentTool == ToolType.MostPlayed) {

          holder.musicArtist.setText(trackInfo.artist);
          holder.albumName.setText(context.getString(R.string.play_count_) + trackInfo.playCount);

        } else {
          holder.musicArtist.setText(highlight(trackInfo.artist, activity_Main.searchText));
          holder.albumName.setText(highlight(trackInfo.album, activity_Main.searchText));
        }

        holder.musicBack.setVisibility(View.VISIBLE);
        holder.musicBack.setOnLongClickListener(new MusicLongClickListener(this, trackInfo));
        holder.musicBack.setOnClickListener(new PlayMusicListener(this, trackInfo));
        holder.itemType = ItemType.music;

      }

      break;

    case app:

      AppInfo appItem = li.appInfo;
      holder = (ViewHolder) view.getTag(R.id.dataAdapterHolder);
      listItem = (ListItem) view.getTag(R.id.dataAdapterObject);

      // In the app manager the row shows where the app lives and its version; in other tools it
      // shows a run hint.
      if (activity_Main.currentTool == ToolType.appManager) {
        holder.appLocation.setVisibility(View.VISIBLE);

        // A system app is shown as such, whether or not it is on the SD card.
        if (appItem.systemApp)
          holder.appLocation.setText(R.string.system_app);
        else if (appItem.onSdCard)
          holder.appLocation.setText(R.string.on_sd_card);
        else if (!appItem.onSdCard)
          holder.appLocation.setText(R.string.on_phone);

        holder.appDesc.setText(context.getString(R.string.version_) + appItem.versionName);

      } else {
        holder.appLocation.setText("");
        holder.appDesc.setText(R.string.run_app);

      }

      setRowStyle(holder.imageBox, listItem, holder.rootBack);

      // Passing the title's own lowercase form as the search bolds the whole title. For "Maps" the
      // search is "maps", found at index 0, so all four characters turn bold.
      if (activity_Main.currentTool == ToolType.appManager)
        holder.appTitle.setText(highlight(appItem.title, appItem.title.toLowerCase()));
      else
        holder.appTitle.setText(highlight(appItem.title, activity_Main.searchText));

      holder.appIcon.setImageDrawable(appItem.icon);
      holder.appTitle.setTextColor(Color.argb(255, 64, 64, 64));
      holder.itemType = ItemType.app;
      // A long press goes to AppLongClickListener and a tap to AppClickListener, each holding this
      // helper and the row's AppInfo.
      holder.appBack.setOnLongClickListener(new AppLongClickListener(this, appItem));
      holder.appBack.setOnClickListener(new AppClickListener(this, appItem));
      break;

    case file:
      FileItem fileItem = li.fileInfo;
      holder = (ViewHolder) view.getTag(R.id.dataAdapterHolder);
      listItem = (ListItem) view.getTag(R.id.dataAdapterObject);

      setRowStyle(holder.imageBox, listItem, holder.rootBack);

      holder.appLocation.setText("");

      holder.appTitle.setText(fileItem.name);
      holder.appTitle.setTextColor(Color.BLACK);

      // The description depends on the current tool. The file manager shows size and date, indexed
      // folders show the stored size field, and any other tool shows the path followed directly by
      // the size label.
      if (activity_Main.currentTool == ToolType.fileManager) {
        holder.appTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);

        if (fileItem.directory)
          holder.appDesc.setText(context.getString(R.string.last_modified_) + (new Date(fileItem.file.lastModified())).toLocaleString());
        else {

          holder.appDesc.setVisibility(View.VISIBLE);

          holder.appDesc.setText(formatSize(fileItem.file.length()) + "\n" + context.getString(R.string.last_modified_)
              + (new Date(fileItem.file.lastModified())).toLocaleString());

        }
      } else if (activity_Main.currentTool == ToolType.IndexedFolders) {

        // Pinned entries get the excluded suffix appended to the name already placed in the title.
        if (fileItem.pinned)
          holder.appTitle.setText(holder.appTitle.getText() + context.getString(R.string._excluded_));
        holder.appDesc.setText(fileItem.size + "");
      } else
        holder.appDesc.setText(fileItem.file.getPath() + formatSize(fileItem.file.length()));

      // Directories always get the folder icon. Other files go through the mime branches only when
      // mimeType is non-null; otherwise no icon is set here.
      if (fileItem.directory)
        holder.appIcon.setImageResource(R.drawable.folder_icon);
      else if (fileItem.mimeType != null) {

        if (fileItem.mimeType.startsWith("image")) {

          // The "thumbnails" preference defaults to true, so image files are previewed unless it
          // has been turned off.
          boolean thumnails = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("thumbnails", true);

          if (thumnails) {

            // ImageLoader gets the path and the target view, while the other branches set a fixed
            // drawable.
            ImageLoader.INSTANCE.loadImage(fileItem.file.getPath(), holder.appIcon);

          } else
            holder.appIcon.setImageResource(R.drawable.file_image);

        } else if (fileItem.mimeType.startsWith("video"))
          holder.appIcon.setImageResource(R.drawable.file_video);
        else if (fileItem.mimeType.startsWith("audio"))
          holder.appIcon.setImageResource(R.drawable.music_file);
        else if (fileItem.file.getPath().toLowerCase().endsWith(".apk")) {

          // APK icons come from LoadThumbnailTask on a new thread, so reading the archive runs off
          // the thread calling bindView. This branch is reached only for a non-null mimeType that
          // isn't image, video or audio, and it compares the lowercased path.
          Thread thread = new Thread(new LoadThumbnailTask(this, fileItem, holder));
          thread.start();

        } else
          holder.appIcon.setImageResource(R.drawable.file);
      }

      holder.itemType = ItemType.file;
      holder.appBack.setOnClickListener(new OpenFileClickListener(this, fileItem));
      holder.appBack.setOnLongClickListener(new FileLongClickListener(this, fileItem));
      break;

    case contact:
      ItemInfo contactInfo = li.contactInfo;
      holder = (ViewHolder) view.getTag(R.id.dataAdapterHolder);
      listItem = (ListItem) view.getTag(R.id.dataAdapterObject);
      setRowStyle(holder.imageBox, listItem, holder.rootBack);

      holder.contactName.setText(highlight(contactInfo.name, activity_Main.searchText));
      // The block manager shows each number with its auto-reply message and hides the SMS button.
      // Other tools show the highlighted number with the button visible.
      if (activity_Main.currentTool == ToolType.blockManager) {
        holder.contactNumber.setText(contactInfo.number + context.getString(R.string._response_text_)
            + activity_Main.assistantService.getAutoReplyMessage(contactInfo.number));
        holder.fileIcon.setVisibility(View.GONE);
      } else {
        holder.fileIcon.setVisibility(View.VISIBLE);
        holder.contactNumber.setText(highlight(contactInfo.number, activity_Main.searchText));
      }

      if (contactInfo.blocked)
        holder.contactIcon.setImageResource(R.drawable.contact_blocked);
      else
        holder.contactIcon.setImageResource(R.drawable.contact_s);

      // A long press opens the view/block dialog, a tap calls the contact, and the file icon
      // serves as the SMS button.
      holder.contactBack.setOnLongClickListener(new ContactLongClickListener(this, contactInfo));
      holder.contactBack.setOnClickListener(new CallContactListener(this, contactInfo));
      holder.fileIcon.setOnClickListener(new SendSmsListener(this, contactInfo));

      holder.itemType = ItemType.contact;
      break;

    // Any other item type leaves the view as it was.
    default:
      break;
    }

  }

}
