/*
 * Runs the app's main screen: onCreate wires the buttons and pager, binds the assistant service,
 * and posts itself so run() can attach the list once the pages exist. Its static fields hold the
 * state that the listeners read: the bound service, the shared list adapter, the search text, the
 * current tool and folder, and the files marked for paste. Typing or picking a tool sets
 * currentTool and calls showList, which moves to the list page or re-notifies the page listener if
 * it is already showing. The static helpers below act on the adapter's selected items.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The main screen: the search box over a pager of three pages (tools, the result list, the
 * player). It is its own service connection, search box watcher, and the runnable that binds the
 * pages once the pager has built them.
 */
public class activity_Main extends Activity implements ServiceConnection, TextWatcher, Runnable {

	/**
	 * Stays null until onServiceConnected runs, which happens after bindService returns, so code
	 * using it needs the bind to have finished.
	 */
	static service_MyAssistant assistantService;
	/**
	 * One adapter shared by the list page and the listeners; each onCreate replaces it with a new
	 * one.
	 */
	static ItemAdapter listAdapter;
	static String searchText = "";
	/**
	 * Chooses what fillList, sortList and updateViews do, and which sort orders the options menu
	 * offers.
	 */
	static ToolType currentTool = ToolType.search;
	// where pasted files go
	static String currentFolder = Environment.getExternalStorageDirectory().getPath();
	// the running main screen
	static activity_Main fileBrowser;
	// files marked copy or cut, waiting for the paste
	static final List<FileItem> markedFiles = new ArrayList<FileItem>();

	// request code of the folder picker of the indexed folders tool
	static final int PICK_FOLDERS = 546962;

	// the menu's screens, by item id
	private static final Class[] menuScreens = { activity_ContactBackUp.class, activity_MessageBackUp.class,
			activity_MessageRestore.class, activity_CallLogBackUP.class, activity_LocationSender.class,
			activity_Tutorail.class, prefesActivity.class, activity_aboutUs.class, class_kill.class };
	/**
	 * Paired by index with menuScreens: menu item i is titled menuTitles[i] and opens
	 * menuScreens[i], so both arrays must keep the same order and length.
	 */
	private static final int[] menuTitles = { R.string.contact_backup, R.string.message_backup,
			R.string.message_restore, R.string.call_log_backup, R.string.location_sender, R.string.tutorial,
			R.string.settings, R.string.about_us, R.string.exit };
	// the options menu's sort item, and the orders it offers for the contact, file and app managers
	private static final int SORT = menuTitles.length;
	/**
	 * sortTools, sortTitles and sortFields are parallel rows picked by sortedTool(); fileManager
	 * gives row 1, offering R.array.sort_files with fields name, type, date and size.
	 */
	private static final ToolType[] sortTools = { ToolType.contactManger, ToolType.fileManager, ToolType.appManager };
	private static final int[] sortTitles = { R.array.sort_contacts, R.array.sort_files, R.array.sort_apps };
	/**
	 * The dialog's row index picks the field here, so each sort string array must list its orders
	 * in this same order.
	 */
	static final String[][] sortFields = { { "name", "number", "call", "block" }, { "name", "type", "date", "size" },
			{ "name", "install", "location" } };

	/**
	 * Views found in onCreate; updateViews shows and hides the buttons and bars by the current
	 * tool.
	 */
	EditText searchInput;
	LinearLayout toolPane;
	Button contactActionsButton;
	Button fileActionsButton;
	Button musicActionsButton;
	Button appActionsButton;
	LinearLayout blockBar;
	LinearLayout contactBar;
	LinearLayout copyCutBar;
	ViewPager pager;
	MainPageChangeListener pageListener;
	/**
	 * Built in run(), after the pager has laid out its pages, so it is null before the posted run
	 * executes.
	 */
	class_JPlayer player;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// Set first so static helpers such as onActionButtonClicked and collapseMenus can reach
		// this screen.
		fileBrowser = this;
		// the first start opens the setup wizard, which stores index_musics at its end
		if (!PreferenceManager.getDefaultSharedPreferences(this).contains("index_musics"))
			startActivity(new Intent(this, activity_Configuration.class));
		// each start counts as a launch; from the 20th the rating dialog asks
		AppRaterHelper.maybeShowRatingDialog(this, true);
		// The bind is asynchronous: assistantService is still unset when onCreate ends.
		bindService(new Intent(this, service_MyAssistant.class), this, BIND_AUTO_CREATE);
		listAdapter = new ItemAdapter(this);
		listAdapter.setListener(new MainPanelListener(this));

