/* Part of the sign-in stand-in: a credential request and its options. */
package signin;

import java.util.List;

public final class CredentialRequest {
    public final List options;

    public CredentialRequest(List options) {
        this.options = options;
    }
}
