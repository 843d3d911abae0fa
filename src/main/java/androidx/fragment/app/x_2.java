/*
 * Activity result contract by kind: 3 starts an activity for its result (an a_2), 2 requests one
 * permission (a Boolean). Both hand on to ActivityResultContracts.
 */
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

public final class x_2 extends ActivityResultContract<Object, Object> {
    public final int kind;
    private final ActivityResultContracts.RequestPermission permission = new ActivityResultContracts.RequestPermission();
    private final ActivityResultContracts.StartActivityForResult start = new ActivityResultContracts.StartActivityForResult();

    public x_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Intent createIntent(Context context, Object input) {
        return kind == 2 ? permission.createIntent(context, (String) input) : start.createIntent(context, (Intent) input);
    }

    @Override
    public SynchronousResult<Object> getSynchronousResult(Context context, Object input) {
        if (kind != 2) {
            return null;
        }
        SynchronousResult<Boolean> result = permission.getSynchronousResult(context, (String) input);
        return result == null ? null : new SynchronousResult<>(result.getValue());
    }

    @Override
    public Object parseResult(int resultCode, Intent intent) {
        if (kind == 2) {
            return permission.parseResult(resultCode, intent);
        }
        ActivityResult result = start.parseResult(resultCode, intent);
        return new androidx.activity.result.a_2(result.getResultCode(), result.getData());
    }
}
