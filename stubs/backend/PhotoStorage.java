package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.microsoft.azure.storage.StorageCredentialsAccountAndKey;
import com.microsoft.azure.storage.blob.CloudBlobClient;
import com.microsoft.azure.storage.blob.SharedAccessBlobPermissions;
import com.microsoft.azure.storage.blob.SharedAccessBlobPolicy;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.URI;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Date;
import java.util.EnumSet;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

/**
 * The photo storage of the back-end stand-in: Azurite, Azure Storage's emulator (npm package
 * azurite, installed into node_modules by {@code npm ci}), serving blobs over HTTPS on the seed's
 * {@code photoStorage.host} (127.0.0.1 and a port) with a certificate made on this machine by
 * keytool ({@code target/azurite/azurite.pfx}), which this JVM's HTTPS connections are made to
 * trust. Started on the first photo token asked for (unless something already answers there) and
 * stopped with the back end; the seed's containers are made before the first token is handed out.
 * Tokens are container SAS tokens signed with the emulator account's key
 * ({@code photoStorage.account}, {@code photoStorage.accountKey}), for {@code tokenSeconds}.
 */
final class PhotoStorage {
    private static final String PASSWORD = "azurite";
    private static final File CERTIFICATE = new File("target/azurite/azurite.pfx");

    /** The emulator this class started, if any: one for the JVM, whatever the back end's resets. */
    private static Process emulator;

    private final JsonObject settings;
    private CloudBlobClient client;

    PhotoStorage(JsonObject settings) {
        this.settings = settings;
    }

    /** https://{host}/{account}/{container}, without the scheme, as the app's resourceName. */
    String resourceName(String container) {
        return settings.get("host").getAsString() + "/" + settings.get("account").getAsString() + "/" + container;
    }

    /** A SAS token for reading and writing blobs of the container, for tokenSeconds from now. */
    String sasToken(String container) throws Exception {
        SharedAccessBlobPolicy policy = new SharedAccessBlobPolicy();
        policy.setPermissions(EnumSet.of(SharedAccessBlobPermissions.READ, SharedAccessBlobPermissions.CREATE, SharedAccessBlobPermissions.WRITE));
        policy.setSharedAccessExpiryTime(new Date(System.currentTimeMillis() + settings.get("tokenSeconds").getAsLong() * 1000));
        return client().getContainerReference(container).generateSharedAccessSignature(policy, null);
    }

    private synchronized CloudBlobClient client() throws Exception {
        if (client == null) {
            String host = settings.get("host").getAsString();
            trust(certificate());
            startEmulator(host.substring(0, host.lastIndexOf(':')), host.substring(host.lastIndexOf(':') + 1));
            String account = settings.get("account").getAsString();
            CloudBlobClient created = new CloudBlobClient(URI.create("https://" + host + "/" + account),
                    new StorageCredentialsAccountAndKey(account, settings.get("accountKey").getAsString()));
            for (JsonElement container : settings.getAsJsonArray("containers")) {
                created.getContainerReference(container.getAsString()).createIfNotExists();
            }
            client = created;
        }
        return client;
    }

    /** Starts Azurite on the address unless something answers there already. */
    private static synchronized void startEmulator(String address, String port) throws IOException, InterruptedException {
        if (answers(address, Integer.parseInt(port))) {
            return;
        }
        Process started = new ProcessBuilder("node_modules/.bin/azurite-blob", "--blobHost", address, "--blobPort", port,
                "--cert", CERTIFICATE.getPath(), "--pwd", PASSWORD, "--inMemoryPersistence", "--disableTelemetry", "--silent")
                .redirectErrorStream(true).redirectOutput(new File("target/azurite/azurite.log")).start();
        emulator = started;
        Runtime.getRuntime().addShutdownHook(new Thread(started::destroy));
        long until = System.currentTimeMillis() + 30000;
        while (!answers(address, Integer.parseInt(port))) {
            if (!started.isAlive() || System.currentTimeMillis() > until) {
                throw new IOException("Azurite did not start (is `npm ci` done?), see target/azurite/azurite.log");
            }
            Thread.sleep(100);
        }
    }

    /** Stops the emulator this class started (the back end's stop). */
    static synchronized void stop() {
        if (emulator != null) {
            emulator.destroy();
            try {
                emulator.waitFor();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            emulator = null;
        }
    }

    private static boolean answers(String host, int port) {
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress(host, port), 500);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    /** The emulator's key and self-signed certificate for 127.0.0.1 and localhost, made once. */
    private static File certificate() throws IOException, InterruptedException {
        if (!CERTIFICATE.isFile()) {
            CERTIFICATE.getParentFile().mkdirs();
            Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
                    "-alias", "azurite", "-keyalg", "RSA", "-keysize", "2048", "-validity", "3650", "-dname", "CN=127.0.0.1",
                    "-ext", "SAN=ip:127.0.0.1,dns:localhost", "-keystore", CERTIFICATE.getPath(), "-storetype", "PKCS12",
                    "-storepass", PASSWORD, "-keypass", PASSWORD).redirectErrorStream(true).start();
            String said = new String(keytool.getInputStream().readAllBytes());
            if (keytool.waitFor() != 0) {
                throw new IOException("keytool could not make " + CERTIFICATE + ": " + said);
            }
        }
        return CERTIFICATE;
    }

    /** HTTPS connections of this JVM (the app's and the storage library's) trust the certificate. */
    private static void trust(File certificate) throws IOException, GeneralSecurityException {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(certificate)) {
            store.load(in, PASSWORD.toCharArray());
        }
        TrustManagerFactory trust = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        trust.init(store);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, trust.getTrustManagers(), null);
        HttpsURLConnection.setDefaultSSLSocketFactory(context.getSocketFactory());
    }
}
