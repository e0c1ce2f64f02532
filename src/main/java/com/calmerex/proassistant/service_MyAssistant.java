/*
 * On creation the service watches the contacts and external audio providers, posts an
 * installed-apps watcher and a refresh after 30 minutes, listens to call state through
 * CallBlocker, registers the SMS sent and delivered receivers, and starts a full index. The
 * in-memory lists are the shared state that the search, contact and group methods scan, and
 * blockNumber and removeContact keep each contact's blocked flag in step with AppDatabase. The
 * music methods share one MediaPlayer and currentTrack, so setTrack has to run before play, the
 * rating and lyrics methods and getAlbumArt, which all read currentTrack. File operations are
 * queued first and then run by FileOperationTask.
 */
package com.calmerex.proassistant;

import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.provider.CalendarContract;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.telephony.PhoneStateListener;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import org.jaudiotagger.tag.FieldKey;
import org.jaudiotagger.tag.Tag;

/**
 * The background service: keeps the index DataLoadTask fills, plays music, blocks calls and
 * answers searches. Clients in the process get it through LocalBinder.
 */
public class service_MyAssistant extends Service {
	// number -> contact name; a cache that loadContacts clears when it reloads
	static final HashMap numberNames = new HashMap();

	/**
	 * Scanned by findItems, loadContacts and getGroupContacts; blockNumber and removeContact flip
	 * the blocked flag of entries whose number matches exactly.
	 */
	ArrayList<ItemInfo> contacts = new ArrayList<ItemInfo>();
	ArrayList<TrackInfo> tracks = new ArrayList<TrackInfo>();
	ArrayList<FileItem> files = new ArrayList<FileItem>();
	ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
	ArrayList<ActionItem> actionItems = new ArrayList<ActionItem>();
	HashMap<String, Integer> callCounts = new HashMap<String, Integer>();
	/**
	 * queueFileOperations appends here; FileOperationTask gets the service to work through it.
	 */
	ArrayList<FileOperationItem> fileOperationQueue = new ArrayList<FileOperationItem>();
	int installedAppCount = -1;
	/**
	 * Both handlers bind to the thread running the field initializers, which for a service is the
	 * main thread.
	 */
	final Handler appsWatchHandler = new Handler();
	final Handler periodicHandler = new Handler();
	final PeriodicRefreshTask periodicRunnable = new PeriodicRefreshTask(this);
	/**
	 * The only player; setTrack resets and reuses it for each track rather than making a new one.
	 */
	private final MediaPlayer player = new MediaPlayer();
	private TrackInfo currentTrack;
	// from play() to pause(), also at the track's end, where the player page's timer sees the
	// position reach the duration while playing
	private boolean playing;

	@Override
	public IBinder onBind(Intent intent) {
		// Each bind gets a new LocalBinder that wraps this service.
		return new LocalBinder(this);
	}

