// Stand-in for the SDK's embedded native library, which cannot be had here: it records and prints whether it
// runs, with which client UUID, and does nothing on the network.
package sdk;

public final class EmbeddedLibrary {
    private static String clientId;

    public static void start(String clientId) {
        EmbeddedLibrary.clientId = clientId;
        System.out.println("sdk: library started, client " + clientId);
    }

    public static void stop() {
        System.out.println("sdk: library stopped, client " + clientId);
        clientId = null;
    }

    public static boolean isRunning() {
        return clientId != null;
    }

    public static String clientId() {
        return clientId;
    }
}
