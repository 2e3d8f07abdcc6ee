package app.auth;

/**
 * What AuthManager keeps between launches: the tokens and the password as it encrypted them
 * (Base64 text), and the login in plain text. A getter returns null when nothing is stored.
 */
public interface AuthStorage {
    String getAccessToken();

    void setAccessToken(String accessToken);

    void clearAccessToken();

    String getRefreshToken();

    void setRefreshToken(String refreshToken);

    void clearRefreshToken();

    String getLogin();

    void setLogin(String login);

    void clearLogin();

    String getEncryptedPassword();

    void setEncryptedPassword(String encryptedPassword);
}
