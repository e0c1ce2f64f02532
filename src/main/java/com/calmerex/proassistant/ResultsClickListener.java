package com.calmerex.proassistant;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Returns the selected items of the results list to the caller as the "results" extra with
 * RESULT_OK, then closes the activity. The option string chooses what is collected: the number for
 * "calllog" and the file path for "folder". "contact" or any other value adds nothing, so an empty
 * array is returned.
 */
final class ResultsClickListener implements View.OnClickListener {

	final activity_GetResults resultsActivity;
	
	ResultsClickListener(activity_GetResults results, String option) {
		resultsActivity = results;
		resultType = option;
	}
	
	private final String resultType;
	
	@Override
	public final void onClick(View v) {
		List<String> selResults = new ArrayList<String>();

		// Only items marked selected count; unselected items are skipped for every option.
		for (ListItem item : (List<ListItem>) resultsActivity.adapter.items) {
			if (item.selected) {
				if (resultType.equals("contact"))
					;
				else if (resultType.equals("calllog")) {
					selResults.add(item.actionInfo.number);

				} else if (resultType.equals("folder")) {
					selResults.add(item.fileInfo.file.getPath());
				}
			}
		}

		Intent returnIntent = new Intent();
		returnIntent.putExtra("results", selResults.toArray());
		resultsActivity.setResult(Activity.RESULT_OK, returnIntent);
		resultsActivity.finish();
	}
}
