/* Stand-in for the credential provider factory (androidx.credentials, not served here): gives the sign-in stand-in. */
package v1;

import android.content.Context;

import H.SignInStandIn;

public final class i_2 {
    public i_2(Context context, int kind) {
    }

    public H.e_2 p() {
        return new SignInStandIn();
    }
}
