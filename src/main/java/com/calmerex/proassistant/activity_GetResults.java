/*
 * Lets the user pick items from a list and hands the action to ResultsClickListener on OK. The
 * intent action chooses the content: "folder" lists the directories directly under external
 * storage and preselects those whose paths appear in the "items" extra, and "calllog" lists the
 * assistant service's call log items. Items go into the adapter one by one before the OK listener
 * is attached.
 */
package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;
import android.widget.ListView;

import java.io.File;
import java.util.List;

public class activity_GetResults extends Activity
{

	public activity_GetResults()
	{
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		String itemsRequested;
		setContentView(R.layout.activity_getitems);
		adapter = new ItemAdapter(this);
		listView = (ListView)findViewById(R.id.activity_getitems_ListView);
		listView.setAdapter(adapter);
		Intent intent = getIntent();
		// The action must be set, since equals is called on it directly.
		itemsRequested = intent.getAction();
		if(itemsRequested.equals("folder"))
		{
			String dirPaths[] = intent.getStringArrayExtra("items");
			// Without the extra, the single entry "all" is used; no directory path equals it, so
			// nothing starts selected.
			if (dirPaths == null) dirPaths = new String[] {"all"};
			itemPaths = dirPaths;
			// Only directories directly under external storage are listed; plain files are
			// skipped, and storage that can't be listed lists nothing.
			File dirs[] = Environment.getExternalStorageDirectory().listFiles();
			for(File dir : dirs == null ? new File[0] : dirs)
			{
				if(!dir.isDirectory())
					continue;
				ListItem dirItem = new ListItem(ItemType.file, null, null);
				FileItem dirFileItem = new FileItem(dir);
				dirItem.fileInfo = dirFileItem;
				String dirPath = dir.getPath();
				String dirStrings[] = itemPaths;
				int dirStringsLength = dirStrings.length;
				int dirStringsIndex = 0;
				boolean selected;
				// Linear search for an exact path match; e.g. with items {"/sdcard/Music"} the
				// Music folder starts selected, while "/sdcard/Music/" would not match.
				while(true)
				{
					if(dirStringsIndex >= dirStringsLength)
					{
						selected = false;
						break;
					}
					if(dirStrings[dirStringsIndex].equals(dirPath))
					{
						selected = true;
						break;
					}
					dirStringsIndex++;
				}
				if(selected)
				{
					dirItem.selected = true;
				}
				adapter.addItem(dirItem);
			}

			// One redraw after all folders are added.
			adapter.redraw();
		} else
		if(!itemsRequested.equals("contact") && itemsRequested.equals("calllog"))
        {
            for(ListItem listitem : (List<ListItem>) activity_Main.assistantService.getCallLogItems())
            {
                adapter.addItem(listitem);
            }
        }
		((Button)findViewById(R.id.getItems_OKBUTTON)).setOnClickListener(new ResultsClickListener(this, itemsRequested));
	}

	ItemAdapter adapter;
	ListView listView;
	String itemPaths[];
}