		searchInput = (EditText) findViewById(R.id.mainSearchTextBox);
		searchInput.addTextChangedListener(this);
		findViewById(R.id.main_ActionButton).setOnClickListener(new MainActionClickListener(this));
		toolPane = (LinearLayout) findViewById(R.id.main_ToolPane);
		contactActionsButton = (Button) findViewById(R.id.main_ContactActions);
		contactActionsButton.setOnClickListener(new ContactOperationClickListener(this, getResources().getStringArray(R.array.contact_operations)));
		fileActionsButton = (Button) findViewById(R.id.main_FileActions);
		fileActionsButton.setOnClickListener(new FileOperationClickListener(this, getResources().getStringArray(R.array.file_operations)));
		musicActionsButton = (Button) findViewById(R.id.main_MusicActions);
		musicActionsButton.setOnClickListener(new MusicOperationClickListener(this, getResources().getStringArray(R.array.music_operations)));
		appActionsButton = (Button) findViewById(R.id.main_AppActions);
		appActionsButton.setOnClickListener(new AppOperationClickListener(this, getResources().getStringArray(R.array.app_operations)));
		blockBar = (LinearLayout) findViewById(R.id.main_BlockBar);
		findViewById(R.id.main_BlockAdd).setOnClickListener(new BlockAddClickListener(this));
		findViewById(R.id.main_AddToGroup).setOnClickListener(new AddToGroupClickListener(this));
		findViewById(R.id.main_SetMessage).setOnClickListener(new SetMessageClickListener(this));
		contactBar = (LinearLayout) findViewById(R.id.main_ContactBar);
		findViewById(R.id.main_DeleteSelected).setOnClickListener(new DeleteSelectedClickListener(this));
		findViewById(R.id.main_MoreOptions).setOnClickListener(new MoreOptionsClickListener(this));
		copyCutBar = (LinearLayout) findViewById(R.id.main_CopyCutBar);
		// The decor view is the anchor handed to runFileOperations after a paste.
		findViewById(R.id.main_Paste).setOnClickListener(new PasteClickListener(this, getWindow().getDecorView()));

