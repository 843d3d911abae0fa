/* Part of the sign-in stand-in: the credential provider factory, giving the sign-in stand-in. */
package signin;

import android.content.Context;

public final class ProviderFactory {
    public ProviderFactory(Context context, int kind) {
    }

    public CredentialProvider createProvider() {
        return new SignInStandIn();
    }
}
