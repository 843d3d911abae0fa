/* An activity that can report itself fully drawn. */
package androidx.activity;

public interface h_2 {
    void reportFullyDrawn();
}
