/* Shows, hides and styles the system bars; also makes the fixed string sets. */
package bars;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class SystemBarsController {
    public static Set setOf(String[] items) {
        return new LinkedHashSet<>(java.util.Arrays.asList(items));
    }

    public abstract void applyStatusBarStyle();

    public abstract void applyNavigationBarStyle();

    public abstract void hideBars();

    public abstract void setSwipeBehavior();

    public abstract void showBars();
}