		pager = (ViewPager) findViewById(R.id.main_Pager);
		pager.setAdapter(new MainPagerAdapter());
		// all three pages are kept, so the player page exists whichever page is shown
		pager.setOffscreenPageLimit(2);
		pageListener = new MainPageChangeListener(this);
		pager.setOnPageChangeListener(pageListener);
		// The pager builds its pages at its first layout; run() binds them after it.
		pager.post(this);
	}

	public void run() {
		// The player needs the pager's built pages, which is why it is made here rather than in
		// onCreate.
		player = new class_JPlayer(this, pager);
		ListView list = (ListView) findViewById(R.id.main_ListView);
		// The list view lives inside a pager page, so it can be found only once the pages exist.
		list.setAdapter(listAdapter);
		list.setOnTouchListener(new MainTouchListener(this));
		// the tools page shows first, and the pager tells no listener of its first page
		pageListener.onPageSelected(0);
	}

	@Override
	protected void onDestroy() {
		// Paired with the bindService of onCreate; onServiceDisconnected does not run on a normal
		// unbind, so assistantService keeps its last value.
		unbindService(this);
		super.onDestroy();
	}

	public void onServiceConnected(ComponentName name, IBinder binder) {
		// The cast to LocalBinder needs the service to run in this process and return that binder
		// type.
		assistantService = ((LocalBinder) binder).getService();
	}

	public void onServiceDisconnected(ComponentName name) {
		assistantService = null;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	// typing searches
	public void afterTextChanged(Editable s) {
		// Lowercased so matching ignores case; every keystroke switches back to search and
		// rebuilds the list, and an emptied box lists nothing.
		searchText = s.toString().toLowerCase();
		currentTool = ToolType.search;
		showList();
	}

	// the tool buttons of the tools page; each tag is a ToolType name
	public void onToolClicked(View v) {
		// valueOf throws IllegalArgumentException if the tag is not exactly the name of a ToolType
		// constant.
		ToolType tool = ToolType.valueOf((String) v.getTag());
		// The call blocker has its own screen and leaves currentTool unchanged.
		if (tool == ToolType.callBlocker) {
			startActivity(new Intent(this, activity_CallBlocker.class));
			return;
		}
		currentTool = tool;
		showList();
		// The list shows first, then the picker opens with the stored exclusions; "a;b;" splits
		// into a and b, and an empty string gives one empty entry.
		if (tool == ToolType.IndexedFolders) {
			Intent pick = new Intent(this, activity_GetResults.class);
			pick.setAction("folder");
			pick.putExtra("items", getSharedPreferences("internal_prefs", Context.MODE_PRIVATE).getString("excluded_folders", "").split(";"));
			startActivityForResult(pick, PICK_FOLDERS);
		}
	}

	// Shows the list page; when it is already shown, its steps run again.
	final void showList() {
		if (pager.getCurrentItem() == 1)
			pageListener.onPageSelected(1);
		else
			showPage(this, 1);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled picker changes nothing and leaves the list as it was.
		if (resultCode != RESULT_OK)
			return;
		// Both pickers return their choices as a serializable Object array under results.
		Object[] results = (Object[]) data.getSerializableExtra("results");
		if (requestCode == 546961) {
			// numbers picked from the call log
			for (Object number : results)
				assistantService.blockNumber((String) number);
		} else if (requestCode == PICK_FOLDERS) {
			// Each path is followed by ';', so /a and /b give "/a;/b;", the form fillList tests
			// with contains(path + ";").
			StringBuilder excluded = new StringBuilder();
			for (Object path : results)
				excluded.append(path).append(';');
			// commit writes synchronously, so the new list is stored before startIndexing is
			// called.
			getSharedPreferences("internal_prefs", Context.MODE_PRIVATE).edit().putString("excluded_folders", excluded.toString()).commit();
			// the file index is built without the excluded folders
			assistantService.startIndexing(new Object[] { "file" });
		}
		// Rebuilds the list page so new blocks or folder marks show at once.
		showList();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Item ids equal the indexes into menuTitles and menuScreens, which onOptionsItemSelected
		// relies on.
		for (int i = 0; i < menuTitles.length; i++)
			menu.add(Menu.NONE, i, i, menuTitles[i]);
		// SORT is one past the last screen id, so it never collides with them.
		menu.add(Menu.NONE, SORT, SORT, R.string.sort);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Runs before each display of the menu, so the sort item follows the current page and
		// tool.
		menu.findItem(SORT).setVisible(sortedTool() >= 0 && pager.getCurrentItem() == 1);
		return true;
	}

	// the index of the current tool among those with sort orders, or -1
	static int sortedTool() {
		// indexOf uses equals on the wrapped array; appManager returns 2 and search returns -1.
		return java.util.Arrays.asList(sortTools).indexOf(currentTool);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The sort item is visible only when sortedTool() is at least 0, which the sortTitles
		// index needs; any other id indexes menuScreens.
		if (item.getItemId() == SORT)
			new AlertDialog.Builder(this).setTitle(R.string.sort)
					.setItems(sortTitles[sortedTool()], new SortOrderClickListener()).create().show();
		else
			startActivity(new Intent(this, menuScreens[item.getItemId()]));
		return true;
	}

	// FileOperationTask calls this before it runs the queue.
	final void prepareFileOperation() {
		findViewById(R.id.main_FileOperation).setVisibility(View.VISIBLE);
	}

	static void showPage(activity_Main activity, int page) {
		// ViewPager reports onPageSelected only on a real change, which is why showList calls the
		// listener itself on page 1.
		activity.pager.setCurrentItem(page);
	}

	// lists the folder, directories first
	static void openFolder(File folder) {
		// Set first so a paste made now targets this folder; searchText marks the list as a
		// directory listing.
		currentFolder = folder.getPath();
		searchText = "@dir:" + currentFolder;
		listAdapter.clearItems();
		File[] files = folder.listFiles();
		// a folder that can't be listed lists nothing
		for (File file : files == null ? new File[0] : files) {
			ListItem item = new ListItem(ItemType.file, null, null);
			item.fileInfo = new FileItem(file);
			listAdapter.addItem(item);
		}
		listAdapter.sortDefault();
	}

	// In the file manager it goes up a folder, up to the storage it opened; elsewhere it shows the
	// tools page.
	static void onActionButtonClicked() {
		// Stops at the storage root R: R/Music/Rock opens R/Music, while R itself goes back to
		// page 0.
		if (currentTool == ToolType.fileManager && !currentFolder.equals(Environment.getExternalStorageDirectory().getPath()))
			openFolder(new File(currentFolder).getParentFile());
		else
			showPage(fileBrowser, 0);
	}

	static void collapseMenus() {
		fileBrowser.closeOptionsMenu();
	}

	// lets the keyboard come back after ToggleSelectionListener hid it (the window ignores UNSPECIFIED)
	static void resetSearchView(activity_Main activity) {
		activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
	}

	private static void show(View view, boolean shown) {
		view.setVisibility(shown ? View.VISIBLE : View.GONE);
	}

	// The bars of the current tool, on the list page only. Searching, MainPanelListener shows the
	// pane by the selection.
	static void updateViews(activity_Main activity) {
		// Off the list page the tool is taken as search, which matches no case below, so every
		// button and bar hides.
		ToolType currentTool = activity.pager.getCurrentItem() == 1 ? activity_Main.currentTool : ToolType.search;
		// Contact actions serve both the contact and block managers, while each keeps its own bar
		// below.
		boolean contacts = currentTool == ToolType.contactManger || currentTool == ToolType.blockManager;
		show(activity.contactActionsButton, contacts);
		show(activity.fileActionsButton, currentTool == ToolType.fileManager);
		show(activity.musicActionsButton, currentTool == ToolType.MostPlayed);
		show(activity.appActionsButton, currentTool == ToolType.appManager);
		show(activity.toolPane, contacts || currentTool == ToolType.fileManager || currentTool == ToolType.MostPlayed
				|| currentTool == ToolType.appManager);
		show(activity.blockBar, currentTool == ToolType.blockManager);
		show(activity.contactBar, currentTool == ToolType.contactManger);
		// The paste bar returns only while marked files wait, e.g. when the file manager is
		// reopened after a copy.
		show(activity.copyCutBar, currentTool == ToolType.fileManager && !markedFiles.isEmpty());
	}

	/* Page 0 shown */

	static void showBlockedCallsCount(activity_Main activity) {
		// The database is opened for this one count and closed right after.
		AppDatabase db = new AppDatabase(activity).open();
		((TextView) activity.findViewById(R.id.tools_UnseenCalls)).setText(db.countUnseenCalls() + " "
				+ activity.getString(R.string.new_blocked_calls));
		db.close();
	}

	/* Page 1 shown: clearList, fillList, sortList, updateViews */

	static void clearList(activity_Main activity) {
		listAdapter.clearItems();
	}

	static void fillList(activity_Main activity) {
		switch (currentTool) {
		case search:
			// An empty query adds nothing, so clearing the search box leaves the list empty.
			if (searchText.length() > 0)
				listAdapter.addItems(assistantService.findItems(searchText));
			break;
		case appManager:
			// Uses the app list the service already holds; nothing is queried here.
			for (AppInfo app : assistantService.apps) {
				ListItem item = new ListItem(ItemType.app, null, null);
				item.appInfo = app;
				listAdapter.addItem(item);
			}
			break;
		case fileManager:
			// Always starts at the storage root, not at the last folder opened.
			openFolder(Environment.getExternalStorageDirectory());
			break;
		case contactManger:
			// The service is asked to load them; this method adds no row itself.
			assistantService.loadContacts();
			break;
		case blockManager:
			assistantService.loadBlocked();
			break;
		case BlockedCalls: {
			AppDatabase db = new AppDatabase(activity).open();
			// Each blocked call becomes a callblock command row: title is the contact name for the
			// number, value is the date, key is "0".
			for (BlockedCall call : (List<BlockedCall>) db.getBlockedCalls())
				listAdapter.addItem(new ListItem(ItemType.command, new ActionItem("callblock",
						assistantService.getContactName(call.number), call.number, call.date, "0", call.number), null));
			// Calls are marked seen only after their rows are built.
			db.markCallsSeen();
			db.close();
			break;
		}
		case IndexedFolders: {
			String excluded = activity.getSharedPreferences("internal_prefs", Context.MODE_PRIVATE).getString("excluded_folders", "");
			File[] dirs = Environment.getExternalStorageDirectory().listFiles();
			for (File dir : dirs == null ? new File[0] : dirs) {
				if (!dir.isDirectory())
					continue;
				ListItem item = new ListItem(ItemType.file, null, null);
				item.fileInfo = new FileItem(dir);
				// Matching path plus ";" keeps /a from matching the stored "/ab;".
				item.fileInfo.pinned = excluded.contains(dir.getPath() + ";");
				listAdapter.addItem(item);
			}
			break;
		}
		case MostPlayed: {
			AppDatabase db = new AppDatabase(activity).open();
			Hashtable counts = db.getPlayCounts();
			db.close();
			for (TrackInfo track : assistantService.tracks) {
				// counts is keyed by musicId, so a track with no stored count is left out; the
				// cast needs Integer values.
				if (!counts.containsKey(track.musicId))
					continue;
				track.playCount = (Integer) counts.get(track.musicId);
				listAdapter.addItem(new ListItem(ItemType.music, null, track));
			}
			break;
		}
		default:
			break;
		}
	}

	static void sortList(activity_Main activity) {
		switch (currentTool) {
		case appManager:
			listAdapter.sortApps("name");
			break;
		case contactManger:
		case blockManager:
			listAdapter.sortContacts("name");
			break;
		case BlockedCalls:
			listAdapter.sortByCallTime();
			break;
		case IndexedFolders:
			listAdapter.sortFiles("excluded");
			break;
		case MostPlayed:
			listAdapter.sortMusic("count");
			break;
		default:
			// by the query; "@dir:" puts folders first
			listAdapter.sortDefault();
		}
	}

	/* Selection */

	private static List<ItemInfo> selectedContacts() {
		List<ItemInfo> contacts = new ArrayList<ItemInfo>();
		// Rows without contact info are skipped, so the result can be shorter than the selection.
		for (ListItem item : (List<ListItem>) listAdapter.getSelectedItems())
			if (item.contactInfo != null)
				contacts.add(item.contactInfo);
		return contacts;
	}

	private static List<TrackInfo> selectedTracks() {
		List<TrackInfo> tracks = new ArrayList<TrackInfo>();
		for (ListItem item : (List<ListItem>) listAdapter.getSelectedItems())
			if (item.musicInfo != null)
				tracks.add(item.musicInfo);
		return tracks;
	}

	static void selectAll(activity_Main activity) {
		for (ListItem item : (List<ListItem>) listAdapter.items)
			item.selected = true;
		// Runs after every flag is set, so each row is drawn as selected.
		listAdapter.redraw();
		listAdapter.refresh();
	}

	static void clearSelection(activity_Main activity) {
		listAdapter.clearSelection();
	}

	/* App operations */

	static void uninstallSelected(activity_Main activity) {
		// One uninstall prompt is started per selected app.
		for (ListItem item : (List<ListItem>) listAdapter.getSelectedItems())
			if (item.appInfo != null)
				activity.startActivity(new Intent(Intent.ACTION_DELETE, Uri.fromParts("package", item.appInfo.packageName, null)));
	}

	static void sendSelectedApps(activity_Main activity) {
		String names = "";
		for (ListItem item : (List<ListItem>) listAdapter.getSelectedItems())
			if (item.appInfo != null)
				names = names + item.appInfo.title + "\n";
		new AlertDialog.Builder(activity).setTitle(R.string.send).setMessage(names)
				.setPositiveButton(R.string.ok, new AppInfoSendListener(activity))
				.setNegativeButton(R.string.cancel, new EmptyDialogClickListener(activity)).create().show();
	}

	/* Music operations */

	// a chooser of "new" and then the playlists
	static void addSelectedToPlaylist(activity_Main activity) {
		// ids keep the order of tracks; the dialog's row 0 is the new playlist, so
		// AddToPlaylistItemListener maps row n to playlists[n - 1].
		List<TrackInfo> tracks = selectedTracks();
		String[] ids = new String[tracks.size()];
		for (int i = 0; i < ids.length; i++)
			ids[i] = tracks.get(i).musicId;
		List<Playlist> playlists = new ArrayList<Playlist>();
		List<String> names = new ArrayList<String>();
		names.add(activity.getString(R.string.new_playlist));
		// Playlists on external storage are read by id and name in the provider's order.
		Cursor c = activity.getContentResolver().query(MediaStore.Audio.Playlists.EXTERNAL_CONTENT_URI,
				new String[] { MediaStore.Audio.Playlists._ID, MediaStore.Audio.Playlists.NAME }, null, null, null);
		while (c.moveToNext()) {
			// Both lists grow together, keeping the one-place shift made by the new-playlist
			// entry.
			playlists.add(new Playlist(c.getString(0), c.getString(1)));
			names.add(c.getString(1));
		}
		c.close();
		new AlertDialog.Builder(activity).setTitle(R.string.add_to_playlist)
				.setItems(names.toArray(new String[0]), new AddToPlaylistItemListener(assistantService, activity, ids, playlists))
				.create().show();
	}

	static void shareSelectedTracks(activity_Main activity) {
		List<TrackInfo> tracks = selectedTracks();
		String[] paths = new String[tracks.size()];
		for (int i = 0; i < paths.length; i++)
			paths[i] = tracks.get(i).path;
		assistantService.share(activity, paths);
	}

	/* Contact operations */

	static void sendToSelected(activity_Main activity) {
		// Numbers keep the selection order; an empty selection passes an empty array.
		List<ItemInfo> contacts = selectedContacts();
		String[] numbers = new String[contacts.size()];
		for (int i = 0; i < numbers.length; i++)
			numbers[i] = contacts.get(i).number;
		ListAdapterHelper.sendSmsTo(activity, numbers);
	}

	static void blockSelected() {
		for (ItemInfo contact : selectedContacts()) {
			// The blocked flag changes only in memory here; the list is not redrawn.
			assistantService.blockNumber(contact.number);
			contact.blocked = true;
		}
	}

	static void unblockSelected() {
		for (ItemInfo contact : selectedContacts()) {
			assistantService.removeContact(contact);
			contact.blocked = false;
		}
	}

	static void addSelectedToGroup(activity_Main activity) {
		// names keep the order of groups, which AddToGroupItemListener indexes by the clicked row.
		List<ListEntry> groups = assistantService.getGroups();
		String[] names = new String[groups.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = groups.get(i).name;
		new AlertDialog.Builder(activity).setTitle(R.string.add_to_group)
				.setItems(names, new AddToGroupItemListener(activity, groups)).create().show();
	}

	static void callFirstSelected(activity_Main activity) {
		List<ItemInfo> contacts = selectedContacts();
		// With no contact selected a toast asks for one; otherwise only the first selected contact
		// is called, and ACTION_CALL needs the CALL_PHONE permission.
		if (contacts.isEmpty())
			Toast.makeText(activity, activity.getString(R.string.Message_SelectMoreThanOneItem), Toast.LENGTH_SHORT).show();
		else
			activity.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + contacts.get(0).number)));
	}

	static void shareSelectedContacts(activity_Main activity) {
		String text = "";
		// One "name: number" line per contact, e.g. Ann with 555 gives "Ann: 555" and a newline.
		for (ItemInfo contact : selectedContacts())
			text = text + contact.name + ": " + contact.number + "\n";
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, text);
		activity.startActivity(Intent.createChooser(share, activity.getString(R.string.share_)));
	}

	// opens the first selected contact for editing
	static void editSelected(activity_Main activity) {
		// contactId is appended as a path segment, and get(0) needs at least one selected contact.
		activity.startActivity(new Intent(Intent.ACTION_EDIT, Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI,
				selectedContacts().get(0).contactId)));
	}
}
