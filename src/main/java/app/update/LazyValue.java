/*
 * Produces a value on demand, chosen by kind. Kind 0 returns a new byte array built from two hex
 * constants. Any other kind gets a client through the RemoteConfigComponent lookup, hands a
 * copied value to the client's executor, and returns that client.
 */
package app.update;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import kotlin.jvm.functions.Function0;

import remote.SettingsUpdate;

/** Lazily computed values, selected by kind. */
public final class LazyValue implements Function0 {
    public final int kind;
    public LazyValue(final int k) { this.kind = k; }

    @Override
    public Object invoke() {
        switch (this.kind) {
            case 0: {
                // XOR of two hex-encoded byte strings
                final byte[] k = EnvManager.hexToBytes(
                    "546acedbadbf9c6745063042ca050b0b6f13baa7cc8b77b25c89e392b3ddbd64");
                final byte[] h = EnvManager.hexToBytes(
                    "dcde31360f0bb79400b03c25bc9501f4d68ccec80a4bec9f5aa7ef99f6a90d15");
                final byte[] r = new byte[h.length];
                // Each byte of h is XORed with the key byte at i modulo the key length, so the
                // result has h's length and a shorter key would repeat.
                for (int i = 0; i < h.length; i++) {
                    r[i] = (byte) (h[i] ^ k[i % k.length]);
                }
                return r;
            }
            default: {
                final FirebaseRemoteConfig c = ((RemoteConfigComponent)
                    FirebaseApp.getInstance().get(RemoteConfigComponent.class)).getDefault();
                final FirebaseRemoteConfigSettings s = new FirebaseRemoteConfigSettings();
                s.minimumFetchIntervalInSeconds = 1800L;
                final FirebaseRemoteConfigSettings ns = new FirebaseRemoteConfigSettings();
                ns.minimumFetchIntervalInSeconds = s.minimumFetchIntervalInSeconds;
                // apply the settings on the client's executor
                Tasks.call(c.executor, new SettingsUpdate(c, 1, ns));
                return c;
            }
        }
    }
}
