// Stand-in for the app's decoder of its hidden list address: it decodes nothing. It returns the
// system property videolist.url, the list server on this machine, or, without it, its argument
// unchanged, so that the request fails.
package jalvorio.livevideocall.freevideocall.onlinevideocall.randomvideochat;

public class AESUtils {
    public static String decrypt(String encrypted) {
        return System.getProperty("videolist.url", encrypted);
    }
}
