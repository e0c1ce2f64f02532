/*
 * Lists six item kinds as a plain enum with no fields or methods.
 */
package com.calmerex.proassistant;

public enum ItemType  {
	command, progress, music, app, file, contact;

}
