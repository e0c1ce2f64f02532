/*
 * Keeps the tutorial's text in step with its pager. On each page selection it records the page
 * index on the activity and shows that page's caption in the text switcher. Pages 0 to 12 each
 * have a caption string. Any other index only updates the step and leaves the current text. The
 * scroll callbacks are empty, so only the final selected page matters.
 */
package com.calmerex.proassistant;

import android.widget.TextSwitcher;

final class TutorialPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final activity_Tutorail activity;
    private final TextSwitcher textSwitcher;

    TutorialPageChangeListener(activity_Tutorail activity_Tutorail, TextSwitcher textSwitcher) {
        this.activity = activity_Tutorail;
        this.textSwitcher = textSwitcher;
    }

    public final void onPageSelected(int n) {
        // The step is stored before the switch, so it is updated even for pages with no caption.
        this.activity.tutorialStep = n;
        switch (n) {
            case 0: {
                this.textSwitcher.setText(this.activity.getString(R.string.welcome_to_tutorial));
                return;
            }
            case 1: {
                this.textSwitcher.setText(this.activity.getString(R.string.searching));
                return;
            }
            case 2: {
                this.textSwitcher.setText(this.activity.getString(R.string.tools_support));
                return;
            }
            case 3: {
                this.textSwitcher.setText(this.activity.getString(R.string.music_player));
                return;
            }
            case 4: {
                this.textSwitcher.setText(this.activity.getString(R.string.app_manager));
                return;
            }
            case 5: {
                this.textSwitcher.setText(this.activity.getString(R.string.call_blocker));
                return;
            }
            case 6: {
                this.textSwitcher.setText(this.activity.getString(R.string.rated_musics));
                return;
            }
            case 7: {
                this.textSwitcher.setText(this.activity.getString(R.string.message_backup));
                return;
            }
            case 8: {
                this.textSwitcher.setText(this.activity.getString(R.string.indexed_folders));
                return;
            }
            case 9: {
                this.textSwitcher.setText(this.activity.getString(R.string.location_sender));
                return;
            }
            case 10: {
                this.textSwitcher.setText(this.activity.getString(R.string.item_selecting));
                return;
            }
            case 11: {
                this.textSwitcher.setText(this.activity.getString(R.string.widget));
                return;
            }
            case 12: {
                this.textSwitcher.setText(this.activity.getString(R.string.thank_you));
                return;
            }
            // Indices past 12 fall through here and keep the current caption.
            default:
        }
    }

    /**
     * Only required by the interface. Scrolling changes nothing until a page is selected.
     */
    public final void onPageScrolled(int n, float f, int offsetPixels) {
    }

    public final void onPageScrollStateChanged(int n) {
    }
}
