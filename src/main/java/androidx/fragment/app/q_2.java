/* The app's activity type, as the suppliers take it. */
package androidx.fragment.app;

public interface q_2 extends androidx.activity.h_2 {
}
