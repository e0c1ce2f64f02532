/*
 * A plain enum of nine constants, whose ordinals follow declaration order.
 */
package com.calmerex.proassistant;

public enum ToolType {
    search,
    appManager,
    fileManager,
    contactManger,
    callBlocker,
    blockManager,
    IndexedFolders,
    BlockedCalls,
    MostPlayed
}
