package com.dortefen.financial.borrow.utlis.encrypt;

/**
 * The salt the borrow module signs its requests with; a placeholder, like the module's keys
 * (the real one is given to each partner app).
 */
public final class SecuritySalt {

    private SecuritySalt() {
    }

    public static String getSecret() {
        return "YOUR_SIGN_SALT";
    }
}
