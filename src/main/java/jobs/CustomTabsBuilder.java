/* Collects custom tab extras in intent and builds the tab through androidx.browser. */
package jobs;

import android.content.Intent;

import androidx.browser.customtabs.CustomTabsIntent;

import support.TabIntent;

public final class CustomTabsBuilder {
    public final Object intent = new Intent();

    public TabIntent build() {
        CustomTabsIntent tabs = new CustomTabsIntent.Builder().build();
        tabs.intent.putExtras((Intent) intent);
        return new TabIntent(tabs.intent, tabs.startAnimationBundle);
    }
}
