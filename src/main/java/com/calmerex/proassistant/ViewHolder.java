/*
 * Caches the child views of one list row so ItemAdapter.getView looks them up once per inflation.
 * Only the fields for the inflated layout are set; the rest stay null. Several fields point at one
 * view, for example rootBack and each per-type background both hold LL_Back.
 */
package com.calmerex.proassistant;

import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Holder for the views of a single list row.
 */
final class ViewHolder {
	public ItemType itemType;

	public CheckBox checkBox;
	public LinearLayout fileRow;

	public LinearLayout fileBack;
	public LinearLayout fileIconBox;
	public ImageView fileIcon;
	public TextView fileName;

	public TextView fileType;
	public LinearLayout rootBack;

	// for contact usage
	public ImageView contactIcon;

	// Contact List Call recent
	public LinearLayout contactBack;
	public TextView contactName;
	public TextView contactNumber;

	// Music
	public LinearLayout musicBack;
	public TextView musicTitle;
	public TextView musicArtist;
	public ImageView musicIcon;

	// Calander
	public LinearLayout calendarBack;
	public ImageView calendarIcon;
	public TextView calendarTitle;
	public TextView calendarDesc;

	// App related
	public LinearLayout appBack;
	public TextView appLocation;
	public TextView appTitle;
	public TextView appDesc;
	public ImageView appIcon;

	/**
	 * Set only by the music layout.
	 */
	public TextView albumName;
	public LinearLayout imageBox;

}