	@Override
	public void onCreate() {
		super.onCreate();
		getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, new ContactsChangeObserver(this));
		getContentResolver().registerContentObserver(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, true, new MusicChangeObserver(this));
		appsWatchHandler.post(new InstalledAppsWatcher(this));
		// 1800000 ms is 30 minutes until the first periodic refresh.
		periodicHandler.postDelayed(periodicRunnable, 1800000L);
		((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(new CallBlocker(this, this), PhoneStateListener.LISTEN_CALL_STATE);
		// The action strings match the intents that sendSms wraps in its pending intents.
		register(new SmsSentResultReceiver(this), "SMS_SENT");
		register(new SmsDeliveryReceiver(this), "SMS_DELIVERED");
		// An empty array means every section, so the lists fill as soon as the service starts.
		startIndexing(new Object[0]);
	}

	private void register(BroadcastReceiver receiver, String action) {
		// From Android 13 the RECEIVER_NOT_EXPORTED flag keeps other apps from reaching these
		// receivers; older versions use the overload without flags.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
			registerReceiver(receiver, new IntentFilter(action), RECEIVER_NOT_EXPORTED);
		else
			registerReceiver(receiver, new IntentFilter(action));
	}

	// sections as DataLoadTask takes them; none reloads everything
	public final void startIndexing(Object[] sections) {
		new DataLoadTask(this).execute(sections);
	}

	// files are the one section no observer watches
	final void refreshPeriodicData() {
		startIndexing(new Object[] { "file" });
	}

	public final void showNotification(String title, String text) {
		NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists doesn't change its importance, so running
			// this on every call is harmless.
			manager.createNotificationChannel(new NotificationChannel("assistant", getString(R.string.app_name), NotificationManager.IMPORTANCE_LOW));
			builder = new Notification.Builder(this, "assistant");
		} else
			builder = new Notification.Builder(this);
		builder.setSmallIcon(android.R.drawable.stat_notify_more).setContentTitle(title).setContentText(text).setAutoCancel(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, new Intent(this, activity_Loading.class), PendingIntent.FLAG_IMMUTABLE));
		// Every notification uses id 1, so a new one replaces the one still showing.
		manager.notify(1, builder.build());
	}

	public final void sendSms(String number, String text) {
		// Both pending intents use request code 0 and a fixed action, so the system reuses one
		// matching PendingIntent per action for every message.
		SmsManager.getDefault().sendTextMessage(number, null, text,
				PendingIntent.getBroadcast(this, 0, new Intent("SMS_SENT"), PendingIntent.FLAG_IMMUTABLE),
				PendingIntent.getBroadcast(this, 0, new Intent("SMS_DELIVERED"), PendingIntent.FLAG_IMMUTABLE));
	}

	static String getMimeType(String path) {
		String name = new File(path).getName();
		// The check is on the name only, so a dot in a directory doesn't count; for example
		// "Song.MP3" gives "mp3" and then "audio/mpeg", while an extension the map doesn't know
		// returns null.
		if (name.lastIndexOf('.') < 0) // no extension, no type
			return null;
		return MimeTypeMap.getSingleton().getMimeTypeFromExtension(name.substring(name.lastIndexOf('.') + 1).toLowerCase());
	}

	static List<String> readBackupLines(String path) {
		List<String> lines = new ArrayList<String>();
		try {
			// Reads the file as UTF-8; on an IOException the lines read so far are returned, and a
			// missing file gives an empty list.
			BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(path), "UTF8"));
			for (String line = reader.readLine(); line != null; line = reader.readLine())
				lines.add(line);
			reader.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return lines;
	}

	/* Music */

	public final void setTrack(TrackInfo track) throws FileNotFoundException {
		// The check comes before any change, so a missing file leaves the current track and the
		// player as they were.
		if (!new File(track.path).exists())
			throw new FileNotFoundException(track.path);
		currentTrack = track;
		// MediaPlayer has to be reset before it takes a new data source.
		player.reset();
		try {
			player.setDataSource(track.path);
			// prepare is synchronous; the play is recorded only when it succeeds, but on failure
			// the track stays current.
			player.prepare();
			AppDatabase db = new AppDatabase(this).open();
			db.recordPlay(track);
			db.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void play() {
		// Needs a prepared player, so setTrack must have succeeded first.
		player.start();
		playing = true;
	}

	public final void pause() {
		// pause only runs while playing, which avoids a state error, but the flag is cleared in
		// every case.
		if (player.isPlaying())
			player.pause();
		playing = false;
	}

	public final void seekTo(int position) {
		player.seekTo(position);
	}

	public final boolean isPlaying() {
		return playing;
	}

	// a track played to its end stands at its duration, wherever the player stopped
	public final int getPosition() {
		// For example, with a duration of 200000 and playback stopped at its end, this returns
		// 200000 while playing is still true.
		return playing && !player.isPlaying() ? player.getDuration() : player.getCurrentPosition();
	}

	public final int getDuration() {
		return player.getDuration();
	}

	public final TrackInfo getCurrentTrack() {
		return currentTrack;
	}

	public final Bitmap getAlbumArt() {
		// Looks up the album art path of the current track's album; it returns null when the album
		// has no art column value.
		Cursor c = getContentResolver().query(MediaStore.Audio.Albums.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Audio.Albums.ALBUM_ART },
				MediaStore.Audio.Albums._ID + "=?", new String[] { currentTrack.albumId }, null);
		Bitmap art = c.moveToFirst() && c.getString(0) != null ? BitmapFactory.decodeFile(c.getString(0)) : null;
		c.close();
		return art;
	}

	// -1 means not rated
	public final int getRating() {
		// Ratings live in the "ratings" preferences, keyed by the track's full path.
		return getSharedPreferences("ratings", Context.MODE_PRIVATE).getInt(currentTrack.path, -1);
	}

	public final void setRating(int rating) {
		// commit writes synchronously, so a getRating right after sees the new value.
		getSharedPreferences("ratings", Context.MODE_PRIVATE).edit().putInt(currentTrack.path, rating).commit();
	}

	public final void clearRating() {
		getSharedPreferences("ratings", Context.MODE_PRIVATE).edit().remove(currentTrack.path).commit();
	}

	// lyricstable rows are keyed by the hash of the track's path
	private LyricRecord findLyric() {
		AppDatabase db = new AppDatabase(this).open();
		// The hash can be negative, and its decimal string is used as the key.
		LyricRecord lyric = db.findLyric(String.valueOf(currentTrack.path.hashCode()));
		db.close();
		return lyric;
	}

	public final String getLyrics() {
		LyricRecord lyric = findLyric();
		return lyric == null ? getString(R.string.lyrics_not_found_no_internet_connection_) : lyric.lyric;
	}

	public final String getLyricsUrl() {
		LyricRecord lyric = findLyric();
		// An empty string, not null, when no lyric row exists.
		return lyric == null ? "" : lyric.link;
	}

	public final void share(Context context, String[] paths) {
		ArrayList<Uri> uris = new ArrayList<Uri>();
		for (String path : paths)
			uris.add(Uri.fromFile(new File(path)));
		Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE).setType("audio/*").putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
		context.startActivity(Intent.createChooser(intent, getString(R.string.share_music)));
	}

	public final void createPlaylist(CharSequence name, String id) {
		ContentValues values = new ContentValues();
		// The id is set explicitly, as computed in showNewPlaylistDialog.
		values.put(MediaStore.Audio.Playlists._ID, id);
		values.put(MediaStore.Audio.Playlists.NAME, name.toString());
		getContentResolver().insert(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, values);
	}

	// asks for a name; the new playlist takes the id after the highest one
	public final void showNewPlaylistDialog(Context context, String[] ids) {
		Cursor c = getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI, new String[] { MediaStore.Audio.Playlists._ID },
				null, null, MediaStore.Audio.Playlists._ID + " DESC");
		// If the highest id is 7, the new one is 8; with no playlists it is 1.
		int id = c.moveToFirst() ? c.getInt(0) + 1 : 1;
		c.close();
		EditText input = new EditText(context);
		// NewPlaylistOkListener receives the input, the id, the passed ids and the context, and
		// runs when OK is pressed.
		new AlertDialog.Builder(context).setTitle(R.string.new_playlist).setView(input)
				.setPositiveButton(R.string.ok, new NewPlaylistOkListener(this, input, id, ids, context))
				.setNegativeButton(R.string.cancel, new NoOpDialogListener(this)).create().show();
	}

	static void addToPlaylist(ContentResolver resolver, int audioId, long playlistId) {
		Uri uri = MediaStore.Audio.Playlists.Members.getContentUri("external", playlistId);
		// The cursor is only used to count the current members.
		Cursor c = resolver.query(uri, new String[] { MediaStore.Audio.Playlists.Members.AUDIO_ID }, null, null, null);
		ContentValues values = new ContentValues();
		// The new member goes after the rest; with 3 members, its play order is 4.
		values.put(MediaStore.Audio.Playlists.Members.PLAY_ORDER, c.getCount() + 1);
		values.put(MediaStore.Audio.Playlists.Members.AUDIO_ID, audioId);
		c.close();
		resolver.insert(uri, values);
	}

	public final TrackInfo getTrackInfo(String path) {
		// Linear scan that returns the first track with exactly this path, or null.
		for (TrackInfo track : tracks)
			if (track.path.equals(path))
				return track;
		return null;
	}

	public final void updateTrackTag(File file, Tag tag) {
		// The loop doesn't stop at the first match, so every entry with the path is replaced; the
		// path and both ids are kept and only the three tag fields change.
		for (int i = 0; i < tracks.size(); i++) {
			TrackInfo track = tracks.get(i);
			if (track.path.equals(file.getPath()))
				tracks.set(i, new TrackInfo(track.path, tag.getFirst(FieldKey.TITLE), tag.getFirst(FieldKey.ARTIST), tag.getFirst(FieldKey.ALBUM), track.musicId, track.albumId));
		}
	}

	/* Contacts and blocking */

	// the name saved for the number, or the number itself when no contact has it
	public final String getContactName(String number) {
		// A miss asks PhoneLookup once; the number is encoded because it may hold characters such
		// as '#'.
		if (!numberNames.containsKey(number)) {
			Cursor c = getContentResolver().query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number)),
					new String[] { ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
			// When no contact matches, the number is cached as its own name, so a later lookup for
			// it skips the query.
			numberNames.put(number, c.moveToFirst() ? c.getString(0) : number);
			c.close();
		}
		return (String) numberNames.get(number);
	}

	public final void blockNumber(String number) {
		AppDatabase db = new AppDatabase(this).open();
		// Adds the number with an empty message only when findBlockedMessage returns null, so
		// blocking twice doesn't add a second row.
		if (db.findBlockedMessage(number) == null)
			db.insertBlockedNumber(new BlockedNumber(number, ""));
		db.close();
		for (ItemInfo contact : contacts)
			if (number.equals(contact.number))
				contact.blocked = true;
	}

	// the message sent back to a blocked number, matched as CallBlocker matches a caller; "" when none
	public final String getAutoReplyMessage(String number) {
		AppDatabase db = new AppDatabase(this).open();
		String message = "";
		for (Object blocked : db.getBlockedNumbers())
			if (number.endsWith(((BlockedNumber) blocked).number.replaceFirst("^00?", ""))) {
				message = ((BlockedNumber) blocked).message;
				break;
			}
		db.close();
		return message;
	}

	// fills the main list with the blocked numbers
	public final void loadBlocked() {
		AppDatabase db = new AppDatabase(this).open();
		// Appends to the static activity_Main.listAdapter, which must already exist; rows already
		// there stay.
		for (Object number : db.getBlockedNumberList()) {
			ListItem item = new ListItem(ItemType.contact, null, null);
			item.contactInfo = new ItemInfo(getContactName((String) number), (String) number, "", "0", "");
			item.contactInfo.blocked = true;
			activity_Main.listAdapter.addItem(item);
		}
		db.close();
	}

	// fills the main list with the indexed contacts
	public final void loadContacts() {
		// Appends and doesn't clear, so running it twice lists each contact twice.
		for (ItemInfo contact : contacts)
			activity_Main.listAdapter.addItem(row(ItemType.contact, contact));
	}

	public final List<ListEntry> getGroups() {
		List<ListEntry> groups = new ArrayList<ListEntry>();
		// Returns every contact group as an id and title pair, in provider order.
		Cursor c = getContentResolver().query(ContactsContract.Groups.CONTENT_URI,
				new String[] { ContactsContract.Groups._ID, ContactsContract.Groups.TITLE }, null, null, null);
		while (c.moveToNext())
			groups.add(new ListEntry(this, c.getString(0), c.getString(1)));
		c.close();
		return groups;
	}

	public final List<ItemInfo> getGroupContacts(String groupId) {
		HashSet<String> ids = new HashSet<String>();
		// First collects the contact ids of the group's membership data rows.
		Cursor c = getContentResolver().query(ContactsContract.Data.CONTENT_URI, new String[] { ContactsContract.Data.CONTACT_ID },
				ContactsContract.Data.MIMETYPE + "=? AND " + ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID + "=?",
				new String[] { ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE, groupId }, null);
		while (c.moveToNext())
			ids.add(c.getString(0));
		c.close();
		List<ItemInfo> members = new ArrayList<ItemInfo>();
		// Then keeps only contacts in the index, so a member missing from contacts isn't returned.
		for (ItemInfo contact : contacts)
			if (ids.contains(contact.contactId))
				members.add(contact);
		return members;
	}

	public final void addContactToGroup(long contactId, long groupId) {
		Cursor c = getContentResolver().query(ContactsContract.RawContacts.CONTENT_URI, new String[] { ContactsContract.RawContacts._ID },
				ContactsContract.RawContacts.CONTACT_ID + "=?", new String[] { String.valueOf(contactId) }, null);
		// Only the contact's first raw contact joins the group; with no raw contact, nothing is
		// inserted.
		if (c.moveToFirst()) {
			ContentValues values = new ContentValues();
			values.put(ContactsContract.Data.RAW_CONTACT_ID, c.getLong(0));
			values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.GroupMembership.CONTENT_ITEM_TYPE);
			values.put(ContactsContract.CommonDataKinds.GroupMembership.GROUP_ROW_ID, groupId);
			getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
		}
		c.close();
	}

	// the block list's delete: takes the number off the block list
	public final void removeContact(ItemInfo contact) {
		AppDatabase db = new AppDatabase(this).open();
		// Deletes by number, then clears the flag on every indexed contact with that exact number.
		db.deleteBlockedNumber(contact.number);
		db.close();
		for (ItemInfo c : contacts)
			if (contact.number.equals(c.number))
				c.blocked = false;
	}

	// one restored backup line (the Contacts columns ContactBackupTask wrote): adds the contact
	// unless one with that display name is there
	public final void refreshContacts(StringPair[] fields) {
		String name = null;
		// If several fields carry the display name, the last one wins; a line without one is
		// skipped.
		for (StringPair field : fields)
			if (field.first.equals(ContactsContract.Contacts.DISPLAY_NAME))
				name = field.second;
		if (name == null)
			return;
		// Matches the display name exactly, so for example an existing "Ann" blocks restoring
		// "Ann", but not "ann".
		Cursor c = getContentResolver().query(ContactsContract.Contacts.CONTENT_URI, new String[] { ContactsContract.Contacts._ID },
				ContactsContract.Contacts.DISPLAY_NAME + "=?", new String[] { name }, null);
		boolean exists = c.getCount() > 0;
		c.close();
		if (exists)
			return;
		ContentValues values = new ContentValues();
		// Null account type and name make a raw contact that isn't tied to any account.
		values.putNull(ContactsContract.RawContacts.ACCOUNT_TYPE);
		values.putNull(ContactsContract.RawContacts.ACCOUNT_NAME);
		// the backed-up fields a raw contact takes beside the name
		for (StringPair field : fields)
			if (Arrays.asList(ContactsContract.RawContacts.STARRED, ContactsContract.RawContacts.CUSTOM_RINGTONE,
					ContactsContract.RawContacts.SEND_TO_VOICEMAIL).contains(field.first))
				values.put(field.first, field.second);
		// The new raw contact's id links the name data row inserted next; for example
		// [display_name=Ann, starred=1] gives a starred raw contact named Ann.
		long rawId = ContentUris.parseId(getContentResolver().insert(ContactsContract.RawContacts.CONTENT_URI, values));
		values.clear();
		values.put(ContactsContract.Data.RAW_CONTACT_ID, rawId);
		values.put(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
		values.put(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, name);
		getContentResolver().insert(ContactsContract.Data.CONTENT_URI, values);
	}

	/* Search */

	private static ListItem row(ItemType type, Object info) {
		ListItem item = new ListItem(type, null, null);
		// Music rows aren't built here; findItems builds them with the track passed to the
		// constructor directly, and any other type leaves every info field null.
		if (type == ItemType.contact)
			item.contactInfo = (ItemInfo) info;
		else if (type == ItemType.file)
			item.fileInfo = (FileItem) info;
		else if (type == ItemType.app)
			item.appInfo = (AppInfo) info;
		return item;
	}

	public final List<ListItem> findItems(String query) {
		String q = query.toLowerCase();
		List<ListItem> list = new ArrayList<ListItem>();
		// Each searchKey is checked against the lowercased query as it is stored.
		for (ItemInfo contact : contacts)
			if (contact.searchKey.contains(q)) {
				list.add(row(ItemType.contact, contact));
				// the conversation with the number, whose tap lists its messages (SmsThreadClickListener)
				Cursor t = getContentResolver().query(Uri.parse("content://sms"), new String[] { "thread_id", "body" }, "address=?",
						new String[] { contact.number }, "date DESC");
				if (t.moveToFirst())
					list.add(new ListItem(ItemType.command, new ActionItem("smsthread", contact.number, String.valueOf(t.getCount()),
							t.getString(1), t.getString(0), "@thread:" + t.getString(0)), null));
				t.close();
			}
		for (TrackInfo track : tracks)
			if (track.searchKey.contains(q))
				list.add(new ListItem(ItemType.music, null, track));
		for (FileItem file : files)
			if (file.name.toLowerCase().contains(q))
				list.add(row(ItemType.file, file));
		for (AppInfo app : apps)
			if (app.title.toLowerCase().contains(q))
				list.add(row(ItemType.app, app));
		// A copy, so the two Bluetooth entries are added for each search without ever going into
		// actionItems.
		List<ActionItem> actions = new ArrayList<ActionItem>(actionItems);
		actions.add(new ActionItem("com", "Bluetooth", "", "Turn Bluetooth on or off", "BLUETOOTH_ENABLE", ""));
		actions.add(new ActionItem("com", "Bluetooth visibility", "", "Let nearby devices find this device", "BLUETOOTH_VIS", ""));
		// app commands are already listed as apps
		for (ActionItem action : actions)
			if (!action.kind.equals("app") && action.title.toLowerCase().contains(q))
				list.add(new ListItem(ItemType.command, action, null));
		// The pattern uses the query before lowercasing; SQLite's LIKE ignores ASCII case anyway,
		// and a '%' or '_' the user types works as a wildcard.
		String[] like = new String[] { "%" + query + "%" };
		// "@thread:<id>" lists the messages of that conversation
		boolean thread = query.startsWith("@thread:");
		Cursor c = getContentResolver().query(Uri.parse("content://sms"), new String[] { "body", "address", "type", "_id", "thread_id" },
				thread ? "thread_id=?" : "body LIKE ?", thread ? new String[] { query.substring(8) } : like, "date DESC");
		while (c.moveToNext())
			list.add(new ListItem(ItemType.command, new ActionItem("sms", c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(4)), null));
		c.close();
		c = getContentResolver().query(CalendarContract.Events.CONTENT_URI, new String[] { CalendarContract.Events.TITLE,
				CalendarContract.Events.DTSTART, CalendarContract.Events.DESCRIPTION, CalendarContract.Events._ID },
				CalendarContract.Events.TITLE + " LIKE ?", like, null);
		while (c.moveToNext())
			list.add(new ListItem(ItemType.command, new ActionItem("calander", c.getString(0), c.getString(1), c.getString(2), c.getString(3), c.getString(3)), null));
		c.close();
		return list;
	}

	/* Files and backups */

	public final void queueFileOperations(List<FileOperationItem> operations) {
		// Appends and doesn't dedupe; nothing runs until runFileOperations.
		fileOperationQueue.addAll(operations);
	}

	// runs the queued file operations, with the progress bar under anchorView
	public final void runFileOperations(Context context, View anchorView) {
		new FileOperationTask(this, context, anchorView).execute();
	}

	// copies the apk to Pro Assistant/Apps_Backup/<name>.apk
	public final void backupApp(String apkPath, String name) {
		File target = new File(Environment.getExternalStorageDirectory(), "Pro Assistant/Apps_Backup/" + name + ".apk");
		// Creates the Apps_Backup directory if needed; FileOutputStream overwrites any apk already
		// backed up under that name.
		target.getParentFile().mkdirs();
		try {
			InputStream in = new FileInputStream(apkPath);
			OutputStream out = new FileOutputStream(target);
			byte[] buf = new byte[65536];
			// read returns -1 at the end of the stream, which ends the 64 KB copy loop.
			for (int len = in.read(buf); len > 0; len = in.read(buf))
				out.write(buf, 0, len);
			in.close();
			out.close();
			// The toast only shows after both streams close without error.
			Toast.makeText(this, R.string.done, Toast.LENGTH_SHORT).show();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final void shareApp(String packageName, String text) {
		Intent intent = new Intent(Intent.ACTION_SEND).setType("text/plain")
				.putExtra(Intent.EXTRA_TEXT, text);
		// A service context needs FLAG_ACTIVITY_NEW_TASK to start an activity.
		startActivity(Intent.createChooser(intent, getString(R.string.share_)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	public final String getMessageBackupPath() {
		// Ends with a slash, unlike the call log path below.
		return Environment.getExternalStorageDirectory() + "/Pro Assistant/Messages_Backup/";
	}

	public final String getCallLogBackupPath() {
		return Environment.getExternalStorageDirectory() + "/Pro Assistant/CallLogs_Backup";
	}

	// call log rows, newest first: title and number are the number, value the time
	public final List<ListItem> getCallLogItems() {
		List<ListItem> list = new ArrayList<ListItem>();
		// All calls, newest first.
		Cursor c = getContentResolver().query(CallLog.Calls.CONTENT_URI, new String[] { CallLog.Calls.NUMBER, CallLog.Calls.DATE, CallLog.Calls.TYPE },
				null, null, CallLog.Calls.DATE + " DESC");
		while (c.moveToNext()) {
			// The number fills three fields; DATE is the epoch milliseconds as a string, and TYPE
			// is the call log's type code as a string.
			ActionItem call = new ActionItem("calllog", c.getString(0), c.getString(0), c.getString(1), c.getString(2), c.getString(0));
			list.add(new ListItem(ItemType.command, call, null));
		}
		c.close();
		return list;
	}
}
