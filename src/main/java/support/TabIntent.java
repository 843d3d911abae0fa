/* A built custom tab: the intent to start and its start options. */
package support;

public final class TabIntent {
    public final Object intent;
    public final Object startOptions;

    public TabIntent(Object intent, Object startOptions) {
        this.intent = intent;
        this.startOptions = startOptions;
    }
}
