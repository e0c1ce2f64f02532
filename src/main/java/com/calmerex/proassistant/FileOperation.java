/*
 * Names the three kinds of operation a queued file item can carry.
 */
package com.calmerex.proassistant;

public enum FileOperation {
	copy, cut, delete;
}
